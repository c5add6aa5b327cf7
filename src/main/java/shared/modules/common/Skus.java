/*
 * Supplies the store's subscription and unlock-all product ids as constant strings.
 */
package shared.modules.common;

/**
 * The store's product ids.
 */
public final class Skus {
    public static String monthlySubId() {
        return "monthly_sub";
    }

    public static String annualSubId() {
        return "annual_sub";
    }

    public static String unlockAllId() {
        return "unlock_all";
    }
}

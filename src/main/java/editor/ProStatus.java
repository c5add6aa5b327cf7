package editor;

import com.norvero.sixhandssocialnetwork.billingHelper.BillingHelper;

/**
 * Whether the user bought the app: any purchase that the store recorded unlocks all.
 */
public class ProStatus {
    private final BillingHelper billing;

    public ProStatus(BillingHelper billing) {
        this.billing = billing;
    }

    public boolean isPro() {
        return Boolean.TRUE.equals(billing.purchased.get("unlock_all"));
    }
}

/*
 * Small view helpers that tint a progress bar's indeterminate drawable and turn a currency code
 * into its symbol.
 */
package shared.modules.common.utils;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import java.util.Currency;

public final class ViewUtils {
    public static void setProgressColor(ProgressBar progressBar, int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public static String currencySymbol(String currencyCode) {
        // An unknown code throws IllegalArgumentException, and the symbol follows the default
        // locale.
        return Currency.getInstance(currencyCode).getSymbol();
    }
}

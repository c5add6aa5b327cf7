package shared.core.app.di;

import android.content.Context;

import com.norvero.sixhandssocialnetwork.billingHelper.BillingHelper;

import shared.core.app.Preferences;
import shared.modules.common.billing.BillingProvider;

/**
 * What lives as long as the app: its context and its preferences.
 */
public class AppComponent implements BillingProvider {
    private final Context context;
    private final Preferences preferences;
    private BillingHelper billingHelper;

    public AppComponent(Context context) {
        this.context = context;
        this.preferences = new Preferences(context);
    }

    public Context context() {
        return context;
    }

    public Preferences preferences() {
        return preferences;
    }

    @Override
    public BillingHelper billingHelper() {
        if (billingHelper == null) billingHelper = new BillingHelper();
        return billingHelper;
    }
}

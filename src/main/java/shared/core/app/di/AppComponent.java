/*
 * Keeps objects that live as long as the app: the context, preferences and analytics helper made
 * at construction, and the billing helper and social data made on the first call to their getters.
 */
package shared.core.app.di;

import android.content.Context;

import app.social.core.AppData;
import app.social.core.analytics.AnalyticsHelper;
import app.social.core.di.UserComponent;
import app.social.core.di.UserModule;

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
    private final AnalyticsHelper analytics = new AnalyticsHelper();
    private AppData appData;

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
        // Created on the first call and reused after that; the check is not synchronized.
        if (billingHelper == null) billingHelper = new BillingHelper();
        return billingHelper;
    }

    public AnalyticsHelper analytics() {
        return analytics;
    }

    /** The social network's state, made on first use. */
    public AppData appData() {
        if (appData == null) appData = new AppData();
        return appData;
    }

    public UserComponent createUserComponent(UserModule module) {
        // Not cached: each call builds a new user component from the module.
        return new UserComponent(module);
    }
}

package shared.core.app.di;

import android.content.Context;

import shared.core.app.Preferences;

/**
 * What lives as long as the app: its context and its preferences.
 */
public class AppComponent {
    private final Context context;
    private final Preferences preferences;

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
}

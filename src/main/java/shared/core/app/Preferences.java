package shared.core.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flags, kept across starts. A flag reads true until it is cleared.
 */
public class Preferences {
    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, true);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}

package shared.modules.common;

import com.norvero.filterly.App;

/**
 * The app's component, which provides what the modules ask of it (billing among them).
 */
public final class Components {
    public static Object component() {
        return App.appComponent;
    }
}

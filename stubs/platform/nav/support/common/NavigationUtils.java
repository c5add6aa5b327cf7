package platform.nav.support.common;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Stand-in under the name that the fragments call: hands on to androidx Navigation.
 */
public final class NavigationUtils {
    public static NavController findNavController(Activity activity, int viewId) {
        return Navigation.findNavController(activity, viewId);
    }
}

/*
 * Supplies the activity's app fragment to the activity component.
 */
package shared.modules.app.di;

import com.norvero.filterly.ui.fragments.appFragment.AppFragment;

public class ActivityModule {
    public final AppFragment fragment;

    public ActivityModule(AppFragment fragment) {
        this.fragment = fragment;
    }
}

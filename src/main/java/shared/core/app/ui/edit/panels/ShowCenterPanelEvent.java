package shared.core.app.ui.edit.panels;

import androidx.fragment.app.Fragment;

/** Shows the fragment in the edit screen's centre panel; null closes the panel. */
public class ShowCenterPanelEvent {
    public final Fragment fragment;

    public ShowCenterPanelEvent(Fragment fragment) {
        this.fragment = fragment;
    }
}

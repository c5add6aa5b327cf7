package shared.core.app.ui.edit.panels;

import androidx.fragment.app.Fragment;

/** Shows the fragment in the edit screen's bottom panel; null closes the panel. */
public class ShowBottomPanelEvent {
    public final Fragment fragment;

    public ShowBottomPanelEvent(Fragment fragment) {
        this.fragment = fragment;
    }
}

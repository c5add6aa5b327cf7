/*
 * Builds a small panel for the one applied filter whose key equals the argument filterId: a row
 * with its label and a row that removes it. Removal runs in a set order. The filter is disabled,
 * its listeners are told, dropping disabled filters from the params is queued on the editor, and
 * an event carrying no panel is posted.
 */
package com.norvero.filterly.ui.editScreen.presetSettingsBottom;

import static com.norvero.filterly.ui.editScreen.EditScreenFragment.itemView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.norvero.filterly.R;
import com.norvero.filterly.effects.adjust.AdjustParams;
import com.norvero.filterly.ui.editScreen.EditScreenFragment;

import common.editor.filters.adjust.model.AdjustFilter;

import java.util.ArrayList;

import shared.core.app.EditScreenComponent;
import shared.core.app.ui.edit.panels.ShowBottomPanelEvent;

/**
 * An applied filter's settings (argument "filterId"): its name, and removing it.
 */
public class PresetSettingsBottomFragment extends Fragment {
    /**
     * Stays null when no applied filter has the given key; the panel is then left empty, so remove
     * cannot be reached.
     */
    public AdjustFilter filter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = (LinearLayout) inflater.inflate(R.layout.panel, container, false);
        String filterId = requireArguments().getString("filterId");
        for (AdjustFilter applied : EditScreenFragment.adjustParams().getFilters()) {
            // With duplicate keys the last match wins, since the loop does not stop at the first.
            if (applied.key.equals(filterId)) filter = applied;
        }
        if (filter != null) {
            // The label is looked up by key in the helper's filter map, not read from the applied
            // filter.
            String label = EditScreenFragment.editor().adjustHelper.filtersByKey.get(filterId).filter.label;
            // Passes no click action, so this row only shows the label.
            panel.addView(itemView(requireContext(), label, 0, true, null));
            panel.addView(itemView(requireContext(), getString(R.string.remove), 0, true, v -> remove()));
        }
        return panel;
    }

    /** Disables the filter and tells its listeners; the params drop it once they have. */
    public void remove() {
        EditScreenComponent editor = EditScreenFragment.editor();
        AdjustParams params = EditScreenFragment.adjustParams();
        filter.enabled = false;
        // The listener list is copied first, so a listener that unregisters itself during the
        // callback does not disturb the loop.
        for (AdjustFilter.Listener listener : new ArrayList<>(filter.listeners)) listener.onFilterRemoved(filter);
        // Handed to the editor's queue instead of being run here, after the flag and the listeners
        // above.
        editor.queueEvent(params::removeDisabledFilters);
        editor.postEvent(new ShowBottomPanelEvent(null));
    }
}

/*
 * Lists the filters for one tab, named in the argument tab as a TabName constant, as rows drawn
 * from the editor's AdjustHelper. Tapping a row has the helper apply that filter's parameters to
 * the shared adjust params and then calls update on them. filtersFor chooses the rows and needs no
 * view, so it can be called on its own.
 */
package com.norvero.filterly.ui.editScreen.presetsOptions;

import static com.norvero.filterly.ui.editScreen.EditScreenFragment.itemView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.norvero.filterly.R;
import com.norvero.filterly.effects.adjust.AdjustHelper;
import com.norvero.filterly.effects.adjust.AdjustParams;
import com.norvero.filterly.ui.editScreen.EditScreenFragment;
import com.norvero.filterly.ui.editScreen.bottom.TabName;

import common.editor.filters.adjust.model.AdjustFilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters, presets or favorites tab (argument "tab"): the filters that AdjustHelper holds for
 * it; choosing one applies it to the adjust params.
 */
public class PresetsOptionsFragment extends Fragment {
    /**
     * Set in onCreateView; for the presets tab it is the helper's own list, not a copy.
     */
    public List<AdjustFilterItem> filters;

    /**
     * The presets tab returns helper.presetFilters itself. The filters tab copies every asset
     * filter, and any other tab keeps only asset filters marked special. For three asset filters
     * with one special, the filters tab gives three rows and any other tab gives one.
     */
    public static List<AdjustFilterItem> filtersFor(TabName tab, AdjustHelper helper) {
        if (tab == TabName.PRESETS) return helper.presetFilters;
        List<AdjustFilterItem> filters = new ArrayList<>();
        for (AdjustFilterItem item : helper.assetFilters) {
            if (tab == TabName.FILTERS || item.special) filters.add(item);
        }
        return filters;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.options_list, container, false);
        LinearLayout itemViews = root.findViewById(R.id.items);
        AdjustHelper helper = EditScreenFragment.editor().adjustHelper;
        // TabName.valueOf throws when the argument is missing or names no constant.
        filters = filtersFor(TabName.valueOf(requireArguments().getString("tab")), helper);
        for (AdjustFilterItem item : filters) {
            itemViews.addView(itemView(requireContext(), item.filter.label, 0, true, v -> {
                // The params are fetched at tap time, not when the row is built.
                AdjustParams params = EditScreenFragment.adjustParams();
                helper.applyFilterParams(item, params);
                params.update();
            }));
        }
        return root;
    }
}

/*
 * Shows the adjustments tab as a vertical list of rows built from the presenter's option items.
 * The presenter is attached once the view exists. It then pushes a whole list through setItems or
 * drops one entry through removeItem, and each of those rebuilds every row with refresh. A row's
 * click hands its item and index back to the presenter, so the indices always match the list as
 * last drawn.
 */
package com.norvero.filterly.ui.editScreen.adjustmentsOptions;

import static com.norvero.filterly.ui.editScreen.EditScreenFragment.itemView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.norvero.filterly.R;

import java.util.ArrayList;
import java.util.List;

import shared.core.app.ui.edit.adjustments.AdjustmentsOptionsView;
import shared.core.app.ui.edit.adjustments.items.AdjustmentItem;
import shared.core.app.ui.edit.adjustments.items.FilterItem;
import shared.core.app.ui.edit.adjustments.items.OptionItem;

/**
 * The adjustments tab: applied filters, the adjustments and save-preset, as its presenter lists them.
 */
public class AdjustmentsOptionsFragment extends Fragment implements AdjustmentsOptionsView {
    /**
     * Created with the fragment and told of its end in onDestroy, after the base class has run its
     * own teardown.
     */
    public final AdjustmentsOptionsPresenter presenter = new AdjustmentsOptionsPresenter();
    /**
     * Starts empty so refresh has nothing to draw before the presenter sends items; setItems
     * replaces this list object, and removeItem then changes that same object.
     */
    public List<OptionItem> items = new ArrayList<>();
    public LinearLayout itemViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.options_list, container, false);
        itemViews = root.findViewById(R.id.items);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter.attachView(this);
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void setItems(List<OptionItem> items) {
        this.items = items;
        refresh();
    }

    @Override
    public void removeItem(int position) {
        items.remove(position);
        refresh();
    }

    @Override
    public void refresh() {
        // Items can arrive before onCreateView has run; they are kept here and drawn once
        // onViewCreated calls refresh.
        if (itemViews == null) return;
        // Every row is rebuilt, so the positions captured below stay equal to list indices after a
        // removal shifts later items down.
        itemViews.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            OptionItem item = items.get(i);
            // Copied into an effectively final local so each click lambda captures its own row's
            // index.
            int position = i;
            CharSequence label;
            // Zero stands for no icon; only adjustment rows set one.
            int icon = 0;
            switch (item.getType()) {
                case ADJUSTMENT:
                    label = getString(((AdjustmentItem) item).nameRes);
                    icon = ((AdjustmentItem) item).iconRes;
                    break;
                case FILTER:
                    label = ((FilterItem) item).entry.filter.label;
                    break;
                // Any other item type is shown as the save-preset row.
                default:
                    label = getString(R.string.save_preset);
            }
            itemViews.addView(itemView(requireContext(), label, icon, item.active, v -> presenter.onItemClick(item, position)));
        }
    }
}

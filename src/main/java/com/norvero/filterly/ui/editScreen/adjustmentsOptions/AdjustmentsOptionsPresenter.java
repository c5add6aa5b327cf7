/*
 * Drives the edit screen's adjustment options list. The list holds a fixed run of adjustment tools
 * and a save-preset entry, and the filters already applied in the adjust params are placed in
 * front on first attach. The constructor takes the edit screen component and the adjust params
 * from the renderer's effect chain. onFirstViewAttach registers this presenter as a listener on
 * each filter, and onDestroy unregisters it. Clicks toggle a center panel for an adjustment, open
 * a bottom settings panel for a filter, or save the current params as a preset. A filter removal
 * callback queues work on the component, and that work finally posts the row removal to the
 * handler.
 */
package com.norvero.filterly.ui.editScreen.adjustmentsOptions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import shared.core.app.EditScreenComponent;
import shared.core.app.events.EditorEvents;
import shared.core.app.ui.edit.adjustments.AdjustmentsOptionsView;
import shared.core.app.ui.edit.adjustments.items.AdjustmentItem;
import shared.core.app.ui.edit.adjustments.items.FilterItem;
import shared.core.app.ui.edit.adjustments.items.OptionItem;
import shared.core.app.ui.edit.panels.ShowBottomPanelEvent;
import shared.core.app.ui.edit.panels.ShowCenterPanelEvent;
import shared.core.render.events.RenderEvents;
import shared.mvp.base.BasePresenter;

import com.norvero.filterly.App;
import com.norvero.filterly.R;
import com.norvero.filterly.effects.adjust.AdjustHelper;
import com.norvero.filterly.effects.adjust.AdjustParams;
import com.norvero.filterly.effects.adjust.Adjustment;
import com.norvero.filterly.ui.editScreen.adjustmentsOptions.item.ItemType;
import com.norvero.filterly.ui.editScreen.curvesCenterPanel.CurvesCenterFragment;
import com.norvero.filterly.ui.editScreen.presetSettingsBottom.PresetSettingsBottomFragment;
import com.norvero.filterly.ui.editScreen.slidersCenterPanel.SlidersCenterFragment;

import common.editor.filters.adjust.model.AdjustFilter;

import java.util.ArrayList;
import java.util.List;

public class AdjustmentsOptionsPresenter extends BasePresenter<AdjustmentsOptionsView> implements AdjustFilter.Listener {

    /**
     * Built through an anonymous ArrayList subclass; this order is the display order after the
     * filter rows, and the tone entry groups highlights and shadows under one item.
     */
    public List<OptionItem> items = new ArrayList<OptionItem>() {{
        add(new AdjustmentItem(Adjustment.EXPOSURE, R.drawable.ic_exposure));
        add(new AdjustmentItem(Adjustment.CONTRAST, R.drawable.ic_contrast));
        add(new AdjustmentItem(Adjustment.SATURATION, R.drawable.ic_saturation));
        add(new AdjustmentItem(new Adjustment[]{Adjustment.HIGHLIGHTS, Adjustment.SHADOWS}, R.drawable.ic_tone, R.string.tone));
        add(new AdjustmentItem(Adjustment.WARMTH, R.drawable.ic_warmth));
        add(new AdjustmentItem(Adjustment.CURVES, R.drawable.ic_curves));
        add(new AdjustmentItem(Adjustment.GRAIN, R.drawable.ic_grain));
        add(new AdjustmentItem(Adjustment.FADE_AMOUNT, R.drawable.ic_fade));
        add(new AdjustmentItem(Adjustment.SKIN_TONE, R.drawable.ic_skin_tone));
        // Anonymous item that differs only by reporting the SAVE_PRESET type.
        add(new OptionItem() {
            @Override
            public ItemType getType() {
                return ItemType.SAVE_PRESET;
            }
        });
    }};
    public EditScreenComponent editScreenComponent;
    public AdjustParams adjustParams;
    /**
     * -1 means no adjustment is open; otherwise it is the list position of the open item, so a
     * second click on that position closes it.
     */
    public int selectedIndex = -1;

    public AdjustmentsOptionsPresenter() {
        editScreenComponent = App.activityComponent.editScreenComponent();
        // The entry under adjustEffect is cast directly, so an entry of another type throws
        // ClassCastException here.
        adjustParams = (AdjustParams) editScreenComponent.renderer.effectChain.effectParams.get("adjustEffect");
    }

    @Override
    public void onFirstViewAttach() {
        AdjustHelper adjustHelper = editScreenComponent.adjustHelper;
        // i counts the filters inserted so far, so each filter lands right after the previous one;
        // with filters A and B, A goes to 0 and B to 1, and exposure moves to 2.
        int i = 0;
        // Applied filters are listed before the adjustment items
        for (AdjustFilter filter : adjustParams.getFilters()) {
            filter.listeners.add(this);
            items.add(i, new FilterItem(adjustHelper.filtersByKey.get(filter.key)));
            i++;
        }
        viewState.setItems(items);
    }

    @Override
    public void onDestroy() {
        for (AdjustFilter filter : adjustParams.getFilters()) {
            filter.listeners.remove(this);
        }
    }

    public void removeItem(int position) {
        viewState.removeItem(position);
    }

    /**
     * The row position is the filter's index in the params list, which matches its row because
     * filters fill the front rows in that same order; if no key matches, the index ends equal to
     * the list size.
     */
    public void removeFilterItem(AdjustFilter filter) {
        int index = 0;
        for (AdjustFilter f : adjustParams.getFilters()) {
            if (f.key.equals(filter.key)) break;
            index++;
        }
        final int position = index;
        // position is copied into a final local so the lambda can capture it. The row removal is
        // posted to the handler, while update runs right away on the calling thread.
        editScreenComponent.handler.post(() -> removeItem(position));
        adjustParams.update();
    }

    @Override
    public void onFilterRemoved(AdjustFilter filter) {
        // The removal is queued on the component instead of running inline, and a render is
        // requested right after queueing.
        editScreenComponent.queueEvent(() -> removeFilterItem(filter));
        editScreenComponent.surfaceView.requestRender();
    }

    @Override
    public void onFilterChanged(AdjustFilter filter) {

    }

    /**
     * item.getType picks the branch; position is needed only for adjustments, where it is compared
     * with selectedIndex.
     */
    public void onItemClick(OptionItem item, int position) {
        switch (item.getType()) {
            case ADJUSTMENT:
                AdjustmentItem adjustmentItem = (AdjustmentItem) item;
                // Clicking the open item again turns every adjustment item back on, clears the
                // center panel with a null fragment and resets selectedIndex; for example,
                // exposure at position 2 goes to 2 on the first tap and back to -1 on the second.
                if (selectedIndex == position) {
                    setAdjustmentsActive(true);
                    editScreenComponent.postEvent(new ShowCenterPanelEvent(null));
                    editScreenComponent.postEvent(EditorEvents.PANEL_SWITCHED);
                    selectedIndex = -1;
                } else {
                    // Every adjustment item is switched off first, so after this line only the
                    // clicked item is active.
                    setAdjustmentsActive(false);
                    adjustmentItem.active = true;
                    // The first adjustment of the item picks the panel: curves gets its own panel,
                    // and any other gets the sliders panel.
                    Adjustment adjustment = adjustmentItem.adjustments.get(0);
                    if (adjustment != Adjustment.CURVES) {
                        Fragment fragment = new SlidersCenterFragment();
                        Bundle args = new Bundle();
                        // The item's whole adjustment list is passed, so the tone item gives the
                        // sliders panel both highlights and shadows.
                        args.putSerializable("adjustments", adjustmentItem.adjustments);
                        fragment.setArguments(args);
                        editScreenComponent.postEvent(new ShowCenterPanelEvent(fragment));
                        editScreenComponent.postEvent(EditorEvents.PANEL_SWITCHED);
                    } else {
                        editScreenComponent.postEvent(new ShowCenterPanelEvent(new CurvesCenterFragment()));
                    }
                    selectedIndex = position;
                }
                // Refresh runs after the active flags change so the view shows the new selection.
                viewState.refresh();
                break;
            case FILTER:
                // A filter click closes any open adjustment panel in the same way a repeat click
                // does, then opens preset settings keyed by the filter's key.
                setAdjustmentsActive(true);
                editScreenComponent.postEvent(new ShowCenterPanelEvent(null));
                editScreenComponent.postEvent(EditorEvents.PANEL_SWITCHED);
                selectedIndex = -1;

                AdjustFilter filter = ((FilterItem) item).entry.filter;
                Fragment fragment = new PresetSettingsBottomFragment();
                Bundle args = new Bundle();
                args.putString("filterId", filter.key);
                fragment.setArguments(args);
                editScreenComponent.postEvent(new ShowBottomPanelEvent(fragment));
                break;
            case SAVE_PRESET:
                AdjustHelper adjustHelper = editScreenComponent.adjustHelper;
                // The preset is built from the current params, with each applied filter added as a
                // child wrapped in a new AdjustFilter built from it.
                AdjustFilter preset = adjustParams.toFilter();
                for (AdjustFilter filterChild : adjustParams.getFilters()) {
                    preset.filters.add(new AdjustFilter(filterChild));
                }
                // Save-started is posted before writing to the presets folder; adding the preset
                // to the list is queued after a write that succeeded.
                adjustHelper.controller.postEvent(RenderEvents.SAVE_STARTED);
                if (adjustHelper.saveToFolder("presets", preset))
                    adjustHelper.controller.queueEvent(() -> adjustHelper.addPreset(preset));
                break;
        }
    }

    /**
     * Sets the flag on every adjustment item at once, while filter rows and the save entry keep
     * theirs.
     */
    public final void setAdjustmentsActive(boolean active) {
        for (OptionItem item : items) {
            if (item.getType() == ItemType.ADJUSTMENT) {
                item.active = active;
            }
        }
    }
}

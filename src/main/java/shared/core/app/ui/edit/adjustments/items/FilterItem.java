/*
 * Adjustments-tab entry of the FILTER type that wraps a filter's list entry, with its index and
 * preview.
 */
package shared.core.app.ui.edit.adjustments.items;

import com.norvero.filterly.ui.editScreen.adjustmentsOptions.item.ItemType;

import common.editor.filters.adjust.model.AdjustFilterItem;

/**
 * A filter applied to the photo.
 */
public class FilterItem extends OptionItem {
    public final AdjustFilterItem entry;

    public FilterItem(AdjustFilterItem entry) {
        this.entry = entry;
    }

    @Override
    public ItemType getType() {
        return ItemType.FILTER;
    }
}

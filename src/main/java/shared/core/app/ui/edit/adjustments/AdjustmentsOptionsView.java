/*
 * View of the adjustments tab: it replaces its items, removes one by position, or redraws.
 */
package shared.core.app.ui.edit.adjustments;

import java.util.List;

import shared.core.app.ui.edit.adjustments.items.OptionItem;

public interface AdjustmentsOptionsView {
    void setItems(List<OptionItem> items);

    void removeItem(int position);

    void refresh();
}

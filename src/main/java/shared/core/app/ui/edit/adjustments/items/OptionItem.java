package shared.core.app.ui.edit.adjustments.items;

import com.norvero.filterly.ui.editScreen.adjustmentsOptions.item.ItemType;

/**
 * An entry of the adjustments tab; an inactive one shows dimmed.
 */
public abstract class OptionItem {
    public boolean active = true;

    public abstract ItemType getType();
}

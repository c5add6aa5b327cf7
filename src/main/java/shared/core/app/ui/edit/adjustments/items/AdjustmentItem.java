/*
 * Adjustments-tab entry of the ADJUSTMENT type, tied to one icon resource and one name resource.
 */
package shared.core.app.ui.edit.adjustments.items;

import com.norvero.filterly.effects.adjust.Adjustment;
import com.norvero.filterly.ui.editScreen.adjustmentsOptions.item.ItemType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One or more adjustments under one icon and name.
 */
public class AdjustmentItem extends OptionItem {
    public final ArrayList<Adjustment> adjustments;
    public final int iconRes;
    public final int nameRes;

    public AdjustmentItem(Adjustment adjustment, int iconRes) {
        // A single adjustment takes its name resource from the adjustment itself.
        this(new Adjustment[]{adjustment}, iconRes, adjustment.nameResId);
    }

    public AdjustmentItem(Adjustment[] adjustments, int iconRes, int nameRes) {
        // Copies the array into a new growable list, so later changes to the array do not show
        // here.
        this.adjustments = new ArrayList<>(Arrays.asList(adjustments));
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    @Override
    public ItemType getType() {
        return ItemType.ADJUSTMENT;
    }
}

package common.editor.filters.adjust.model;

import common.editor.core.effects.helpers.FilterItem;

/**
 * A filter in a list: its position there, whether the user made it (a preset or LUT), and whether
 * it is one of the special filters.
 */
public class AdjustFilterItem extends FilterItem {
    public final AdjustFilter filter;
    public final int index;
    public final boolean custom;
    public boolean special;

    public AdjustFilterItem(AdjustFilter filter, int index, boolean custom) {
        this.filter = filter;
        this.index = index;
        this.custom = custom;
    }
}

/*
 * Kinds of rows in the adjustment options list: filter, adjustment, save-preset.
 */
package com.norvero.filterly.ui.editScreen.adjustmentsOptions.item;

public enum ItemType {
    FILTER,
    ADJUSTMENT,
    SAVE_PRESET
}

/*
 * Binds each tab to the fragment class it shows and to its button view id. Three of the four tabs
 * share PresetsOptionsFragment, so the fragment class alone cannot tell the filters, presets and
 * favorites tabs apart; only buttonId can.
 */
package com.norvero.filterly.ui.editScreen.bottom;

import androidx.fragment.app.Fragment;

import com.norvero.filterly.R;
import com.norvero.filterly.ui.editScreen.adjustmentsOptions.AdjustmentsOptionsFragment;
import com.norvero.filterly.ui.editScreen.presetsOptions.PresetsOptionsFragment;

public enum TabName {
    ADJUSTMENTS(AdjustmentsOptionsFragment.class, R.id.adjustmentsBtn),
    FILTERS(PresetsOptionsFragment.class, R.id.filtersBtn),
    PRESETS(PresetsOptionsFragment.class, R.id.presetsBtn),
    FAVORITES(PresetsOptionsFragment.class, R.id.favoriteBtn);

    public Class<? extends Fragment> fragmentClass;
    public int buttonId;

    TabName(Class<? extends Fragment> fragmentClass, int buttonId) {
        this.fragmentClass = fragmentClass;
        this.buttonId = buttonId;
    }
}

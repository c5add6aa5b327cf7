/*
 * Drives the edit screen through its tabs and its center and bottom panels, and reads the results
 * back from the AdjustParams returned by EditScreenFragment.adjustParams(). Each test starts from
 * a new MainActivity with the edit screen navigated onto the fullscreen host. Views are clicked by
 * id or by child index, so the order of rows in each items list is part of what is tested.
 */
package com.norvero.filterly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.norvero.filterly.effects.adjust.AdjustParams;
import com.norvero.filterly.effects.adjust.Adjustment;
import com.norvero.filterly.effects.adjust.CurveType;
import com.norvero.filterly.ui.MainActivity;
import com.norvero.filterly.ui.editScreen.EditScreenFragment;
import com.norvero.filterly.ui.editScreen.adjustmentsOptions.AdjustmentsOptionsFragment;
import com.norvero.filterly.ui.editScreen.curvesCenterPanel.CurvesCenterFragment;
import com.norvero.filterly.ui.editScreen.presetsOptions.PresetsOptionsFragment;
import com.norvero.filterly.ui.editScreen.slidersCenterPanel.SlidersCenterFragment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.core.app.ui.edit.adjustments.items.FilterItem;

@RunWith(RobolectricTestRunner.class)
public class EditScreenTest {
    private EditScreenFragment screen;
    private AdjustParams params;

    @Before
    public void open() throws ReflectiveOperationException {
        FileProviders.clearCache();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.appFullscreenNavHostFragment).navigate(R.id.editScreen);
        // Runs the queued navigation work so that the edit screen is the fullscreen host's primary
        // navigation fragment when it is looked up below.
        idle();
        screen = (EditScreenFragment) activity.getSupportFragmentManager().findFragmentById(R.id.appFullscreenNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        params = EditScreenFragment.adjustParams();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown(int containerId) {
        return screen.getChildFragmentManager().findFragmentById(containerId);
    }

    /**
     * Clicks a tab button and returns the items list of whatever fragment then sits in
     * tabContainer; the lookup follows the click without idling the main looper.
     */
    private LinearLayout tab(int buttonId) {
        screen.requireView().findViewById(buttonId).performClick();
        return shown(R.id.tabContainer).requireView().findViewById(R.id.items);
    }

    /**
     * Applies the fifth entry of the filters tab, which the first test shows sets exposure to 10
     * and adds a filter keyed mono, then switches to the adjustments tab and returns its fragment.
     */
    private AdjustmentsOptionsFragment applyLayeredAndOpenAdjustments() {
        LinearLayout filters = tab(R.id.filtersBtn);
        filters.getChildAt(4).performClick();
        tab(R.id.adjustmentsBtn);
        return (AdjustmentsOptionsFragment) shown(R.id.tabContainer);
    }

    @Test
    public void tabsListTheirFiltersAndChoosingOneAppliesIt() {
        // Five filters, three favourites, and no presets because none has been saved in this test.
        assertEquals(5, tab(R.id.filtersBtn).getChildCount());
        assertEquals(3, tab(R.id.favoriteBtn).getChildCount());
        assertEquals(0, tab(R.id.presetsBtn).getChildCount());
        assertTrue(shown(R.id.tabContainer) instanceof PresetsOptionsFragment);
        applyLayeredAndOpenAdjustments();
        assertEquals(10f, params.getValue(Adjustment.EXPOSURE), 0);
        assertEquals("mono", params.getFilters().get(0).key);
    }

    @Test
    public void adjustmentsTabListsAppliedFiltersFirst() {
        AdjustmentsOptionsFragment tab = applyLayeredAndOpenAdjustments();
        // Eleven rows: the ten that remain once the applied filter is removed in a later test,
        // plus that filter, labelled BL0, at the front.
        assertEquals(11, tab.itemViews.getChildCount());
        assertEquals("BL0", ((FilterItem) tab.items.get(0)).entry.filter.label);
    }

    @Test
    public void adjustmentOpensSlidersThenClosesAndCurvesEditsTheActiveCurve() {
        AdjustmentsOptionsFragment tab = (AdjustmentsOptionsFragment) shown(R.id.tabContainer);
        tab.itemViews.getChildAt(3).performClick();
        SlidersCenterFragment sliders = (SlidersCenterFragment) shown(R.id.centerPanel);
        assertEquals(2, sliders.sliders.size());
        // Moving the first of the two sliders to STEPS sets highlights to 100, and the first row
        // is dimmed to half alpha while the panel is open.
        sliders.sliders.get(0).setProgress(SlidersCenterFragment.STEPS);
        assertEquals(100f, params.getValue(Adjustment.HIGHLIGHTS), 0);
        assertEquals(0.5f, tab.itemViews.getChildAt(0).getAlpha(), 0);

        tab.itemViews.getChildAt(3).performClick();
        assertNull(shown(R.id.centerPanel));
        assertEquals(1f, tab.itemViews.getChildAt(0).getAlpha(), 0);

        tab.itemViews.getChildAt(5).performClick();
        CurvesCenterFragment curves = (CurvesCenterFragment) shown(R.id.centerPanel);
        // A new point goes to whichever curve type is active, so red is made active before the
        // point is added.
        params.setActiveCurveType(CurveType.RED);
        curves.addPoint(0.5f, 0.7f);
        assertEquals(1, params.getCurve(CurveType.RED).points.size());
        assertTrue(params.isApplyCurves());
    }

    @Test
    public void appliedFilterOpensItsSettingsWhereItIsRemovedEachTimeItIsChosen() {
        // Two rounds check that the filter can be applied and removed again on the same screen.
        for (int round = 0; round < 2; round++) {
            AdjustmentsOptionsFragment tab = applyLayeredAndOpenAdjustments();
            assertEquals("BL0", ((TextView) tab.itemViews.getChildAt(0)).getText().toString());
            tab.itemViews.getChildAt(0).performClick();
            LinearLayout settings = (LinearLayout) shown(R.id.bottomPanel).requireView();
            assertEquals("BL0", ((TextView) settings.getChildAt(0)).getText().toString());
            // Child 0 of the settings panel shows the filter's label and child 1 removes it;
            // afterwards the rows drop from 11 to 10, params has no filters and the bottom panel
            // is gone.
            settings.getChildAt(1).performClick();
            idle();
            assertEquals(10, tab.itemViews.getChildCount());
            assertTrue(params.getFilters().isEmpty());
            assertNull(shown(R.id.bottomPanel));
        }
    }

    @Test
    public void savePresetWritesItsFileAndAddsItToPresets() {
        AdjustmentsOptionsFragment tab = (AdjustmentsOptionsFragment) shown(R.id.tabContainer);
        // The last row saves a preset; after idling, one file is in the presets folder and the
        // presets tab lists one entry.
        tab.itemViews.getChildAt(tab.items.size() - 1).performClick();
        idle();
        File presets = new File(screen.requireContext().getFilesDir(), "presets");
        assertEquals(1, presets.list().length);
        assertEquals(1, tab(R.id.presetsBtn).getChildCount());
    }
}

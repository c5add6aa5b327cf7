/*
 * Tests the editor component's AdjustHelper and AdjustParams without touching views: the filters
 * loaded from assets, their order in the full list, applying a filter's values, saving and
 * reloading presets, and the reset, copy and round-trip rules of AdjustParams. MainActivity is
 * built only so the editor component exists. The test registers itself on the default EventBus to
 * record the EditorEvent values that a preset save posts.
 */
package com.norvero.filterly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvero.filterly.effects.adjust.AdjustHelper;
import com.norvero.filterly.effects.adjust.AdjustParams;
import com.norvero.filterly.effects.adjust.Adjustment;
import com.norvero.filterly.effects.adjust.CurveType;
import com.norvero.filterly.ui.MainActivity;

import common.editor.core.events.EditorEvent;
import common.editor.filters.adjust.model.AdjustFilter;
import common.editor.filters.adjust.model.AdjustFilterItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.core.app.EditScreenComponent;

@RunWith(RobolectricTestRunner.class)
public class EditorCoreTest {
    private EditScreenComponent editor;
    /**
     * Filled by onEvent in delivery order; JUnit builds a new instance for each test, so it starts
     * empty every time.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EditorEvent event) {
        events.add(event);
    }

    @Before
    public void open() throws ReflectiveOperationException {
        FileProviders.clearCache();
        Robolectric.buildActivity(MainActivity.class).setup();
        editor = App.activityComponent.editScreenComponent();
        EventBus.getDefault().register(this);
    }

    private static List<String> labels(List<AdjustFilterItem> items) {
        List<String> labels = new ArrayList<>();
        // A trailing asterisk marks items flagged special, so one string per item shows both label
        // and flag.
        for (AdjustFilterItem item : items) labels.add(item.filter.label + (item.special ? "*" : ""));
        return labels;
    }

    @Test
    public void loadsAssetFiltersLabelledSpecialAndSorted() {
        // Asset filters come out sorted by label; bytes that are not a filter deserialize to null.
        assertEquals(List.of("BL0", "BR0*", "BR1*", "RD0*", "RD1"), labels(editor.adjustHelper.assetFilters));
        assertNull(AdjustFilter.deserialize(new ByteArrayInputStream("not a filter".getBytes())));
    }

    @Test
    public void allFiltersInOrderAndApplyingOnePutsItsParams() {
        AdjustHelper helper = editor.adjustHelper;
        AdjustFilter preset = new AdjustFilter();
        helper.addPreset(preset);
        helper.addLut(new AdjustFilter());
        List<AdjustFilterItem> all = new ArrayList<>(helper.getAllFilters());
        // The identity filter comes first, presets next and LUTs last; the first preset and LUT
        // added are labelled P0 and LUT0.
        assertSame(helper.identityFilter, all.get(0));
        assertEquals("P0", all.get(1).filter.label);
        assertEquals("LUT0", all.get(all.size() - 1).filter.label);

        AdjustParams params = (AdjustParams) editor.renderer.effectChain.effectParams.get("adjustEffect");
        AdjustFilterItem curves = helper.filtersByKey.get("bright_curves");
        // The params are the ones the renderer's effect chain holds under adjustEffect; applying
        // bright_curves sets exposure 15, three luminance curve points and gamma 1.1, and turns
        // curves and the params on.
        helper.applyFilterParams(curves, params);
        assertEquals(15f, params.getValue(Adjustment.EXPOSURE), 0);
        assertTrue(params.isApplyCurves());
        assertEquals(3, params.getCurve(CurveType.LUMINANCE).points.size());
        assertEquals(1.1f, params.levels.gamma, 1e-6);
        assertTrue(params.enabled);
    }

    @Test
    public void savingAPresetWritesItsFileAndAddsItOnce() {
        AdjustHelper helper = editor.adjustHelper;
        AdjustFilter preset = new AdjustFilter();
        preset.setValue(Adjustment.CONTRAST, 40);
        helper.savePreset(preset);
        // Checked only after the main looper runs: the file exists under presets/ named by the
        // preset's key, the preset is labelled P0, and SAVING_PRESET precedes PRESET_ADDED.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(editor.context.getFilesDir(), "presets/" + preset.key).isFile());
        assertEquals(List.of("P0"), labels(helper.presetFilters));
        assertEquals(List.of(EditorEvent.SAVING_PRESET, EditorEvent.PRESET_ADDED), events);

        // Adding the same preset again keeps a single entry.
        helper.addPreset(preset);
        assertEquals(1, helper.presetFilters.size());

        // A new helper on the same component reads the saved file back with contrast 40 and label
        // P0.
        AdjustHelper reloaded = new AdjustHelper(editor);
        assertEquals(40f, reloaded.presetFilters.get(0).filter.getValue(Adjustment.CONTRAST), 0);
        assertEquals("P0", reloaded.presetFilters.get(0).filter.label);

        helper.assetFilters.get(0).filter.setEdited(true);
        helper.resetEdited();
        assertFalse(helper.assetFilters.get(0).filter.edited);
    }

    @Test
    public void adjustParamsResetCopyRoundTripAndFilters() {
        AdjustParams params = new AdjustParams();
        assertEquals(0.5f, params.getValue(Adjustment.SKIN_TONE), 0);
        assertEquals(CurveType.LUMINANCE, params.getActiveCurveType());
        assertTrue(params.getCurve(CurveType.RED).points.isEmpty());
        assertEquals(0f, params.getIntensity(), 0);

        params.setValue(Adjustment.WARMTH, 50);
        // Warmth 50 gives an intensity of 0.25.
        assertEquals(0.25f, params.getIntensity(), 1e-6);
        AdjustParams copy = (AdjustParams) params.copy();
        assertEquals(50f, copy.getValue(Adjustment.WARMTH), 0);

        AdjustFilter child = new AdjustFilter();
        child.enabled = false;
        params.getFilters().add(child);
        AdjustParams loaded = new AdjustParams();
        loaded.loadFromFilter(params.toFilter());
        assertEquals(50f, loaded.getValue(Adjustment.WARMTH), 0);

        // ensureFilter returns true only when it creates the filter; the second call keeps the
        // same object, which holds the one child added above.
        assertTrue(params.ensureFilter());
        AdjustFilter made = params.filter;
        assertFalse(params.ensureFilter());
        assertSame(made, params.filter);
        assertEquals(1, made.filters.size());

        // The child was disabled, so it is removed; the copy made earlier holds its own curve
        // objects.
        params.removeDisabledFilters();
        assertTrue(params.getFilters().isEmpty());
        assertNotSame(params.getCurve(CurveType.RED), copy.getCurve(CurveType.RED));
    }
}

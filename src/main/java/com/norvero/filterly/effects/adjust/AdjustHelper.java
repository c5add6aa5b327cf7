/*
 * Builds and keeps the catalog of adjust filters an Editor can apply. These are built-in filters
 * read from the app's "filters" assets, plus user LUTs and presets stored under the files
 * directory. The constructor fills the three lists and the shared filtersByKey index. addPreset
 * and addLut consult that index, so a filter whose key is already known reuses its existing item
 * rather than being added twice. getAllFilters joins everything into one list, and
 * applyFilterParams copies a chosen item's filter into an AdjustParams. savePreset writes a preset
 * to disk and, on success, queues addPreset to prepare, preview and register it.
 */
package com.norvero.filterly.effects.adjust;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import common.editor.core.Editor;
import common.editor.core.effects.EffectParams;
import common.editor.core.effects.helpers.FilterHelper;
import common.editor.core.effects.helpers.FilterItem;
import common.editor.core.events.EditorEvent;
import common.editor.core.gl.GlContext;
import common.editor.filters.MainRenderer;
import common.editor.filters.adjust.model.AdjustFilter;
import common.editor.filters.adjust.model.AdjustFilterItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdjustHelper extends FilterHelper {

    /**
     * Index -1 keeps this neutral entry apart from the 0-based indexes of the lists; it heads
     * every list returned by getAllFilters.
     */
    public AdjustFilterItem identityFilter = new AdjustFilterItem(new AdjustFilter(), -1, false);

    public List<AdjustFilterItem> assetFilters = new ArrayList<>();
    public List<AdjustFilterItem> lutFilters = new ArrayList<>();
    public List<AdjustFilterItem> presetFilters = new ArrayList<>();

    /**
     * One map for all three lists, keyed by filter key; a later put with the same key replaces the
     * earlier item.
     */
    public Map<String, AdjustFilterItem> filtersByKey = new HashMap<>();

    /**
     * Asset filter indexes whose items get special set to true in the constructor.
     */
    public Set<Integer> specialIds = new HashSet<>(Arrays.asList(
        0, 1, 4, 5, 6, 7, 12, 14, 15, 16, 17, 18, 20, 22,
        27, 28, 34, 41, 43, 47, 50, 52, 58, 59, 61, 62, 64, 69, 70, 73, 76));

    /**
     * Maps a category prefix to asset filter indexes; the order within each list gives the
     * position number that labelsById uses.
     */
    public Map<String, List<Integer>> categoryIds = new HashMap<String, List<Integer>>() {{
        put("YE", Arrays.asList(11, 17, 18, 21, 22, 24, 35, 38, 41, 48, 74));
        put("GR", Arrays.asList(12, 26, 37, 43, 45, 57, 59));
        put("BL", Arrays.asList(3, 8, 33, 34, 50, 77));
        put("PR", Arrays.asList(15, 31, 39, 42, 47, 49, 51, 62, 75));
        put("RD", Arrays.asList(0, 2, 6, 14, 29, 32, 52, 55));
        put("BW", Arrays.asList(10, 13, 56, 68, 72));
        put("SM", Arrays.asList(30, 36, 54, 60, 61, 63, 69, 70, 76, 78));
        put("SO", Arrays.asList(9, 16, 27, 46, 58));
        put("VI", Arrays.asList(5, 7, 20, 23, 40, 44, 53, 64, 65, 67, 71));
        put("BR", Arrays.asList(1, 4, 19, 25, 28, 66, 73));
    }};

    // label per filter id: category prefix followed by the position within that category
    public Map<Integer, String> labelsById = new HashMap<Integer, String>() {{
        // This runs when labelsById is initialized, so categoryIds must stay declared above it or
        // it would still be null here. Example: 17 is second in the YE list, so its label is
        // "YE1".
        for (Map.Entry<String, List<Integer>> entry : categoryIds.entrySet()) {
            String prefix = entry.getKey();
            int i = 0;
            for (Integer id : entry.getValue()) put(id, prefix + i++);
        }
    }};

    public AdjustHelper(Editor editor) {
        super(editor);

        // User LUTs and presets load before the assets, each numbered from 0 within its own list.
        loadFilesFrom("LUT", "lutFilters", lutFilters);
        loadFilesFrom("P",   "presets",    presetFilters);

        AssetManager am = controller.getContext().getAssets();

        try {
            for (String name : am.list("filters")) {
                InputStream is = am.open("filters/" + name);
                AdjustFilter filter = AdjustFilter.deserialize(is);
                if (filter != null) {
                    // The index is the count of asset filters added so far. It therefore follows
                    // the order am.list returns and skips entries that fail to deserialize;
                    // specialIds and labelsById are both looked up by this index.
                    AdjustFilterItem item = new AdjustFilterItem(filter, assetFilters.size(), false);
                    item.special = specialIds.contains(item.index);
                    String label = labelsById.get(item.index);
                    // An index listed in no category gets its plain number as its label, for
                    // example "79".
                    filter.label = label == null ? item.index + "" : label;

                    assetFilters.add(item);
                    filtersByKey.put(filter.key, item);
                }
            }

            // This is string order, not numeric: "YE10" sorts before "YE2", and number-only labels
            // come before lettered ones. An IOException above skips this sort and any remaining
            // assets.
            Collections.sort(assetFilters, (AdjustFilterItem f1, AdjustFilterItem f2) -> f1.filter.label.compareTo(f2.filter.label));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Collection<AdjustFilterItem> getAllFilters() {
        // The capacity is only an initial size; the list still grows to fit the identity item and
        // the LUTs.
        List<AdjustFilterItem> filters = new ArrayList<>(assetFilters.size() + presetFilters.size());
        filters.add(identityFilter);
        filters.addAll(presetFilters);
        filters.addAll(assetFilters);
        filters.addAll(lutFilters);
        return filters;
    }

    @Override
    public void applyFilterParams(FilterItem entry, EffectParams params) {
        AdjustFilterItem item = (AdjustFilterItem) entry;
        AdjustParams adjustParams = (AdjustParams) params;

        AdjustFilter filter = item.filter;

        // Resetting first means curves stay at fresh defaults when the filter's applyCurves is
        // false, and any value absent from adjustments keeps its default.
        adjustParams.reset();
        // Each child is wrapped in a new AdjustFilter built from it, rather than the catalog's own
        // child objects being placed in the params.
        for (AdjustFilter child : filter.filters) adjustParams.getFilters().add(new AdjustFilter(child));

        for (Adjustment a : filter.adjustments.keySet()) {
            adjustParams.setValue(a, filter.getValue(a));
        }
        adjustParams.setBlendMode(filter.blendMode);
        adjustParams.setBlendColor(filter.blendColor);
        adjustParams.setApplyCurves(filter.applyCurves);

        if (filter.applyCurves) {
            for (CurveType c : CurveType.values()) {
                adjustParams.getCurve(c).set(filter.getCurve(c));
            }
        }

        // levels is assigned by reference, so the params and the catalog filter share one Levels
        // object.
        adjustParams.levels = filter.levels;
        adjustParams.rotation = filter.rotation;

        adjustParams.enabled = filter.effectEnabled;
    }

    public AdjustFilterItem getLastLutFilter() {
        // Returns null when no LUT is loaded; otherwise the most recently added LUT.
        if (lutFilters.isEmpty()) return null;
        return lutFilters.get(lutFilters.size() - 1);
    }

    public void addPreset(AdjustFilter preset) {
        final AdjustFilterItem newFilter;
        // filtersByKey spans all three lists, so a key already used by an asset filter or LUT
        // reuses that item, and it is not added to presetFilters.
        final boolean isAdded = filtersByKey.containsKey(preset.key);

        if (isAdded) {
            newFilter = filtersByKey.get(preset.key);
        } else {
            // The index equals the current preset count. For example, with P0 to P2 loaded, the
            // new item gets index 3 and the label "P3".
            newFilter = new AdjustFilterItem(preset, presetFilters.size(), true);
        }

        GlContext ctx = ((MainRenderer) controller.getRenderer()).glContext;
        prepareItem(ctx, newFilter);
        renderPreview(ctx, newFilter);

        if (!isAdded) {
            presetFilters.add(newFilter);
            preset.label = "P" + newFilter.index;
            filtersByKey.put(preset.key, newFilter);
        }

        // Posted whether the preset was new or already known.
        controller.postEvent(EditorEvent.PRESET_ADDED);
    }

    public void addLut(AdjustFilter lut) {
        final AdjustFilterItem newFilter;
        FilterItem item;
        final boolean isAdded = filtersByKey.containsKey(lut.key);

        if (isAdded) {
            item = newFilter = filtersByKey.get(lut.key);
        } else {
            item = newFilter = new AdjustFilterItem(lut, lutFilters.size(), true);
        }

        GlContext ctx = ((MainRenderer) controller.getRenderer()).glContext;
        // prepareLutItem is queued to run later through the controller, while the preview below is
        // created during this call.
        controller.queueEvent(() -> prepareLutItem(ctx, item));
        newFilter.preview = createPreview(newFilter, ctx);

        if (!isAdded) {
            lutFilters.add(newFilter);
            lut.label = "LUT" + newFilter.index;
            filtersByKey.put(lut.key, newFilter);
        }
    }

    public final void loadFilesFrom(String prefix, String folderName, List<AdjustFilterItem> filters) {
        // A missing folder or a null listFiles result leaves the list untouched.
        File folder = new File(context.getFilesDir(), folderName);
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                int i = 0;
                for (File file : files) {
                    try {
                        Uri uri = FileProvider.getUriForFile(context, controller.getPackageName() + ".fileprovider", file);
                        AdjustFilter preset = AdjustFilter.deserialize(context.getContentResolver().openInputStream(uri));

                        if (preset != null) {
                            // i advances only for files that deserialize, so indexes stay
                            // contiguous when files are skipped; their order follows listFiles.
                            final AdjustFilterItem item = new AdjustFilterItem(preset, i++, true);
                            preset.label = prefix + item.index;

                            filters.add(item);
                            filtersByKey.put(preset.key, item);
                        }
                    }
                    catch (FileNotFoundException e) {
                        // A file that cannot be opened is skipped, and the remaining files still
                        // load.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void resetEdited() {
        // LUT items are not reset here.
        for (AdjustFilterItem item : assetFilters) item.filter.setEdited(false);
        for (AdjustFilterItem item : presetFilters) item.filter.setEdited(false);
    }

    /** Writes the preset to the folder; false when it could not be stored. */
    public boolean saveToFolder(String folderName, AdjustFilter preset) {
        Uri uri = null;

        try {
            File folder = new File(context.getFilesDir(), folderName + "/");
            if (!folder.exists()) folder.mkdirs();

            // The file is named by the preset key, so saving a preset with the same key overwrites
            // its earlier file.
            File file = new File(folder, "" + preset.key);
            uri = FileProvider.getUriForFile(context, controller.getPackageName() + ".fileprovider", file);

            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "w");
            FileWriter writer = new FileWriter(pfd.getFileDescriptor());

            try {
                writer.write(preset.serialize());
                writer.close();
                // The finally block still runs after this return, closing the writer a second time
                // and then pfd.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                pfd.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void savePreset(AdjustFilter preset) {
        controller.postEvent(EditorEvent.SAVING_PRESET);

        // SAVING_PRESET is posted before writing. If writing fails, nothing further is posted and
        // addPreset is not queued.
        if (saveToFolder("presets", preset)) controller.queueEvent(() -> addPreset(preset));
    }
}

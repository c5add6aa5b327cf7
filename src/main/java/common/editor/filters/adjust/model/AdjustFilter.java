/*
 * Models a filter as a tree in which each node owns its child filters. The copy constructor
 * deep-copies curves, blend colour and children, so changing them on a copy leaves the source
 * untouched, but levels stays one shared object. toJson and fromJson walk the tree recursively,
 * and serialize and deserialize wrap them as text.
 */
package common.editor.filters.adjust.model;

import com.norvero.filterly.effects.adjust.Adjustment;
import com.norvero.filterly.effects.adjust.CurveType;
import com.norvero.filterly.enums.BlendMode;

import common.editor.core.graphics.ColorValue;
import common.editor.core.tone.Levels;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter: adjustments, curves, blend, levels and rotation, with the child filters applied under
 * it. Its serialized form is JSON (see serialize and deserialize).
 */
public class AdjustFilter {
    /**
     * Each new filter gets a random key, which the copy constructor and fromJson overwrite, so a
     * copy keeps its source's key.
     */
    public String key = UUID.randomUUID().toString();
    public String label;
    /**
     * Holds only values set through setValue or read from JSON; getValue reads an absent
     * adjustment as its default.
     */
    public final Map<Adjustment, Float> adjustments = new EnumMap<>(Adjustment.class);
    /**
     * getCurve returns a fresh empty curve for a missing type and does not store it, so writing
     * points to that curve changes nothing here.
     */
    public final Map<CurveType, Curve> curves = new EnumMap<>(CurveType.class);
    public final List<AdjustFilter> filters = new ArrayList<>();
    /**
     * Neither copied nor serialized, so a copy or a filter read from JSON starts with no
     * listeners.
     */
    public final List<Listener> listeners = new ArrayList<>();
    public BlendMode blendMode;
    public ColorValue blendColor = new ColorValue();
    public boolean applyCurves;
    /**
     * Null means no levels, and toJson writes the levels key only when this is set.
     */
    public Levels levels;
    public int rotation;
    public boolean effectEnabled = true;
    public boolean enabled = true;
    /**
     * Neither copied nor serialized, so copies and filters read from JSON start unedited.
     */
    public boolean edited;

    public interface Listener {
        void onFilterRemoved(AdjustFilter filter);

        void onFilterChanged(AdjustFilter filter);
    }

    public AdjustFilter() {
    }

    public AdjustFilter(AdjustFilter other) {
        key = other.key;
        label = other.label;
        adjustments.putAll(other.adjustments);
        for (Map.Entry<CurveType, Curve> e : other.curves.entrySet()) curves.put(e.getKey(), new Curve(e.getValue()));
        for (AdjustFilter child : other.filters) filters.add(new AdjustFilter(child));
        blendMode = other.blendMode;
        blendColor = new ColorValue(other.blendColor);
        applyCurves = other.applyCurves;
        levels = other.levels;
        rotation = other.rotation;
        effectEnabled = other.effectEnabled;
        enabled = other.enabled;
    }

    public float getValue(Adjustment a) {
        Float value = adjustments.get(a);
        return value == null ? a.defaultValue : value;
    }

    public void setValue(Adjustment a, float value) {
        adjustments.put(a, value);
    }

    public Curve getCurve(CurveType ct) {
        Curve curve = curves.get(ct);
        return curve == null ? new Curve() : curve;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public String serialize() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            // toJson throws JSONException only for values JSON cannot hold, such as a NaN or
            // infinite float, which reaches the caller here as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads one filter from its serialized text (serialize()); null when unreadable.
     */
    public static AdjustFilter deserialize(InputStream in) {
        // The \A delimiter makes next() return the whole stream as one token, and closing the
        // scanner also closes the stream. An empty stream, a parse error, a missing key or an
        // unknown blend mode name all end in null.
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return fromJson(new JSONObject(scanner.next()));
        } catch (Exception e) {
            return null;
        }
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("key", key).put("applyCurves", applyCurves)
                .put("rotation", rotation).put("effectEnabled", effectEnabled).put("enabled", enabled);
        if (blendMode != null) json.put("blendMode", blendMode.name());
        json.put("blendColor", new JSONArray().put(blendColor.r).put(blendColor.g).put(blendColor.b).put(blendColor.a));
        JSONObject values = new JSONObject();
        // Adjustments and curves are keyed by enum constant name, and fromJson reads only names of
        // current constants, so any other key is skipped on read.
        for (Map.Entry<Adjustment, Float> e : adjustments.entrySet()) values.put(e.getKey().name(), e.getValue().doubleValue());
        json.put("adjustments", values);
        JSONObject curveJson = new JSONObject();
        for (Map.Entry<CurveType, Curve> e : curves.entrySet()) {
            JSONArray points = new JSONArray();
            for (float[] p : e.getValue().points) points.put(new JSONArray().put(p[0]).put(p[1]));
            curveJson.put(e.getKey().name(), points);
        }
        json.put("curves", curveJson);
        if (levels != null) {
            // Stored as a five-element array in the order inBlack, inWhite, gamma, outBlack,
            // outWhite, which fromJson reads back by index.
            json.put("levels", new JSONArray().put(levels.inBlack).put(levels.inWhite).put(levels.gamma)
                    .put(levels.outBlack).put(levels.outWhite));
        }
        JSONArray children = new JSONArray();
        for (AdjustFilter child : filters) children.put(child.toJson());
        return json.put("filters", children);
    }

    public static AdjustFilter fromJson(JSONObject json) throws JSONException {
        AdjustFilter filter = new AdjustFilter();
        // The key is the only required field, and getString throws when it is absent.
        filter.key = json.getString("key");
        // A missing flag takes the constructor's default: applyCurves false, rotation 0,
        // effectEnabled and enabled true.
        filter.applyCurves = json.optBoolean("applyCurves");
        filter.rotation = json.optInt("rotation");
        filter.effectEnabled = json.optBoolean("effectEnabled", true);
        filter.enabled = json.optBoolean("enabled", true);
        // An unknown name makes valueOf throw IllegalArgumentException, which is not a
        // JSONException and so passes to the caller; deserialize turns it into null.
        if (json.has("blendMode")) filter.blendMode = BlendMode.valueOf(json.getString("blendMode"));
        JSONArray color = json.optJSONArray("blendColor");
        if (color != null) {
            // The colour array needs four numbers, and a shorter one throws JSONException.
            filter.blendColor = new ColorValue((float) color.getDouble(0), (float) color.getDouble(1),
                    (float) color.getDouble(2), (float) color.getDouble(3));
        }
        JSONObject values = json.optJSONObject("adjustments");
        if (values != null) {
            for (Adjustment a : Adjustment.values()) {
                if (values.has(a.name())) filter.setValue(a, (float) values.getDouble(a.name()));
            }
        }
        JSONObject curveJson = json.optJSONObject("curves");
        if (curveJson != null) {
            for (CurveType ct : CurveType.values()) {
                JSONArray points = curveJson.optJSONArray(ct.name());
                if (points == null) continue;
                Curve curve = new Curve();
                for (int i = 0; i < points.length(); i++) {
                    JSONArray p = points.getJSONArray(i);
                    curve.points.add(new float[]{(float) p.getDouble(0), (float) p.getDouble(1)});
                }
                filter.curves.put(ct, curve);
            }
        }
        JSONArray levels = json.optJSONArray("levels");
        if (levels != null) {
            filter.levels = new Levels();
            filter.levels.inBlack = (float) levels.getDouble(0);
            filter.levels.inWhite = (float) levels.getDouble(1);
            filter.levels.gamma = (float) levels.getDouble(2);
            filter.levels.outBlack = (float) levels.getDouble(3);
            filter.levels.outWhite = (float) levels.getDouble(4);
        }
        JSONArray children = json.optJSONArray("filters");
        if (children != null) {
            for (int i = 0; i < children.length(); i++) filter.filters.add(fromJson(children.getJSONObject(i)));
        }
        return filter;
    }
}

/*
 * Holds the editable settings of the adjust effect in the inherited values map keyed by Param,
 * beside the plain fields levels, rotation, enabled and the cached filter. reset fills the keys
 * with defaults, and the constructor calls it so the getters find a value of the type they cast
 * to. toFilter and loadFromFilter convert between these settings and an AdjustFilter. copy makes a
 * duplicate, and ensureFilter builds the cached filter once.
 */
package com.norvero.filterly.effects.adjust;

import com.norvero.filterly.enums.BlendMode;

import common.editor.core.effects.EffectParams;
import common.editor.core.graphics.ColorValue;
import common.editor.core.tone.Levels;
import common.editor.filters.adjust.model.AdjustFilter;
import common.editor.filters.adjust.model.AdjustSettings;
import common.editor.filters.adjust.model.Curve;
import common.editor.filters.adjust.model.IntensityCalculator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdjustParams extends EffectParams<AdjustParams.Param> implements AdjustSettings {

    public AdjustParams() {
        enabled = false;
        reset();
    }

    @Override
    public float getValue(Adjustment a) {
        // CURVES carries no param, so reset, copy, toFilter and loadFromFilter all skip it; read
        // only the other adjustments here.
        return (Float) getParam(a.param);
    }

    @Override
    public ColorValue getBlendColor() {
        return (ColorValue) values.get(Param.BLEND_COLOR);
    }

    @Override
    public BlendMode getBlendMode() {
        return (BlendMode) values.get(Param.BLEND_MODE);
    }

    @Override
    public Curve getCurve(CurveType ct) {
        return (Curve) getParam(ct.param);
    }

    @Override
    public int getRotation() { return rotation; }

    @Override
    public float getIntensity() { return IntensityCalculator.calculate(this); }

    @Override
    public List<AdjustFilter> getFilters() {
        return (List) values.get(Param.FILTERS);
    }

    @Override
    public boolean isEnabled() { return enabled; }

    @Override
    public boolean isApplyCurves() { return (Boolean) values.get(Param.APPLY_CURVES); }

    @Override
    public Levels getLevels() { return levels; }

    @Override
    public EffectParams<Param> copy() {
        AdjustParams apCopy = new AdjustParams();

        for (Adjustment a : Adjustment.values()) {
            if (a != Adjustment.CURVES)
                apCopy.values.put(a.param, getValue(a));
        }

        for (CurveType ct : CurveType.values()) {
            // Curves, shadow tint, children and blend color get new objects in the copy. levels is
            // shared by reference, and the cached filter is not carried over.
            apCopy.values.put(ct.param, new Curve(getCurve(ct)));
        }

        apCopy.setApplyCurves(isApplyCurves());
        apCopy.setActiveCurveType(getActiveCurveType());

        apCopy.values.put(Param.SHADOWS_TINT_COLOR, new ColorValue((ColorValue) values.get(Param.SHADOWS_TINT_COLOR)));

        for (AdjustFilter child : getFilters()) apCopy.getFilters().add(new AdjustFilter(child));
        apCopy.setBlendMode(getBlendMode());
        apCopy.setBlendColor(new ColorValue(getBlendColor()));
        apCopy.levels = levels;
        apCopy.rotation = rotation;
        apCopy.enabled = enabled;

        return apCopy;
    }

    @Override
    public void reset() {
        // Only map entries are reset; levels, rotation, enabled and filter keep their current
        // values.
        for (Adjustment a : Adjustment.values()) {
            if (a != Adjustment.CURVES) values.put(a.param, a.defaultValue);
        }

        for (CurveType c : CurveType.values()) {
            values.put(c.param, new Curve());
        }

        setApplyCurves(false);
        values.put(Param.ACTIVE_CURVE_TYPE, CurveType.LUMINANCE);

        values.put(Param.SHADOWS_TINT_COLOR, new ColorValue());
        values.put(Param.FILTERS, new ArrayList<AdjustFilter>());
        // No blend mode by default, so getBlendMode returns null until one is set.
        values.put(Param.BLEND_MODE, null);
        values.put(Param.BLEND_COLOR, new ColorValue());
    }

    public final AdjustFilter toFilter() {
        AdjustFilter filter = new AdjustFilter();

        filter.applyCurves = isApplyCurves();
        // Curves are written only when applied; otherwise filter.curves is left as the new
        // AdjustFilter has it.
        if (isApplyCurves()) {
            for (CurveType c : CurveType.values()) {
                Curve points = getCurve(c);
                filter.curves.put(c, new Curve(points));
            }
        }

        filter.blendMode = getBlendMode();
        // The blend color object is shared with this instance, not copied. Children, levels and
        // rotation are not written here; ensureFilter adds the children.
        filter.blendColor = getBlendColor();

        for (Adjustment a : Adjustment.values()) {
            if (a != Adjustment.CURVES)
                filter.setValue(a, getValue(a));
        }

        return filter;
    }

    @Override public String getEffectName() { return "adjustEffect"; }

    public CurveType getActiveCurveType() { return (CurveType) values.get(Param.ACTIVE_CURVE_TYPE); }

    public void loadFromFilter(AdjustFilter filter) {
        setApplyCurves(filter.applyCurves);
        if (isApplyCurves()) {
            for (CurveType c : CurveType.values()) {
                values.put(c.param, new Curve(filter.getCurve(c)));
            }
        } else {
            // With curves off, every curve is replaced by a fresh Curve, so old points are
            // dropped.
            for (CurveType c : CurveType.values()) {
                values.put(c.param, new Curve());
            }
        }

        setBlendMode(filter.blendMode);
        setBlendColor(filter.blendColor);

        for (Adjustment a : Adjustment.values()) {
            if (a != Adjustment.CURVES)
                setValue(a, filter.getValue(a));
        }

        getFilters().clear();
        // Children are added by reference, unlike applyFilterParams in AdjustHelper, which wraps
        // each child in a new AdjustFilter.
        getFilters().addAll(filter.filters);
    }

    //setters
    public void setActiveCurveType(CurveType ct) {
        values.put(Param.ACTIVE_CURVE_TYPE, ct);
    }

    public void setValue(Adjustment a, float value) {
        values.put(a.param, value);
    }

    public void setApplyCurves(boolean b) { values.put(Param.APPLY_CURVES, b); }

    public void setBlendColor(ColorValue color) { values.put(Param.BLEND_COLOR, color); }

    public void setBlendMode(BlendMode bm) { values.put(Param.BLEND_MODE, bm); }

    public void removeDisabledFilters() {
        Iterator<AdjustFilter> it = getFilters().iterator();
        while (it.hasNext()) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list inside a for-each loop would throw.
            if (!it.next().enabled) it.remove();
        }
    }

    public boolean ensureFilter() {
        // The filter is built once: later calls return false and keep the existing filter even if
        // the settings have changed. Setting filter to null lets the next call rebuild it.
        if (filter == null) {
            filter = toFilter();
            // These children are the same objects as in getFilters, not copies.
            filter.filters.addAll(getFilters());
            return true;
        }
        return false;
    }

    /**
     * Keys of the values map; each Adjustment and CurveType points at one of these.
     */
    public enum Param {
        CONTRAST, SHADOWS, HIGHLIGHTS,
        EXPOSURE, SATURATION, WARMTH, FADE_AMOUNT,
        BRIGHTNESS, SHARPEN, SHADOWS_TINT_COLOR,

        GRAIN, SKIN_TONE,

        APPLY_CURVES, ACTIVE_CURVE_TYPE,
        RED_CURVE, GREEN_CURVE,
        BLUE_CURVE, LUMINANCE_CURVE,

        FILTERS,

        BLEND_MODE, BLEND_COLOR
    }

    public AdjustFilter filter;
    public Levels levels;
    public int rotation;
    public boolean enabled = false;
}

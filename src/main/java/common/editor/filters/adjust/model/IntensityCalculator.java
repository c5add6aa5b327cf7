package common.editor.filters.adjust.model;

import com.norvero.filterly.effects.adjust.Adjustment;
import com.norvero.filterly.effects.adjust.CurveType;

/**
 * How strongly settings change a photo, from 0 (not at all) to 1: the largest share of its range
 * that any adjustment moved from its default, or 1 for applied curves that are not the identity.
 */
public final class IntensityCalculator {
    public static float calculate(AdjustSettings settings) {
        float intensity = 0;
        for (Adjustment a : Adjustment.values()) {
            if (a == Adjustment.CURVES) continue;
            float share = Math.abs(settings.getValue(a) - a.defaultValue) / (a.maxValue - a.minValue);
            intensity = Math.max(intensity, share);
        }
        if (settings.isApplyCurves()) {
            for (CurveType ct : CurveType.values()) {
                if (!settings.getCurve(ct).isIdentity()) intensity = 1;
            }
        }
        return Math.min(1, intensity);
    }
}

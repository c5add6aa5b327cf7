package common.editor.filters.adjust.model;

import com.norvero.filterly.effects.adjust.Adjustment;
import com.norvero.filterly.effects.adjust.CurveType;
import com.norvero.filterly.enums.BlendMode;

import common.editor.core.graphics.ColorValue;
import common.editor.core.tone.Levels;

import java.util.List;

/**
 * What an adjust effect draws with: adjustments, curves, blend, levels, rotation and child filters.
 */
public interface AdjustSettings {
    float getValue(Adjustment a);

    ColorValue getBlendColor();

    BlendMode getBlendMode();

    Curve getCurve(CurveType ct);

    int getRotation();

    float getIntensity();

    List<AdjustFilter> getFilters();

    boolean isEnabled();

    boolean isApplyCurves();

    Levels getLevels();
}

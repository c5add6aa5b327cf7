/*
 * Names the four tone curves, pairing each with the Param key AdjustParams stores it under and an
 * opaque ARGB color int.
 */
package com.norvero.filterly.effects.adjust;

import com.norvero.filterly.effects.adjust.AdjustParams.Param;

public enum CurveType {
    RED(Param.RED_CURVE, 0xFFFF0000),
    GREEN(Param.GREEN_CURVE, 0xFF00FF00),
    BLUE(Param.BLUE_CURVE, 0xFF0000FF),
    LUMINANCE(Param.LUMINANCE_CURVE, 0xFFFFFFFF);

    CurveType(Param param, int color) {
        this.param = param;
        this.color = color;
    }

    public Param param;
    public int color;
}

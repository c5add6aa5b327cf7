/*
 * Lists the adjustment sliders, each with its display string resource, its value range and the
 * Param key under which AdjustParams stores its value.
 */
package com.norvero.filterly.effects.adjust;

import com.norvero.filterly.R;
import com.norvero.filterly.effects.adjust.AdjustParams.Param;

public enum Adjustment {
    /**
     * Built with the name-only constructor, so param stays null and the range keeps the 0 to 1
     * field defaults; AdjustParams skips CURVES in every loop.
     */
    CURVES(R.string.curves),

    CONTRAST(-100, 100, R.string.contrast, Param.CONTRAST),
    SHADOWS(-100, 100, R.string.shadows, Param.SHADOWS),
    HIGHLIGHTS(-100, 100, R.string.highlights, Param.HIGHLIGHTS),

    EXPOSURE(-100, 100, R.string.exposure, Param.EXPOSURE),
    SATURATION(-100, 100, R.string.saturation, Param.SATURATION),
    WARMTH(-100, 100, R.string.warmth, Param.WARMTH),

    FADE_AMOUNT(0, 100, R.string.fadeAmount, Param.FADE_AMOUNT),
    BRIGHTNESS(-100, 100, R.string.brightness, Param.BRIGHTNESS),
    SHARPEN(0, 100, R.string.sharpen, Param.SHARPEN),

    GRAIN(0, 1, R.string.grain, Param.GRAIN),
    SKIN_TONE(0, 1, R.string.skinTone, Param.SKIN_TONE, 0.5f);

    Adjustment(float minValue, float maxValue, int nameResId, Param p) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.nameResId = nameResId;
        param = p;
    }

    Adjustment(float minValue, float maxValue, int nameResId, Param p, float defaultValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.nameResId = nameResId;
        param = p;
        this.defaultValue = defaultValue;
    }

    Adjustment(int nameResId) {
        this.nameResId = nameResId;
    }

    public int nameResId;

    public float minValue = 0;
    public float maxValue = 1;

    /**
     * Field initializers run before the constructor body, so the five-argument constructor
     * replaces this 0, giving SKIN_TONE its 0.5.
     */
    public float defaultValue = 0;

    public Param param;

    @Override
    public String toString() {
        // Every constant prints as an empty string.
        return "";
    }
}

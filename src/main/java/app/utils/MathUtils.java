package app.utils;

import android.content.res.Resources;

/**
 * Small number helpers of the text screen and the eraser.
 */
public final class MathUtils {
    /** Clamps v to [min, max]. */
    public static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /** Maps v linearly from [inMin, inMax] to [outMin, outMax]. */
    public static float map(float inMin, float inMax, float outMin, float outMax, float v) {
        return outMin + (v - inMin) * (outMax - outMin) / (inMax - inMin);
    }

    /** Density-independent pixels to pixels. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

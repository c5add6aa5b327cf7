package app.color;

import androidx.core.graphics.ColorUtils;

/**
 * A colour as hue (0 to 360), saturation and lightness (0 to 1).
 */
public class HslColor {
    public float hue;
    public float saturation;
    public float lightness;

    public int toColor() {
        return ColorUtils.HSLToColor(new float[]{hue, saturation, lightness});
    }
}

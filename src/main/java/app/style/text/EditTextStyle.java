package app.style.text;

import android.graphics.Typeface;
import android.text.Layout;

/**
 * A look for a text layer: typeface, colour, alignment and spacings.
 */
public class EditTextStyle {
    public Typeface typeface;
    public int color;
    public Layout.Alignment alignment;
    public float letterSpacing;
    public float lineSpacing = 1f;
}

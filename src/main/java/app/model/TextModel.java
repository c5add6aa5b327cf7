package app.model;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;

/**
 * A text layer's content and look.
 */
public class TextModel {
    public String text = "";
    public Typeface typeface = Typeface.DEFAULT;
    public int color = Color.WHITE;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float letterSpacing = 0f;
    public float lineSpacing = 1f;

    public TextModel() {
    }

    /** A copy of source, or a new model when source is null. */
    public TextModel(TextModel source) {
        if (source != null) set(source);
    }

    public void set(TextModel source) {
        text = source.text;
        typeface = source.typeface;
        color = source.color;
        alignment = source.alignment;
        letterSpacing = source.letterSpacing;
        lineSpacing = source.lineSpacing;
    }
}

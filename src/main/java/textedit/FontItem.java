/*
 * Pairs a display name with the Typeface used to draw it and to match the model's font by
 * identity.
 */
package textedit;

import android.graphics.Typeface;

public class FontItem {
    public final String name;
    public final Typeface typeface;

    public FontItem(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }
}

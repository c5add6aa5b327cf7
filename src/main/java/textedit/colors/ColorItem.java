/*
 * One swatch: a fixed colour int and a mutable selected flag.
 */
package textedit.colors;

public class ColorItem {
    public final int color;
    public boolean selected;

    public ColorItem(int color) {
        this.color = color;
    }
}

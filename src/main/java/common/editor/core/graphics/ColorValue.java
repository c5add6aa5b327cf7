package common.editor.core.graphics;

/**
 * A colour as four components from 0 to 1; transparent black by default.
 */
public class ColorValue {
    public float r, g, b, a;

    public ColorValue() {
    }

    public ColorValue(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public ColorValue(ColorValue other) {
        this(other.r, other.g, other.b, other.a);
    }
}

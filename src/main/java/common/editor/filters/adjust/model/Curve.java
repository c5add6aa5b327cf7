package common.editor.filters.adjust.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A tone curve: its control points, each {x, y} from 0 to 1. No points is the identity.
 */
public class Curve {
    public final List<float[]> points = new ArrayList<>();

    public Curve() {
    }

    public Curve(Curve other) {
        set(other);
    }

    public void set(Curve other) {
        points.clear();
        for (float[] p : other.points) points.add(new float[]{p[0], p[1]});
    }

    public boolean isIdentity() {
        for (float[] p : points) {
            if (p[0] != p[1]) return false;
        }
        return true;
    }
}

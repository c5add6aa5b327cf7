package common.editor.core.effects;

import java.util.HashMap;
import java.util.Map;

/**
 * One effect's parameters, by name; the renderer draws with them at each update.
 */
public abstract class EffectParams<P> {
    public final Map<P, Object> values = new HashMap<>();
    public int updates;

    public Object getParam(P param) {
        return values.get(param);
    }

    /** Marks the parameters changed, so the renderer draws them on its next frame. */
    public void update() {
        updates++;
    }

    public abstract void reset();

    public abstract EffectParams<P> copy();

    public abstract String getEffectName();
}

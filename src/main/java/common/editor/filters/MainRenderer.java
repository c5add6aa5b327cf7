package common.editor.filters;

import android.graphics.Bitmap;

import com.norvero.filterly.effects.adjust.AdjustParams;

import common.editor.core.effects.EffectParams;
import common.editor.core.gl.GlContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The editor's renderer. Its effect chain holds each effect's parameters by effect name; the GPU
 * drawing is not rebuilt: a frame is the photo as it was opened (a plain stand-in).
 */
public class MainRenderer {
    public final GlContext glContext = new GlContext();
    public final EffectChain effectChain = new EffectChain();
    public Bitmap photo;

    public MainRenderer() {
        effectChain.add(new AdjustParams());
    }

    public Bitmap renderFrame() {
        return photo;
    }

    public static class EffectChain {
        public final Map<String, EffectParams> effectParams = new LinkedHashMap<>();

        public void add(EffectParams params) {
            effectParams.put(params.getEffectName(), params);
        }
    }
}

package common.editor.filters;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.norvero.filterly.effects.adjust.AdjustParams;

import common.editor.core.effects.EffectParams;
import common.editor.core.gl.GlContext;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The editor's renderer. Its effect chain holds each effect's parameters by effect name; the GPU
 * drawing is not rebuilt: a frame is the photo as it was opened (a plain stand-in).
 */
public class MainRenderer implements GLSurfaceView.Renderer {
    public final GlContext glContext = new GlContext();
    public final EffectChain effectChain = new EffectChain();
    public Bitmap photo;

    public MainRenderer() {
        effectChain.add(new AdjustParams());
    }

    public Bitmap renderFrame() {
        return photo;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public static class EffectChain {
        public final Map<String, EffectParams> effectParams = new LinkedHashMap<>();

        public void add(EffectParams params) {
            effectParams.put(params.getEffectName(), params);
        }
    }
}

package shared.core.app;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.norvero.filterly.effects.adjust.AdjustHelper;

import common.editor.core.Editor;
import common.editor.filters.MainRenderer;

import org.greenrobot.eventbus.EventBus;

/**
 * The edit screen's editor: its renderer and render surface, the adjust effect's filters, and the
 * queues that the effect helpers use. Work queued for the render thread runs on this handler's
 * thread, as the renderer is a stand-in.
 */
public class EditScreenComponent implements Editor {
    public final Context context;
    public final GLSurfaceView surfaceView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MainRenderer renderer = new MainRenderer();
    public final AdjustHelper adjustHelper;

    public EditScreenComponent(Context context, GLSurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.adjustHelper = new AdjustHelper(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Object getRenderer() {
        return renderer;
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void queueEvent(Runnable work) {
        handler.post(work);
    }
}

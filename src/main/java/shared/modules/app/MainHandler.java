package shared.modules.app;

import android.opengl.GLSurfaceView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shared.modules.core.messages.base.Message;
import shared.modules.core.messages.base.MessageListener;

/**
 * Receives the core's messages from the event bus and hands each to its listener on the main
 * thread. Holds the render surface that the shell pauses and resumes.
 */
public class MainHandler {
    public MessageListener listener;
    public final GLSurfaceView surfaceView;

    public MainHandler(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }
}

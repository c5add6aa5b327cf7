package common.editor.core;

import android.content.Context;

/**
 * What the effect helpers ask of the editor: its context and renderer, and its two queues (events
 * for the screen, work for the render thread).
 */
public interface Editor {
    Context getContext();

    Object getRenderer();

    String getPackageName();

    void postEvent(Object event);

    void queueEvent(Runnable work);
}

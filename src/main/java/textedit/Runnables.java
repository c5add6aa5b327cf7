/*
 * Wraps calls to the fragment and the scroll listeners as Runnables so they can be posted to a
 * view's queue. The two position scrolls first check whether their list still needs layout. If it
 * does, they set the fragment's pending-snap flag and re-post themselves after the next pre-draw,
 * repeating until the list is laid out before they scroll.
 */
package textedit;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

import java.util.List;

import textedit.colors.ColorItem;

/*
 * The edit-text screen's posted work, each handing on to the method its name says; a scroll to a
 * position waits for its list's next layout.
 */

class ColorPositionRunnable implements Runnable {
    private final EditTextFragment fragment;
    private final int index;

    ColorPositionRunnable(EditTextFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        // Until the list is laid out no scroll step selects a colour, and the scroll waits for it.
        if (fragment.colorList.isLayoutRequested()) {
            fragment.colorSnapPending = true;
            // OneShotPreDrawListener removes itself after one pre-draw. The post then reruns this
            // same instance, which checks layout again, so a list that keeps requesting layout
            // keeps deferring.
            OneShotPreDrawListener.add(fragment.colorList, () -> fragment.colorList.post(this));
        } else {
            fragment.scrollColorToPosition(index);
        }
    }
}

class ColorItemsRunnable implements Runnable {
    private final EditTextFragment fragment;
    private final List<ColorItem> items;

    ColorItemsRunnable(EditTextFragment fragment, List<ColorItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        fragment.setColorItems(items);
    }
}

class ScrollFontToRunnable implements Runnable {
    private final EditTextFragment fragment;
    private final int position;

    ScrollFontToRunnable(EditTextFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment.fontList.isLayoutRequested()) {
            // Uses the same defer-and-retry as the colour scroll; the flag is only set in this
            // file, never cleared.
            fragment.fontSnapPending = true;
            OneShotPreDrawListener.add(fragment.fontList, () -> fragment.fontList.post(this));
        } else {
            fragment.scrollFontToPosition(position);
        }
    }
}

class ScrollFontRunnable implements Runnable {
    private final FontScrollListener listener;
    private final int position;
    private final int dy;
    private final View view;

    ScrollFontRunnable(FontScrollListener listener, int position, int dy, View view) {
        this.listener = listener;
        this.position = position;
        this.dy = dy;
        this.view = view;
    }

    @Override
    public void run() {
        // Uses the position, delta and child view captured when posted, even if the list has moved
        // since.
        listener.selectFontAt(position, dy, view);
    }
}

class ScrollColorRunnable implements Runnable {
    private final ColorScrollListener listener;
    private final int position;
    private final int dx;
    private final View view;

    ScrollColorRunnable(ColorScrollListener listener, int position, int dx, View view) {
        this.listener = listener;
        this.position = position;
        this.dx = dx;
        this.view = view;
    }

    @Override
    public void run() {
        // Follows the same pattern for the colour list, passing a horizontal delta.
        listener.selectColorAt(position, dx, view);
    }
}

package textedit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The colour list's scroll listener, which ScrollColorRunnable calls back. */
public abstract class ColorScrollListener extends RecyclerView.OnScrollListener {
    public abstract void selectColorAt(int position, int dx, View view);
}

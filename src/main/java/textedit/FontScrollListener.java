package textedit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The font list's scroll listener, which ScrollFontRunnable calls back. */
public abstract class FontScrollListener extends RecyclerView.OnScrollListener {
    public abstract void selectFontAt(int position, int dy, View view);
}

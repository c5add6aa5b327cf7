/*
 * Renders fonts from its own items list, which callers fill. Each row is a fixed-height white text
 * view showing the font's name set in that font. A tap reports the font and its current adapter
 * position to FontCallbacks.
 */
package textedit;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

import java.util.ArrayList;
import java.util.List;

/** The font list: each font's name in its own typeface. */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers change this directly, and the list redraws only after a matching notify call.
     */
    public final List<FontItem> items = new ArrayList<>();
    private final FontCallbacks callbacks;

    public FontAdapter(FontCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public FontItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.fontItemHeight)));
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(20);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        FontItem item = items.get(position);
        view.setText(item.name);
        view.setTypeface(item.typeface);
        // The position is read at tap time, since rows can move after binding; it is -1
        // (NO_POSITION) while the row is being removed.
        view.setOnClickListener(v -> callbacks.onFontClick(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

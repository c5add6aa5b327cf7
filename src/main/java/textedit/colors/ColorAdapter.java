/*
 * Draws each colour item as a plain 80×80 pixel view filled with its colour, with unselected ones
 * scaled to 0.7. A tap asks the presenter to select that position and then scrolls the list to it
 * through the view state.
 */
package textedit.colors;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import textedit.EditTextPresenter;

/** The colour list: a swatch per colour, the selected one larger; a tap selects it. */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ColorItem> items = new ArrayList<>();
    private final EditTextPresenter presenter;

    public ColorAdapter(EditTextPresenter presenter) {
        this.presenter = presenter;
    }

    public void setItems(List<ColorItem> list) {
        // Copies references into the adapter's own list. Later changes to the caller's list need
        // another setItems, but the ColorItem objects are shared, so selected flags stay in step.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        // Sizes are raw pixels, so a swatch's physical size varies with screen density.
        view.setLayoutParams(new RecyclerView.LayoutParams(80, 80));
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorItem item = items.get(position);
        holder.itemView.setBackgroundColor(item.color);
        holder.itemView.setScaleX(item.selected ? 1f : 0.7f);
        holder.itemView.setScaleY(item.selected ? 1f : 0.7f);
        holder.itemView.setOnClickListener(v -> {
            presenter.selectColor(holder.getAdapterPosition());
            presenter.viewState.scrollColorsTo(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

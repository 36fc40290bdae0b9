package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that only holds its item view.
 */
public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public ItemViewHolder2(View view) {
        super(view);
    }
}

/*
 * Abstract RecyclerView view holder base that only passes its item view to the superclass.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder7 extends RecyclerView.ViewHolder {
    public ItemViewHolder7(View view) {
        super(view);
    }
}

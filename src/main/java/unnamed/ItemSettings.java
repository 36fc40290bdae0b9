/*
 * Mutable holder of an item's alpha, view holder, animator and start and end indices; getItemView
 * returns the holder's itemView, or null when no holder is set.
 */
package unnamed;

import android.view.View;

public final class ItemSettings {
    public float alpha;
    public ItemViewHolder holder;
    public SectionOffset animator;
    public int startIndex;
    public int endIndex;

    public final View getItemView() {
        androidx.recyclerview.widget.i viewHolder = this.holder;
        if (viewHolder != null) {
            return viewHolder.itemView;
        }
        return null;
    }
}

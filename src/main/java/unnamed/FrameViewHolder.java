/*
 * RecyclerView view holder whose item view is a FrameLayout, kept in a typed field for direct
 * access.
 */
package unnamed;

import android.widget.FrameLayout;

public final class FrameViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final FrameLayout itemContainer;

   public FrameViewHolder(FrameLayout itemContainer) {
      super(itemContainer);
      this.itemContainer = itemContainer;
   }
}

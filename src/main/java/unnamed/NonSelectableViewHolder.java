/*
 * A view holder that reports it can scroll neither up nor down; everything else comes from
 * ItemViewHolder.
 */
package unnamed;

import android.view.View;

public final class NonSelectableViewHolder extends ItemViewHolder {
    @Override
    public final boolean canScrollDown() {
        return false;
    }

    @Override
    public final boolean canScrollUp() {
        return false;
    }

    public NonSelectableViewHolder(View view) {
        super(view);
    }
}

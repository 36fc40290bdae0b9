package unnamed;

import android.view.View;

import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;

/**
 * A view holder that never supports drag, and supports swipe only when it is a SwipeActionHolder.
 */
public abstract class SwipeMenuHolder extends ItemViewHolder {
    @Override
    public boolean supportsSwipe() {
        // True only for instances of SwipeActionHolder; subclasses may override this.
        return this instanceof SwipeActionHolder;
    }

    @Override
    public final boolean supportsDrag() {
        return false;
    }

    public SwipeMenuHolder(View view) {
        super(view);
    }

    public SwipeMenuHolder(View view, SwipeMenuLayout swipeMenuLayout) {
        super(view, swipeMenuLayout);
    }
}

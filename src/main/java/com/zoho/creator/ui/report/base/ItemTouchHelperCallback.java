/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper and reports each move to an
 * ItemTouchHelperAdapter. Grids may drag in four directions, while other layouts drag only
 * vertically. A move is allowed only between items of the same view type. A view holder
 * implementing ItemTouchHelperViewHolder is told when it is picked up and decides whether others
 * may drop onto it. When setRestrictBounds is on and a listener is given, any vertical drag that
 * would pass the top padding plus the first-item margin, or a bottom offset from the listener, is
 * cancelled for that frame.
 */
package com.zoho.creator.ui.report.base;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    private boolean restrictBounds = false;
    private RestrictBoundsListener mRestrictBoundsListener ;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * With long-press drag off, a drag starts only when code calls startDrag on the
     * ItemTouchHelper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * The swipe flags below take effect only if a swipe is started in code, since automatic swipe
     * is off here.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT| ItemTouchHelper.LEFT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Refusing mismatched view types stops, for example, a header from trading places with a
        // row.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // The adapter's boolean result is ignored, and the move is always reported as done.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewholder, int swipedDirection) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades the item with swipe distance: on a 400px-wide item, a dX of 100 gives alpha 1
            // - 100/400 = 0.75.
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        }
        else {
            if(restrictBounds && mRestrictBoundsListener != null){
                float top = viewHolder.itemView.getTop() + dY;
                float bottom = top + viewHolder.itemView.getHeight();
                int firstItemTopMargin = mRestrictBoundsListener.getFirstItemTopMargin();
                // Example: paddingTop 8, first-item margin 16, item top 100 and dY -80 give a top
                // of 20, which is at or above 24, so dY becomes 0 and the item is drawn with no
                // vertical offset.
                if( (top <= (recyclerView.getPaddingTop() + firstItemTopMargin)) || (bottom > mRestrictBoundsListener.getBottomOffsetToRestrict(viewHolder) )){
                    dY = 0;
                }
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only non-idle states, such as the start of a drag or swipe, notify the holder; the idle
        // transition on release does not.
        if ( actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        if(target instanceof ItemTouchHelperViewHolder) {
            return ((ItemTouchHelperViewHolder) target).canDropOver();
        }
        return super.canDropOver(recyclerView, current, target);
    }

    public void setRestrictBounds(boolean shouldRestrictBounds, RestrictBoundsListener restrictBoundsListener) {
        restrictBounds = shouldRestrictBounds;
        mRestrictBoundsListener = restrictBoundsListener;
    }

    public interface RestrictBoundsListener{
        int getBottomOffsetToRestrict(RecyclerView.ViewHolder viewHolder);

        int getFirstItemTopMargin();
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after the interaction ends and the view is reset, so the adapter learns the drag or
        // swipe is over.
        if (mAdapter != null) {
            mAdapter.onItemTouchFinished();
        }
    }

    public interface ItemTouchHelperAdapter {

        boolean onItemMove(int fromPosition, int toPosition);

        void onItemTouchFinished();
    }


    public interface ItemTouchHelperViewHolder {
        void onItemSelected();
        boolean canDropOver();
    }
}

/*
 * Adds swipe menus to a record adapter, keeping at most one row open through openPosition (-1 when
 * none) and openState (the menu state to restore). Binding resets each recycled row's menu and
 * reopens it only for the recorded row. closeMenu clears the record and closes that row's menu,
 * retrying after layout when the row has no holder yet. Attaching registers a touch listener and a
 * data observer that detaching removes, so recyclerView is set only between those two calls.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;

import java.util.ArrayList;

public abstract class SwipeItemAdapter extends RecyclerRecordAdapter {
    public RecyclerView recyclerView;
    public ScrollListenerHolder scrollHolder;
    public final SwipeTouchListener scrollListener = new SwipeTouchListener();
    public int openPosition = -1;
    public int openState = 1;
    public final AdapterObserver dataObserver = new AdapterObserver(this, 1);

    /**
     * Subclasses bind the row's own content here; the swipe menu is reset after this returns.
     */
    public abstract void bindContent(ItemViewHolder holder, int position);

    /**
     * With animate false the menu snaps shut. With force true the record is cleared even when the
     * row has no holder, instead of retrying later.
     */
    public final void closeMenu(boolean animate, boolean force) {
        int i = this.openPosition;
        if (i != -1) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) recyclerView.L(i);
                if (itemViewHolder == null && !force) {
                    // holder not laid out yet, try again after the next layout pass
                    recyclerView.post(new AdapterTask(this, 0));
                    return;
                }
                // The record is cleared before the view work, so a later bind of this row will not
                // reopen it.
                this.openPosition = -1;
                this.openState = 1;
                if ((itemViewHolder != null ? itemViewHolder.swipeMenuLayout : null) != null) {
                    // Snapping resets both menus and moves the content back to 0 with no
                    // animation.
                    if (!animate) {
                        SwipeMenuLayout swipeMenuLayout2 = itemViewHolder.swipeMenuLayout;
                        swipeMenuLayout2.getClass();
                        swipeMenuLayout2.setMSwipeMenuState(1);
                        swipeMenuLayout2.previousMenuState = 1;
                        swipeMenuLayout2.resetLeftMenu();
                        swipeMenuLayout2.resetRightMenu();
                        swipeMenuLayout2.moveContent(0.0f, null, false, true);
                        return;
                    }
                    SwipeMenuLayout swipeMenuLayout3 = itemViewHolder.swipeMenuLayout;
                    swipeMenuLayout3.getClass();
                    // An animated close runs only when the menu is not already in state 1 and a
                    // content view exists; the content then slides back to 0 over 150 ms.
                    if (swipeMenuLayout3.menuState != 1 && swipeMenuLayout3.contentView != null) {
                        swipeMenuLayout3.setMSwipeMenuState(1);
                        swipeMenuLayout3.previousMenuState = 1;
                        View view = swipeMenuLayout3.contentView;
                        view.getClass();
                        ViewPropertyAnimator animator = view.animate();
                        animator.setDuration(150L);
                        animator.translationX(0.0f);
                        animator.setListener(new SwitchingAnimatorListener(swipeMenuLayout3, 12));
                        animator.start();
                        return;
                    }
                    return;
                }
                return;
            }
            // With no RecyclerView attached, only the record is cleared.
            this.openPosition = -1;
            this.openState = 1;
        }
    }

    public final void closeOpenMenu() {
        closeMenu(true, false);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, int position) {
        holder.getClass();
        bindContent(holder, position);
        // Holders are reused across positions, so the menu is first reset to closed and then
        // reopened only for the recorded open row. Without the reset, a recycled row could show
        // another row's open menu.
        SwipeMenuLayout swipeMenuLayout = holder.swipeMenuLayout;
        if (swipeMenuLayout != null) {
            swipeMenuLayout.setMSwipeMenuState(1);
            swipeMenuLayout.previousMenuState = 1;
            swipeMenuLayout.resetLeftMenu();
            swipeMenuLayout.resetRightMenu();
            swipeMenuLayout.moveContent(0.0f, null, false, true);
            if (this.openPosition == position) {
                this.openPosition = position;
                swipeMenuLayout.swipeToState(this.openState, holder.shouldAnimate());
            }
            holder.swiping = false;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The listener is pointed at this adapter before it is added to the recycler's q list.
        this.recyclerView = recyclerView;
        SwipeTouchListener listener = this.scrollListener;
        listener.adapter = this;
        recyclerView.q.add(listener);
        registerAdapterDataObserver(this.dataObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.getClass();
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
        ArrayList arrayList = recyclerView.q;
        SwipeTouchListener listener = this.scrollListener;
        arrayList.remove(listener);
        // The listener is also cleared from r when it is the one held there, and the observer is
        // unregistered, undoing onAttachedToRecyclerView.
        if (recyclerView.r == listener) {
            recyclerView.r = null;
        }
        unregisterAdapterDataObserver(this.dataObserver);
    }
}

/*
 * Drives swipe-to-reveal menus in a CustomRecyclerView. getMovementFlags picks the allowed swipe
 * directions from the item's SwipeMenuLayout state, computeSwipeThreshold sets how far a swipe
 * must travel, and onChildDraw moves the content during a drag. onSwiped commits the next menu
 * state, records the open adapter position and rebinds the item. clearView resets layouts left in
 * states 1, 2 or 4 to closed. onMove always returns false, so items are never reordered.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;

public final class SwipeMenuItemTouchCallback extends ItemTouchCallbackBase {
    /**
     * Its width turns menu widths into threshold fractions.
     */
    public final CustomRecyclerView recyclerView;

    public SwipeMenuItemTouchCallback(CustomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final float computeSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            SwipeMenuLayout menuLayout = holder.swipeMenuLayout;
            // Only swipe type 2 derives the threshold from a menu: states 2 and 3 use the right
            // menu, and states 4 and 5 use the left. The value is half the menu width over the
            // list width, so a 200px menu in a 1000px list gives 100/1000 = 0.1.
            if (menuLayout != null && menuLayout.getSwipeType() == 2) {
                if (menuLayout.getMSwipeMenuState() == 2 || menuLayout.getMSwipeMenuState() == 3) {
                    View v = menuLayout.getMRightMenuLayout();
                    return (v.getWidth() / 2.0F) / this.recyclerView.getWidth();
                }
                if (menuLayout.getMSwipeMenuState() == 4 || menuLayout.getMSwipeMenuState() == 5) {
                    View v = menuLayout.getMLeftMenuLayout();
                    return (v.getWidth() / 2.0F) / this.recyclerView.getWidth();
                }
            }
            // Otherwise the holder's own threshold is used, with 0.5 as the fallback for other
            // holders or a null threshold.
            Float swipeThreshold = holder.getSwipeThreshold();
            if (swipeThreshold != null) {
                return swipeThreshold;
            }
        }
        return 0.5F;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final ItemViewHolder holder = viewHolder instanceof ItemViewHolder ? (ItemViewHolder) viewHolder : null;
        if (holder == null) {
            return ItemTouchCallbackBase.makeMovementFlags(0, 0);
        } else {
            // Grid layouts get drag flags 15 (bits 1, 2, 4 and 8) and other layouts get none.
            // onMove still rejects every move.
            final int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager ? 15 : 0;
            int swipeFlags = 0;
            final SwipeMenuLayout menuLayout = holder.swipeMenuLayout;
            if (menuLayout != null) {
                // Bit 4 is the left swipe and bit 8 the right, as canSwipeLeft and canSwipeRight
                // show for closed state 1. States 2 and 5 allow only 4, states 3 and 4 allow only
                // 8, and states 6 and 7 allow both. Any other state allows no swipe.
                switch (menuLayout.getMSwipeMenuState()) {
                    case 1:
                        swipeFlags = holder.canSwipeLeft() ? 4 : 0;
                        swipeFlags |= holder.canSwipeRight() ? 8 : 0;
                        break;
                    case 2:
                    case 5:
                        swipeFlags = 4;
                        break;
                    case 3:
                    case 4:
                        swipeFlags = 8;
                        break;
                    case 6:
                    case 7:
                        swipeFlags = 12;
                }
            }
            return ItemTouchCallbackBase.makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public final boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        // Items from other adapters are ignored. The cast below expects a SwipeItemAdapter to bind
        // only ItemViewHolder instances.
        final RecyclerView.Adapter bindingAdapter = viewHolder.getBindingAdapter();
        SwipeItemAdapter swipeAdapter;
        if (bindingAdapter instanceof SwipeItemAdapter) {
            swipeAdapter = (SwipeItemAdapter) bindingAdapter;
        } else {
            swipeAdapter = null;
        }

        if (swipeAdapter != null) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            final SwipeMenuLayout menuLayout = holder.swipeMenuLayout;
            if (menuLayout != null) {
                Float threshold = holder.getSwipeThreshold();
                // Direction 4 (left) or 8 (right) picks the next state. States 3 and 5 always
                // close. State 6 closes on 4 and resolves toward 5 on 8. State 7 closes on 8 and
                // resolves toward 3 on 4. Any other state resolves toward 3 on 4 and toward 5 on
                // 8.
                switch (menuLayout.getMSwipeMenuState()) {
                    case 3:
                    case 5:
                        menuLayout.setMSwipeMenuState(1);
                        break;
                    case 6:
                        if (direction != 4) {
                            if (direction == 8) {
                                menuLayout.setMSwipeMenuState(menuLayout.resolveSwipeState(5, threshold));
                            }
                        } else {
                            menuLayout.setMSwipeMenuState(1);
                        }
                        break;
                    case 7:
                        if (direction != 4) {
                            if (direction == 8) {
                                menuLayout.setMSwipeMenuState(1);
                            }
                        } else {
                            menuLayout.setMSwipeMenuState(menuLayout.resolveSwipeState(3, threshold));
                        }
                        break;
                    default:
                        if (direction != 4) {
                            if (direction == 8) {
                                menuLayout.setMSwipeMenuState(menuLayout.resolveSwipeState(5, threshold));
                            }
                        } else {
                            menuLayout.setMSwipeMenuState(menuLayout.resolveSwipeState(3, threshold));
                        }
                }

                // State 1 is closed, so openPosition -1 means no item is open. Otherwise the
                // swiped item's position is stored.
                if (menuLayout.getMSwipeMenuState() == 1) {
                    swipeAdapter.openPosition = -1;
                } else {
                    swipeAdapter.openPosition = holder.getBindingAdapterPosition();
                }

                // The adapter stores the new state and list scrolling is switched off before
                // listeners run. notifyItemChanged then rebinds the item.
                holder.pendingUpdate = true;
                swipeAdapter.openState = menuLayout.getMSwipeMenuState();
                ScrollListenerHolder listener = swipeAdapter.listener;
                if (listener != null) {
                    listener.setScrollEnabled(false);
                }

                SwipeMenuCallbackHolder callbacks = menuLayout.onSwipeMenuStateChangeListener;
                if (callbacks != null) {
                    callbacks.onStateChanged(menuLayout.menuState);
                }

                // The listener is read again, so if onStateChanged replaced or cleared it, the
                // current listener receives onStateSettled. Both calls pass menuState, not
                // mSwipeMenuState.
                callbacks = menuLayout.onSwipeMenuStateChangeListener;
                if (callbacks != null) {
                    callbacks.onStateSettled(menuLayout.menuState);
                }

                swipeAdapter.notifyItemChanged(holder.getBindingAdapterPosition());
            }
        }
    }

    @Override
    public final void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        final RecyclerView.Adapter bindingAdapter = viewHolder.getBindingAdapter();
        SwipeItemAdapter swipeAdapter;
        if (bindingAdapter instanceof SwipeItemAdapter) {
            swipeAdapter = (SwipeItemAdapter) bindingAdapter;
        } else {
            swipeAdapter = null;
        }

        if (swipeAdapter != null) {
            final SwipeMenuLayout menuLayout = ((ItemViewHolder) viewHolder).swipeMenuLayout;
            if (menuLayout != null) {
                int state = menuLayout.getMSwipeMenuState();
                // Only states 1, 2 and 4 are forced closed, with both menus reset and the content
                // moved back to 0. Layouts in states 3, 5, 6 or 7 keep their state after the
                // gesture ends.
                if (state == 1 || state == 2 || state == 4) {
                    menuLayout.setMSwipeMenuState(1);
                    menuLayout.previousMenuState = 1;
                    menuLayout.setMSwipeMenuState(1);
                    menuLayout.previousMenuState = 1;
                    menuLayout.resetLeftMenu();
                    menuLayout.resetRightMenu();
                    menuLayout.moveContent(0.0F, (Float) null, false, true);
                }

                // Scrolling is switched off whether or not the layout was reset.
                ScrollListenerHolder listener = swipeAdapter.listener;
                if (listener != null) {
                    listener.setScrollEnabled(false);
                }
            }
        }
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final RecyclerView.Adapter bindingAdapter = viewHolder.getBindingAdapter();
        SwipeItemAdapter swipeAdapter;
        if (bindingAdapter instanceof SwipeItemAdapter) {
            swipeAdapter = (SwipeItemAdapter) bindingAdapter;
        } else {
            swipeAdapter = null;
        }

        if (swipeAdapter != null) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            final SwipeMenuLayout menuLayout = holder.swipeMenuLayout;
            if (menuLayout != null) {
                // Read before moveContent runs, so the scroll decision reflects the state at the
                // start of this frame.
                boolean wasClosed = menuLayout.getMSwipeMenuState() == 1;
                // Content follows dX only for action state 1. Other action states can only change
                // the scroll flag.
                if (actionState == 1) {
                    menuLayout.moveContent(dX, holder.getSwipeThreshold(), isCurrentlyActive, false);
                }
                // Only an active gesture on a layout that was closed changes scrolling: it enables
                // scrolling for action state 1 and disables it otherwise.
                if (wasClosed && isCurrentlyActive) {
                    ScrollListenerHolder listener = swipeAdapter.listener;
                    if (listener != null) {
                        listener.setScrollEnabled(actionState == 1);
                    }
                }
            }
        }
    }
}

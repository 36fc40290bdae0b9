/*
 * Stand-in for the list view of the swipe-menu library (com.baoyz.swipemenulistview.SwipeMenuListView),
 * which no registry serves in the form the app uses. Written from the app's callers only: the
 * rows are the app's own SwipeMenuLayout cards (built by SwipeMenuAdapter or by the app's adapters);
 * this list finds the card under the finger, hands it a horizontal drag so it slides its menu in,
 * closes an open card when another row is touched, and carries the menu click listeners the cards
 * and adapters dispatch to.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;

public class SwipeMenuListView extends ListView {

	/** A click on an item of a row's right (trailing) menu. */
	public interface OnRightMenuItemClickListener {
		boolean onRightMenuItemClick(int position, SwipeMenu menu, int index, View view);
	}

	/** A click on an item of a row's left (leading) menu. */
	public interface OnLeftMenuItemClickListener {
		boolean onLeftMenuItemClick(int position, SwipeMenu menu, int index, View view);
	}

	/** Start and end of a row's horizontal drag; view is the row's SwipeMenuLayout. */
	public interface OnSwipeListener {
		void onSwipeStart(int position, View view);

		void onSwipeEnd(int position, View view);
	}

	/** A view around the list that must not take a row's horizontal drag for itself. */
	public interface TouchEventIntercepter {
		View getViewToIntercept();
	}

	private static final int TOUCH_STATE_NONE = 0;
	private static final int TOUCH_STATE_X = 1;
	private static final int TOUCH_STATE_Y = 2;

	/** True while the current gesture only closed another row's open menu (row taps are skipped). */
	public boolean isMenuClosed = false;
	/** Set by the SwipeMenuLayout while it moves under the finger. */
	public boolean isSwipeMenuHandlingAction = false;

	private OnRightMenuItemClickListener onRightMenuItemClickListener;
	private OnLeftMenuItemClickListener onLeftMenuItemClickListener;
	private OnSwipeListener onSwipeListener;
	private TouchEventIntercepter touchEventIntercepter;
	private ZCViewInterface zcViewInterface;
	private Snackbar snackbar;
	private SwipeRefreshLayout swipeRefreshLayout;
	private boolean canSwipeRefreshLayoutEnable = true;

	private boolean isSwipeEnabled = true;
	private boolean isRecentlyVisitedListView = false;
	private boolean isSwipeMenuListViewWithoutZCView = false;
	private boolean isRunAnimationForMultiselect = false;

	private final int touchSlop;
	private float downX;
	private float downY;
	private int touchState = TOUCH_STATE_NONE;
	private int touchPosition = INVALID_POSITION;
	private SwipeMenuLayout touchLayout;
	private SwipeMenuLayout openLayout;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isSwipeEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				touchState = TOUCH_STATE_NONE;
				isMenuClosed = false;
				touchPosition = pointToPosition((int) downX, (int) downY);
				touchLayout = getSwipeMenuLayoutAtListPosition(touchPosition);
				if (openLayout != null && openLayout != touchLayout && openLayout.isOpen()) {
					// The touch only closes the other row's menu; the rest of this gesture is eaten.
					openLayout.smoothCloseMenu();
					openLayout = null;
					touchLayout = null;
					isMenuClosed = true;
					return true;
				}
				if (touchLayout != null) {
					touchLayout.onSwipe(ev);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchLayout != null && touchState == TOUCH_STATE_NONE) {
					float dx = Math.abs(ev.getX() - downX);
					float dy = Math.abs(ev.getY() - downY);
					if (dy > touchSlop && dy > dx) {
						touchState = TOUCH_STATE_Y;
					} else if (dx > touchSlop) {
						startSwipe();
						return true;
					}
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isMenuClosed) {
			return true;
		}
		if (!isSwipeEnabled) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && touchState == TOUCH_STATE_NONE && touchLayout != null
				&& Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY)) {
			startSwipe();
		}
		if (touchState == TOUCH_STATE_X && touchLayout != null) {
			touchLayout.onSwipe(ev);
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				endSwipe();
			}
			return true;
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touchState = TOUCH_STATE_NONE;
		}
		return super.onTouchEvent(ev);
	}

	private void startSwipe() {
		touchState = TOUCH_STATE_X;
		getParent().requestDisallowInterceptTouchEvent(true);
		if (touchEventIntercepter != null && touchEventIntercepter.getViewToIntercept() instanceof ViewGroup) {
			((ViewGroup) touchEventIntercepter.getViewToIntercept()).requestDisallowInterceptTouchEvent(true);
		}
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setEnabled(false);
		}
		// The row stops looking pressed and no click or long press follows this gesture.
		MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, downX, downY, 0);
		super.onTouchEvent(cancel);
		cancel.recycle();
		if (onSwipeListener != null) {
			onSwipeListener.onSwipeStart(touchPosition - getHeaderViewsCount(), touchLayout);
		}
	}

	private void endSwipe() {
		touchState = TOUCH_STATE_NONE;
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setEnabled(canSwipeRefreshLayoutEnable);
		}
		if (touchLayout.isOpen()) {
			openLayout = touchLayout;
		} else if (openLayout == touchLayout) {
			openLayout = null;
		}
		if (onSwipeListener != null) {
			onSwipeListener.onSwipeEnd(touchPosition - getHeaderViewsCount(), touchLayout);
		}
	}

	/**
	 * The card of a row: the row itself, or the first SwipeMenuLayout inside it (the adapters wrap
	 * the card in containers).
	 */
	private SwipeMenuLayout getSwipeMenuLayoutAtListPosition(int listPosition) {
		if (listPosition == INVALID_POSITION) {
			return null;
		}
		return findSwipeMenuLayout(getChildAt(listPosition - getFirstVisiblePosition()));
	}

	private static SwipeMenuLayout findSwipeMenuLayout(View view) {
		if (view instanceof SwipeMenuLayout) {
			return (SwipeMenuLayout) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				SwipeMenuLayout found = findSwipeMenuLayout(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** position: the adapter position of the row (headers not counted). */
	public void smoothCloseMenu(int position) {
		SwipeMenuLayout layout = getSwipeMenuLayoutAtListPosition(position + getHeaderViewsCount());
		if (layout != null && layout.isOpen()) {
			layout.smoothCloseMenu();
		}
		if (layout != null && layout == openLayout) {
			openLayout = null;
		}
	}

	/** Takes the row's menu away at once, e.g. after its action removed or changed the record. */
	public void vanishMenu(int position) {
		SwipeMenuLayout layout = getSwipeMenuLayoutAtListPosition(position + getHeaderViewsCount());
		if (layout != null) {
			layout.fadeOutMenu();
			if (layout == openLayout) {
				openLayout = null;
			}
		}
	}

	/** A scroll of the view around the list was seen: a drag of a row in progress is given up. */
	public void setScrollDetected(boolean scrollDetected) {
		if (scrollDetected && touchState == TOUCH_STATE_X && touchLayout != null) {
			touchState = TOUCH_STATE_NONE;
			touchLayout.smoothCloseMenu();
			touchLayout = null;
		}
	}

	/** The rows draw their own divider view when the list draws none. */
	public boolean isShowDividersAsView() {
		return getDivider() == null || getDividerHeight() == 0;
	}

	public OnRightMenuItemClickListener getOnRightMenuItemClickListener() {
		return onRightMenuItemClickListener;
	}

	public void setOnRightMenuItemClickListener(OnRightMenuItemClickListener onRightMenuItemClickListener) {
		this.onRightMenuItemClickListener = onRightMenuItemClickListener;
	}

	public OnLeftMenuItemClickListener getOnLeftMenuItemClickListener() {
		return onLeftMenuItemClickListener;
	}

	public void setOnLeftMenuItemClickListener(OnLeftMenuItemClickListener onLeftMenuItemClickListener) {
		this.onLeftMenuItemClickListener = onLeftMenuItemClickListener;
	}

	public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	public void setTouchEventIntercepter(TouchEventIntercepter touchEventIntercepter) {
		this.touchEventIntercepter = touchEventIntercepter;
	}

	public void setZCViewInterface(ZCViewInterface zcViewInterface) {
		this.zcViewInterface = zcViewInterface;
	}

	public Snackbar getsnackbar() {
		return snackbar;
	}

	public void setSnackBar(Snackbar snackbar) {
		this.snackbar = snackbar;
	}

	public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	public void setCanSwipeRefreshLayoutEnable(boolean canSwipeRefreshLayoutEnable) {
		this.canSwipeRefreshLayoutEnable = canSwipeRefreshLayoutEnable;
	}

	public void setSwipeEnabled(boolean isSwipeEnabled) {
		this.isSwipeEnabled = isSwipeEnabled;
	}

	public boolean isRecentlyVisitedListView() {
		return isRecentlyVisitedListView;
	}

	public void setRecentlyVisitedListView(boolean isRecentlyVisitedListView) {
		this.isRecentlyVisitedListView = isRecentlyVisitedListView;
	}

	public void setSwipeMenuListViewWithoutZCView(boolean isSwipeMenuListViewWithoutZCView) {
		this.isSwipeMenuListViewWithoutZCView = isSwipeMenuListViewWithoutZCView;
	}

	public boolean isRunAnimationForMultiselect() {
		return isRunAnimationForMultiselect;
	}

	public void setRunAnimationForMultiselect(boolean isRunAnimationForMultiselect) {
		this.isRunAnimationForMultiselect = isRunAnimationForMultiselect;
	}
}

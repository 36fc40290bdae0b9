/*
 * Drives repeated horizontal scrolling and passes each step to an AutoScrollListner.
 * startAutoScroll records the direction and mode, and it posts the first step only when no loop is
 * running. handleAutoScrollDirection then sends each step either to a per-frame free scroll or to
 * a throttled column scroll, and both repost this Runnable so the loop continues. Calling
 * startAutoScroll again while the loop runs changes the direction and mode for the next step, and
 * stopAutoScroll ends the loop by clearing the flag that both scroll methods check. Free scrolling
 * also needs a view set through setHorizontalScrollTarget.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.Handler;
import androidx.core.view.ViewCompat;
import android.view.View;

public class AutoScroller implements Runnable{
	
	private boolean isAutoScrolling = false;
	private AutoScroller.AutoScrollDirection scrollDirection = AutoScrollDirection.NONE;
	private static final int AUTO_SCROLL_FREESCROLL_DELAY = 5;
	private static final int AUTO_SCROLL_DELAY_FOR_KANBAN_DRAG_MODE = 1200;
	public static final int AUTOSCROLL_BY_PAGE = 501;
	public static final int AUTOSCROLL_FREESCROLL = 502;
	private int scrollType;
	private long lastScrollTime = 0;
	private AutoScrollListner autoScrollListner;
	private Context mContext;
	private Handler mHandler = new Handler();
	
	/**
	 * Pixel distance for each free-scroll frame; the constructor replaces this default with 10dp
	 * converted to pixels for the current screen.
	 */
	private int valueToScroll = 10;
	
	private View mHorizontalScrollTarget;
	
	@Override
	public void run() {
		handleAutoScrollDirection(scrollType);
	}
	
	AutoScroller (Context context, AutoScrollListner scrollListner) {
		this.mContext = context;
		this.autoScrollListner = scrollListner;
		valueToScroll = MobileUtil.dpToPx(10, mContext);
	}
	
	public void startAutoScroll (AutoScrollDirection scrollDirection, final int scrollType) {
		this.scrollDirection = scrollDirection;
		this.scrollType = scrollType;
		// While a loop is running, a second call only updates the direction and mode and starts no
		// second loop. The first step waits 300ms in page mode and 5ms in free mode.
		if (!isAutoScrolling) {
			isAutoScrolling = true;
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					handleAutoScrollDirection(scrollType);
				}
			},  scrollType == AUTOSCROLL_BY_PAGE ? 300 : AUTO_SCROLL_FREESCROLL_DELAY);
		}
	}
	
	private void handleAutoScrollDirection(int scrollType) {
		switch (scrollDirection) {
		case RIGHT:
			if (scrollType == AUTOSCROLL_FREESCROLL) {
				autoScroll(valueToScroll);
			} else if(scrollType == AUTOSCROLL_BY_PAGE){
				autoScrollByColumnInDragMode(1);
			}
			break;
		case LEFT:
			if (scrollType == AUTOSCROLL_FREESCROLL) {
				autoScroll(-valueToScroll);
			} else if(scrollType == AUTOSCROLL_BY_PAGE){
				autoScrollByColumnInDragMode(-1);
			}
			break;
		case NONE:
			break;
		}
	}
	
	private void autoScroll(int scrollOffset) {
		// Without a target view there is nothing to post the next frame on, so the step is skipped
		// and the free-scroll loop ends.
		if (isAutoScrolling && mHorizontalScrollTarget != null) {
			autoScrollListner.autoScroll(scrollOffset);
			ViewCompat.postOnAnimation(mHorizontalScrollTarget, this);
		}
	}
	
	// Scrolls at most one step per delay interval and keeps rescheduling itself while auto scrolling is on
	private void autoScrollByColumnInDragMode(int noOfColumnToScroll) {
		if(isAutoScrolling) {
			// lastScrollTime starts at 0, so the first check always scrolls at once. Example: a
			// step that arrives 500ms after the last scroll only reposts itself; the next check
			// comes 1200ms later, which is 1700ms after that scroll, and it then scrolls one
			// column.
			if(System.currentTimeMillis() - lastScrollTime < AUTO_SCROLL_DELAY_FOR_KANBAN_DRAG_MODE) {
				mHandler.postDelayed(this, AUTO_SCROLL_DELAY_FOR_KANBAN_DRAG_MODE);
			} else {
				lastScrollTime = System.currentTimeMillis();
				autoScrollListner.autoScrollByColumn(noOfColumnToScroll);
				mHandler.postDelayed(this, AUTO_SCROLL_DELAY_FOR_KANBAN_DRAG_MODE);
			}
		}
	}
	
	public AutoScrollDirection getAutoScrollDirection() {
		return scrollDirection;
	}
	
	public void stopAutoScroll() {
		// Callbacks already posted are not removed; they still run but do nothing, because both
		// scroll methods check this flag first.
		isAutoScrolling = false;
	}
	
	public boolean isAutoScrolling() {
		return isAutoScrolling;
	}
	
	public void setHorizontalScrollTarget(View view) {
		this.mHorizontalScrollTarget = view;
	}
	
	public interface AutoScrollListner{
		public void autoScroll(int scrollOffset);
		public void autoScrollByColumn(int noOfColumnToScroll);
	}
	
	public enum AutoScrollDirection {
		RIGHT,LEFT,NONE;
	}
	
}

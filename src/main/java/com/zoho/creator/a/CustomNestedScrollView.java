/*
 * A NestedScrollView that acts as the child side of CustomHorizontalScrollView's direction
 * handshake, holding the scrolling-detected flag that the parent sets and both views clear. It can
 * stop intercepting for the rest of a gesture once a horizontal drag past the touch slop is seen.
 * It can also cap vertical scrolling to the height of its first child after that child's vertical
 * scale is applied.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CustomNestedScrollView extends NestedScrollView implements CustomHorizontalScrollView.TwoWayChildScrollController {

	private float downX;
	private float downY;
	private int mTouchSlop;
	private Context context;
	/**
	 * Set by the horizontal parent when it detects a gesture direction; cleared by both views when
	 * the gesture ends.
	 */
	private boolean isScrollingDetected  = false;
	/**
	 * Only whether it is set matters here: when it is, UP and CANCEL clear the detection flag.
	 */
	private ViewGroup parentScrollView = null;
	private boolean isScrollingEnable = true;
	private View child;
	private FrameLayout.LayoutParams params;
	private boolean isNeedToHandleScaleOnScroll=false;
	private boolean isNeedToAvoidHorizontalScroll = false;
	/**
	 * Latched per gesture: reset on DOWN and, once set by a wide enough horizontal move, kept
	 * until the next DOWN.
	 */
	private boolean isHorizontalSwipeDetected = false;

	public CustomNestedScrollView(Context context) {
		super(context);
		initialize(context);
	}

	public CustomNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context);
	}

	private void initialize(Context context) {
		ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		mTouchSlop = viewConfiguration.getScaledTouchSlop();

		this.context = context;
	}

	public void setScrollingEnable(boolean isScrollingEnable) {
		this.isScrollingEnable = isScrollingEnable;
	}

	public boolean isScrollingEnable() {
		return isScrollingEnable;		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isScrollingEnable) {
			if (isNeedToAvoidHorizontalScroll) {
				switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					downX = ev.getX();
					downY = ev.getY();
					isHorizontalSwipeDetected = false;
					break;
				case MotionEvent.ACTION_MOVE:
					float curX = ev.getX();
					float curY = ev.getY();
					// Only horizontal travel counts: with a slop of 16, a 20-pixel sideways move
					// latches the flag whatever the vertical travel.
					if (Math.abs(curX - downX) > mTouchSlop){
						isHorizontalSwipeDetected = true;
					}
					break;
				}

				if (!isHorizontalSwipeDetected) {
					return super.onInterceptTouchEvent(ev);
				} else {
					// Not intercepting leaves the rest of the gesture to the children and to any
					// ancestor that intercepts it.
					return false;
				}
			} else {
				return super.onInterceptTouchEvent(ev);
			}
		} else {
			return false;
		}
	}

	@Override
	public void setScrollingDetected(boolean isScrolling) {
		isScrollingDetected = isScrolling;
	}

	@Override
	public boolean isScrollingDetected() {
		return isScrollingDetected;
	}

	@Override
	public ViewGroup getView() {
		return this;
	}

	public void setTwoWayScrollingParent(ViewGroup parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isScrollingEnable) {
			if (parentScrollView != null) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					isScrollingDetected = false;
				} break;
				}

			}

			return super.onTouchEvent(event);
		} else {
			// When disabled, this view neither intercepts nor consumes touches.
			return false;
		}
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		if (isNeedToHandleScaleOnScroll) {
			child = getChildAt(0);
			params = (FrameLayout.LayoutParams) child.getLayoutParams();
			// Scaled content height minus the viewport: a 1000-pixel child with no margins at
			// scale 0.5 is 500 tall, so in an 800-pixel view max is -300 and is floored to 0,
			// which leaves no vertical scroll. This requires a first child with FrameLayout layout
			// params.
			int max = ((int ) ((child.getHeight() + params.topMargin + params.bottomMargin) * child.getScaleY())) - getHeight();
			if (max < 0) {
				max = 0;
			}
			if (scrollY > max) {
				scrollY = max;
			}
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public void scrollTo(int x, int y) {
		if (isNeedToHandleScaleOnScroll) {
			child = getChildAt(0);
			params = (FrameLayout.LayoutParams) child.getLayoutParams();
			// Same limit as in onOverScrolled, so programmatic scrolls also stop at the scaled
			// bottom.
			int max = ((int ) ((child.getHeight() + params.topMargin + params.bottomMargin) * child.getScaleY())) - getHeight();
			if (max < 0) {
				max = 0;
			}
			if (y > max) {
				y = max;
			}
		}
		super.scrollTo(x, y);
	}

	public void setNeedToHandleScaleOnScroll(boolean isNeedToHandleScaleOnScroll) {
		this.isNeedToHandleScaleOnScroll = isNeedToHandleScaleOnScroll;
	}

	public boolean isNeedToHandleScaleOnScroll() {
		return isNeedToHandleScaleOnScroll;
	}

	public boolean isNeedToAvoidHorizontalScroll() {
		return isNeedToAvoidHorizontalScroll;
	}

	public void setNeedToAvoidHorizontalScroll(boolean isNeedToAvoidHorizontalScroll) {
		this.isNeedToAvoidHorizontalScroll = isNeedToAvoidHorizontalScroll;
	}
}

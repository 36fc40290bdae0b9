/*
 * Extends HorizontalScrollView with rounded-corner clipping, an optional floor on the scroll
 * position, an optional cap on measured width, and a gesture handshake with a vertically scrolling
 * child. Corners are clipped in one of two ways: from API 21 up by an outline provider, and below
 * that by erasing an inverse path over an offscreen layer, with the path rebuilt whenever the size
 * changes. When a TwoWayChildScrollController is set, the first move past the touch slop decides
 * the gesture's direction. This view claims mostly horizontal drags and hands steeper ones to the
 * controller's view, and a flag shared with the child holds that decision until the gesture ends.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.HorizontalScrollView;

@SuppressLint("NewApi")
public class CustomHorizontalScrollView extends HorizontalScrollView {

	private int cornerRadius;
	private Path cornersMask;
	/**
	 * Reused for every mask draw; its transfer mode is CLEAR only while the mask path is drawn.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	/**
	 * CLEAR makes every pixel under the drawn path fully transparent in the layer; it is shared by
	 * all instances because it holds no per-view state.
	 */
	private static PorterDuffXfermode pdMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	/**
	 * Minimum finger travel in pixels, scaled for screen density, before a move counts as a drag.
	 */
	private int mTouchSlop;
	private float downX = 0.0f;
	private float downY = 0.0f;
	private Context context;
	private onScrollListener scrollListener = null;
	private CustomScrollView.DayviewAddEventListener dayviewAddEventListener;
	private boolean isScrollingEnabled = true;
	private HorizontalScrollDispatchDrawListner onDispatchDrawListener=null;

	public CustomHorizontalScrollView(Context context) {
		super(context);
		initialize(context);
	}


	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context);
	}

	@TargetApi(21)
	public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initialize(context);	

	}

	private void initialize(Context context) {
		ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		mTouchSlop = viewConfiguration.getScaledTouchSlop();

		this.context = context;
	}

	public void setScrollingEnabled(boolean isScrollingEnabled) {
		this.isScrollingEnabled = isScrollingEnabled;
	}

	public boolean isScrollingEnabled() {
		return isScrollingEnabled;		
	}

	@Override public void draw(@NonNull Canvas canvas) {
		// The mask path only exists below API 21 and with a positive radius, which is exactly what
		// this condition checks; a view with zero width or height draws directly.
		if (cornerRadius > 0 && (getWidth() > 0) && (getHeight() > 0) && Build.VERSION.SDK_INT <= 20) {
			// Content goes into an offscreen layer so that clearing the corners erases only this
			// view's pixels, not what lies beneath it on the canvas.
			int b = canvas.saveLayer(0,0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
			super.draw(canvas);
			paint.setXfermode(pdMode);
			// With inverse winding the path covers everything outside the rounded rectangle, so
			// those pixels become transparent before the layer is merged back.
			canvas.drawPath(cornersMask, paint);
			canvas.restoreToCount(b);
			paint.setXfermode(null);
		} else {
			super.draw(canvas);	
		}
	}

	public int getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * Applies at once: from API 21 it installs the outline clip, and below that it builds the mask
	 * from the current size; a radius of zero or less sets the plain bounds outline on API 21 and
	 * up.
	 */
	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		initCorners();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// From API 21 the outline provider reads the size each time it is asked, so only the
		// pre-21 mask path needs rebuilding.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			initCorners();
		}
	}

	/**
	 * The mask path is built from the current width and height, and is rebuilt when the view's
	 * size changes.
	 */
	private void initCorners() {
		if (cornerRadius > 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				setClipToOutline(true);
				setOutlineProvider(new ViewOutlineProvider() {
					@TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
					public void getOutline(View view, Outline outline) {
						if (cornerRadius > 0) {
							outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
						} else {
							if (cornerRadius == (getWidth()/2) && getWidth() == getHeight()) {
								outline.setOval(0, 0, view.getWidth(), view.getHeight());
							} else {
								outline.setRect(0, 0, view.getWidth(), view.getHeight());
							}
						}
					}
				});
			} else {
				cornersMask = new Path();
				// Example: a 300 by 200 view with radius 16 gives a rounded rectangle of that size
				// with 16-pixel corner arcs, and inverse winding then makes the outside of it the
				// filled area.
				cornersMask.addRoundRect(new RectF(0,0,getWidth(),getHeight()), (float) cornerRadius, (float) cornerRadius, Path.Direction.CW);      
				cornersMask.setFillType(Path.FillType.INVERSE_WINDING);
			}

		}else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					setOutlineProvider(ViewOutlineProvider.BOUNDS);
				}
			}
		}
	}

	private double distance;
	/**
	 * The interception answer chosen when the gesture's direction was detected, repeated for the
	 * gesture's remaining MOVE events.
	 */
	private boolean lastScrollState;

	@Override	
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When disabled, this view never intercepts, so touches go to its children.
		if (isScrollingEnabled) {
			if (twoWayChildScrollController != null) {
				switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// No return here: DOWN still reaches super below so the scroll view records
					// its own starting state.
					downX = ev.getX();
					downY = ev.getY();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					// Clears the shared flag so the next gesture decides its direction afresh.
					twoWayChildScrollController.setScrollingDetected (false);
				} break;
				case MotionEvent.ACTION_MOVE: {
					float curX = ev.getX();
					float curY = ev.getY();

					distance = Math.hypot(Math.abs(curX - downX), Math.abs(curY - downY));
					if ((!twoWayChildScrollController.isScrollingDetected()) && (distance > mTouchSlop)) {
						// Angle of travel from the horizontal in degrees: 30 pixels across and 10
						// down gives about 0.32 radians, near 18 degrees, so this view takes the
						// gesture; 10 across and 30 down gives near 72 degrees and goes to the
						// child.
						double angle = Math.atan2(Math.abs((curY - downY)), Math.abs((curX - downX))) * 180 / 3.14;
						twoWayChildScrollController.setScrollingDetected (true);
						if (angle < 45.000) {
							lastScrollState = true;
						} else {
							// A steep move is sent straight to the child's view, and super decides
							// whether this view intercepts as well.
							twoWayChildScrollController.getView().dispatchTouchEvent(ev);
							lastScrollState = super.onInterceptTouchEvent(ev);
						}
						return lastScrollState;
					} else {
						// Once the direction is set, every later MOVE repeats the same answer;
						// moves still inside the slop fall through to the checks below.
						if (twoWayChildScrollController.isScrollingDetected()) {
							return lastScrollState;
						}
					}
				}
				}

			}

			// In add-event mode this view does not intercept, leaving the touch to its children.
			if (dayviewAddEventListener != null && dayviewAddEventListener.isAddEventMode()) {
				return false;
			}

			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	private boolean mRequestFocusFromTouch = false;

	public void setRequestFocusFromTouch(boolean isRequestFocusFromTouch) {
		mRequestFocusFromTouch = isRequestFocusFromTouch;
	} 

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mRequestFocusFromTouch) {
			requestFocusFromTouch();
		}

		if (twoWayChildScrollController != null) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				if (getParent() != null) {
					// While a controller is set, ancestors are kept from intercepting the gesture
					// until it ends.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			} break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}

				// Reset here too, because after interception UP reaches this view's onTouchEvent
				// rather than onInterceptTouchEvent.
				twoWayChildScrollController.setScrollingDetected(false);
			}
			break;
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChange(l,t,oldl,oldt);
		}
	}

	@Override
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);

		if (scrollListener != null) {
			// The screen state value is passed to the listener's onScrollStateChanged unchanged.
			scrollListener.onScrollStateChanged(screenState);
		}
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		if (mHorizontalScrollController != null) {
			// Floors the position: with a threshold of 100, an overscroll to 40 is applied as 100,
			// while 250 passes through unchanged.
			scrollX = (scrollX < mHorizontalScrollController.getHorizontalScrollThresholdValue() ? mHorizontalScrollController.getHorizontalScrollThresholdValue() : scrollX);
			super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		} else {
			super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		if (mHorizontalScrollController != null) {
			// Same floor as in onOverScrolled, so programmatic scrolls cannot go left of the
			// threshold either.
			x = (x < mHorizontalScrollController.getHorizontalScrollThresholdValue() ? mHorizontalScrollController.getHorizontalScrollThresholdValue() : x);
			super.scrollTo(x, y);
		} else {
			super.scrollTo(x, y);
		}
	}

	public void setOnScrollListener(onScrollListener scrollListner) {
		this.scrollListener = scrollListner;
	}

	public void setHorizontalScrollDispatchDrawListener(HorizontalScrollDispatchDrawListner dispatchDrawListener) {
		this.onDispatchDrawListener = dispatchDrawListener;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (onDispatchDrawListener != null) {
			onDispatchDrawListener.onHorizontalScrollDispatchDraw(canvas);
		}
	}

	public void setDayviewAddEventListener(CustomScrollView.DayviewAddEventListener dayviewAddEventListener) {
		this.dayviewAddEventListener = dayviewAddEventListener;
	}

	public static interface onScrollListener {
		public void onScrollStateChanged(int screenState);
		public void onScrollChange(int l, int t, int oldl, int oldt);
	}

	public interface HorizontalScrollDispatchDrawListner {
		public void onHorizontalScrollDispatchDraw(Canvas canvas);
	}

	private OnHorizontalScrollController mHorizontalScrollController;

	public void setHorizontalScrollController(OnHorizontalScrollController horizontalScrollController) {
		mHorizontalScrollController = horizontalScrollController;
	}

	/**
	 * Supplies the leftmost allowed scroll X in pixels; it is read on every scroll, so the value
	 * may change between scrolls.
	 */
	interface OnHorizontalScrollController {
		int getHorizontalScrollThresholdValue();
	}

	private TwoWayChildScrollController twoWayChildScrollController;

	public void setTwoWayChildScrollController(TwoWayChildScrollController twChildScrollController) {
		twoWayChildScrollController = twChildScrollController;
	}

	/**
	 * Child side of the direction handshake; CustomNestedScrollView implements it, holding the
	 * flag and returning itself as the view that receives steep moves.
	 */
	interface TwoWayChildScrollController {
		public void setScrollingDetected(boolean isScrolling);
		public boolean isScrollingDetected();

		ViewGroup getView();
	}

	/**
	 * A cap of zero or less, including the default -1, means no limit.
	 */
	private int maxWidth = -1;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);

		// Only narrows the spec and keeps its mode: a 1080-pixel spec with a 720 cap becomes 720,
		// while a 600-pixel spec stays 600.
		if ((maxWidth > 0) && (maxWidth < width)) {
			int measureSpecMode = MeasureSpec.getMode(widthMeasureSpec);			
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, measureSpecMode);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public int getMaxWidth() {
		return maxWidth;
	}
}

/*
 * Scroll view with four additions: rounded corners, a draw hook after its children, touch
 * interception turned off in an add-event mode, and scroll limits that follow a vertically scaled
 * child. initCorners, rerun when the radius or size changes, clips to a rounded outline on API 21
 * and later. Below that it builds a mask path that draw erases through an offscreen layer. When
 * scale handling is on, scrollTo and onOverScrolled both cap the vertical scroll at the child's
 * scaled height minus the view's height.
 */
package com.zoho.creator.ui.report.base;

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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ScrollView;

@SuppressLint("NewApi")
public class CustomScrollView extends ScrollView {
	private int cornerRadius;
	private Path cornersMask;
	private Paint paint;
	/**
	 * One shared CLEAR mode: drawing the mask with it erases pixels instead of painting them.
	 */
	private static PorterDuffXfermode pdMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	private android.widget.FrameLayout.LayoutParams params;
	private View child;
	private VerticalScrollDispatchDrawListner onDispatchDrawListener;
	private DayviewAddEventListener dayviewAddEventListener = null;
	private boolean isNeedToHandleScaleOnScroll;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		isNeedToHandleScaleOnScroll = false;
		initialize(context);
	}

    @Override
	public void draw(Canvas canvas) {
    	// The mask path runs only up to API 20 with a positive radius and a measured size. Drawing
    	// into a saved layer means CLEAR erases only this view's own pixels, not whatever lies
    	// beneath it.
    	if(cornerRadius>0 && getWidth()>0 && getHeight()>0 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
			int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
			super.draw(canvas);
			paint.setXfermode(pdMode);
			canvas.drawPath(cornersMask, paint);
			canvas.restoreToCount(saveCount);
			// The xfermode is reset after drawing, so the shared paint does not stay in CLEAR
			// mode.
			paint.setXfermode(null);
		} else {
			super.draw(canvas);
		}
	}

    public int getCornerRadius() {
		return cornerRadius;
	}

	public void setCornerRadius(int cornerRadius) {
		// Changing the radius rebuilds the outline or mask at once, without waiting for a size
		// change.
		this.cornerRadius = cornerRadius;
		initCorners();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The mask path is built from the current width and height, so it must be rebuilt whenever
		// the size changes.
		initCorners();
	}
	
    private void initCorners() {
    	// With a positive radius, API 21 and later use outline clipping and older levels build the
    	// mask. A radius of 0 on API 21 and later returns to the plain bounds outline.
    	if (cornerRadius > 0) {
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	            setClipToOutline(true);
	            setOutlineProvider(new ViewOutlineProvider() {
	                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	                @Override
	                public void getOutline(View view, Outline outline) {
						if (cornerRadius > 0) {
							// The outline is computed from the view's size each time the platform
							// asks for it, so it follows later resizes.
							outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
						} else if (cornerRadius == getWidth() / 2 && getWidth() == getHeight()) {
							outline.setOval(0, 0, view.getWidth(), view.getHeight());
						} else {
							outline.setRect(0, 0, view.getWidth(), view.getHeight());
						}
	                }
				});
		    } else {
		    	cornersMask = new Path();
			    cornersMask.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
			    // Inverse winding makes the path cover everything outside the rounded rectangle,
			    // which is the area draw clears.
			    cornersMask.setFillType(Path.FillType.INVERSE_WINDING);
		    }
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    		setOutlineProvider(ViewOutlineProvider.BOUNDS);
    		}
		}
	}
    
    @Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// While the listener reports add-event mode, the scroll view never intercepts, so the
    	// gestures reach its children instead of scrolling.
    	if(dayviewAddEventListener != null && dayviewAddEventListener.isAddEventMode()) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
    	super.dispatchDraw(canvas);
    	// The listener draws after the children, on the same canvas, so whatever it draws appears
    	// on top of them.
    	if(onDispatchDrawListener != null) {
    		onDispatchDrawListener.onVerticalScrollDispatchDraw(canvas);
    	}
    }
    
    public void setVerticalScrollDispatchDrawListener(VerticalScrollDispatchDrawListner listener) {
    	this.onDispatchDrawListener = listener;
    }
    
    public interface VerticalScrollDispatchDrawListner {
		void onVerticalScrollDispatchDraw(Canvas canvas);
	}

	public void setDayviewAddEventListener(DayviewAddEventListener dayviewAddEventListener) {
		this.dayviewAddEventListener = dayviewAddEventListener;
	}
	
	public static interface DayviewAddEventListener {
		boolean isAddEventMode();
	}
	
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		// Caps scrollY at the child's scaled height minus the view height. Example: child 1000 px,
		// no margins, scaleY 1.5, view 600 px gives 1500 - 600 = 900. Scaled content shorter than
		// the view gives 0. Needs a first child.
		if(isNeedToHandleScaleOnScroll) {
			child = getChildAt(0);
			params = (FrameLayout.LayoutParams)child.getLayoutParams();
			int tempScrollY = (int) ((child.getHeight() + params.topMargin + params.bottomMargin)* (child.getScaleY())) - getHeight();
			int maxParentScrollHeight = tempScrollY >= 0 ? tempScrollY : 0;
			if(scrollY > maxParentScrollHeight) {
				scrollY = maxParentScrollHeight;
			}
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
	
	@Override
	public void scrollTo(int x, int y) {
		// Uses the same cap as onOverScrolled, so direct scroll calls cannot pass the scaled
		// content's end either.
		if(isNeedToHandleScaleOnScroll) {
			child = getChildAt(0);
			params = (FrameLayout.LayoutParams)child.getLayoutParams();
			int tempScrollY = (int) ((child.getHeight() + params.topMargin + params.bottomMargin)* (child.getScaleY())) - getHeight();
			int maxParentScrollHeight = tempScrollY >= 0 ? tempScrollY : 0;
			if(y > maxParentScrollHeight) {
				y = maxParentScrollHeight;
			}
		}
		super.scrollTo(x, y);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	public void setNeedToHandleScaleOnScroll(boolean isNeedToHandleScaleOnScroll) {
		this.isNeedToHandleScaleOnScroll = isNeedToHandleScaleOnScroll;
	}
	
	private void initialize(Context context) {
	}
}

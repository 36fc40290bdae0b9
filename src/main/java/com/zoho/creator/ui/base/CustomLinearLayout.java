/*
 * Adds rounded or oval clipping, an optional height cap, a hook that can steal touch gestures from
 * children, and visibility callbacks to a LinearLayout. Background tint calls go through a
 * CustomViewHelper, which only the XML constructor creates. setCornerRadius installs an outline
 * provider that clips the children, and draw strokes that same shape after they are drawn.
 * onMeasure trims the height spec before LinearLayout measures the children.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.interfaces.ViewVisibilityChangeListener;

import java.util.ArrayList;

/**
 * A cornerRadius of 0 means no rounding, and a maxHeight of 0 means no height cap.
 */
public class CustomLinearLayout extends LinearLayout {
    public Paint paint;
    public int cornerRadius;

    public CustomViewHelper viewHelper;

    final static private PorterDuffXfermode CLEAR_RECT_XFER_MODE = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public int maxHeight = 0;

    public OnInterceptTouchEventListener onInterceptTouchEventListener;

    public ArrayList<ViewVisibilityChangeListener> visibilityChangeListeners;

    /**
     * Only this constructor creates viewHelper; views built with the single-argument constructor
     * have it null, so the tint accessors would throw there.
     */
    public CustomLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        viewHelper = new CustomViewHelper(this);
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG + Paint.FILTER_BITMAP_FLAG);

        // This paint is reused on every draw for the transparent edge stroke, so no Paint is
        // allocated per frame.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both constructors create the listener list, so onVisibilityChanged can walk it without a
        // null check.
        visibilityChangeListeners = new ArrayList<>();
        viewHelper.applyBackgroundTint(attributeSet);
    }

    public CustomLinearLayout(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        visibilityChangeListeners = new ArrayList<>();
    }

    @Override
    public void setBackground(Drawable drawable) {
        if (viewHelper != null) {
            super.setBackground(drawable);
        } else {
            super.setBackground(drawable);
        }
    }

    /**
     * Values of 0 or less only store the field and leave any provider set earlier in place; that
     * provider then falls through to a plain rectangle.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;

        if (cornerRadius > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // A square view whose radius is half its width becomes a circle; for example,
                    // 100x100 with radius 50 gives an oval.
                    if (CustomLinearLayout.this.cornerRadius == getWidth() / 2 && getWidth() == getHeight()) {
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    } else if (CustomLinearLayout.this.cornerRadius > 0) {
                        // Any other positive radius gives a rounded rect 4 px wider in radius than
                        // requested; for example, radius 20 is outlined at 24.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), CustomLinearLayout.this.cornerRadius + 4);
                    } else {
                        outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    }
                }
            });
        }
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = this.paint;
        int width;
        int height;
        int radius;

        if (cornerRadius > 0) {
            if (getWidth() > 0) {
                getHeight();
            }
        }

        super.draw(canvas);

        // After the children draw, the edge is stroked fully transparent, with a
        // hairline width, over the same round or oval shape the outline uses.
        if (cornerRadius > 0) {
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0);
            width = getWidth();
            height = getHeight();
            radius = cornerRadius;

            // This repeats the outline provider's test, so the stroke follows the same
            // circle-or-rounded-rect choice; the round rect here uses the radius as stored,
            // without the +4.
            if (radius == width / 2 && width == height) {
                canvas.drawOval(0, 0, width, height, this.paint);
            } else {
                canvas.drawRoundRect(0, 0, width, height, radius, radius, this.paint);
            }
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        viewHelper.setTintMode(tintMode);
        View view = viewHelper.getHost();
        view.setBackground(view.getBackground());
    }

    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        viewHelper.setTintList(colorStateList);
        View view = viewHelper.getHost();
        view.setBackground(view.getBackground());
    }

    public ColorStateList getSupportBackgroundTintList() {
        return viewHelper.getTintList();
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return viewHelper.getTintMode();
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener onInterceptTouchEventListener) {
        this.onInterceptTouchEventListener = onInterceptTouchEventListener;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only a positive cap smaller than the offered size is applied, and the measure mode is
        // kept; for example, an AT_MOST 800 spec with maxHeight 300 becomes AT_MOST 300. A spec
        // size of 0 or one at or below the cap passes through unchanged.
        if (maxHeight > 0 && maxHeight < heightSpecSize) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        OnInterceptTouchEventListener onInterceptTouchEventListener = this.onInterceptTouchEventListener;

        if (onInterceptTouchEventListener != null) {
            // While the listener answers true, the layout claims every gesture, so children get no
            // further events from it.
            if (onInterceptTouchEventListener.shouldIntercept()) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        ArrayList<ViewVisibilityChangeListener> listeners = visibilityChangeListeners;
        super.onVisibilityChanged(changedView, visibility);
        // Listeners fire only when this layout's own visibility changes, not when an ancestor's
        // does, and they are not told the new value.
        if (changedView == this) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onVisibilityChanged();
            }
        }
    }
}

/*
 * Adds corner clipping, background tint calls through a CustomViewHelper, visibility callbacks,
 * toolbar-title centering and a one-shot touch hand-off to a RelativeLayout. When marked as a
 * toolbar title parent, onLayout measures the title child, works out padding that centers it on
 * the screen, and re-measures itself with the specs onMeasure saved. getPositionLeftForToolbar
 * sums left offsets up a chain of these layouts to a CustomSupportToolbar. In bottom-bar mode, a
 * touch listener and a gesture down time set from outside let one matching gesture be taken over.
 * dispatchTouchEvent then swallows events while isTouchConsumed is set.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.interfaces.ViewVisibilityChangeListener;

import java.util.ArrayList;

public class CustomRelativeLayout extends RelativeLayout {

    public final CustomViewHelper viewHelper;

    public boolean isTouchConsumed;
    public int cornerRadius;
    public int measuredWidthForToolbar = 0;
    /**
     * These hold the last specs from a real layout pass, so onLayout can re-measure after changing
     * padding; the title probe measurement is kept out of them.
     */
    public int measureWidthSpec;
    public int measureHeightSpec;
    public boolean isToolbarTitleParentLayout;
    public boolean isMeasuring;
    public boolean isBottomBarParentLayout;
    /**
     * A value of -1 means no gesture is registered; otherwise it is the down time of the gesture
     * that the custom listener may claim.
     */
    public long downTimeOfMotionEvent;
    public OnTouchListener customOnInterceptTouchListener;

    final static private PorterDuffXfermode CLEAR_RECT_XFER_MODE = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public final ArrayList<ViewVisibilityChangeListener> visibilityChangeListeners = new ArrayList<>();


    public CustomRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        viewHelper = new CustomViewHelper(this);

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG + Paint.FILTER_BITMAP_FLAG);

        measuredWidthForToolbar = 0;
        isToolbarTitleParentLayout = false;
        isMeasuring = false;
        measureWidthSpec = 0;
        measureHeightSpec = 0;

        isBottomBarParentLayout = false;
        isTouchConsumed = false;
        customOnInterceptTouchListener = null;
        downTimeOfMotionEvent = -1;
        viewHelper.applyBackgroundTint(attributeSet);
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
     * A positive radius always clips to a rounded rect of exactly that radius. Zero or less
     * returns the outline to the view bounds, and clip-to-outline stays enabled.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        if (cornerRadius > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (CustomRelativeLayout.this.cornerRadius > 0) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), CustomRelativeLayout.this.cornerRadius);
                    } else if (CustomRelativeLayout.this.cornerRadius == getWidth() / 2 && getWidth() == getHeight()) {
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    } else {
                        outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    }
                }
            });
        } else {
            setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (cornerRadius > 0) {
            if (getWidth() > 0) {
                getHeight();
            }
        }

        super.draw(canvas);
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

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = 0;

        if (isToolbarTitleParentLayout) {
            int leftPos;

            // The title child is found anywhere below this layout by its id. If it is missing,
            // only the normal layout runs.
            CustomRelativeLayout titleLayout = findViewById(R.id.customToolbarTitleLayout);

            if (titleLayout != null) {
                // Setting isMeasuring stops the child's onMeasure from overwriting its saved specs
                // with this probe. measure(0, 0) asks for its unconstrained natural width.
                titleLayout.isMeasuring = true;
                titleLayout.forceLayout();
                titleLayout.measure(0, 0);
                titleLayout.setMesuredWidthForToolbar(titleLayout.getMeasuredWidth());
                titleLayout.isMeasuring = false;
                // A result of -1 means this layout does not sit in a chain of these layouts under
                // a CustomSupportToolbar, so no padding is applied.
                leftPos = getPositionLeftForToolbar();

                if (leftPos != -1) {
                    int maxRight;
                    int toolbarWidth = getWidth();
                    int textLayoutWidth = titleLayout.getMeasuredWidthForToolbar();
                    int textMidLength = textLayoutWidth / 2;
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int textHalfWidth = textMidLength;
                    // This is the left padding that puts the title's center at the screen's
                    // center. For example, screen 1080, title 300 and leftPos 160 give 540 - 150 -
                    // 160 = 230.
                    int centerToLeftMargin = screenWidth / 2 - textHalfWidth - leftPos;

                    maxRight = leftPos + toolbarWidth;

                    // A title at least as wide as this layout, or one already right of screen
                    // center, gets no padding.
                    if (textLayoutWidth >= toolbarWidth) {
                        paddingLeft = 0;
                    } else if (centerToLeftMargin < 0) {
                        paddingLeft = 0;
                    } else {
                        paddingLeft = centerToLeftMargin;
                    }

                    // Padding that would push the title past this layout's right edge is reduced
                    // to fit. For example, width 400, leftPos 160, title 300 and padding 230
                    // overflow 560, so padding becomes 560 - 300 - 160 = 100.
                    if ((textLayoutWidth + paddingLeft + leftPos) > maxRight && textLayoutWidth < toolbarWidth) {
                        paddingLeft = maxRight - textLayoutWidth - leftPos;
                    }

                    if (paddingLeft < 0) {
                        paddingLeft = 0;
                    }

                    // setPadding asks for a new layout pass, so it is called only when the value
                    // changes. It also sets the top, right and bottom padding to 0.
                    if (paddingLeft != getPaddingLeft()) {
                        setPadding(paddingLeft, 0, 0, 0);
                    }
                    forceLayout();
                    // Re-measuring with the saved specs lets the children pick up the new padding
                    // before super.onLayout positions them.
                    measure(measureWidthSpec, measureHeightSpec);
                }
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs are saved only from real passes, not from the probe that onLayout runs on the
        // title child.
        if (!isMeasuring) {
            measureWidthSpec = widthMeasureSpec;
            measureHeightSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIsThisLayoutIsToolbarTitleParentLayout(boolean isToolbarTitleParentLayout) {
        this.isToolbarTitleParentLayout = isToolbarTitleParentLayout;
    }

    public void setMesuredWidthForToolbar(int measuredWidth) {
        measuredWidthForToolbar = measuredWidth;
    }

    public int getMeasuredWidthForToolbar() {
        return measuredWidthForToolbar;
    }

    /**
     * The offset is summed while walking up the parents. For example, toolbar > A (left 16) > B
     * (left 40) gives 56 for B. Any other parent type ends the chain with -1.
     */
    public int getPositionLeftForToolbar() {
        int viewLeft = -1;

        if (getParent() instanceof CustomRelativeLayout) {
            viewLeft = ((CustomRelativeLayout) getParent()).getPositionLeftForToolbar();

            if (viewLeft != -1) {
                viewLeft += getLeft();
            }
        } else if (getParent() instanceof CustomSupportToolbar) {
            viewLeft = getLeft();
        } else {
            viewLeft = -1;
        }
        return viewLeft;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        View view;

        // This only applies in bottom-bar mode with a registered down time; events from other
        // gestures clear the registration.
        if (isBottomBarParentLayout && downTimeOfMotionEvent != -1) {
            if (downTimeOfMotionEvent == ev.getDownTime()) {
                view = this;
                // If the listener consumes the event, the takeover is one-shot: the listener and
                // down time are cleared and the gesture is intercepted from the children.
                if (customOnInterceptTouchListener != null && customOnInterceptTouchListener.onTouch(view, ev)) {
                    isTouchConsumed = true;
                    customOnInterceptTouchListener = null;
                    downTimeOfMotionEvent = -1;
                    return true;
                }
            } else {
                downTimeOfMotionEvent = -1;
            }
            isTouchConsumed = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // While the flag is set, every event is answered here without reaching the children or
        // this layout's own handlers.
        if (isTouchConsumed) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A consumed event that reaches this method clears the flag and is reported as handled.
        if (isTouchConsumed) {
            isTouchConsumed = false;
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setBottomBarParentLayout(boolean isBottomBarParentLayout) {
        this.isBottomBarParentLayout = isBottomBarParentLayout;
    }

    public void setDownTimeOfMotionEventFromPopupWindow(long downTimeOfMotionEvent) {
        this.downTimeOfMotionEvent = downTimeOfMotionEvent;
    }

    public long getDownTimeOfMotionEventFromPopupWindow() {
        return downTimeOfMotionEvent;
    }

    public void setCustomOnInterceptTouchListener(OnTouchListener customOnInterceptTouchListener) {
        this.customOnInterceptTouchListener = customOnInterceptTouchListener;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Listeners fire only for this layout's own visibility change, not an ancestor's.
        if (changedView == this) {
            ArrayList<ViewVisibilityChangeListener> listeners = visibilityChangeListeners;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onVisibilityChanged();
            }
        }
    }

    public void setViewAddedBySDKClient(boolean viewAddedBySDKClient) {

    }
}

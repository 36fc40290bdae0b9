/*
 * Shows a text bubble with rounded corners and a pointer arrow, either as its own window next to
 * an anchor view (type 10) or in place inside a layout (type 11). Setters store colors, sizes,
 * offsets and the text view; show() adds the view through a WindowManager, and each size change
 * calls updatePosition. That method measures the anchor against the visible display frame, picks
 * the window position, arrow side and arrow x, and rebuilds the outline path. The path is painted
 * either as a shadowed background drawable or directly in onDraw; outside touches, the back key
 * and configuration changes remove the window through dismiss().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zoho.creator.zml.android.R;

public final class TooltipView extends FrameLayout {
    public int arrowBaseWidth;
    /**
     * Side holding the arrow: 1 bottom, 2 top, 3 right, 4 left, as drawn by buildArrowPath and
     * reserved by setMarginForContainer; updatePosition sets only 1 or 2.
     */
    public int arrowPosition;
    public int arrowRadius;
    public int arrowSize;
    public Path arrowPath;
    public Paint arrowPaint;
    /**
     * Arrow tip x offset from the content's left edge, computed in updatePosition; buildArrowPath
     * centres the arrow when the value passed is 0 or less.
     */
    public int arrowX;

    /**
     * Chooses which focus flag show() adds to the window params on the first show.
     */
    public boolean backgroundTouchable;

    /**
     * Optional manager from setWindowManager; when set it is used to add, update and remove the
     * window, and anchor positions are read in window coordinates instead of screen coordinates.
     */
    public WindowManager customWindowManager;
    public int cornerRadius;

    public final Context context;

    public int elevation;

    public int endOffset;

    public int maxXOffset;

    public TextView textView;
    public int startOffset;
    public int textColor;
    public float textSize;
    /**
     * 10 shows the tooltip as its own window anchored to a view; 11 lays it out in place with a
     * centred arrow.
     */
    public int tooltipType;
    public int tooltipColor;
    public View anchorView;
    public WindowManager.LayoutParams layoutParams;
    public int shadowColor;

    /**
     * Visible display frame of the anchor's root, refilled on every updatePosition call.
     */
    public final Rect windowFrame;

    /**
     * Reused location buffers, so updatePosition allocates no arrays per layout pass.
     */
    public final int[] anchorLocation;
    public final int[] rootLocation;
    /**
     * Insets between the view bounds and the bubble outline; show() builds them from the elevation
     * so the shadow has room, and setTooltipElevation keeps them in step.
     */
    public final Rect containerPadding;
    public final Rect textPadding;
    /**
     * Extra shift on the computed window position: xOffset is added to x, and yOffset is added
     * when shown above the anchor and subtracted when shown below.
     */
    public int xOffset;
    public int yOffset;

    public static final int NONE = 0;


    /**
     * Defaults: arrow on top, white bubble, black 15sp text, window mode; all sizes are converted
     * from dp through ApiResponseParser.dpToPx.
     */
    public TooltipView(Context context) {
        super(context);
        this.arrowPosition = 2;
        this.tooltipColor = Color.WHITE;
        this.shadowColor = Color.parseColor("#c0999999");

        this.windowFrame = new Rect();
        this.anchorLocation = new int[2];
        this.rootLocation = new int[2];
        this.tooltipType = 10;

        this.containerPadding = new Rect(0,0,0,0);
        this.textPadding = new Rect(0,0,0,0);
        this.textColor = Color.BLACK;
        this.textSize = 15F;
        this.context = context;


        this.textPadding.set(ApiResponseParser.dpToPx(15F), ApiResponseParser.dpToPx(14F), ApiResponseParser.dpToPx(15F), ApiResponseParser.dpToPx(16F));


        // FrameLayout skips onDraw by default; clearing this flag lets onDraw fill the arrow path
        // when there is no elevation.
        this.setWillNotDraw(false);


        this.arrowRadius = ApiResponseParser.dpToPx(2F);
        this.arrowSize = ApiResponseParser.dpToPx(14F);


        this.arrowBaseWidth = ApiResponseParser.dpToPx(20F);
        this.cornerRadius = ApiResponseParser.dpToPx(8F);
        this.elevation = ApiResponseParser.dpToPx(4F);
    }

    /**
     * show, updatePosition and dismiss all obtain the manager here, so a view added through one
     * manager is removed through whichever one this returns when dismiss runs.
     */
    private WindowManager getWindowManager() {
        var cv = this.customWindowManager;
        if(cv == null) {
            Context context = this.context;
            var service = context.getSystemService(Context.WINDOW_SERVICE);
            return (WindowManager) service;
        } else {
            return cv;
        }
    }

    /**
     * Insets the text view by the container padding plus arrowSize on the arrow's side, so text
     * never sits under the arrow; the text view must already be a child here, because FrameLayout
     * then gives it margin layout params.
     */
    private void setMarginForContainer(View textView) {
        var viewLayout = textView.getLayoutParams();
        var layoutParams = (ViewGroup.MarginLayoutParams) viewLayout;
        layoutParams.setMargins(this.containerPadding.left + (arrowPosition == 4 ? arrowSize : 0),
                containerPadding.top + (arrowPosition == 2 ? arrowSize : 0),
                containerPadding.right + (arrowPosition == 3 ? arrowSize : 0),
                containerPadding.bottom + (arrowPosition == 1 ? arrowSize : 0));
    }

    /**
     * Builds the closed outline clockwise from the top-left corner, with corners of cornerRadius
     * and an arrow notch on the arrowPosition side. It then installs the outline as a shadowed
     * background or leaves it for onDraw. width and height are the view size; arrowX places top
     * and bottom arrows.
     */
    public final void buildArrowPath(int width, int height, int arrowX) {
        var bounds = new RectF((float) this.containerPadding.left, (float) this.containerPadding.top, (float) (width - this.containerPadding.right), (float) (height - this.containerPadding.bottom));
        float cornerRadius = this.cornerRadius;
        Path path = new Path();
        // Negative radii are clamped to 0; all four corners share the same radius.
        float topLeft = cornerRadius < (float) 0 ? (float) 0 : cornerRadius;
        float topRight = cornerRadius < (float) 0 ? (float) 0 : cornerRadius;
        float bottomLeft = cornerRadius < (float) 0 ? (float) 0 : cornerRadius;
        float bottomRight = cornerRadius < (float) 0 ? (float) 0 : cornerRadius;
        // Only the arrow's side is shrunk by arrowSize, so the tip reaches the outer bound there.
        // Example: bounds top 4, arrowSize 14, arrow on top gives contentTop 18 with the tip drawn
        // at y 4.
        int arrowVerticalOffset = this.arrowPosition == 4 ? this.arrowSize : 0;
        int arrowHorizontalOffset = this.arrowPosition == 2 ? this.arrowSize : 0;
        int arrowVerticalOffsetBottom = this.arrowPosition == 3 ? this.arrowSize : 0;
        int arrowHorizontalOffsetRight = this.arrowPosition == 1 ? this.arrowSize : 0;
        float contentLeft = bounds.left + (float) arrowVerticalOffset;
        float contentTop = bounds.top + (float) arrowHorizontalOffset;
        float contentRight = bounds.right - (float) arrowVerticalOffsetBottom;
        float contentBottom = bounds.bottom - (float) arrowHorizontalOffsetRight;
        // When arrowX is 0 or less, the arrow sits at the middle of the content.
        float arrowCenterX = arrowX <= 0 ? contentLeft + (contentRight - contentLeft) / 2 : ((float) arrowX) + contentLeft;
        // Example: contentLeft 10 and arrowX 50 give arrowCenterX 60; with arrowX -1 and content
        // from 10 to 290, it is 150.
        path.moveTo(contentLeft + topLeft, contentTop);
        // Top arrow: straight sides run from half the base width out to arrowRadius short of the
        // tip, and a quadratic curve rounds the tip.
        if (this.arrowPosition == 2) {
            path.lineTo(arrowCenterX - ((float) (this.arrowBaseWidth / 2)), contentTop);
            path.lineTo(arrowCenterX - ((float) this.arrowRadius), bounds.top + ((float) this.arrowRadius));
            path.quadTo(arrowCenterX, bounds.top, arrowCenterX + ((float) this.arrowRadius), bounds.top + ((float) this.arrowRadius));
            path.lineTo(arrowCenterX + ((float) (this.arrowBaseWidth / 2)), contentTop);
        }
        path.lineTo(contentRight - topRight, contentTop);
        path.quadTo(contentRight, contentTop, contentRight, contentTop + topRight);
        if (this.arrowPosition == 3) {
            // Side arrows are centred at half of contentBottom and end in a sharp tip at the outer
            // bound.
            path.lineTo(contentRight, (contentBottom / (float) 2) - ((float) (this.arrowBaseWidth / 2)));
            path.lineTo(bounds.right, contentBottom / (float) 2);
            path.lineTo(contentRight, (contentBottom / (float) 2) + ((float) (this.arrowBaseWidth / 2)));
        }
        path.lineTo(contentRight, contentBottom - bottomRight);
        path.quadTo(contentRight, contentBottom, contentRight - bottomRight, contentBottom);
        if (this.arrowPosition == 1) {
            path.lineTo(arrowCenterX + ((float) (this.arrowBaseWidth / 2)), contentBottom);
            path.lineTo(arrowCenterX + ((float) this.arrowRadius), bounds.bottom - ((float) this.arrowRadius));
            path.quadTo(arrowCenterX, bounds.bottom, arrowCenterX - ((float) this.arrowRadius), bounds.bottom - ((float) this.arrowRadius));
            path.lineTo(arrowCenterX - ((float) (this.arrowBaseWidth / 2)), contentBottom);
        }
        path.lineTo(contentLeft + bottomLeft, contentBottom);
        path.quadTo(contentLeft, contentBottom, contentLeft, contentBottom - bottomLeft);
        if (this.arrowPosition == 4) {
            path.lineTo(contentLeft, (contentBottom / (float) 2) + ((float) (this.arrowBaseWidth / 2)));
            path.lineTo(bounds.left, contentBottom / (float) 2);
            path.lineTo(contentLeft, (contentBottom / (float) 2) - ((float) (this.arrowBaseWidth / 2)));
        }
        path.lineTo(contentLeft, contentTop + topLeft);
        path.quadTo(contentLeft, contentTop, contentLeft + topLeft, contentTop);
        path.close();
        this.arrowPath = path;
        // With no elevation the background is cleared and onDraw fills arrowPath; otherwise the
        // path becomes the background shape and onDraw skips drawing.
        if (this.elevation <= 0) {
            setBackground(null);
        } else {
            // Shadowed background needs software rendering
            ShapeDrawable shapeBackground = new ShapeDrawable();
            shapeBackground.getPaint().setColor(this.tooltipColor);
            // Shadow blur equals the elevation and drops by a fifth of it; for example, elevation
            // 10 gives a 2px downward offset.
            shapeBackground.getPaint().setShadowLayer((float) this.elevation, 0.0F, (float) (this.elevation * 0.2), this.shadowColor);
            setLayerType(View.LAYER_TYPE_SOFTWARE, shapeBackground.getPaint());
            shapeBackground.setShape(new TooltipArrowShape(arrowPath, 1));
            LayerDrawable layers = new LayerDrawable(new Drawable[]{shapeBackground});
            setBackground(layers);
        }
    }

    /**
     * Recomputes window position and arrow geometry from the anchor's current place; called from
     * onSizeChanged with the new view size. Window mode needs anchorView and layoutParams from
     * show(), and pushes the new layout only while attached.
     */
    public final void updatePosition(int viewWidth, int viewHeight) {
        if (this.tooltipType == 10) {
            var anchorView = this.anchorView;
            var layoutParams = this.layoutParams;
            var anchor = anchorView;
            var params = layoutParams;
            var popup = this;

            // These getClass() calls only force a NullPointerException on a null reference before
            // it is used.
            anchor.getClass();
            View rootView = anchor.getRootView();
            ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
            // Outside an application window, measure against the hosting activity's decor view
            if (!(rootParams instanceof WindowManager.LayoutParams)
                    || ((WindowManager.LayoutParams) rootParams).type != WindowManager.LayoutParams.TYPE_APPLICATION) {
                Context context;
                // Walks the ContextWrapper chain to the first Activity; if none is found, the
                // anchor's own root view is kept.
                for (context = anchor.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                    if (context instanceof Activity) {
                        rootView = ((Activity) context).getWindow().getDecorView();
                        rootView.getClass();
                        break;
                    }
                }
            }

            params.getClass();
            params.gravity = Gravity.TOP | Gravity.LEFT;
            var displayFrame = popup.windowFrame;
            rootView.getWindowVisibleDisplayFrame(displayFrame);
            // A frame with negative left and top is replaced by one spanning the display below the
            // status bar, whose height comes from the system dimen when present and is 0
            // otherwise.
            if (displayFrame.left < 0 && displayFrame.top < 0) {
                Context popupContext = popup.context;
                popupContext.getClass();
                Resources res = popupContext.getResources();
                int statusBarHeight = 0;
                var statusIdDescription = res.getIdentifier("status_bar_height", "dimen", "android");
                if (statusIdDescription != 0) {
                    statusBarHeight = res.getDimensionPixelSize(statusIdDescription);
                }
                DisplayMetrics displayMetrics = res.getDisplayMetrics();
                displayFrame.set(0, statusBarHeight, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }

            var anchorCoordinates = popup.anchorLocation;
            var rootCoordinates = popup.rootLocation;
            // Both locations come from the same coordinate space, so the anchor can then be made
            // relative to the root.
            if (popup.customWindowManager != null) {
                rootView.getLocationInWindow(rootCoordinates);
                anchor.getLocationInWindow(anchorCoordinates);
            } else {
                rootView.getLocationOnScreen(rootCoordinates);
                anchor.getLocationOnScreen(anchorCoordinates);
            }
            anchorCoordinates[0] -= rootCoordinates[0];
            anchorCoordinates[1] -= rootCoordinates[1];
            var popupHeight = popup.getMeasuredHeight();
            var popupWidth = popup.getMeasuredWidth();
            // Arrow limits: at least half the base plus 1.5 corner radii plus startOffset from the
            // usable left edge, and the mirror of that minus endOffset on the right. Example: base
            // 20, corner 8 and startOffset 0 give a minimum of 22.
            var arrowAlignInsetPx = (int) (popup.cornerRadius * 1.5);
            var minArrowOffsetFromPopupEdge = popup.arrowBaseWidth / 2 + arrowAlignInsetPx + popup.startOffset;
            var popupEdgePadding = popup.containerPadding;
            int usableWidth = (popupWidth - popupEdgePadding.left - popupEdgePadding.right);
            var maxArrowOffsetFromPopupEdge = (usableWidth - minArrowOffsetFromPopupEdge - popup.endOffset);
            // The arrow starts mid usable width and the window is centred on the anchor's centre;
            // later steps shift both together.
            popup.arrowX = usableWidth / 2;
            var anchorLeft = anchorCoordinates[0];
            int anchorXCenter = anchorLeft + anchor.getMeasuredWidth() / 2;
            params.x = anchorXCenter - popupWidth / 2 + popup.xOffset;


            var left = popup.windowFrame.left;

            // Keep the popup inside the visible frame, shifting the arrow by the same amount
            var displayLeft = Math.abs(left - rootCoordinates[0]);
            int x = params.x;
            // Left overflow snaps the window to the frame edge and moves the arrow left by the
            // overflow. Example: anchor centre 100, width 300, frame left 0: x is -50, becomes 0,
            // and arrowX drops from 150 to 100, still under the anchor.
            if (x < displayLeft) {
                popup.arrowX -= Math.abs(x - displayLeft);
                params.x = displayLeft;
            } else {
                var right = popup.windowFrame.right;
                left = popup.windowFrame.left;
                var displayRight = displayLeft + (right - left);
                if (x + popupWidth > displayRight) {
                    // Right overflow grows arrowX by how far the window passes the frame's right
                    // edge. Example with root and frame at 0: right 1080, x 900, width 300 give
                    // overflow 120, so x becomes 780 and arrowX 270, pointing at 1050.
                    popup.arrowX = left + x + popupWidth - displayLeft - right + popup.arrowX;
                    params.x = displayRight - popupWidth;
                }
            }

            // When the frame fits the window plus maxXOffset on both sides, the window is pulled
            // in to keep that gap, only if the arrow could still reach the anchor; arrowX shifts
            // opposite to the window so it keeps the same target.
            int maxPopupOffset = popup.maxXOffset;
            if (maxPopupOffset > 0) {
                int displayWidth = popup.windowFrame.right - popup.windowFrame.left;
                int condition = maxPopupOffset * 2 + popupWidth;
                if (displayWidth >= condition) {
                    int maxXPosition = displayLeft + displayWidth - maxPopupOffset - popupWidth;
                    int popupX = params.x;
                    if (popupX < displayLeft + maxPopupOffset && anchorXCenter - minArrowOffsetFromPopupEdge - popupEdgePadding.left > displayLeft + maxPopupOffset) {
                        params.x = displayLeft + maxPopupOffset;
                        popup.arrowX -= (maxPopupOffset - popupX + displayLeft);
                    } else if (popupX > maxXPosition && anchorXCenter + minArrowOffsetFromPopupEdge + popupEdgePadding.right <= displayLeft + displayWidth - maxPopupOffset) {
                        params.x = maxXPosition;
                        popup.arrowX -= (maxXPosition - popupX);
                    }
                }
            }

            // Final clamp keeps the arrow out of the rounded corners and within start and end
            // offsets, even if the tip then misses the anchor centre.
            if (popup.arrowX < minArrowOffsetFromPopupEdge) {
                popup.arrowX = minArrowOffsetFromPopupEdge;
            } else if (popup.arrowX > maxArrowOffsetFromPopupEdge) {
                popup.arrowX = maxArrowOffsetFromPopupEdge;
            }

            // Show above the anchor when there is no room below it
            var anchorTop = anchorCoordinates[1];
            var anchorBottom = anchor.getMeasuredHeight() + anchorTop;
            // Shown below the anchor unless anchor bottom plus window height reaches the frame
            // height; above uses the bottom arrow (1), below the top arrow (2).
            if (anchorBottom + popupHeight >= popup.windowFrame.bottom - popup.windowFrame.top) {
                params.y = anchorCoordinates[1] - popupHeight;
                popup.arrowPosition = 1;
                params.y += popup.yOffset;
            } else {
                params.y = anchorCoordinates[1] + anchor.getMeasuredHeight();
                popup.arrowPosition = 2;
                params.y -= popup.yOffset;
            }

            // Margins and outline depend on the arrowPosition just chosen, so both are redone
            // here.
            popup.setMarginForContainer(popup.textView);
            popup.buildArrowPath(viewWidth, viewHeight, popup.arrowX);
            // No parent means the window is not attached, for example after dismiss, so the
            // manager is not asked to update it.
            if (popup.getParent() != null) {
                var windowManager = popup.getWindowManager();
                windowManager.updateViewLayout(popup, params);
            }
        } else if (this.tooltipType == 11) {
            this.setMarginForContainer(this.textView);
            this.buildArrowPath(viewWidth, viewHeight, -1);
        }

    }

    /**
     * Removes the window only while attached; removeViewImmediate takes it out synchronously, and
     * a second call does nothing.
     */
    public final void dismiss() {
        if (getParent() != null) {
            var parent = getParent();
            if (parent != null) {
                WindowManager windowManager = this.getWindowManager();
                windowManager.removeViewImmediate(this);
            }
        }
    }


    public final void setArrowRadius(int radius) {
        this.arrowRadius = radius;
    }

    public final void setBackgroundTouchable(boolean backgroundTouchable) {
        this.backgroundTouchable = backgroundTouchable;
    }


    public final void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }


    public final void setMaxXOffset(int maxXOffset) {
        this.maxXOffset = maxXOffset;
    }

    public final void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * The stored color applies to text views made later by setText, and to the current one if it
     * exists.
     */
    public final void setTextColor(int textColor) {
        this.textColor = textColor;

        TextView view = this.textView;
        if (view != null) {
            view.setTextColor(textColor);
        }

    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
        TextView view = this.textView;
        if (view != null) {
            view.setTextSize(textSize);
        }

    }

    public final void setTooltipClickListener(OnClickListener clickListener) {
        this.setOnClickListener(clickListener);
    }

    public final void setTooltipColor(int tooltipColor) {
        this.tooltipColor = tooltipColor;
    }

    /**
     * Swaps the old elevation out of the container padding and the new one in, leaving the rest of
     * the padding. Example: left 10 with elevation 4, set to 6, becomes 12. It takes effect on the
     * next buildArrowPath.
     */
    public final void setTooltipElevation(int elevation) {
        int padding = -this.elevation;
        int paddingLeft = padding + this.containerPadding.left;
        int paddingTop = padding + this.containerPadding.top;
        int paddingRight = padding + this.containerPadding.right;
        int paddingBottom = padding + this.containerPadding.bottom;
        this.elevation = elevation;
        this.containerPadding.left = paddingLeft + this.elevation;
        this.containerPadding.top = paddingTop + this.elevation;
        this.containerPadding.right = paddingRight + this.elevation;
        this.containerPadding.bottom = paddingBottom + this.elevation;
    }

    /**
     * Values other than 10 and 11 are logged and ignored, so the previous type stays.
     */
    public final void setTooltipType(int type) {
        if (type != 10 && type != 11) {
            Logger8.log(" Tooltip type not valid ");
        } else {
            this.tooltipType = type;
        }

    }

    public final void setWindowManager(WindowManager windowManager) {
        this.customWindowManager = windowManager;
    }

    public final void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public final void setyOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Window mode only; does nothing without an anchor, without text from setText, or when already
     * attached. Placement is not computed here but in updatePosition once onSizeChanged fires.
     */
    public final void show(View anchor) {
        if (this.tooltipType == 10) {
            if (anchor == null) {
                return;
            }

            if (this.textView == null) {
                return;
            }

            if (this.getParent() != null) {
                return;
            }

            // First show only: builds the window params, which later shows reuse unchanged.
            if (this.layoutParams == null) {
                this.layoutParams = new WindowManager.LayoutParams();
                var contextVal = this.context;
                contextVal.getClass();
                this.layoutParams.packageName = contextVal.getPackageName();
                var params = this.layoutParams;
                params.getClass();
                // Type 1000 is the application panel sub-window; width and height -2 are
                // WRAP_CONTENT and format -3 is translucent, so the window is sized to the bubble
                // and areas outside the outline show through.
                params.type = 1000;
                params = this.layoutParams;
                params.getClass();
                params.width = -2;
                params = this.layoutParams;
                params.getClass();
                params.height = -2;
                params = this.layoutParams;
                params.getClass();
                params.format = -3;
                params = this.layoutParams;
                params.getClass();
                // Watch-outside-touch flag, so touches outside the window arrive in onTouchEvent
                // as ACTION_OUTSIDE.
                params.flags = 262144;
                params = this.layoutParams;
                params.getClass();
                params.windowAnimations = R.style.TooltipAnimation;
                WindowManager.LayoutParams target;
                // A touchable background adds not-focusable (8), which lets touches outside reach
                // windows behind; otherwise alt-focusable-IM (131072) keeps the window from
                // interacting with the input method.
                if (!this.backgroundTouchable) {
                    target = this.layoutParams;
                    target.getClass();
                    params = this.layoutParams;
                    params.getClass();
                    target.flags = params.flags | 131072;
                } else {
                    target = this.layoutParams;
                    target.getClass();
                    params = this.layoutParams;
                    params.getClass();
                    target.flags = params.flags | 8;
                }

                this.setLayoutParams(this.layoutParams);
                // Container padding is the elevation on every side, so the shadow fits, plus 4dp
                // on left and right; the minimum size is 100dp wide and arrowSize plus 30dp tall.
                int horizontalPadding = ApiResponseParser.dpToPx(4F);
                int verticalPadding = ApiResponseParser.dpToPx(4F);
                var padding = this.elevation;
                var rect = this.containerPadding;
                rect.left = horizontalPadding + padding;
                rect.top = padding;
                rect.right = verticalPadding + padding;
                rect.bottom = padding;
                this.setMinimumHeight(this.arrowSize + ApiResponseParser.dpToPx(30F));
                this.setMinimumWidth(ApiResponseParser.dpToPx(100F));
            }

            this.anchorView = anchor;
            var label = this.textView;
            label.getClass();
            // A text view with no parent was newly created by setText, so old children are cleared
            // before adding it; an already attached one is kept.
            if (label.getParent() == null) {
                this.removeAllViews();
                this.addView(this.textView);
            }

            ViewManager windowManager = this.getWindowManager();
            this.setMarginForContainer(this.textView);
            windowManager.addView(this, this.layoutParams);
            ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnPreDrawListener(new TooltipPreDrawListener(this, 3));
            }

        } else {
            TooltipLogger.log("tooltip.show() should be while using it as widget ");
        }
    }

    /**
     * Builds a fresh text view on each call with the current color, size and text padding; it is
     * attached only by the next show(), and show() returns early while attached, so calling this
     * while showing leaves the old text on screen.
     */
    public final void setText(CharSequence text) {
        var context = this.context;
        var textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(this.textColor);
        textView.setTextSize(this.textSize);
        int paddingLeft = this.textPadding.left;
        int paddingTop = this.textPadding.top;
        int paddingRight = this.textPadding.right;
        int paddingBottom = this.textPadding.bottom;
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Spannable text gets LinkMovementMethod so its link spans respond to taps.
        if (text instanceof Spannable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        this.textView = textView;
    }

    public final void setTextPadding(int start, int top, int end, int bottom) {
        this.textPadding.set(start, top, end, bottom);
        TextView view = this.textView;
        if (view == null) {
            view = null;
        }

        if (view != null) {
            view.setPadding(start, top, end, bottom);
        }

    }

    public final void setTypeface(Typeface typeface) {
        TextView view = this.textView;
        if (view != null) {
            view.setTypeface(typeface);
        }

    }

    public final float getDeviceScale() {
        var resId = Resources.getSystem();
        DisplayMetrics metrics = resId.getDisplayMetrics();
        return metrics.density;
    }

    public final int getMaxXOffset() {
        return this.maxXOffset;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Dismisses rather than repositioning, since anchor and frame coordinates from before the
        // change no longer apply.
        this.dismiss();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Draws only without elevation, because with elevation the outline is already the
        // background drawable; the Paint is created once and reused.
        if (!(this.elevation > 0) && this.arrowPath != null) {
            Paint arrowPaint;
            if ((arrowPaint = this.arrowPaint) == null) {
                arrowPaint = new Paint();
                this.arrowPaint = arrowPaint;
                arrowPaint.setAntiAlias(true);
            }

            arrowPaint.setStyle(Paint.Style.FILL);
            Paint paint = this.arrowPaint;
            paint.setColor(this.tooltipColor);
            canvas.drawPath(this.arrowPath, this.arrowPaint);
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each new size re-runs positioning, which also builds arrowPath; before the first size
        // change arrowPath is null and onDraw draws nothing.
        this.updatePosition(w, h);

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // A down event outside the view's bounds, or an ACTION_OUTSIDE from the watch-outside
        // flag, dismisses the tooltip and consumes the event.
        if(event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= getWidth() || y < 0 || y >= getHeight())) {
            dismiss();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
            return true;
        } else {
            return super.onTouchEvent(event);
        }

    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back key: the first down press starts tracking, and the matching up, if not cancelled,
        // dismisses; without a dispatcher state the event gets default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            var state = getKeyDispatcherState();
            if (state == null) {
                return super.dispatchKeyEvent(event);
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                state.startTracking(event, this);
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP && state.isTracking(event) && !event.isCanceled()) {
                dismiss();
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }

    }
}

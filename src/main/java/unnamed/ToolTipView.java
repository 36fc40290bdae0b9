/*
 * Shows a floating tooltip as a separate window beside an anchor view, with a rounded bubble whose
 * arrow points at the anchor. show attaches the view to a WindowManager with contentView as its
 * only child. Each size change then runs updatePosition, which chooses above or below the anchor,
 * keeps the window inside the visible display frame, slides the arrow to track the anchor's
 * center, and rebuilds the background path. props and contentView must be set before show, or the
 * Intrinsics checks throw. The back key, outside touches and configuration changes all close the
 * window through dismiss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zoho.quartz.R;

public final class ToolTipView extends FrameLayout {
    /**
     * Distance of the arrow tip from padding.left. updatePosition clamps it to
     * [arrowPointInitialMinOffset, xOffsetRange], and a value of 0 or below makes the path center
     * the arrow.
     */
    public int arrowOffset;
    public View anchorView;
    public View contentView;

    /**
     * When set, this manager replaces the context's window service, and locations are measured in
     * window coordinates instead of screen coordinates.
     */
    public WindowManager windowManagerOverride;
    public int xOffset;
    public int yOffset;
    /**
     * Gap to keep between the tooltip and each edge of the visible frame; 0 skips that step.
     */
    public int maxXOffset;
    /**
     * show sets every side to shadowRadius, leaving a band around the drawn shape for its shadow.
     */
    public final Rect padding;

    public static final int NONE = 0;
    /**
     * TOP means the tooltip sits above the anchor with its arrow on the bottom edge; BOTTOM means
     * it sits below with the arrow on the top edge. LEFT draws the arrow on the right edge and
     * RIGHT on the left, but updatePosition only ever picks TOP or BOTTOM.
     */
    public TooltipArrowSide arrowSide;

    public TooltipProps props;
    public Path arrowPath;
    /**
     * These buffers are reused by every updatePosition call instead of being allocated on each
     * layout.
     */
    public final Rect visibleFrame;
    public final int[] anchorLocation;
    public final int[] rootLocation;

    /**
     * updatePosition edits the params it gets from here and then fetches them again for
     * updateViewLayout, so getValue must return the same object each time.
     */
    public final LazyValue windowParams;

    public ToolTipView(Context context) {
        super(context, null);
        this.padding = new Rect(0, 0, 0, 0);
        this.arrowSide = TooltipArrowSide.BOTTOM;

        this.visibleFrame = new Rect();
        this.anchorLocation = new int[2];
        this.rootLocation = new int[2];

        this.setId(R.id.tool_tip);
        WindowParamsFactory windowParamsFactory = new WindowParamsFactory(context, this);
        this.windowParams = new LazyValue(windowParamsFactory);
    }

    private final WindowManager getWindowManager() {
        return (windowManagerOverride != null) ? windowManagerOverride : (WindowManager) getContext().getSystemService("window");
    }

    private final WindowManager.LayoutParams getWindowParams() {
        return (WindowManager.LayoutParams) windowParams.getValue();
    }

    /**
     * Margins are the padding plus arrowHeight on the side where the arrow is drawn, so the
     * content does not overlap the arrow. The view's layout params must be MarginLayoutParams,
     * which the FrameLayout.LayoutParams added in show are.
     */
    private final void setMarginForContainer(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int pL = padding.left;
        int pT = padding.top;
        int pR = padding.right;
        int pB = padding.bottom;

        switch (arrowSide) {
            case LEFT:
                pR += props.arrowHeight;
                break;
            case TOP:
                pB += props.arrowHeight;
                break;
            case RIGHT:
                pL += props.arrowHeight;
                break;
            case BOTTOM:
                pT += props.arrowHeight;
                break;
            default:
                break;
        }

        params.setMargins(pL, pT, pR, pB);
    }

    /**
     * Takes the measured tooltip size mWidth by mHeight. Does nothing until show has stored an
     * anchor.
     */
    public final void updatePosition(int mWidth, int mHeight) {
        View anchor = anchorView;
        if (anchor != null) {
            WindowManager.LayoutParams params = this.getWindowParams();
            View rootView = anchor.getRootView();
            ViewGroup.LayoutParams rootLayoutParams = rootView.getLayoutParams();
            // Unless the anchor sits in an application window (type 2), the activity's decor view is used as root
            if (!(rootLayoutParams instanceof WindowManager.LayoutParams)
                    || ((WindowManager.LayoutParams) rootLayoutParams).type != 2) {
                // Walks the ContextWrapper chain to the first Activity. If none is found, the
                // anchor's own root view stays in use.
                for (Context ctx = anchor.getContext(); ctx instanceof ContextWrapper; ctx = ((ContextWrapper) ctx).getBaseContext()) {
                    if (ctx instanceof Activity) {
                        rootView = ((Activity) ctx).getWindow().getDecorView();
                        break;
                    }
                }
            }

            params.gravity = 8388659;
            Rect displayFrame = visibleFrame;
            rootView.getWindowVisibleDisplayFrame(displayFrame);
            // A frame with negative left and top is replaced by the whole display, starting 25 dp
            // from the top.
            if (displayFrame.left < 0 && displayFrame.top < 0) {
                Resources resources = getContext().getResources();
                int statusBarOffset = ApiCalls.dpToPx(25.0F, getContext());
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                displayFrame.set(0, statusBarOffset, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }

            // Both locations are taken in the same space, so their difference below is the
            // anchor's offset from the root.
            if (windowManagerOverride != null) {
                rootView.getLocationInWindow(rootLocation);
                anchor.getLocationInWindow(anchorLocation);
            } else {
                rootView.getLocationOnScreen(rootLocation);
                anchor.getLocationOnScreen(anchorLocation);
            }

            // The compound assignment stores the root-relative x both in the array and in anchorX.
            int anchorX = anchorLocation[0] -= rootLocation[0];
            anchorLocation[1] -= rootLocation[1];
            TooltipProps tooltipProps = props;
            if (props == null) {
                Intrinsics.throwUninitializedPropertyAccessException("props");
            }

            // This is the smallest allowed arrowOffset: 1.5 corner radii plus half the arrow
            // width. With cornerRadius 8 and arrowWidth 20 it is 12 + 10 = 22. With mWidth 200 and
            // padding 10 per side, xOffsetRange is 200 - 20 - 22 = 158 and the centered offset is
            // 90.
            int arrowPointInitialMinOffset = (int) ((double) tooltipProps.cornerRadius * 1.5D) + tooltipProps.arrowWidth / 2;
            int xOffsetRange = mWidth - padding.left - padding.right - arrowPointInitialMinOffset;
            // Horizontal center of the anchor, in root coordinates.
            int anchorXRelativeToTooltip = anchor.getMeasuredWidth() / 2 + anchorX;

            int visibleFrameLeftOffset = Math.abs(visibleFrame.left - rootLocation[0]);

            int centeredArrowOffset = (mWidth - padding.left - padding.right) / 2;
            arrowOffset = centeredArrowOffset;
            // Centers the tooltip on the anchor, shifted by xOffset. Example: an anchor center of
            // 50 and width 200 give x = -50. With the frame offset at 0, x moves to 0 and
            // arrowOffset drops from 90 to 40, so the tip at 10 + 40 = 50 still meets the anchor
            // center.
            int tooltipTopLeftXRelativeToDisplay = anchorXRelativeToTooltip - mWidth / 2 + this.xOffset;
            params.x = tooltipTopLeftXRelativeToDisplay;
            if (params.x < visibleFrameLeftOffset) {
                arrowOffset -= Math.abs(params.x - visibleFrameLeftOffset);
                params.x = visibleFrameLeftOffset;
            } else {
                // On right overflow, the arrow moves right by the overflow. Example: frame
                // 0..1080, root at 0, x = 950 overflows by 70. arrowOffset becomes 90 + 70 = 160
                // and x becomes 880; the later clamp cuts 160 to 158.
                int visibleFrameRight = visibleFrameLeftOffset + visibleFrame.right - visibleFrame.left;
                if (params.x + mWidth > visibleFrameRight) {
                    arrowOffset = visibleFrame.left + params.x + mWidth - visibleFrameLeftOffset - visibleFrame.right + centeredArrowOffset;
                    params.x = visibleFrameRight - mWidth;
                }
            }

            // Keep a gap of maxXOffset to the frame edges when the frame is wide enough
            if (maxXOffset > 0 && visibleFrame.right - visibleFrame.left >= maxXOffset * 2 + mWidth) {
                int maxX = visibleFrameLeftOffset + visibleFrame.right - visibleFrame.left - maxXOffset - mWidth;
                int currentX = params.x;
                int minX = visibleFrameLeftOffset + maxXOffset;
                // Each side is pulled inward only if the arrow tip, keeping its padding and corner
                // limit, can still reach the anchor center. arrowOffset shifts by the same amount
                // the window moves, in the opposite direction, so the tip stays over the anchor.
                if (currentX < minX && anchorXRelativeToTooltip - arrowPointInitialMinOffset - padding.left > minX) {
                    params.x = minX;
                    arrowOffset -= maxXOffset - currentX + visibleFrameLeftOffset;
                } else if (currentX > maxX && anchorXRelativeToTooltip + arrowPointInitialMinOffset + padding.right <= visibleFrameLeftOffset + visibleFrame.right - visibleFrame.left - maxXOffset) {
                    params.x = maxX;
                    arrowOffset += currentX - maxX;
                }
            }

            // This clamp runs last and wins, even when the tip then no longer lines up with the
            // anchor.
            if (arrowOffset < arrowPointInitialMinOffset) {
                arrowOffset = arrowPointInitialMinOffset;
            } else if (arrowOffset > xOffsetRange) {
                arrowOffset = xOffsetRange;
            }

            int anchorHeight = anchor.getMeasuredHeight();
            // Goes above when the anchor's bottom plus the tooltip height reaches the frame's
            // height. yOffset is added above and subtracted below, so a positive value moves the
            // tooltip toward the anchor in both cases.
            if (anchorHeight + anchorLocation[1] + mHeight >= visibleFrame.bottom - visibleFrame.top) {
                params.y = anchorLocation[1] - mHeight;
                arrowSide = TooltipArrowSide.TOP;
                params.y += yOffset;
            } else {
                params.y = anchorLocation[1] + anchor.getMeasuredHeight();
                arrowSide = TooltipArrowSide.BOTTOM;
                params.y -= yOffset;
            }

            View container = contentView;
            if (contentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentView");
            }

            // Must run after arrowSide is chosen so that the extra margin lands on the arrow's
            // edge.
            setMarginForContainer(container);

            int arrowPosition = arrowOffset;
            float leftRelativeToTooltipPx = (float) padding.left;
            float topRelativeToTooltipPx = (float) padding.top;
            float rightRelativeToTooltipPx = (float) (mWidth - padding.right);
            float bottomRelativeToTooltipPx = (float) (mHeight - padding.bottom);
            // Drawing area inside the shadow padding, in the tooltip's own coordinates.
            RectF bounds = new RectF(leftRelativeToTooltipPx, topRelativeToTooltipPx, rightRelativeToTooltipPx, bottomRelativeToTooltipPx);
            Path path = new Path();
            TooltipProps pathProps = props;
            if (props == null) {
                Intrinsics.throwUninitializedPropertyAccessException("props");
            }

            int localCornerRadius = pathProps.cornerRadius;
            // If either arrow dimension is 0, the background is a plain rounded rectangle with no
            // arrow.
            if (props.arrowWidth != 0 && props.arrowHeight != 0) {
                float topLeftRadius = Math.max(0.0F, (float) localCornerRadius);
                TooltipProps radiusProps = props;
                if (props == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("props");
                }

                float topRightRadius = Math.max(0.0F, (float) radiusProps.cornerRadius);
                radiusProps = props;
                if (props == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("props");
                }

                float bottomRightRadius = Math.max(0.0F, (float) radiusProps.cornerRadius);
                radiusProps = props;
                if (props == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("props");
                }

                float bottomLeftRadius = Math.max(0.0F, (float) radiusProps.cornerRadius);
                float left = bounds.left;
                float top = bounds.top;
                float right = bounds.right;
                float bottom = bounds.bottom;
                // The body shrinks by arrowHeight on the arrow side, and the arrow tip then
                // reaches out to the unshrunk bounds edge.
                switch (arrowSide) {
                    case LEFT:
                        pathProps = props;
                        if (props == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("props");
                        }

                        right -= (float) pathProps.arrowHeight;
                        break;
                    case TOP:
                        pathProps = props;
                        if (props == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("props");
                        }

                        bottom -= (float) pathProps.arrowHeight;
                        break;
                    case RIGHT:
                        pathProps = props;
                        if (props == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("props");
                        }

                        left += (float) pathProps.arrowHeight;
                        break;
                    case BOTTOM:
                        pathProps = props;
                        if (props == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("props");
                        }

                        top += (float) pathProps.arrowHeight;
                        break;
                    default:
                        break;
                }

                // An arrowPosition of 0 or less puts the tip at (right - left) / 2.
                float arrowPointXRelativeToTooltip = arrowPosition <= 0 ? (right - left) / 2.0F : (float) arrowPosition + left;
                // Traces the outline clockwise from the top-left corner and inserts the arrow into
                // the edge that arrowSide selects. Corners are quadratic curves with the corner
                // point as control. arrowWidth is an integer, so arrowWidth / 2 rounds down for
                // odd widths.
                float startX = left + topLeftRadius;
                path.moveTo(startX, top);
                if (arrowSide == TooltipArrowSide.BOTTOM) {
                    path.lineTo(arrowPointXRelativeToTooltip - props.arrowWidth / 2, top);
                    path.lineTo(arrowPointXRelativeToTooltip - props.arrowInset, bounds.top + props.arrowInset);
                    // The tip is rounded: the straight sides stop arrowInset short, and a
                    // quadratic curve with its control point on the bounds edge joins them.
                    path.quadTo(arrowPointXRelativeToTooltip, bounds.top, arrowPointXRelativeToTooltip + props.arrowInset, bounds.top + props.arrowInset);
                    path.lineTo(props.arrowWidth / 2 + arrowPointXRelativeToTooltip, top);
                }

                path.lineTo(right - topRightRadius, top);
                path.quadTo(right, top, right, top + topRightRadius);
                if (arrowSide == TooltipArrowSide.LEFT) {
                    // Side arrows are placed at y = bottom / 2, with no inset rounding.
                    float arrowCenterY = bottom / 2.0F;
                    path.lineTo(right, arrowCenterY - props.arrowWidth / 2);
                    path.lineTo(bounds.right, arrowCenterY);
                    path.lineTo(right, arrowCenterY + props.arrowWidth / 2);
                }

                path.lineTo(right, bottom - bottomRightRadius);
                path.quadTo(right, bottom, right - bottomRightRadius, bottom);
                if (arrowSide == TooltipArrowSide.TOP) {
                    path.lineTo(props.arrowWidth / 2 + arrowPointXRelativeToTooltip, bottom);
                    path.lineTo(arrowPointXRelativeToTooltip + props.arrowInset, bounds.bottom - props.arrowInset);
                    path.quadTo(arrowPointXRelativeToTooltip, bounds.bottom, arrowPointXRelativeToTooltip - props.arrowInset, bounds.bottom - props.arrowInset);
                    path.lineTo(arrowPointXRelativeToTooltip - props.arrowWidth / 2, bottom);
                }

                path.lineTo(left + bottomLeftRadius, bottom);
                path.quadTo(left, bottom, left, bottom - bottomLeftRadius);
                if (arrowSide == TooltipArrowSide.RIGHT) {
                    float arrowCenterY = bottom / 2.0F;
                    path.lineTo(left, props.arrowWidth / 2 + arrowCenterY);
                    path.lineTo(bounds.left, arrowCenterY);
                    path.lineTo(left, arrowCenterY - props.arrowWidth / 2);
                }

                path.lineTo(left, top + topLeftRadius);
                path.quadTo(left, top, startX, top);
                path.close();
            } else {
                float cornerRadius = (float) localCornerRadius;
                path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            }

            arrowPath = path;
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            shapeDrawable.getPaint().setColor(props.backgroundColor);
            shapeDrawable.getPaint().setPathEffect(null);
            // The shadow is offset downward by a quarter of its radius; a radius of 8 gives an
            // offset of 2.
            shapeDrawable.getPaint().setShadowLayer(props.shadowRadius, 0.0F, (float) props.shadowRadius * 0.25F, props.shadowColor);
            // Layer type 1 is LAYER_TYPE_SOFTWARE, set here with the shadowed paint.
            this.setLayerType(1, shapeDrawable.getPaint());
            shapeDrawable.setShape(new TooltipArrowShape(arrowPath, 0));
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
            setBackground(layerDrawable);
            // WindowManager's updateViewLayout throws for a view it does not hold, so it is only
            // called while attached.
            if (this.getParent() != null) {
                this.getWindowManager().updateViewLayout(this, this.getWindowParams());
            }
        }

    }

    /**
     * Does nothing when not attached, so repeated calls from back, touch and configuration
     * handlers have no further effect.
     */
    public final void dismiss() {
        if (this.getParent() != null) {
            this.getWindowManager().removeViewImmediate(this);
        }

    }

    /**
     * Does nothing if already attached. The real placement happens when the attached view first
     * changes size and onSizeChanged calls updatePosition.
     */
    public final void show(final View anchorView) {
        if (this.getParent() == null) {
            this.anchorView = anchorView;
            TooltipProps tooltipProps = props;
            if (props == null) {
                Intrinsics.throwUninitializedPropertyAccessException("props");
            }

            int shadowMargin = tooltipProps.shadowRadius;
            padding.left = shadowMargin;
            padding.top = shadowMargin;
            padding.right = shadowMargin;
            padding.bottom = shadowMargin;
            tooltipProps = props;
            if (props == null) {
                Intrinsics.throwUninitializedPropertyAccessException("props");
            }

            this.setMinimumHeight(tooltipProps.arrowHeight * 3);
            tooltipProps = props;
            if (props == null) {
                Intrinsics.throwUninitializedPropertyAccessException("props");
            }

            this.setMinimumWidth(tooltipProps.arrowWidth * 3);

            // Any previous child is dropped so that contentView is the only child, laid out at
            // wrap-content size (-2).
            this.removeAllViews();
            View content = contentView;
            if (contentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentView");
            }

            this.addView(content, new FrameLayout.LayoutParams(-2, -2));
            View container = contentView;
            if (contentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentView");
            }

            // Uses the current arrowSide, which is BOTTOM on first show, until updatePosition
            // picks a side and redoes the margins.
            this.setMarginForContainer(container);
            this.getWindowManager().addView(this, this.getWindowParams());
            ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnPreDrawListener(new TooltipPreDrawListener(this, 2));
            }
        }

    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The back key (code 4) follows the tracked-press pattern. A first down press with no
        // repeat starts tracking and is consumed, and only a matching up that is still tracked and
        // not canceled dismisses. Other back events and all other keys go to the superclass.
        if (event.getKeyCode() == 4) {
            KeyEvent.DispatcherState state = this.getKeyDispatcherState();
            if (state == null) {
                return super.dispatchKeyEvent(event);
            }
            if (event.getAction() == 0 && event.getRepeatCount() == 0) {
                state.startTracking(event, this);
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && state.isTracking(event) && !event.isCanceled()) {
                this.dismiss();
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change closes the tooltip instead of moving it; show must be called
        // again.
        this.dismiss();
    }

    @Override
    public final void onSizeChanged(int mWidth, int mHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(mWidth, mHeight, oldWidth, oldHeight);
        // Each new size reruns placement, which is how the tooltip gets positioned after show
        // attaches it.
        this.updatePosition(mWidth, mHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // A down event (action 0) outside the view's bounds, or an ACTION_OUTSIDE event (action
        // 4), dismisses the tooltip and consumes the event.
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == 0 && (x < 0 || x >= this.getWidth() || y < 0 || y >= this.getHeight())) {
            this.dismiss();
            return true;
        } else if (event.getAction() == 4) {
            this.dismiss();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public final void setMaxXOffset(int maxXOffset) {
        this.maxXOffset = maxXOffset;
    }

    /**
     * Set this before show, since show, updatePosition and dismiss all use whichever manager is
     * current. It also switches updatePosition to window coordinates.
     */
    public final void setWindowManager(WindowManager windowManager) {
        windowManagerOverride = windowManager;
    }

    /**
     * Added to the centered x before edge clamping, so the visible frame still bounds the result.
     */
    public final void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public final void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }
}

/*
 * Shows a message in its own panel window next to an anchor view, with a rounded bubble
 * background, an arrow and a software-drawn shadow. A caller uses create, then withMessage to
 * build the content TextView, then show(anchor). show adds the content with margins for the arrow
 * and shadow, measures the tooltip, places the window under the anchor relative to the app's root
 * view, and adds it to the WindowManager. Each size change rebuilds the bubble path and
 * background, and dismiss removes the window after a back-key release or a touch outside the
 * bubble.
 */
package com.zoho.android.library.tooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Tooltip extends FrameLayout {

    /**
     * Panel window parameters reused by every show call: init fills the fixed fields, and
     * computeTooltipPosition overwrites gravity, x and y.
     */
    private WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();

    public static final int TOOLTIP_POSITION_BOTTOM = 2;
    public static final int TOOLTIP_POSITION_TOP = 1;
    public static final int TOOLTIP_POSITION_RIGHT = 4;
    public static final int TOOLTIP_POSITION_LEFT = 3;

    /**
     * Chooses which edge carries the arrow; setMarginForContent and getTooltipPath both read it.
     * With the bottom default the arrow sits on the top edge, pointing up at the anchor.
     */
    private int tooltipPosition = TOOLTIP_POSITION_BOTTOM;
    private int arrowHeight = 0;
    private int arrowWidth = 0;
    private int cornerRadius = 0;
    private int elevation = 0;
    private int bgColor = Color.WHITE;
    private boolean isOutsideTouchable = false;

    private View mContentView;
    private Path mTooltipPath;

    private Context mContext;

    public Tooltip(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Tooltip(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Tooltip(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public Tooltip(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // A FrameLayout normally skips its own drawing; clearing the flag lets it draw the bubble
        // background.
        setWillNotDraw(false);
        mLayoutParams.packageName = context.getPackageName();
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE to onTouchEvent. The window is not
        // marked FLAG_NOT_FOCUSABLE, so it receives key events such as back.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        setLayoutParams(mLayoutParams);

        arrowHeight = dp2px(14);
        arrowWidth = dp2px(20);
        cornerRadius = dp2px(8);
        elevation = dp2px(3);

        // Keeps the bubble body at least 60dp tall once the arrow strip is subtracted.
        setMinimumHeight(arrowHeight + dp2px(60));
        setMinimumWidth(dp2px(100));
    }

    private void setShadow() {

        // set the shadow
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setColor(bgColor);
        // Blur radius equals the elevation, and the shadow drops down by a fifth of it. For
        // example, an elevation of 6px gives a 1.2px downward offset.
        shapeDrawable.getPaint().setShadowLayer(elevation, 0, (float) (elevation * 0.2), Color.parseColor("#c0999999"));
        // Paint shadow layers on paths need software rendering, so the whole view is moved to a
        // software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
        // The shape keeps the current path object, so this must run after mTooltipPath is rebuilt,
        // as onSizeChanged does.
        shapeDrawable.setShape(new TooltipShape(mTooltipPath));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        setBackground(layerDrawable);
    }

    private void setTooltipElevation(float elevation) {
        this.elevation = dp2px(elevation);
    }

    public static Tooltip create(Context context) {
        Tooltip tooltip = new Tooltip(context);
        return tooltip;
    }

    public Tooltip withMessage(String msg) {
        TextView contentView = new TextView(mContext);
        contentView.setText(msg);
        contentView.setTextColor(Color.BLACK);
        contentView.setTextSize(15);
        contentView.setPadding(dp2px(15), dp2px(14), dp2px(15), dp2px(16));
        mContentView = contentView;
        return this;
    }

    public Tooltip withCustomView(View customView) {
        return this;
    }

    public void show(View anchorView) {
        // Does nothing without an anchor or message, or while already attached to a window.
        if (anchorView != null && mContentView != null && !isShowing()) {
            // The content is attached only once. A later show after dismiss reuses the same child
            // and margins.
            if (mContentView.getParent() == null) {
                this.removeAllViews();
                addView(mContentView);
                // Must follow addView: the FrameLayout supplies the child's LayoutParams there,
                // and setMarginForContent casts them to MarginLayoutParams.
                setMarginForContent(mContentView);
            }
            // Positions must be set in mLayoutParams before the window is added.
            computeTooltipPosition(anchorView, mLayoutParams);
            WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Activity.WINDOW_SERVICE);
            mWindowManager.addView(Tooltip.this, mLayoutParams);
        }
    }

    private Rect mWindowDisplayFrame = new Rect();
    private int[] mAnchorPosition = new int[2];
    private int[] mAppWindowPosition = new int[2];

    /**
     * Converts the anchor's screen location into coordinates relative to the app root view. The
     * tooltip is then centred horizontally on the anchor and placed just below it, whatever
     * tooltipPosition is.
     */
    private void computeTooltipPosition(View anchorView, WindowManager.LayoutParams mLayoutParams) {
        View appView = getAppRootView(anchorView);
        if (appView != null) {
            mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            appView.getWindowVisibleDisplayFrame(mWindowDisplayFrame);
            appView.getLocationOnScreen(mAppWindowPosition);
            anchorView.getLocationOnScreen(mAnchorPosition);
            mAnchorPosition[0] = mAnchorPosition[0] - mAppWindowPosition[0];
            mAnchorPosition[1] = mAnchorPosition[1] - mAppWindowPosition[1];

            // measure the tooltip's height and width
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // UNSPECIFIED specs give the natural size of the content plus its margins, no smaller
            // than the minimum width and height set in init.
            Tooltip.this.measure(measureSpec, measureSpec);
            int height = Tooltip.this.getMeasuredHeight();
            int width = Tooltip.this.getMeasuredWidth();

            // Example: an anchor at x=100 with width 80 and a tooltip 200 wide gives x = 100 + 40
            // - 100 = 40.
            mLayoutParams.x = mAnchorPosition[0] + (anchorView.getMeasuredWidth() / 2) - (width / 2);
            mLayoutParams.y = mAnchorPosition[1] + anchorView.getMeasuredHeight();
        }
    }

    public void dismiss() {
        if (isShowing()) {
            WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Activity.WINDOW_SERVICE);
            mWindowManager.removeView(Tooltip.this);
        }
    }

    public boolean isShowing() {
        // A view added through WindowManager gets a parent, so a detached or dismissed tooltip
        // reports false.
        return this.getParent() != null;
    }

    private int dp2px(float px) {
        Resources resources = mContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Truncates toward zero. For example, 14dp at density 2.625 is 36.75, which becomes 36px.
        return (int) (px * metrics.density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the bubble by the elevation on every side, leaving room for the shadow; the same
        // inset is added to the content margins.
        RectF mRect = new RectF(elevation, elevation, w - elevation, h - elevation);
        mTooltipPath = getTooltipPath(mRect, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        setShadow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Reserves arrowHeight on the arrow's edge plus the elevation on all four sides, so the
     * content stays inside the bubble body drawn by getTooltipPath.
     */
    private void setMarginForContent(View mContentView) {
        MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
        int ml = tooltipPosition == TOOLTIP_POSITION_RIGHT ? arrowHeight : 0;
        int mt = tooltipPosition == TOOLTIP_POSITION_BOTTOM ? arrowHeight : 0;
        int mr = tooltipPosition == TOOLTIP_POSITION_LEFT ? arrowHeight : 0;
        int mb = tooltipPosition == TOOLTIP_POSITION_TOP ? arrowHeight : 0;
        mt = mt + elevation;
        ml = ml + elevation;
        mr = mr + elevation;
        mb = mb + elevation;
        lp.setMargins(ml, mt, mr, mb);
    }

    /**
     * Traces the outline clockwise from the top-left corner. The body is inset by arrowHeight on
     * the arrow's edge, and the arrow tip reaches the outer mRect edge. Negative radii are clamped
     * to zero.
     */
    private Path getTooltipPath(RectF mRect, float topLeftCornerRadius, float topRightCornerRadius, float bottomRightCornerRadius, float bottomLeftCornerRadius) {
        Path path = new Path();
        // The top arrow tip is rounded with a quadratic curve between points 2dp on either side of
        // it.
        int doublePoint = dp2px(2);

        topLeftCornerRadius = topLeftCornerRadius < 0 ? 0 : topLeftCornerRadius;
        topRightCornerRadius = topRightCornerRadius < 0 ? 0 : topRightCornerRadius;
        bottomLeftCornerRadius = bottomLeftCornerRadius < 0 ? 0 : bottomLeftCornerRadius;
        bottomRightCornerRadius = bottomRightCornerRadius < 0 ? 0 : bottomRightCornerRadius;

        int ml = tooltipPosition == TOOLTIP_POSITION_RIGHT ? arrowHeight : 0;
        int mt = tooltipPosition == TOOLTIP_POSITION_BOTTOM ? arrowHeight : 0;
        int mr = tooltipPosition == TOOLTIP_POSITION_LEFT ? arrowHeight : 0;
        int mb = tooltipPosition == TOOLTIP_POSITION_TOP ? arrowHeight : 0;
        float left, top, right, bottom;
        left = mRect.left + ml;
        top = mRect.top + mt;
        right = mRect.right - mr;
        bottom = mRect.bottom - mb;
        // Example: for a 300px-wide view with elevation 6, left=6 and right=294, so triangleX =
        // 144 - getX().
        float triangleX = ((right - left) / 2) - getX();

        path.moveTo(left + topLeftCornerRadius, top);
        if (tooltipPosition == TOOLTIP_POSITION_BOTTOM) {
            // Top
            path.lineTo(triangleX - arrowWidth / 2, top);
            path.lineTo(triangleX - doublePoint, mRect.top + doublePoint);
            path.quadTo(triangleX, mRect.top, triangleX + doublePoint, mRect.top + doublePoint);
            path.lineTo(triangleX + arrowWidth / 2, top);

        }

        // Top right
        path.lineTo(right - topRightCornerRadius, top);
        path.quadTo(right, top, right, top + topRightCornerRadius);


        if (tooltipPosition == TOOLTIP_POSITION_LEFT) {
            // Left
            path.lineTo(right, bottom / 2 - arrowWidth / 2);
            path.lineTo(mRect.right, bottom / 2);
            path.lineTo(right, bottom / 2 + arrowWidth / 2);

        }

        // Bottom right
        path.lineTo(right, bottom - bottomRightCornerRadius);
        path.quadTo(right, bottom, right - bottomRightCornerRadius, bottom);

        if (tooltipPosition == TOOLTIP_POSITION_TOP) {
            // Bottom
            path.lineTo(triangleX + arrowWidth / 2, bottom);
            path.lineTo(triangleX, mRect.bottom);
            path.lineTo(triangleX - arrowWidth / 2, bottom);

        }

        // Bottom left
        path.lineTo(left + bottomLeftCornerRadius, bottom);
        path.quadTo(left, bottom, left, bottom - bottomLeftCornerRadius);

        if (tooltipPosition == TOOLTIP_POSITION_RIGHT) {
            // Right
            path.lineTo(left, bottom / 2 + arrowWidth / 2);
            path.lineTo(mRect.left, bottom / 2);
            path.lineTo(left, bottom / 2 - arrowWidth / 2);
        }

        // Top left
        path.lineTo(left, top + topLeftCornerRadius);
        path.quadTo(left, top, left + topLeftCornerRadius, top);

        path.close();
        return path;
    }

    /**
     * Returns the anchor's root directly when it is a TYPE_APPLICATION window. Otherwise it walks
     * the ContextWrapper chain to an Activity and uses its decor view, falling back to the
     * anchor's own root view when no Activity is found.
     */
    private View getAppRootView(@NonNull View view) {
        View rootView = view.getRootView();
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();

        if (lp instanceof WindowManager.LayoutParams && ((WindowManager.LayoutParams) lp).type == WindowManager.LayoutParams.TYPE_APPLICATION) {
            // View added by WindowManager with Type as TYPE_APPLICATION case...
            return rootView;
        }

        // Searching for the Activity context.
        Context context = view.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (context instanceof Activity) {
            rootView = ((Activity) context).getWindow().getDecorView();
        }
        return rootView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On a first press of back, the key starts tracking and is consumed. A tracked, uncanceled
        // release then dismisses the tooltip. With no dispatcher state, the event passes through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state == null) {
                return super.dispatchKeyEvent(event);
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (state != null) {
                    state.startTracking(event, this);
                }
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP && state != null && state.isTracking(event) && !event.isCanceled()) {
                dismiss();
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        // A down event outside the view's bounds dismisses, and so does an ACTION_OUTSIDE event
        // from the watch-outside flag. Both are consumed.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= getWidth()) || (y < 0) || (y >= getHeight()))) {
            dismiss();
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
        } else {
            return super.onTouchEvent(event);
        }
        return true;
    }


    /**
     * Draws the stored path with the given paint and draws nothing for a null path. The path is
     * fixed at construction, so setShadow builds a new shape for each new path.
     */
    private static class TooltipShape extends Shape {

        private Path tooltipPath;

        public TooltipShape(Path path) {
            this.tooltipPath = path;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            if (tooltipPath != null) {
                canvas.drawPath(tooltipPath, paint);
            }
        }
    }
}

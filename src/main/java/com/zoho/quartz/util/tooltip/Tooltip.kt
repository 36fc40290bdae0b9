/*
 * Shows a floating bubble with an arrow that points at an anchor view, added straight to a
 * WindowManager as an application panel. A Builder subclass supplies the content view and turns dp
 * sizes into TooltipProperties. show(anchor) wraps that content and adds the view to the window.
 * On the first pre-draw and on every size change, computeTooltipPosition picks the window
 * coordinates, the arrow position and top or bottom placement. setMarginForContainer and
 * getTooltipPath then read that shared state, so they must run after it. A back press, a touch
 * outside or a configuration change removes the window.
 */
package com.zoho.quartz.util.tooltip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import com.zoho.quartz.R

import kotlin.math.absoluteValue
import kotlin.math.max

@SuppressLint("ViewConstructor")
class Tooltip private constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Assigned by Builder.build before any show; windowParams reads props.isBackgroundTouchable
     * lazily, so props must be set before windowParams is first touched.
     */
    internal lateinit var props: TooltipProperties
    /**
     * Rebuilt on every positioning pass; while null, TooltipShape draws nothing.
     */
    private var tooltipPath: Path? = null
    /**
     * Arrow tip position in pixels, measured from the left edge of the bubble rect inside the
     * offsets inset, not from the view edge.
     */
    private var tooltipArrowX = 0
    private var xOffset = 0
    /**
     * When positive, the gap kept between the tooltip and each side of the visible display frame,
     * applied only if the frame is wide enough for both gaps plus the tooltip.
     */
    private var maxXOffset = 0
    /**
     * Added to lp.y when the tooltip sits above the anchor and subtracted when below, so a
     * positive value moves it toward the anchor in both cases.
     */
    private var yOffset = 0
    private var anchorView: View? = null
    private var arrowLeftMinOffset = 0
    private var arrowRightMinOffset = 0
    /**
     * computeTooltipPosition only ever chooses TOP or BOTTOM. The default BOTTOM decides the
     * margins applied in show before the first measurement.
     */
    private var tooltipPosition: TooltipPosition = TooltipPosition.BOTTOM
    /**
     * Per-side inset of elevation pixels that leaves room for the shadow around the bubble.
     */
    private val offsets = Rect(0, 0, 0, 0)
    private val displayFrame = Rect()
    private val anchorPosition = IntArray(2)
    private val windowPosition = IntArray(2)
    /**
     * Created on first use in show. FLAG_WATCH_OUTSIDE_TOUCH makes outside touches arrive as
     * ACTION_OUTSIDE in onTouchEvent.
     */
    private val windowParams by lazy {
        WindowManager.LayoutParams().apply {
            packageName = context.packageName
            type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
            flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            windowAnimations = R.style.QuartzTooltipAnimation
            // The previous flags are OR-ed in, so the outside-touch flag set above is kept. With
            // FLAG_NOT_FOCUSABLE the window takes no key focus, so the back-key handling in
            // dispatchKeyEvent only takes effect in the non-touchable mode.
            flags = if (!props.isBackgroundTouchable)
                this.flags or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            else
                this.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
    }

    private lateinit var contentView: View

    init {
        id = R.id.tool_tip
    }

    /**
     * When set, the tooltip is added through this manager and locations are read in window
     * coordinates instead of screen coordinates.
     */
    private var parentWindowManager: WindowManager? = null

    fun setWindowManager(parentWindowManager: WindowManager?) {
        this.parentWindowManager = parentWindowManager
    }

    private fun getWindowManager(): WindowManager {
        return parentWindowManager ?: context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Ignored while already showing. It re-adds the content, reserving at least three arrow sizes
     * so the arrow fits. It sets margins using the current tooltipPosition, adds the window, and
     * defers positioning until the view is measured.
     */
    fun show(anchorView: View) {

        if (isShowing) {
            return
        }

        this.anchorView = anchorView
        computeOffsets()
        minimumHeight = props.arrowHeight * 3
        minimumWidth = 3 * props.arrowWidth
        // Clears the previous child so a repeated show does not add contentView twice.
        removeAllViews()
        // FrameLayout.LayoutParams is a MarginLayoutParams, which setMarginForContainer casts to.
        val frameLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(contentView, frameLayoutParams)
        val windowManager = getWindowManager()
        setMarginForContainer(contentView)
        windowManager.addView(this, windowParams)
        // Runs once and then removes itself; later size changes go through onSizeChanged.
        viewTreeObserver?.addOnPreDrawListener(@SuppressLint("ObsoleteSdkInt") object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver?.removeOnPreDrawListener(this)
                computeTooltipPathAndFindPosition(measuredWidth, measuredHeight)
                // Returning false cancels this first frame, so the bubble is never drawn at the
                // unpositioned location before updateViewLayout moves it.
                return false
            }
        })
    }

    /**
     * The view gets a parent when the window manager attaches it and loses it on removal.
     */
    val isShowing: Boolean
        get() = this.parent != null

    /**
     * Safe to call repeatedly. removeViewImmediate detaches synchronously, so isShowing is false
     * right afterward.
     */
    fun dismiss() {
        if (isShowing && this.parent != null) {
            getWindowManager().removeViewImmediate(this)
        }
    }

    fun setMaxXOffset(maxXOffset: Int) {
        this.maxXOffset = maxXOffset
    }

    fun setYOffset(yOffset: Int) {
        this.yOffset = yOffset
    }

    fun setXOffset(xOffset: Int) {
        this.xOffset = xOffset
    }

    /**
     * Each side becomes elevation plus an extra amount; show passes none, so e.g. elevation 8px
     * gives Rect(8, 8, 8, 8).
     */
    private fun computeOffsets(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        offsets.left = props.elevation + left
        offsets.top = props.elevation + top
        offsets.right = props.elevation + right
        offsets.bottom = props.elevation + bottom
    }

    /**
     * Pads the content by the shadow inset, plus arrowHeight on the side the arrow occupies. For
     * example, BOTTOM with offsets of 8 and arrowHeight 28 gives margins (8, 36, 8, 8).
     */
    private fun setMarginForContainer(view: View) {
        val layoutParams = view.layoutParams as MarginLayoutParams
        var left = offsets.left
        var top = offsets.top
        var right = offsets.right
        var bottom = offsets.bottom

        when (tooltipPosition) {
            TooltipPosition.LEFT -> {
                right += props.arrowHeight
            }
            TooltipPosition.TOP -> {
                bottom += props.arrowHeight
            }
            TooltipPosition.RIGHT -> {
                left += props.arrowHeight
            }
            TooltipPosition.BOTTOM -> {
                top += props.arrowHeight
            }
        }

        layoutParams.setMargins(left, top, right, bottom)
    }

    /**
     * The bubble outline fills the view minus the shadow inset, e.g. w=200, h=100, offsets 8 gives
     * RectF(8, 8, 192, 92).
     */
    private fun computeTooltipPath(w: Int, h: Int, arrowX: Int) {
        tooltipPath = getTooltipPath(RectF(offsets.left.toFloat(), offsets.top.toFloat(), (w - offsets.right).toFloat(), (h - offsets.bottom).toFloat()), arrowX)
        setTooltipShapeBackground()
    }

    /**
     * Sets lp.x and lp.y as the window's top-left corner (gravity START|TOP), plus tooltipArrowX
     * and tooltipPosition. All coordinates are relative to the root view's window or screen
     * origin.
     */
    private fun computeTooltipPosition(anchorView: View, lp: WindowManager.LayoutParams, width: Int, height: Int) {
        val rootView = getAppRootView(anchorView)
        lp.gravity = Gravity.START or Gravity.TOP

        rootView.getWindowVisibleDisplayFrame(displayFrame)
        // When both left and top are negative, the frame is replaced by the whole display with its
        // top at 25dp.
        if (displayFrame.left < 0 && displayFrame.top < 0) {
            val screenWidth = context.resources.displayMetrics.widthPixels
            val screenHeight = context.resources.displayMetrics.heightPixels
            // Kotlin's indexed-set operator form of displayFrame.set(0, 25dp, screenWidth,
            // screenHeight).
            displayFrame[0, context.dpToPx(25f), screenWidth] = screenHeight
        }
        if (parentWindowManager != null) {
            rootView.getLocationInWindow(windowPosition)
            anchorView.getLocationInWindow(anchorPosition)
        } else {
            rootView.getLocationOnScreen(windowPosition)
            anchorView.getLocationOnScreen(anchorPosition)
        }
        // Makes the anchor position relative to the root view's origin.
        anchorPosition[0] -= windowPosition[0]
        anchorPosition[1] -= windowPosition[1]
        // Keeps the arrow center clear of the rounded corner. For example, corner 16 and
        // arrowWidth 40 give 24 + 20 = 44px from the bubble's inner left.
        val arrowToBorderSpacing = ((props.cornerRadius * 1.5).toInt() + props.arrowWidth / 2) + arrowLeftMinOffset
        // The same clearance measured from the inner right edge, e.g. width 200, offsets 8,
        // spacing 44 gives maxArrowX 112.
        val maxArrowX = width - offsets.left - offsets.right - arrowToBorderSpacing - arrowRightMinOffset
        // compute horizontal position
        val anchorWidth = anchorView.measuredWidth
        val windowLeft = (displayFrame.left - windowPosition[0]).absoluteValue
        // The arrow starts at the center of the inner width, e.g. (200 - 16) / 2 = 92.
        tooltipArrowX = (width - offsets.left - offsets.right) / 2
        val anchorCenterXOnScreen = anchorPosition[0] + anchorWidth / 2
        // Centers the tooltip on the anchor: an anchor at x=10 with width 40 has center 30, so a
        // 200px tooltip gets targetX = -70.
        var targetX = anchorCenterXOnScreen - (width / 2) + xOffset
        lp.x = targetX
        // Left overflow pins the window to windowLeft and moves the arrow left by the overflow. In
        // the example, the arrow goes from 92 to 22, and the clamp below then raises it to 44.
        if (targetX < windowLeft) {
            val diff = targetX - windowLeft
            tooltipArrowX = tooltipArrowX - diff.absoluteValue
            lp.x = windowLeft
        } else if (targetX + width > windowLeft + displayFrame.right - displayFrame.left) {
            val diff = targetX + width + displayFrame.left - windowLeft - (displayFrame.right)
            tooltipArrowX = tooltipArrowX + diff
            lp.x = windowLeft + displayFrame.right - displayFrame.left - width
        }

        // Pulls the window inward to keep maxXOffset from each side. This happens only when the
        // anchor center lies far enough inside that margin for the arrow to still reach it.
        if (maxXOffset > 0) {
            val allowedLeftOffset = displayFrame.right - displayFrame.left >= maxXOffset * 2 + width
            val minX = windowLeft + maxXOffset
            if (allowedLeftOffset) {
                val maxX = windowLeft + displayFrame.right - displayFrame.left - maxXOffset - width

                if (lp.x < minX &&
                    (anchorCenterXOnScreen - arrowToBorderSpacing - offsets.left) > (windowLeft + maxXOffset)
                ) {
                    val tempX = lp.x
                    lp.x = minX
                    // The window moved right by minX - tempX, which equals maxXOffset - tempX +
                    // windowLeft, so the arrow moves left by the same amount to stay over the
                    // anchor.
                    tooltipArrowX -= (maxXOffset - tempX + windowLeft)
                } else if (lp.x > maxX &&
                    (anchorCenterXOnScreen + arrowToBorderSpacing + offsets.right) <= (windowLeft + displayFrame.right - displayFrame.left - maxXOffset)
                ) {
                    val tempX = lp.x
                    lp.x = maxX
                    // The window moved left by tempX - maxX, so the arrow moves right by that
                    // amount.
                    tooltipArrowX += (tempX - maxX)
                }
            }
        }

        val arrowX = tooltipArrowX
        // Clamps the arrow between the corner clearances; when clamped, the tip no longer lines up
        // exactly with the anchor center.
        if (arrowX < arrowToBorderSpacing) {
            tooltipArrowX = arrowToBorderSpacing
        } else if (arrowX > maxArrowX) {
            tooltipArrowX = maxArrowX
        }
        // Goes above the anchor when the anchor's bottom plus the tooltip height reaches the
        // visible frame's height; otherwise it goes below.
        val hasShouldShowOnTop = (anchorPosition[1] + anchorView.measuredHeight + height >= (displayFrame.bottom - displayFrame.top))
        if (hasShouldShowOnTop) {
            // The window's bottom edge is aligned with the anchor's top.
            lp.y = anchorPosition[1] - height
            tooltipPosition = TooltipPosition.TOP
            lp.y = lp.y + yOffset
        } else {
            // The window's top edge is aligned with the anchor's bottom.
            lp.y = anchorPosition[1] + anchorView.measuredHeight
            tooltipPosition = TooltipPosition.BOTTOM
            lp.y = lp.y - yOffset
        }
    }

    /**
     * Builds a fresh shadowed background on each pass. The shadow radius equals elevation and is
     * offset down by a quarter of it. The view is drawn in a software layer using this paint.
     */
    private fun setTooltipShapeBackground() {
        val shapeDrawable = ShapeDrawable()
        shapeDrawable.paint.color = props.tooltipColor

        shapeDrawable.paint.pathEffect = null
        shapeDrawable.paint.setShadowLayer(
            props.elevation.toFloat(),
            0f,
            props.elevation * 0.25f,
            props.shadowColor
        )
        setLayerType(LAYER_TYPE_SOFTWARE, shapeDrawable.paint)
        shapeDrawable.shape = TooltipShape(tooltipPath)
        val drawable = LayerDrawable(arrayOf<Drawable>(shapeDrawable))

        this.background = drawable
    }

    /**
     * Repositions whenever the measured size changes, e.g. when the content's text changes after
     * showing.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computeTooltipPathAndFindPosition(w, h)
    }

    /**
     * Does nothing before show, since anchorView is null. Positioning must come first because
     * margins and path depend on the tooltipPosition and tooltipArrowX it sets.
     */
    private fun computeTooltipPathAndFindPosition(w: Int, h: Int) {
        anchorView?.let { anchorView ->
            computeTooltipPosition(anchorView, windowParams, w, h)
            setMarginForContainer(contentView)
            computeTooltipPath(w, h, tooltipArrowX)
            // updateViewLayout needs the view to be attached; before that, windowParams just holds
            // the new values for addView.
            if (this.parent != null) {
                getWindowManager().updateViewLayout(this, windowParams)
            }
        }

    }

    /**
     * With no arrow, returns a plain rounded rect. Otherwise it shrinks the rect by arrowHeight on
     * the arrow side and traces clockwise from the top-left corner. The arrow is inserted on that
     * side, with its tip reaching the unshrunk rect f.
     */
    private fun getTooltipPath(f: RectF, arrowX: Int): Path {
        val path = Path()
        if (props.arrowWidth == 0 || props.arrowHeight == 0) {
            path.addRoundRect(f, props.cornerRadius.toFloat(), props.cornerRadius.toFloat(), Path.Direction.CW)
            return path
        }
        // All four corners share cornerRadius, floored at zero.
        val topLeftRadius = max(0F, props.cornerRadius.toFloat())
        val topRightRadius = max(0F, props.cornerRadius.toFloat())
        val bottomRightRadius = max(0F, props.cornerRadius.toFloat())
        val bottomLeftRadius = max(0F, props.cornerRadius.toFloat())
        var mLeft = f.left
        var mTop = f.top
        var mRight = f.right
        var mBottom = f.bottom

        when (tooltipPosition) {
            TooltipPosition.LEFT -> {
                mRight -= props.arrowHeight.toFloat()
            }
            TooltipPosition.TOP -> {
                mBottom -= props.arrowHeight.toFloat()
            }
            TooltipPosition.RIGHT -> {
                mLeft += props.arrowHeight.toFloat()
            }
            TooltipPosition.BOTTOM -> {
                mTop += props.arrowHeight.toFloat()
            }
        }



        // A non-positive arrowX falls back to the center. Otherwise it is offset from mLeft, e.g.
        // arrowX 44 with mLeft 8 puts the tip at x=52.
        val mArrowX = if (arrowX <= 0) mLeft + (mRight - mLeft) / 2 else arrowX + mLeft
        // left to top corner. Top to right corner
        path.moveTo(mLeft + topLeftRadius, mTop)


        // An upward arrow with a base arrowWidth wide on mTop. Its tip on f.top is rounded by a
        // quadratic curve whose control point is the exact tip.
        if (tooltipPosition == TooltipPosition.BOTTOM) {

            // draw arrow
            path.lineTo((mArrowX - props.arrowWidth / 2), mTop)
            // first side of the arrow up to the rounded tip
            path.lineTo(mArrowX - props.arrowRadius, f.top + props.arrowRadius)
            // rounded tip of the arrow
            path.quadTo(mArrowX.toFloat(), f.top, mArrowX + props.arrowRadius, f.top + props.arrowRadius)
            // end draw arrow
            path.lineTo((mArrowX + props.arrowWidth / 2), mTop)
        }
        // Corners are quadratic curves whose control point is the sharp corner, giving an
        // approximate rounded corner.
        path.lineTo(mRight - topRightRadius, mTop) // top to right corner

        // right to bottom corner
        path.quadTo(mRight, mTop, mRight, mTop + topRightRadius)

        // A rightward arrow centered vertically at half of mBottom, with its tip on f.right.
        if (tooltipPosition == TooltipPosition.LEFT) {
            // draw arrow
            path.lineTo(mRight, mBottom / 2.0f - props.arrowWidth / 2)
            path.lineTo(f.right, mBottom / 2.0f)
            path.lineTo(mRight, mBottom / 2.0f + props.arrowWidth / 2)
            // end draw arrow
        }
        path.lineTo(mRight, mBottom - bottomRightRadius) // right to bottom corner

        // bottom to left corner
        path.quadTo(mRight, mBottom, mRight - bottomRightRadius, mBottom)

        // A downward arrow, traced right to left because the path runs along the bottom in that
        // direction.
        if (tooltipPosition == TooltipPosition.TOP) {
            // draw arrow
            path.lineTo((mArrowX + props.arrowWidth / 2), mBottom)
            // first side of the arrow down to the rounded tip
            path.lineTo(mArrowX + props.arrowRadius, f.bottom - props.arrowRadius)
            // rounded tip of the arrow
            path.quadTo(mArrowX.toFloat(), f.bottom, mArrowX - props.arrowRadius, f.bottom - props.arrowRadius)
            //end draw arrow
            path.lineTo((mArrowX - props.arrowWidth / 2), mBottom)
        }
        path.lineTo(mLeft + bottomLeftRadius, mBottom) // bottom to left corner

        // left to top
        path.quadTo(mLeft, mBottom, mLeft, mBottom - bottomLeftRadius)

        // A leftward arrow centered vertically at half of mBottom, with its tip on f.left.
        if (tooltipPosition == TooltipPosition.RIGHT) {
            // draw arrow
            path.lineTo(mLeft, mBottom / 2.0f + props.arrowWidth / 2)
            path.lineTo(f.left, mBottom / 2.0f)
            path.lineTo(mLeft, mBottom / 2.0f - props.arrowWidth / 2)
            // end draw arrow
        }
        // Returns up the left side and rounds the last corner back to the starting point before
        // closing.
        path.lineTo(mLeft, mTop + topLeftRadius)
        path.quadTo(mLeft, mTop, mLeft + topLeftRadius, mTop)
        path.close()
        return path
    }

    /**
     * Chooses the view whose window the tooltip is placed against. If that is neither an
     * application window nor an Activity context, it falls back to the anchor's root view.
     */
    private fun getAppRootView(view: View): View {
        val rootView = view.rootView
        val lp = rootView.layoutParams
        // In case the anchor view is already in an application window (like a dialog)
        // we want the tooltip to launch on top of that window and not on top of the
        // activity's decorview
        if (lp is WindowManager.LayoutParams) {
            val windowParams = lp
            if (windowParams.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                return rootView
            }
        }
        // Unwraps nested ContextWrappers until an Activity is found; the loop stops at the first
        // context that is not a wrapper.
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return (context as Activity).window.decorView
            }
            context = context.baseContext
        }
        return rootView
    }

    /**
     * Follows the usual back-key tracking: the first ACTION_DOWN starts tracking, and a matching,
     * non-canceled ACTION_UP dismisses. Both are consumed. A null event throws.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            val state: KeyEvent.DispatcherState? = keyDispatcherState
            if (state == null) {
                return super.dispatchKeyEvent(event)
            }
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                state.startTracking(event, this)
                return true
            } else if (event.action == KeyEvent.ACTION_UP) {
                if (state.isTracking(event) && !event.isCanceled) {
                    dismiss()
                    return true
                }
            }
            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * A DOWN with coordinates outside the view's bounds, or an ACTION_OUTSIDE from the
     * watch-outside flag, dismisses the tooltip and consumes the event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val x = event!!.x.toInt()
        val y = event.y.toInt()

        if (event.action == MotionEvent.ACTION_DOWN && (x < 0 || x >= width || y < 0 || y >= height)) {
            dismiss()
            return true
        } else if (event.action == MotionEvent.ACTION_OUTSIDE) {
            dismiss()
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Dismisses because the computed window coordinates no longer match the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    /**
     * Ignores the shape's own size and draws the prepared path, which is already in view
     * coordinates.
     */
    private class TooltipShape(private val tooltipPath: Path?) : Shape() {
        override fun draw(canvas: Canvas, paint: Paint) {
            tooltipPath?.let { canvas.drawPath(it, paint) }
        }
    }

    /**
     * Sizes are kept in dp and converted to whole pixels only in build, e.g. arrowWidth 20 at
     * density 2.75 gives 55px.
     */
    abstract class Builder(protected val context: Context) {

        private var tooltipColor = Color.WHITE
        private var isBackgroundTouchable = false
        private var arrowWidth = 20f
        private var arrowHeight = 14f
        private var cornerRadius = 8f
        private var elevation = 4f
        private var arrowRadius = 2f
        private var shadowColor = Color.parseColor("#c0999999")

        fun setTooltipColor(tooltipColor: Int) {
            this.tooltipColor = tooltipColor
        }

        fun setBackgroundTouchable(isBackgroundTouchable: Boolean) {
            this.isBackgroundTouchable = isBackgroundTouchable
        }

        fun setArrowWidth(arrowWidth: Float) {
            this.arrowWidth = arrowWidth
        }

        fun setArrowHeight(arrowHeight: Float) {
            this.arrowHeight = arrowHeight
        }

        fun setCornerRadius(cornerRadius: Float) {
            this.cornerRadius = cornerRadius
        }

        fun setElevation(elevation: Float) {
            this.elevation = elevation
        }

        fun setArrowRadius(arrowRadius: Float) {
            this.arrowRadius = arrowRadius
        }

        fun setShadowColor(shadowColor: Int) {
            this.shadowColor = shadowColor
        }

        abstract fun buildContentView(): View

        /**
         * Every call creates a new Tooltip and asks the subclass for a content view. contentView
         * and props are both assigned before the caller can show it.
         */
        fun build(): Tooltip {
            val tool = Tooltip(context = context)
            tool.contentView = buildContentView()
            tool.props = TooltipProperties(
                tooltipColor,
                isBackgroundTouchable,
                context.dpToPx(arrowWidth),
                context.dpToPx(arrowHeight),
                context.dpToPx(cornerRadius),
                context.dpToPx(elevation),
                context.dpToPx(arrowRadius),
                shadowColor
            )
            return tool
        }
    }

    /**
     * The size is in sp, because TextView.textSize takes scaled pixels. The padding rectangle is
     * in dp.
     */
    class MessageBuilder(context: Context) : Builder(context) {

        private var message: CharSequence = ""
        private var size: Float = 15f
        private var textColor = Color.BLACK
        private var padding = RectF(15f, 14f, 15f, 16f)

        fun setMessage(message: CharSequence) {
            this.message = message
        }

        fun setSize(size: Float) {
            this.size = size
        }

        fun setTextColor(textColor: Int) {
            this.textColor = textColor
        }

        override fun buildContentView(): View {
            val textView = TextView(context)
            textView.run {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                text = message
                setTextColor(textColor)
                textSize = size
                setPadding(
                    context.dpToPx(padding.left),
                    context.dpToPx(padding.top),
                    context.dpToPx(padding.right),
                    context.dpToPx(padding.bottom)
                )
                // Spannable messages get LinkMovementMethod so that clickable spans respond to
                // taps.
                if (message is Spannable){
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            return textView
        }
    }

    /**
     * layout must be assigned before build, otherwise reading it throws. Every build returns that
     * same view instance.
     */
    class CustomLayoutBuilder(context: Context) : Builder(context) {

        lateinit var layout: View

        override fun buildContentView(): View {
            return layout
        }
    }

    companion object {

        /**
         * Truncates toward zero, e.g. 15dp at density 1.5 gives 22px.
         */
        private fun Context.dpToPx(value: Float): Int {
            return (this.resources.displayMetrics.density * value).toInt()
        }
    }
}

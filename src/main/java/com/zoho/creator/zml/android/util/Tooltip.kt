package com.zoho.creator.zml.android.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.zoho.creator.zml.android.R

/**
 * **Tooltip** represents a popup view that is mostly used as information popups. Position and required color changes
 * can be done using this class. Tooltip can be used as normal View. Arrow position will automatically be calculated
 * based on the given anchorPoint. By default arrow will set centered and if anchor point available then the arrow will
 * positioned to that point. Tooltip can be shown as popup by using the method [show] . Tooltip view can be dismissed
 * using the method [dismiss].
 *
 *
 * @constructor [context]
 * @return [Tooltip]
 */
internal class Tooltip : FrameLayout {
    /** Text padding for the content view  */
    private val padding: Rect

    /** Tooltip type: 10 shows it as a popup near an anchor view, 11 uses it inline as a view  */
    private var mTooltipType: Int

    /** Calculated arrow position for the popup Tooltip type. Else default position  */
    private var mTooltipArrowX = 0

    /**
     * View near which the popup is shown.
     */
    private var anchorView: View? = null

    /** Paint to be used in this tooltip  */
    private var mTooltipPaint: Paint? = null

    /** Path to be drawn in the canvas from TooltipShape  */
    private var mTooltipPath: Path? = null


    /** Direction of the tooltip pointing  */
    private var tooltipPosition = 2

    /** Actual window position of root view where the anchor view is attached  */
    private val mAppWindowPosition = IntArray(2)

    /** Anchor view position on the screen for the given window root view  */
    private val mAnchorPosition = IntArray(2)

    /** Context of the current view  */
    private lateinit var mContext: Context

    /** Layout params to be applied to the window manager  */
    private var mLayoutParams: WindowManager.LayoutParams? = null

    /** Visible display frame of the window hosting the anchor view  */
    private val mWindowDisplayFrame = Rect()

    private val isNeedShadow: Boolean

    /** Custom window manager that is added to this container view  */
    private var windowManager: WindowManager? = null

    /** When true the tooltip window is not focusable, else it is alt focusable for input methods  */
    private var isBackgroundTouchable = false

    /** Actual tooltip content that may be text or custom view  */
    private var mContentView: View? = null

    /** Height of the tooltip arrow  */
    private var arrowHeight = 0

    /** Width of the tooltip arrow  */
    private var arrowWidth = 0

    /** Radius of all four corners of the tooltip  */
    private var cornerRadius = 0

    /** Radius of the arrow edges  */
    private var arrowRadius = 0

    /** Elevation of the Tooltip view  */
    private var elevation = 0

    /** Minimum offset of the tooltip arrow from left; easy to avoid cutting arrow and corners of the tooltip  */
    private var arrowLeftMinOffset = 0

    /** Minimum offset of the tooltip arrow from right; easy to avoid cutting arrow and corners of the tooltip  */
    private var arrowRightMinOffset = 0

    /** Max offset to display tooltip at the corners of parent view  */
    var maxXOffset = 0

    /** Increase or decrease the offset of x position to move the tooltip left or right  */
    private var xOffset = 0

    /** Increase or decrease the offset of y position to move the tooltip top or bottom  */
    private var yOffset = 0

    /** Offsets from each sides to draw the tooltip; prevents cutting by default  */
    private val offsets: Rect

    /** Background color of the tooltip  */
    private var bgColor: Int

    private var textColor: Int

    /** Shadow color of TooltipView  */
    private var shadowColor: Int
    private var textSize = 15f

    /**
     * Custom shape drawable to draw this Tooltip to be applied as background drawable in the Android View
     *
     *
     * @param tooltipPath    [Path] to be rendered in the canvas
     *
     */
    private class TooltipShape(private val tooltipPath: Path?) : Shape() {
        /**
         * Draws nothing when the path is null, which is the case before the first size
         * computation.
         */
        override fun draw(canvas: Canvas, paint: Paint) {
            tooltipPath?.let {
                canvas.drawPath(it, paint)
            }
        }
    }

    /**
     * Default tooltip constructor
     *
     * @param context Activity context
     */
    constructor(context: Context) : super(context) {
        bgColor = Color.parseColor("#ffffffff")
        shadowColor = Color.parseColor("#c0999999")
        offsets = Rect(0, 0, 0, 0)
        padding = Rect(0, 0, 0, 0)
        mTooltipType = 10
        isNeedShadow = true
        textColor = Color.BLACK
        textSize = 15f
        init(context)
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        if (mContentView is TextView)
            (mContentView as TextView).setTextColor(this.textColor)
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
        if (mContentView is TextView)
            (mContentView as TextView).setTextSize(this.textSize)
    }

    /**
     * Initialization of the Tooltip widget
     *
     * @param context Activity context
     */
    private fun init(context: Context) {
        mContext = context

        // Sets left, top, right and bottom in that order (15, 14, 15 and 16 dp). At density 2 this
        // gives 30, 28, 30 and 32 px.
        padding[dp2px(15f), dp2px(14f), dp2px(15f)] = dp2px(16f)
        setWillNotDraw(false)
        arrowRadius = dp2px(2f)
        arrowHeight = dp2px(14f)
        arrowWidth = dp2px(20f)
        cornerRadius = dp2px(8f)
        elevation = dp2px(4f)
    }

    /**
     * Sets a custom window manager to which this tooltip is added
     *
     * @param windowManager [WindowManager]
     */
    fun setWindowManager(windowManager: WindowManager?) {
        this.windowManager = windowManager
    }

    /**
     * Getting the current windowManager, if no manager is assigned then manger has assigned from the [mContext]
     *
     * @return [WindowManager]
     */
    private fun resolveWindowManager(): WindowManager {
        return windowManager ?: (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    }

    fun setArrowRadius(arrowRadius: Int) {
        this.arrowRadius = arrowRadius
    }

    /**
     * Computes and sets the appropriate window flags for this popup.
     */
    private fun computeAndSetWindowFlags() {
        // The layout params are built once and reused on every later show. Flags set through
        // setBackgroundTouchable after the first show are therefore not applied again.
        if (mLayoutParams != null) return

        // Create a new LayoutParams for this popup.
        val layoutParams = WindowManager.LayoutParams()
        mLayoutParams = layoutParams
        layoutParams.packageName = mContext.packageName
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        layoutParams.windowAnimations = R.style.TooltipAnimation
        if (!isBackgroundTouchable)
            // Without FLAG_NOT_FOCUSABLE the popup can take key focus, which lets dispatchKeyEvent
            // see the back key. ALT_FOCUSABLE_IM keeps the input method from attaching to it.
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        else
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        setLayoutParams(layoutParams)

        // Gives 4 dp of horizontal room on top of the elevation, so the shadow is not clipped at
        // the window edge.
        setOffsets(dp2px(4f), 0, dp2px(4f), 0)
        // Keeps the body at least 30 dp tall beyond the arrow, so the corner radii and the arrow
        // never overlap.
        minimumHeight = arrowHeight + dp2px(30f)
        minimumWidth = dp2px(100f)
    }

    /**
     * Set offsets to make offset based on the childs i.e, left, top, right and bottom
     *
     * @param left [Int]
     * @param top [Int]
     * @param right [Int]
     * @param bottom [Int]
     */
    fun setOffsets(left: Int, top: Int, right: Int, bottom: Int) {
        // Every side includes the elevation, so the shadow drawn by setShadow stays inside the
        // view bounds.
        offsets.left = left + elevation
        offsets.top = top + elevation
        offsets.right = right + elevation
        offsets.bottom = bottom + elevation
    }

    /**
     * Change offset at child side
     *
     * @param offset [Int]
     */
    private fun changeOffsets(offset: Int) {
        offsets.left += offset
        offsets.top += offset
        offsets.right += offset
        offsets.bottom += offset
    }

    /**
     * It increases the size of the elevation and decrease the old size
     */
    fun setTooltipElevation(elevation: Int) {
        // The old elevation is subtracted before the new one is added, so the offsets keep their
        // user part. For example, left 4 with elevation 8 gives 12, and moving to elevation 2
        // gives 6.
        changeOffsets(-this.elevation)
        this.elevation = elevation
        changeOffsets(this.elevation)
    }

    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
    }

    /**
     * Applies the tooltip shape with a shadow as the background drawable. The shadow layer is drawn
     * with a software layer.
     */
    private fun setShadow() {
        // With no elevation the background is removed, and onDraw paints the path directly
        // instead.
        if (elevation <= 0) {
            //if no elevation then just setting null of backgroundDrawable to not show any shadow
            ViewCompat.setBackground(this, null)
            return
        }
        val shapeDrawable = ShapeDrawable()
        shapeDrawable.paint.color = bgColor
        // The shadow is offset downward by 20% of the elevation. For example, an elevation of 8 px
        // gives a blur of 8 and dy 1.6.
        shapeDrawable.paint.setShadowLayer(elevation.toFloat(), 0f, (elevation * 0.2).toFloat(), shadowColor)
        // A shadow layer on a shape is rendered only in software, so hardware acceleration is
        // turned off for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, shapeDrawable.paint)
        // The shape keeps the path object current at this call. That is why setShadow runs again
        // each time the path is rebuilt.
        shapeDrawable.shape = TooltipShape(mTooltipPath)
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(shapeDrawable))
        ViewCompat.setBackground(this, layerDrawable)
    }

    /**
     * Set tooltip message to the inflated view using the given text string
     *
     * @param charSequence [CharSequence] text to be displayed in the popup
     */
    fun withMessage(charSequence: CharSequence?): Tooltip {
        // Text support
        val textView = TextView(mContext)
        textView.text = charSequence
        textView.setTextColor(textColor)
        textView.textSize = textSize
        textView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        if (charSequence is Spannable) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        mContentView = textView

        return this
    }

    /**
     * If content view having text view then we can set the typeface for this container
     *
     * @param typeface [Typeface]
     */
    fun setMessageTypeface(typeface: Typeface): Tooltip {
        if (mContentView is TextView) {
            (mContentView as TextView).typeface = typeface
        }
        return this
    }

    /**
     * Set background color of the tooltip
     *
     * @param color [Color] int value
     */
    fun setTooltipColor(color: Int) {
        this.bgColor = color
    }

    fun setShadowColor(shadowColor: Int) {
        this.shadowColor = shadowColor
    }

    /**
     * Set tooltip arrow parameters to the given width and height
     *
     * @param width [Int] width of the arrow
     * @param height [Int] height of the arrow
     */
    fun setTooltipArrowParams(width: Int, height: Int) {
        // Negative sizes are stored as 0, which flattens the arrow to nothing.
        arrowWidth = if (width < 0) 0 else width
        arrowHeight = if (height < 0) 0 else height
    }

    /**
     * Sets the tooltip type of this container
     *
     * @param type Type of the tooltip. Either 10 (popup) or 11 (inline view)
     */
    fun setTooltipType(type: Int) {
        // Only 10 (popup) and 11 (inline) are accepted; any other value throws here rather than
        // failing later in layout.
        if (type != 10 && type != 11) throw IllegalArgumentException(" Tooltip type not valid ")
        mTooltipType = type
    }

    /**
     * Displays the tooltip based on the given anchor view
     *
     * @param anchorView [View] from which tooltip is to be shown
     */
    fun show(anchorView: View?) {
        // The inline type has no window params or anchor, so showing it as a popup is rejected.
        if (mTooltipType != 10) {
            throw UnsupportedOperationException("tooltip.show() should be while using it as widget ")
        }

        // Calling show while already showing, or with no content set, does nothing.
        if (anchorView != null && mContentView != null && !isShowing()) {
            computeAndSetWindowFlags()
            this.anchorView = anchorView

            val contentView = mContentView!!
            // The content is added only when it has no parent, so calling show again after dismiss
            // does not try to add the same child twice.
            if (mContentView!!.parent == null) {
                removeAllViews()
                addView(contentView)
            }
            val windowManager = resolveWindowManager()

            // Margins must be set before the first measure, so the content leaves room for the
            // offsets and for the arrow on the current side.
            setMarginForContainer(contentView)

            // The view has to be attached to the window before it can be measured. Positioning is
            // therefore deferred to the pre-draw listener below.
            windowManager.addView(this, mLayoutParams)

            // Position the popup once it has been measured
            viewTreeObserver?.addOnPreDrawListener(object :ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    viewTreeObserver?.removeOnPreDrawListener(this)
                    // Uses the size measured after the window was added. computeTooltipPosition
                    // reads measuredWidth and measuredHeight, so it cannot run before that.
                    computeTooltipPathAndFindPosition(measuredWidth, measuredHeight)
                    // Returning false cancels this frame. The popup has been measured by now, so
                    // the position is computed and the window layout is updated before anything is
                    // drawn at the old spot.
                    return false
                }

            })
        }
    }

    /**
     * Computes the position of the popup near the [anchor] view inside the visible window frame, places it
     * below the anchor or above it when there is no room below, and computes the arrow position.
     *
     * @param anchor view near which the popup is shown
     *
     */
    private fun computeTooltipPosition(anchor: View, popupLayoutParams: WindowManager.LayoutParams) {
        // Get the root view that will host the popup window.
        val parentRootView = getAppRootView(anchor)
        popupLayoutParams.gravity = Gravity.TOP or Gravity.LEFT
        // Update the window frame size for preventing popup go out off the window frame
        parentRootView.getWindowVisibleDisplayFrame(mWindowDisplayFrame)

        // Without a usable window frame, fall back to the screen size below the status bar.
        if (mWindowDisplayFrame.left < 0 && mWindowDisplayFrame.top < 0) {
            val resources = mContext.resources

            // getIdentifier returns 0 when the framework has no such dimension, and the status bar
            // height is then taken as 0.
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (statusBarId != 0) resources.getDimensionPixelSize(statusBarId) else 0

            val displayMetrics = resources.displayMetrics
            mWindowDisplayFrame[0, statusBarHeight, displayMetrics.widthPixels] = displayMetrics.heightPixels
        }

        // Window coordinates for a custom window manager, else screen coordinates
        if (windowManager != null) {
            parentRootView.getLocationInWindow(mAppWindowPosition)
            anchor.getLocationInWindow(mAnchorPosition)
        } else {
            parentRootView.getLocationOnScreen(mAppWindowPosition)
            anchor.getLocationOnScreen(mAnchorPosition)
        }
        // Makes the anchor position relative to the root view, which is the coordinate space used
        // for params x and y.
        mAnchorPosition[0] = mAnchorPosition[0] - mAppWindowPosition[0]
        mAnchorPosition[1] = mAnchorPosition[1] - mAppWindowPosition[1]

        val containerHeight = measuredHeight
        val containerWidth = measuredWidth
        val minArrowX = arrowWidth / 2 + (cornerRadius * 1.5).toInt() + arrowLeftMinOffset
        val maxArrowX =
                containerWidth - (offsets.left + offsets.right + minArrowX) - arrowRightMinOffset

        // The arrow starts centred inside the drawable area. For example, a width of 200 with
        // offsets of 12 each gives 88.
        mTooltipArrowX = (containerWidth - (offsets.left + offsets.right)) / 2
        // Despite the name, this is the anchor's horizontal centre, and the popup is centred on
        // it.
        val tooltipPopupLeft = mAnchorPosition[0] + anchor.measuredWidth / 2
        popupLayoutParams.x = tooltipPopupLeft - containerWidth / 2 + xOffset
        // minX is the left edge of the visible frame relative to the root window.
        val minX = Math.abs(mWindowDisplayFrame.left - mAppWindowPosition[0])
        if (popupLayoutParams.x < minX) { //checking left side overlap with the parent view
            // When the popup is pushed right to minX, the arrow moves left by the same amount so
            // that it still points at the anchor. For example, x = -30 with minX = 0 moves the
            // arrow 30 px left.
            mTooltipArrowX = mTooltipArrowX - Math.abs(popupLayoutParams.x - minX) //shift mTooltipArrowX from center of the Tooltip.
            popupLayoutParams.x = minX
        } else if (popupLayoutParams.x + containerWidth > mWindowDisplayFrame.right - mWindowDisplayFrame.left + minX) { //right
            // When the popup overflows on the right, the arrow moves right by the overflow and x
            // is pinned so that the right edge meets the frame.
            mTooltipArrowX =
                    mTooltipArrowX + popupLayoutParams.x + containerWidth + mWindowDisplayFrame.left - minX - mWindowDisplayFrame.right
            popupLayoutParams.x =
                    mWindowDisplayFrame.right - mWindowDisplayFrame.left + minX - containerWidth
        }
        // maxXOffset keeps the popup this far from each frame edge. It applies only when the frame
        // can fit both margins plus the popup, and only when the arrow can still reach the anchor.
        if (maxXOffset > 0 && mWindowDisplayFrame.right - mWindowDisplayFrame.left >= maxXOffset * 2 + containerWidth) {
            val maxX = mWindowDisplayFrame.right - mWindowDisplayFrame.left + minX - maxXOffset - containerWidth
            val currentX = popupLayoutParams.x
            if (currentX < minX + maxXOffset && tooltipPopupLeft - minArrowX - offsets.left > minX + maxXOffset) {
                popupLayoutParams.x = minX + maxXOffset
                mTooltipArrowX =
                        mTooltipArrowX - (maxXOffset - currentX + minX)
            } else if (currentX > maxX
                    && tooltipPopupLeft + minArrowX + offsets.right <= minX + (mWindowDisplayFrame.right - mWindowDisplayFrame.left - maxXOffset)
            ) {
                popupLayoutParams.x = maxX
                mTooltipArrowX = mTooltipArrowX + (currentX - maxX)
            }
        }

        // The arrow is clamped so that it never cuts into a rounded corner. minArrowX is half the
        // arrow width plus 1.5 times the corner radius plus the left minimum offset.
        if (mTooltipArrowX < minArrowX)
            mTooltipArrowX = minArrowX
        else if (mTooltipArrowX > maxArrowX) mTooltipArrowX = maxArrowX

        // Show above the anchor when there is no room below it
        if ((mAnchorPosition[1] + anchor.measuredHeight + containerHeight)
                >= mWindowDisplayFrame.bottom - mWindowDisplayFrame.top
        ) {
            tooltipPosition = 1
            popupLayoutParams.y = mAnchorPosition[1] - containerHeight + yOffset
        } else {
            tooltipPosition = 2
            // yOffset is subtracted here but added above, so a positive value moves the popup
            // toward the anchor in both cases.
            popupLayoutParams.y = mAnchorPosition[1] + anchor.measuredHeight - yOffset
        }
    }

    /**
     * Reset margin for the content view container in all sides based on the position of the tooltip
     *
     * @param contentView Current content view to be measured
     */
    private fun setMarginForContainer(contentView: View) {
        // The content must already have margin layout params, which addView into this FrameLayout
        // provides.
        val marginLayoutParams = contentView.layoutParams as MarginLayoutParams

        // The side the arrow points from gets extra margin equal to the arrow height, so the
        // content never sits over the arrow.
        marginLayoutParams.setMargins(offsets.left + if (tooltipPosition == 4) arrowHeight else 0,
                offsets.top + if (tooltipPosition == 2) arrowHeight else 0,
                offsets.right + if (tooltipPosition == 3) arrowHeight else 0,
                offsets.bottom + if (tooltipPosition == 1) arrowHeight else 0)
    }

    /**
     * Set padding for the popup message view
     *
     * @param left [Int]
     * @param top [Int]
     * @param right [Int]
     * @param bottom [Int]
     */
    fun setTextPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding.left = left
        padding.top = top
        padding.right = right
        padding.bottom = bottom
        val textView = mContentView as? TextView
        textView?.setPadding(left, top, right, bottom)
    }


    /**
     * Set minimum space to be left at the side of the tooltip to avoid corner cut & arrow cut the view
     *
     * @param left [Int] minimum space to be left at the left of the Tooltip pointing arrow
     * @param right [Int] minimum space to be left at the right of the Tooltip pointing arrow
     */
    fun setTooltipArrowMinOffsets(left: Int, right: Int) {
        arrowLeftMinOffset = left
        arrowRightMinOffset = right
    }

    /**
     * Dismisses the tooltip from the window manger
     */
    fun dismiss() {
        // Removal is immediate, so the view is detached at once and isShowing turns false before
        // this method returns.
        if (isShowing() && parent != null) {
            resolveWindowManager().removeViewImmediate(this)
        }
    }

    /**
     * Method to indicate whether the Tooltip view is attached to the window manager
     * @return [Boolean] showing status
     */
    fun isShowing(): Boolean {
        return parent != null
    }


    /**
     * Computes the tooltip path for the given size and arrow position and applies it as background
     *
     */
    private fun computeTooltipPath(width: Int, height: Int, arrowX: Int) {
        val rectF = RectF(
                offsets.left.toFloat(),
                offsets.top.toFloat(),
                width - offsets.right.toFloat(),
                height - offsets.bottom.toFloat()
        )


        mTooltipPath = getTooltipPath(
                rectF,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                arrowX
        )

        setShadow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computeTooltipPathAndFindPosition(w, h)
    }

private fun computeTooltipPathAndFindPosition(width: Int, height: Int) {
    when (mTooltipType) {
        10 -> {
            // Position is computed before the margins and the path, because both depend on
            // tooltipPosition and the arrow x set there.
            computeTooltipPosition(anchorView!!, mLayoutParams!!)
            setMarginForContainer(mContentView!!)
            val tooltipArrowX = mTooltipArrowX
            computeTooltipPath(width, height, tooltipArrowX)
            // The window is updated only while attached; onSizeChanged can run when the view is
            // not in a window.
            if (parent != null) {
                resolveWindowManager().updateViewLayout(this, mLayoutParams)
            }
        }

        11 -> {
            setMarginForContainer(mContentView!!)
            // A non-positive arrowX makes getTooltipPath use its default centre instead of a
            // computed position.
            val tooltipArrowX = -1
            computeTooltipPath(width, height, tooltipArrowX)
        }
    }
}


    fun setyOffset(yOffset: Int) {
        this.yOffset = yOffset
    }

    fun setXOffset(xOffset: Int) {
        this.xOffset = xOffset
    }

    /**
     * Canvas method to draw the tooltip path when there is no shadow [elevation]
     *
     * @param canvas [Canvas]
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This runs only when no elevation background exists; otherwise the path would be painted
        // twice.
        if (elevation <= 0 && mTooltipPath != null) {
            checkAndInitTooltipPaint()
            canvas.drawPath(mTooltipPath!!, mTooltipPaint!!)
        }
    }

    /**
     * Creates the tooltip paint if needed and applies the fill style and the current bgColor.
     */
    private fun checkAndInitTooltipPaint() {
        if (mTooltipPaint == null) {
            mTooltipPaint = Paint()
            mTooltipPaint!!.isAntiAlias = true
        }
        // Style and color are reapplied on every draw so that a later setTooltipColor takes effect
        // without rebuilding the paint.
        mTooltipPaint!!.style = Paint.Style.FILL
        mTooltipPaint!!.color = bgColor
    }


    /**
     * Get tooltip drawable from the specified parameters
     *
     * @param rectF [RectF] rectangular frame of the tooltip
     * @param radiusTopLeft [Float] radius of the top-left corner
     * @param radiusTopRight [Float] radius of the top-right corner
     * @param radiusBottomRight [Float] radius of the bottom-right corner
     * @param radiusBottomLeft [Float] radius of the bottom-left corner
     * @param arrowX [Int] arrow position from the left; centered when not positive
     *
     * @return [Path] drawing area of the tooltip
     */
    private fun getTooltipPath(
            rectF: RectF,
            radiusTopLeft: Float,
            radiusTopRight: Float,
            radiusBottomRight: Float,
            radiusBottomLeft: Float,
            arrowX: Int
    ): Path {
        val drawable = Path()
        // Negative radii are treated as 0, giving square corners.
        val topLeftRadius: Float = if (radiusTopLeft < 0) 0f else radiusTopLeft
        val topRightRadius: Float = if (radiusTopRight < 0) 0f else radiusTopRight
        val bottomRightRadius: Float = if (radiusBottomRight < 0) 0f else radiusBottomRight
        val bottomLeftRadius: Float = if (radiusBottomLeft < 0) 0f else radiusBottomLeft
        // Only the side where the arrow sits is inset by the arrow height; the arrow tip then
        // reaches out to the edge of rectF.
        val xLeftArrow = if (tooltipPosition == 4) arrowHeight else 0
        val yTopArrow = if (tooltipPosition == 2) arrowHeight else 0
        val xRightArrow = if (tooltipPosition == 3) arrowHeight else 0
        val yBottomArrow = if (tooltipPosition == 1) arrowHeight else 0

        // Coordinates for the rounded corner
        val left = rectF.left + xLeftArrow
        val top = rectF.top + yTopArrow
        val right = rectF.right - xRightArrow
        val bottom = rectF.bottom - yBottomArrow
        // A positive arrowX is measured from the left edge of the body. Otherwise half the body
        // width is used. For example, left 12 with arrowX 88 gives 100.
        val cx = if (arrowX > 0) arrowX + left else left + (right - left) / 2
        drawable.moveTo(left + topLeftRadius, top) // Move to top-left corner

        if (tooltipPosition == 2) {
            //draw the top arrow
            drawable.lineTo(
                    cx - arrowWidth / 2,
                    top
            ) //line to middle of the top left corner from the top left-rounded corner
            // The arrow tip is rounded by a curve whose control point lies on the rectF edge,
            // using arrowRadius on each side.
            drawable.lineTo(cx - arrowRadius, rectF.top + arrowRadius)
            drawable.quadTo(
                    cx,
                    rectF.top,
                    cx + arrowRadius,
                    rectF.top + arrowRadius
            )
            drawable.lineTo(cx + arrowWidth / 2, top)
        }

        // Draw top-right corner
        drawable.lineTo(right - topRightRadius, top)
        drawable.quadTo(right, top, right, top + topRightRadius)

        if (tooltipPosition == 3) {
            // Side arrows are placed at half of the bottom coordinate, not at the centre between
            // top and bottom.
            val cy: Float = bottom / 2f
            drawable.lineTo(right, cy - arrowWidth / 2)
            drawable.lineTo(rectF.right, cy)
            drawable.lineTo(right, cy + arrowWidth / 2)
        }
        // Draw bottom-right corner
        drawable.lineTo(right, bottom - bottomRightRadius)
        drawable.quadTo(
                right,
                bottom,
                right - bottomRightRadius,
                bottom
        )

        if (tooltipPosition == 1) {
            // draw bottom arrow
            drawable.lineTo(cx + arrowWidth / 2, bottom)
            drawable.lineTo(cx + arrowRadius, rectF.bottom - arrowRadius)
            drawable.quadTo(
                    cx,
                    rectF.bottom,
                    cx - arrowRadius,
                    rectF.bottom - arrowRadius
            )
            drawable.lineTo(cx - arrowWidth / 2, bottom)
        }
        // Draw bottom-left corner
        drawable.lineTo(left + bottomLeftRadius, bottom)
        drawable.quadTo(left, bottom, left, bottom - bottomLeftRadius)

        if (tooltipPosition == 4) {
            val distCY = bottom / 2f
            drawable.lineTo(left, distCY + arrowWidth / 2)
            drawable.lineTo(rectF.left, distCY)
            drawable.lineTo(left, distCY - arrowWidth / 2)
        }
        // Draw top-left corner
        drawable.lineTo(left, top + topLeftRadius)
        drawable.quadTo(left, top, left + topLeftRadius, top)
        drawable.close()
        return drawable
    }


    /**
     * Get the root view for the specified anchor view.
     * If the anchor's root view belongs to an application window, that root view is used. Otherwise the decor view
     * of the Activity found in the anchor's context chain is used, falling back to the anchor's root view.
     *
     * @param anchor The view for which to search for a root view.
     * @return The root View of the given anchor.
     */
    private fun getAppRootView(anchor: View): View {
        val rootView = anchor.rootView
        val layoutParams = rootView.layoutParams
        // An anchor that is already in a normal application window uses that window's root
        // directly.
        if (layoutParams is WindowManager.LayoutParams &&
                layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION
        ) {
            return rootView
        }

        // Walk up the context chain looking for the hosting Activity.
        var current: View? = rootView
        var context = anchor.context
        // The loop unwraps ContextWrapper layers until it finds an Activity. If there is none, the
        // anchor's own root view is returned.
        while (context is ContextWrapper) {
            if (context is Activity) {
                // Use the Activity's decor view as the root.
                current = context.window.decorView
                break
            }
            current = rootView
            context = context.baseContext
        }
        return current!!
    }

    public override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The back key is tracked from an unrepeated press. The popup is dismissed only on the
        // matching release that was not cancelled.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            val state = keyDispatcherState
            if (state == null) {
                return super.dispatchKeyEvent(event)
            } else if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                state.startTracking(event, this)
                return true
            } else if (event.action == KeyEvent.ACTION_UP
                    && state.isTracking(event) && !event.isCanceled) {
                dismiss()
                return true
            }
            return super.dispatchKeyEvent(event)
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        // A press outside the bounds, or an outside touch reported through
        // FLAG_WATCH_OUTSIDE_TOUCH, dismisses the popup and consumes the event.
        if (event.action == MotionEvent.ACTION_DOWN && (x < 0 || x >= width || y < 0 || y >= height)) {
            dismiss()
            return true
        } else if (event.action == MotionEvent.ACTION_OUTSIDE) {
            dismiss()
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    fun getDeviceScale(): Float {
        return Resources.getSystem().displayMetrics.density
    }

    companion object {

        /**
         * Base instance
         * @param context Application context
         * @return [Tooltip]
         */
        fun create(context: Context): Tooltip {
            return Tooltip(context)
        }

        /** Convert given value in dp to px  */
        private fun dp2px(value: Float): Int {
            // Uses the system density, not the context's, and truncates the result. For example,
            // 15 dp at density 2.625 gives 39 px.
            return (value * Resources.getSystem().displayMetrics.density).toInt()
        }
    }

    /**
     * Prevent cropping the content; this will handle when config changes
     *
     * @param newConfig [Configuration]
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a configuration change the stored position and size no longer apply, so the popup
        // is removed rather than left misplaced.
        dismiss()
    }

    fun setBackgroundTouchable(isBackgroundTouchable: Boolean) {
        this.isBackgroundTouchable = isBackgroundTouchable
    }

    /**
     * Sets a click listener on the tooltip
     *
     * @param listener A listener to be called when the user is clicks the tooltip.
     */
    fun setTooltipClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }
}

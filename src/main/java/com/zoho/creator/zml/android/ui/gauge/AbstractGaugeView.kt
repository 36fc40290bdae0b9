/*
 * Shared base for gauge views: it measures the view, sends taps to subclasses, animates the fill
 * through animatorPhaseValue, formats values and draws a tooltip. Touches go through a gesture
 * detector to onTouchActionDown and onSingleTapUpEvent. A subclass then sets the highlight point
 * and highlightValueString, invalidates, and calls drawHighlighter while drawing. Losing focus
 * clears the string, which hides the tooltip on the next draw. The setup in init must run after
 * the property initializers, because it reads mGestureListener.
 */
package com.zoho.creator.zml.android.ui.gauge

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator

import androidx.core.view.GestureDetectorCompat

import com.github.mikephil.charting.components.TooltipMarker
import com.zoho.creator.zml.android.interfaces.TypefaceProvider
import com.zoho.creator.zml.android.model.FontFamily
import com.zoho.creator.zml.android.model.FontInfo
import com.zoho.creator.zml.android.model.FontStyle
import com.zoho.creator.zml.android.model.TextStyle
import com.zoho.creator.zml.android.util.TypefaceManager
import com.zoho.creator.zml.android.util.ZMLUtil

import java.text.DecimalFormat

import kotlin.math.pow
import kotlin.math.roundToLong

abstract class AbstractGaugeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr), View.OnFocusChangeListener {

    private lateinit var highlighter: TooltipMarker
    private var animationTime = 550
    private val stringBuilder: StringBuilder = StringBuilder()

    /**
     * Makes the view focusable so that onFocusChange fires, which lets the tooltip be dismissed
     * when focus moves elsewhere.
     */
    private fun init(context: Context) {
        mContext = context
        highlighter = TooltipMarker(this)
        highlighter.setTextOffsets(10, 10, 10, 6)
        highlighter.setTextSize(13f)
        highlighter.setArrowHeight(ZMLUtil.dpToPx(8f))
        highlighter.setTooltipColor(Color.parseColor("#D0000000"))

        isFocusable = true
        isFocusableInTouchMode = true
        onFocusChangeListener = this
        mGestureDetector = GestureDetectorCompat(context, mGestureListener)
    }

    protected lateinit var mContext: Context

    var indicator: BaseIndicator? = null

    open var maxValue = 100.0
    var targetValue = 0.0
    var minValue=0.0
    protected val contentRect = RectF(0f, 0f, 0f, 0f)
    protected var contentPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected var valuePaint : TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    protected var extraTextPaint : TextPaint? = null
    var nonFilledColor = Color.parseColor("#f0f0f0")
    var filledColor = Color.parseColor("#db3236")
    protected  var radius = 0
    /**
     * Takes minValue's value at construction time, which is 0.0; later changes to minValue do not
     * move it.
     */
    open var progressValue = minValue
    var displayName = ""
    var isDrawMinMaxValues: Boolean = false
    var isDrawTargetValue: Boolean = false
    var valueFormatType: Int = 0
    var valueTextStyle : TextStyle = TextStyle()
    var minmaxValueTextStyle : TextStyle = TextStyle()
    var targetValueTextStyle : TextStyle = TextStyle()
    var targetMarkerColor = Color.parseColor("#dfdfdf")
    var targetMarkerLineWidth = ZMLUtil.dpToPx(1f)
    var formattedProgressValue = ""
    var formattedMaxValue = ""
    var formattedTargetValue = ""

    /**
     * Values outside (0, 1] are silently ignored, so setting 1.5 or 0 keeps the previous width.
     */
    protected var arcWidthPercent = 0.3f
        set(percent) {
            if (percent > 0 && percent <= 1) {
                field = percent
            }
        }
    /**
     * Driven from 0 to 1 by the ObjectAnimator by property name, so the generated setter must keep
     * this name; subclasses read it while drawing to scale the fill.
     */
    var animatorPhaseValue = 1f
    private val highlightPoint = PointF()
    private var mGestureDetector: GestureDetectorCompat? = null

    /**
     * Keeps at most one decimal place, so 3.14 becomes "3.1" and 3.0 becomes "3".
     */
    private val decimalFormat = DecimalFormat("0.#")

    private val mGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return onSingleTapUpEvent(e)
        }

        override fun onDown(e: MotionEvent): Boolean {
            return onTouchActionDown(e)
        }

    }

    open fun onTouchActionDown(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Width follows the parent's spec, and height is left to each subclass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

        setMeasuredDimension(width, measureGaugeHeight(heightMeasureSpec))
    }

    fun animateValue() {
        startDrawAnimation()
    }

    /**
     * Worked example with animationTime at 550: a progress of 80 against a max of 100 gives 0.8,
     * so the animation takes 440 ms. A progress of 20 gives 0.2, so it takes 275 ms. A negative
     * ratio clamps to 0 and takes 247 ms. A maxValue of 0 with a positive progress gives Infinity,
     * which clamps to 1 and takes 550 ms.
     */
    private fun startDrawAnimation() {
        var animateDuration: Long = 0
        val finalPercent = Math.max(0f, Math.min(1f, (progressValue / maxValue).toFloat()))

        // Smaller fill ratios get proportionally shorter animations
        if (finalPercent > 0.6f) {
            animateDuration = (animationTime * finalPercent).toLong()
        } else if (finalPercent > 0.45f) {
            animateDuration = (animationTime * 0.6).toLong()
        } else if (finalPercent > 0.3f) {
            animateDuration = (animationTime * 0.55).toLong()
        } else if (finalPercent > 0.15f) {
            animateDuration = (animationTime * 0.5).toLong()
        } else {
            animateDuration = (animationTime * 0.45).toLong()
        }

        val animator = ObjectAnimator.ofFloat(this, "animatorPhaseValue", 0f, 1f)
        animator.interpolator = AccelerateInterpolator(1.5f)
        animator.duration = animateDuration
        // Each frame invalidates so that onDraw picks up the new phase.
        animator.addUpdateListener { invalidate() }
        animator.start()
    }

    protected abstract fun measureGaugeHeight(heightMeasureSpec: Int): Int

    /**
     * The outline reads width and height each time it is queried, so it follows later size
     * changes.
     */
    fun setCornerRadius(cornerRadius: Int) {
        if(cornerRadius > 0) {
            val roundedCornerOutlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, width, height, cornerRadius.toFloat())
                }
            }
            clipToOutline = true
            setOutlineProvider(roundedCornerOutlineProvider)
        } else {
            setOutlineProvider(ViewOutlineProvider.BOUNDS)
        }
    }

    // valueFormatType 100 shows a percentage, 1000 shows the value in thousands
    fun formatValue(value: Double): String {
        if (value == value.toLong().toDouble()) {
            return when (valueFormatType) {
                100 -> String.format("%d", value.toLong()) + "%"
                1000 -> String.format("%.2f", (value / 1000)) + "k"
                else -> String.format("%d", value.toLong())
            }
        } else {
            return when (valueFormatType) {
                100 -> String.format("%.2f", value) + "%"
                1000 -> String.format("%.2f", (value / 1000)) + "k"
                else -> String.format("%.2f", value)
            }
        }
    }

    protected fun setHighlightPoint(x: Float, y: Float) {
        this.highlightPoint.x = x
        this.highlightPoint.y = y
    }

    protected var highlightValueString: String? = null

    /**
     * Does nothing while no text is set, so a subclass can call this on every draw.
     */
    protected fun drawHighlighter(canvas: Canvas) {
        if(highlightValueString == null || highlightValueString!!.isEmpty()) {
            return
        }
        highlighter.setTooltipText(highlightValueString)
        highlighter.refreshContent(null, null)
        highlighter.draw(canvas, highlightPoint.x, highlightPoint.y)
    }

    /**
     * When drawRangeSection is true the result is "displayName : " plus the progress text.
     * Otherwise it is "Range : " plus the trimmed value. A null value throws. The builder is
     * shared and cleared first, so each call returns a new string.
     */
    protected fun getValueString(value: Double?, drawRangeSection: Boolean): String {
        stringBuilder.setLength(0)
        if (drawRangeSection) {
            stringBuilder.append(displayName)
            stringBuilder.append(" : ")
            stringBuilder.append(getFormattedProgressValue(value!!))
        } else {
            stringBuilder.append("Range : ")
            stringBuilder.append(getTrimmedDoubleValue(value!!))
        }

        return stringBuilder.toString()
    }

    /**
     * Rounds to two places, then the one-decimal format trims further; 2.96 becomes 2.96 and then
     * "3".
     */
    private fun getTrimmedDoubleValue(value: Double): String {
        return decimalFormat.format(getRoundedDoubleValue(value, 2))
    }

    private fun getRoundedDoubleValue(value: Double, noOfDecimal: Int): Double {
        // For 2 decimals the factor is 100, so 3.14159 becomes 314 / 100 = 3.14. roundToLong limits
        // the scaled value to the Long range.
        val digit : Double = (10.0.pow(noOfDecimal.toDouble())).toInt().toDouble()
        return (value * digit).roundToLong() / digit
    }

    /**
     * Always returns true so that the view keeps getting the rest of the gesture, which the
     * single-tap detection needs.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mGestureDetector?.onTouchEvent(event)

        return true
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            dismissHighlighter()
        }
    }

    /**
     * Skips the invalidate when nothing is shown, which avoids a needless redraw.
     */
    protected fun dismissHighlighter() {
        if(highlightValueString == null || highlightValueString!!.isEmpty()) {
            return
        }
        highlightValueString = null
        invalidate()
    }

    protected abstract fun onSingleTapUpEvent(e: MotionEvent): Boolean

    /**
     * An empty formattedMaxValue falls back to the trimmed numeric value, and any other string is
     * returned as given.
     */
    protected fun getFormattedMaximumValue(value: Double): String {
        if(formattedMaxValue.length == 0) {
            return getTrimmedDoubleValue(value)
        } else {
            return formattedMaxValue
        }
    }

    /**
     * Same fallback as for the maximum: an empty formattedTargetValue gives the trimmed number.
     */
    protected fun getFormattedTargetValue(value: Double): String {
        if(formattedTargetValue.length == 0) {
            return getTrimmedDoubleValue(value)
        } else {
            return formattedTargetValue
        }
    }

    /**
     * Setting a provider re-applies the regular default font to the tooltip text.
     */
    var typefaceProvider: TypefaceProvider? = null
        set(typefaceProvider) {
            field = typefaceProvider
            highlighter.setTextTypeface(getTextTypeface(FontInfo(FontFamily.DEFAULT, FontStyle.REGULAR)))
        }

    /**
     * Placed after every property initializer, because init passes mGestureListener, which would
     * still be null if this ran earlier.
     */
    init {
        init(context)
    }

    protected fun getTextTypeface(textStyle: TextStyle): Typeface {
        return getTextTypeface(textStyle.fontInfo)
    }

    /**
     * The provider's typeface wins when it returns one; otherwise TypefaceManager supplies the
     * font for the same FontInfo.
     */
    private fun getTextTypeface(fontInfo: FontInfo): Typeface {
        var typeface: Typeface? = null
        var typefaceProvider = typefaceProvider
        if (typefaceProvider != null) {
            val applicationTypeface = typefaceProvider.getTextTypeface(this.mContext, fontInfo)
            if (applicationTypeface != null) {
                typeface = applicationTypeface
            }
        }
        return typeface ?: TypefaceManager.getTypeface(this.mContext, fontInfo)
    }

    /**
     * An empty formattedProgressValue gives the trimmed number instead of a preset string.
     */
    protected fun getFormattedProgressValue(value: Double): String {
        if(formattedProgressValue.length == 0) {
            return getTrimmedDoubleValue(value)
        } else {
            return formattedProgressValue
        }
    }

    /**
     * Sets the base duration in milliseconds that startDrawAnimation scales by the fill ratio.
     */
    protected fun setAnimationTime(animationTime: Int) {
        this.animationTime = animationTime
    }

    companion object
}

/*
 * Draws a horizontal progress bar gauge in one of three layouts and sizes itself to fit the chosen
 * layout. measureGaugeHeight stores the content height in gaugeHeight, and drawTypeOneLineGauge
 * later uses it to center its content vertically, so measuring must come before drawing. Layouts
 * one and two compute the bar rectangle and pass it to drawLineViewWithProgress, which records it
 * in gaugeLineBounds. onSingleTapUpEvent hit-tests taps against that last recorded rectangle. The
 * paints and the scratch rectangles rect1 and rect2 are shared by every drawing step, so a step
 * must set any paint property it relies on.
 */
package com.zoho.creator.zml.android.ui.gauge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zoho.creator.zml.android.util.ZMLUtil

class LineGaugeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractGaugeView(context, attrs, defStyleAttr) {
    private var lineGaugeHeight: Int = 0
    private var gaugeHeight: Int = 0
    private val spaceBWValueAndGauge: Int
    /**
     * How far the progress marker line reaches above and below the bar in
     * drawLineViewWithProgress.
     */
    private var progressHightlightLineExcessHeight: Int = 0
    private val targetMarkerExcessHeight: Int
    private val targetValueBottomPadding: Int
    private var valueTopPadding: Int = 0
    private val rect1 = RectF()
    private val rect2 = RectF()
    private val mPathBuffer = Path()
    private val spaceBWMarkerLineAndGauge: Int
    /**
     * Fraction of the value text size used for the grey " / max" text in layout two; for example,
     * 14dp value text gives about 9.1dp.
     */
    private var totalValueSpanSize = 0.65f
    private var totalValueSpanColor = Color.parseColor("#a0a0a0")
    private var progressHightlightLineWidth: Int = 0
    private var dashPathONValue: Float = 0f
    private var dashPathEffect: DashPathEffect? = null
    private var valueLineHeight: Int = 0
    private var valueLineTextSize: Int = 0
    /**
     * The last bar rectangle passed to drawLineViewWithProgress. Tap hit-testing reads it, so it
     * stays empty until layout one or two has drawn once.
     */
    private val gaugeLineBounds = RectF()
    private var isNeedUpdateValueString = false

    /**
     * Values 1, 2 and 3 select a layout in onDraw; any other value leaves only what super.onDraw
     * draws.
     */
    var lineGaugeType: Int = 1
        set(lineGaugeType) {
            // The passed type is stored as it is
            field = lineGaugeType
            // onDraw picks the layout from the stored type; only a value of 1 also hides min/max
            // labels and widens the gap above the value text to 12dp.
            if (lineGaugeType == 1) {
                isDrawMinMaxValues = false
                setValueTopPadding(ZMLUtil.dpToPx(12))
            }
        }

    /**
     * Every size is converted from dp to pixels once here; init() then sets the inherited target
     * marker width to 3dp.
     */
    init {
        spaceBWValueAndGauge = ZMLUtil.dpToPx(10)
        spaceBWMarkerLineAndGauge = ZMLUtil.dpToPx(8)
        valueLineTextSize = ZMLUtil.dpToPx(14)
        valueLineHeight = ZMLUtil.dpToPx(25)
        dashPathONValue = ZMLUtil.dpToPx(1f).toFloat()
        progressHightlightLineWidth = ZMLUtil.dpToPx(2.5f)
        progressHightlightLineExcessHeight = ZMLUtil.dpToPx(2.5f)
        lineGaugeHeight = ZMLUtil.dpToPx(12)
        targetMarkerExcessHeight = ZMLUtil.dpToPx(2)
        targetValueBottomPadding = ZMLUtil.dpToPx(3)
        valueTopPadding = ZMLUtil.dpToPx(3)
        init()
    }

    private fun setTotalValueSpanSize(f: Float) {
        if (f > 0.0f && f < 1.0f) {
            totalValueSpanSize = f
        }
    }

    private fun getValueProgressInCent(): Float {
        // The offset from minValue is divided by the range. For example, min 20, max 100 and
        // progress 60 give 0.5. Values outside min..max give fractions below
        // 0 or above 1.
        return ((progressValue - minValue) / (maxValue - minValue)).toFloat()
    }

    override var progressValue: Double
        get() = super.progressValue
        set(value) {
            isNeedUpdateValueString = java.lang.Double.isNaN(value)
            super.progressValue = value
        }

    override var maxValue: Double
        get() = super.maxValue
        set(value) {
            isNeedUpdateValueString = java.lang.Double.isNaN(value)
            super.maxValue = value
        }

    private fun init() {
        targetMarkerLineWidth = ZMLUtil.dpToPx(3)
    }

    private fun setValueTopPadding(valueTopPadding: Int) {
        this.valueTopPadding = valueTopPadding
    }

    /**
     * A tap on the bar, or up to 10dp above or below it, shows the highlight and consumes the
     * event. Any other tap dismisses the highlighter and returns false. Focus is requested first
     * if the view does not have it.
     */
    protected override fun onSingleTapUpEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        if (isFocused.not()) {
            this.requestFocus()
        }
        rect1.set(gaugeLineBounds)
        rect1.inset(0f, -ZMLUtil.dpToPx(10).toFloat())
        if (rect1.contains(x, y)) {
            val filledLineWidth = gaugeLineBounds.width() * getValueProgressInCent()
            // Which side of the fill was tapped decides the text. With a 200px bar at fraction 0.5
            // the filled part is 100px wide, so a tap 80px in shows the progress value and a tap
            // 150px in shows the maximum.
            highlightValueString = if (filledLineWidth > x - gaugeLineBounds.left) getValueString(progressValue, true) else getValueString(maxValue, false)
            // The highlight is anchored at the tap's x and a quarter of the way down the bar.
            setHighlightPoint(x, gaugeLineBounds.top + (gaugeLineBounds.height() * 0.25f))
            invalidate()
            return true
        } else {
            dismissHighlighter()
        }
        return false
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (lineGaugeType) {
            1 -> drawTypeOneLineGauge(canvas)
            2 -> drawTypeTwoLineGauge(canvas)
            3 -> drawScaleLineGauge(canvas)
        }
    }

    /**
     * Draws the progress value at the top left and " / max" right after it in a smaller grey
     * paint. The bar sits 10dp below the text.
     */
    private fun drawTypeTwoLineGauge(canvas: Canvas) {
        // This paint is created lazily on the first draw of this layout and then reused.
        if (extraTextPaint == null) {
            extraTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        }
        val zMLUtil = ZMLUtil
        valuePaint.color = valueTextStyle.textColor
        valuePaint.textSize = zMLUtil.dpToPx(valueTextStyle.textSize).toFloat()
        extraTextPaint!!.color = totalValueSpanColor
        extraTextPaint!!.textSize = zMLUtil.dpToPx(valueTextStyle.textSize).toFloat() * totalValueSpanSize
        val formattedProgressValue = getFormattedProgressValue(progressValue)
        val totalValueString = " / " + getFormattedMaximumValue(maxValue)
        val lineWidth = zMLUtil.getLineWidth(formattedProgressValue, valuePaint)
        val paddingLeft = paddingLeft.toFloat()
        val textHeight = zMLUtil.calcTextHeight(valuePaint, formattedProgressValue)
        val calcTextHeight = paddingTop.toFloat() + textHeight
        canvas.drawText(formattedProgressValue, paddingLeft, calcTextHeight, valuePaint)
        // The total text starts 3dp after the measured width of the value text.
        canvas.drawText(totalValueString, paddingLeft + lineWidth + zMLUtil.dpToPx(3), calcTextHeight, extraTextPaint!!)
        rect1.left = paddingLeft
        rect1.right = canvas.width - paddingRight.toFloat()
        rect1.top = (paddingTop.toFloat() + spaceBWValueAndGauge.toFloat()) + textHeight
        rect1.bottom = rect1.top + lineGaugeHeight.toFloat()
        drawLineViewWithProgress(canvas, rect1, false)
    }

    /**
     * Paints the bar as two round-capped strokes, each clipped to its own side of the progress
     * point. This gives a straight cut at the boundary while the outer ends stay rounded. The
     * progress fraction is getValueProgressInCent scaled by animatorPhaseValue.
     */
    private fun drawLineViewWithProgress(canvas: Canvas, rect: RectF, drawHighlightLine: Boolean) {
        gaugeLineBounds.set(rect)
        val animatorPhaseValue = animatorPhaseValue
        contentPaint.style = Paint.Style.STROKE
        contentPaint.strokeWidth = lineGaugeHeight.toFloat()
        contentPaint.strokeCap = Paint.Cap.ROUND
        contentPaint.strokeJoin = Paint.Join.BEVEL
        contentPaint.color = nonFilledColor

        canvas.save()
        val valueProgressInCent = getValueProgressInCent() * animatorPhaseValue
        // For a bar from 0 to 200 at fraction 0.5, the unfilled stroke is clipped to x of 100 and
        // above, and the filled stroke to x of 100 and below.
        rect2.set(rect.left + (rect.width() * valueProgressInCent), rect.top, rect.right, rect.bottom)
        canvas.clipRect(rect2)
        // Endpoints are kept half a stroke inside the rectangle so the round caps stay within it;
        // a 12px stroke gives a 6px inset through integer division. The extra 1px keeps the start
        // before the end when progress reaches the right edge.
        rect2.left = Math.max(rect.left + (lineGaugeHeight / 2), rect2.left)
        rect2.left = Math.min(rect.right - 1.0f - (lineGaugeHeight / 2), rect2.left)
        canvas.drawLine(rect2.left, rect2.centerY(), rect.right - (lineGaugeHeight / 2), rect2.centerY(), contentPaint)
        canvas.restore()

        contentPaint.color = filledColor
        canvas.save()
        rect2.set(rect.left, rect.top, (rect.width() * valueProgressInCent) + rect.left, rect.bottom)
        val right = rect2.right
        canvas.clipRect(rect2)

        // Clamping keeps the filled stroke at least 1px long and inside the rounded end. At zero
        // progress the clip has no width, so nothing of it shows.
        rect2.right = Math.max((rect.left + 1.0f) + (lineGaugeHeight / 2), rect2.right)
        rect2.right = Math.min(rect.right - (lineGaugeHeight / 2), rect2.right)
        canvas.drawLine(rect.left + (lineGaugeHeight / 2), rect2.centerY(), rect2.right, rect2.centerY(), contentPaint)
        canvas.restore()
        // The unclamped progress x is put back so the optional highlight line sits exactly on the
        // boundary.
        rect2.right = right
        if (drawHighlightLine) {
            contentPaint.strokeWidth = progressHightlightLineWidth.toFloat()
            canvas.drawLine(rect2.right, rect2.top - progressHightlightLineExcessHeight, rect2.right, rect2.bottom + progressHightlightLineExcessHeight, contentPaint)
        }
        rect2.setEmpty()
    }

    /**
     * Draws layout three. It has a dashed tick scale for the unfilled span, a tall end tick with
     * the maximum above it, the current value centered below, and a solid block up to the progress
     * point. This layout does not update gaugeLineBounds.
     */
    private fun drawScaleLineGauge(canvas: Canvas) {
        // The dash effect, 1dp on and 3dp off, is built once and reused on later draws.
        if (dashPathEffect == null) {
            val intervals = floatArrayOf(dashPathONValue, ZMLUtil.dpToPx(3f).toFloat())
            dashPathEffect = DashPathEffect(intervals, 0.0f)
        }
        val animatorPhaseValue = animatorPhaseValue
        rect1.left = paddingLeft.toFloat()
        rect1.right = canvas.width - paddingRight.toFloat()
        rect1.top = (paddingTop + valueLineHeight).toFloat()
        rect1.bottom = rect1.top + lineGaugeHeight.toFloat()
        rect2.set(rect1)
        // This uses the same min-offset-over-range fraction as getValueProgressInCent, scaled by
        // the animation phase.
        val valueDiff = ((progressValue - minValue) / (maxValue - minValue)) * animatorPhaseValue
        rect2.right = (rect2.left + rect2.width() * valueDiff).toFloat()
        contentPaint.style = Paint.Style.STROKE
        contentPaint.strokeWidth = rect1.height()
        contentPaint.color = nonFilledColor
        mPathBuffer.reset()
        mPathBuffer.moveTo(rect1.right, rect1.centerY())
        mPathBuffer.lineTo(rect2.right, rect1.centerY())
        // The previous path effect is restored so the solid strokes drawn later are not dashed.
        val tempPathEffect = contentPaint.pathEffect
        contentPaint.pathEffect = dashPathEffect
        canvas.drawPath(mPathBuffer, contentPaint)
        contentPaint.pathEffect = tempPathEffect
        // The end tick spans the value-line area plus the bar, for example 25dp + 12dp = 37dp. It
        // is centered so that it runs from rect1.bottom - 37dp down to rect1.bottom, and its top
        // is where the maximum label is drawn.
        val heightValue = valueLineHeight + lineGaugeHeight
        contentPaint.strokeWidth = heightValue.toFloat()
        canvas.drawLine(rect1.right, rect1.bottom - (heightValue / 2), rect1.right - dashPathONValue, rect1.bottom - (heightValue / 2), contentPaint)
        val zMLUtil: ZMLUtil = ZMLUtil
        valuePaint.color = nonFilledColor
        valuePaint.textSize = valueLineTextSize.toFloat()
        zMLUtil.drawValue(canvas, getFormattedMaximumValue(maxValue), rect1.right - zMLUtil.dpToPx(10), rect1.bottom - heightValue, 1.0f, 0.0f, valuePaint, -1)

        valuePaint.color = valueTextStyle.textColor
        valuePaint.textSize = zMLUtil.dpToPx(valueTextStyle.textSize).toFloat()
        val curValueY = (rect1.bottom + spaceBWValueAndGauge).toInt()
        // Progress times the phase is truncated to a whole number before formatting, so 57.8 at
        // full phase shows as 57.
        zMLUtil.drawValue(canvas, formatValue((progressValue * animatorPhaseValue).toLong().toDouble()), rect1.centerX(), curValueY.toFloat(), 0.5f, 0.0f, valuePaint, -1)

        contentPaint.style = Paint.Style.FILL
        contentPaint.color = filledColor
        canvas.drawRoundRect(rect2, 0.0f, 5.0f, contentPaint)
        // These locals are separate from the fields with the same names: here the marker is 1dp
        // wide and reaches 3dp beyond the bar.
        val progressHightlightLineWidth = zMLUtil.dpToPx(1)
        val progressHightlightLineExcessHeight = zMLUtil.dpToPx(3f)
        contentPaint.style = Paint.Style.STROKE
        contentPaint.strokeWidth = progressHightlightLineWidth.toFloat()
        canvas.drawLine(rect2.right - (progressHightlightLineWidth / 2), rect2.top - progressHightlightLineExcessHeight, rect2.right - (progressHightlightLineWidth / 2), rect2.bottom + progressHightlightLineExcessHeight, contentPaint)
    }


    /**
     * Centers content of height gaugeHeight vertically. With a measured height of 200, padding of
     * 10 and 10 and a gaugeHeight of 80, curYPos is 10 + 100 / 2 = 60. From top to bottom the
     * layout holds the target label, the bar, the optional min/max labels and the value text.
     */
    private fun drawTypeOneLineGauge(canvas: Canvas) {

        val totalPadding = paddingTop + paddingBottom + gaugeHeight
        val curHeight = measuredHeight - totalPadding
        val dampgap = curHeight / 2
        val curYPos = paddingTop + dampgap
        valuePaint.typeface = getTextTypeface(targetValueTextStyle)
        valuePaint.color = targetValueTextStyle.textColor
        val zMLUtil = ZMLUtil
        valuePaint.textSize = zMLUtil.dpToPx(targetValueTextStyle.textSize).toFloat()
        rect1.left = paddingLeft.toFloat()
        rect1.right = measuredWidth - paddingRight.toFloat()
        // The bar starts below one target label line, plus 1.5 times the marker overhang, plus the
        // label padding.
        rect1.top = curYPos.toFloat() + zMLUtil.getNumericLineHeight(valuePaint) + targetMarkerExcessHeight * 1.5f + targetValueBottomPadding
        rect1.bottom = rect1.top + lineGaugeHeight.toFloat()
        // contentPaint is shared, so it is reset to defaults before the bar sets its own stroke.
        contentPaint.reset()
        drawLineViewWithProgress(canvas, rect1, false)
        if (isDrawTargetValue) {
            // The target position is its offset from min over the range, clamped to 0..1 so the
            // marker never leaves the bar.
            val maxProgressFactorAferTarget = Math.max(0.0f, Math.min(((targetValue - minValue) / (maxValue - minValue)).toFloat(), 1.0f))
            contentPaint.reset()
            contentPaint.style = Paint.Style.STROKE
            contentPaint.color = targetMarkerColor
            contentPaint.strokeWidth = targetMarkerLineWidth.toFloat()
            contentPaint.strokeCap = Paint.Cap.ROUND
            // The marker x is cut to whole pixels and kept between the two ends of the bar.
            val x = (rect1.left + rect1.width() * maxProgressFactorAferTarget).toInt().toFloat()
            val left = Math.max(rect1.left, Math.min(rect1.right, x)).toInt().toFloat()
            canvas.drawLine(left, rect1.top - targetMarkerExcessHeight, left, rect1.bottom + targetMarkerExcessHeight, contentPaint)
            zMLUtil.drawValue(canvas, getFormattedTargetValue(targetValue), left, curYPos.toFloat(), 0.5f, 0.0f, valuePaint, -1)
        }
        var curValueY: Float
        var minMaxTextHeight = 0f

        if (isDrawMinMaxValues) {
            valuePaint.typeface = getTextTypeface(minmaxValueTextStyle)
            valuePaint.color = minmaxValueTextStyle.textColor
            valuePaint.textSize = zMLUtil.dpToPx(minmaxValueTextStyle.textSize).toFloat()
            minMaxTextHeight = zMLUtil.getNumericLineHeight(valuePaint)
            var value: String = formatValue(minValue)
            zMLUtil.drawValue(canvas, value, rect1.left, rect1.bottom + targetMarkerExcessHeight + targetValueBottomPadding, 0.0f, 0.0f, valuePaint, -1)
            value = getFormattedMaximumValue(maxValue)
            zMLUtil.drawValue(canvas, value, rect1.right, rect1.bottom + targetMarkerExcessHeight + targetValueBottomPadding, 1.0f, 0.0f, valuePaint, -1)
            // With min/max labels shown, the value text goes below their line; otherwise it goes
            // valueTopPadding below the marker overhang.
            curValueY = rect1.bottom + targetValueBottomPadding + targetMarkerExcessHeight + minMaxTextHeight
        } else {
            curValueY = rect1.bottom + targetValueBottomPadding + targetMarkerExcessHeight + valueTopPadding
        }
        valuePaint.typeface = getTextTypeface(valueTextStyle)
        valuePaint.color = valueTextStyle.textColor
        valuePaint.textSize = zMLUtil.dpToPx(valueTextStyle.textSize).toFloat()
        var value = getFormattedProgressValue(progressValue)
        zMLUtil.drawValue(canvas, value, rect1.centerX(), curValueY, 0.5f, 0.0f, valuePaint, -1)
        // The highlighter is drawn last so it lies over the gauge.
        drawHighlighter(canvas)
    }

    /**
     * Returns the view height for a height spec. For UNSPECIFIED it adds up the natural content
     * height into gaugeHeight, adds the vertical padding, and never returns less than
     * suggestedMinimumHeight.
     */
    override fun measureGaugeHeight(measureSpec: Int): Int {
        val heightMode = View.MeasureSpec.getMode(measureSpec)
        val height = measureSpec
        var result: Int
        // With any mode other than UNSPECIFIED, the parent's size is taken
        // as it is.
        if (heightMode != View.MeasureSpec.UNSPECIFIED) {
            // This UNSPECIFIED call is made only to refresh gaugeHeight, which
            // drawTypeOneLineGauge needs for centering; its returned value is discarded.
            measureGaugeHeight(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            result = getDefaultSize(suggestedMinimumHeight, height)
        } else {
            gaugeHeight = 0
            valuePaint.typeface = getTextTypeface(valueTextStyle)
            val zMLUtil = ZMLUtil
            valuePaint.textSize = zMLUtil.dpToPx(valueTextStyle.textSize).toFloat()
            // Every layout counts the bar plus one line of value text.
            gaugeHeight += (lineGaugeHeight.toFloat() + zMLUtil.getNumericLineHeight(valuePaint)).toInt()
            when (lineGaugeType) {
                1 -> {
                    gaugeHeight += targetMarkerExcessHeight * 3 + targetValueBottomPadding * 2
                    valuePaint.typeface = getTextTypeface(targetValueTextStyle)
                    valuePaint.textSize = zMLUtil.dpToPx(targetValueTextStyle.textSize).toFloat()
                    gaugeHeight += zMLUtil.getNumericLineHeight(valuePaint).toInt()
                    if (isDrawMinMaxValues) {
                        valuePaint.typeface = getTextTypeface(minmaxValueTextStyle)
                        valuePaint.textSize = zMLUtil.dpToPx(minmaxValueTextStyle.textSize).toFloat()
                        gaugeHeight += zMLUtil.getNumericLineHeight(valuePaint).toInt()
                    }
                    gaugeHeight += valueTopPadding
                }
                2 -> {
                    valuePaint.textSize = valueLineTextSize.toFloat()
                    gaugeHeight += (spaceBWMarkerLineAndGauge.toFloat() + targetMarkerExcessHeight * 2 + zMLUtil.getNumericLineHeight(valuePaint)).toInt()
                }
                // For example, layout three totals a 12dp bar, one value text line and the 25dp
                // value-line area.
                3 -> gaugeHeight += valueLineHeight
            }
            val heightSize = gaugeHeight + this.paddingTop + this.paddingBottom
            result = this.suggestedMinimumHeight
            if (result <= heightSize) {
                result = heightSize
            }
        }
        return result
    }

    companion object
}

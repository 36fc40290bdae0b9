/*
 * Draws a gauge as a circular arc on a canvas, picking one of four arc layouts from gaugeType: a
 * plain filled-versus-unfilled arc, or, for type 3, coloured range segments with a thinner
 * progress band inside. onSizeChanged sizes radius and the square contentRect from the arc's
 * vertical extent and the text rows below it, and every drawing and touch method reads those two
 * values afterwards. onDraw draws the arc, then drawValues adds the target marker, min/max labels
 * and progress text, then the highlighter. A tap is turned into an angle and distance from
 * contentRect's centre, and findHighlightPositionAndGetHighlightString turns that into a label and
 * a point on the arc.
 */
package com.zoho.creator.zml.android.ui.gauge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import com.zoho.creator.zml.android.model.GaugeRange
import com.zoho.creator.zml.android.util.ZMLUtil.dpToPx
import com.zoho.creator.zml.android.util.ZMLUtil.drawValue
import com.zoho.creator.zml.android.util.ZMLUtil.getLineHeight
import com.zoho.creator.zml.android.util.ZMLUtil.getLineWidth
import com.zoho.creator.zml.android.util.ZMLUtil.getNumericLineHeight
import com.zoho.creator.zml.android.util.ZMLUtil.setAlphaToColor
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

class CircleGaugeView constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : AbstractGaugeView(context, attributeSet, defStyleAttr) {

    /**
     * Type 3 segments; each range value is a percentage of the arc's sweep, and the segments are
     * laid end to end from gaugeStartAngle.
     */
    private var ranges: List<GaugeRange>? = null
    /**
     * Angles follow the canvas convention: degrees clockwise from the positive x axis, so 180 to
     * 360 is the upper half. The end angle may exceed 360, so the arc can cross 0°.
     */
    private var gaugeStartAngle = 180f
    private var gaugeEndAngle = 360f
    /**
     * 13 puts the progress text below the min/max row, 12 centres it in contentRect, and 11 hides
     * it (see drawValues).
     */
    var valueGravity = 13
    /**
     * Gap in degrees left between the filled and unfilled arcs in drawSimpleCircleGauge.
     */
    private var sliceSpaceInAngle = 0f
    private var suggestedGaugeHeight = dpToPx(200f)

    /**
     * Thickness of the outer band that shows the range colours in type 3.
     */
    private val rangeLineHeight: Int = dpToPx(5f)
    private val valueTopPadding: Int = dpToPx(2f)
    private val minMaxValueTopPadding: Int = dpToPx(5f)

    /**
     * Each preset sets the arc angles, the value placement, label flags, height and animation time
     * together. Types 2 and 3 share the 155 to 385 arc, which is symmetric about the bottom, while
     * type 4 sweeps a full 360 from the bottom. Only type 4 changes isDrawTargetValue, turning it
     * off.
     */
    var gaugeType: Int = 1
        set(value) {
            field = value
            when (value) {
                1 -> {
                    gaugeStartAngle = 180f
                    gaugeEndAngle = 360f
                    valueGravity = 13
                    isDrawMinMaxValues = true
                    suggestedGaugeHeight = dpToPx(160f)
                    setAnimationTime(500)
                }

                2 -> {
                    gaugeStartAngle = 155f
                    gaugeEndAngle = 385f
                    valueGravity = 13
                    isDrawMinMaxValues = true
                    suggestedGaugeHeight = dpToPx(160f)
                    setAnimationTime(525)
                }

                3 -> {
                    gaugeStartAngle = 155f
                    gaugeEndAngle = 385f
                    valueGravity = 12
                    isDrawMinMaxValues = true
                    suggestedGaugeHeight = dpToPx(160f)
                    setAnimationTime(525)
                }

                4 -> {
                    gaugeStartAngle = 90f
                    gaugeEndAngle = 450f
                    valueGravity = 12
                    isDrawMinMaxValues = false
                    isDrawTargetValue = false
                    setAnimationTime(550)
                    suggestedGaugeHeight = dpToPx(160f)
                }
            }
        }

    /**
     * Shared path buffer: drawArc and the target marker both reset it before use.
     */
    private val mPathBuffer: Path = Path()
    private var linePaint = Paint(ANTI_ALIAS_FLAG)
    private val rect1 = RectF()
    private val rect2 = RectF()
    /**
     * Scratch points reused by several methods, so a value is only valid until the next
     * getPointsOnCircleInRect call on the same point.
     */
    private val point1 = Point()
    private val point2 = Point()

    /**
     * Sets up the target marker stroke: 1.5dp wide, dashed 5dp on and 5dp off.
     */
    init {
        linePaint = Paint(ANTI_ALIAS_FLAG)
        linePaint.style = Paint.Style.STROKE
        val pathEffect = DashPathEffect(
            floatArrayOf(dpToPx(5f).toFloat(), dpToPx(5f).toFloat()),
            0f
        )
        linePaint.pathEffect = pathEffect
        linePaint.strokeWidth = dpToPx(1.5f).toFloat()
    }

    fun setRanges(ranges: List<GaugeRange>?) {
        this.ranges = ranges
    }

    /**
     * Returns how far the target label would poke above half the top padding, or 0. It reads
     * radius and contentRect, so onSizeChanged calls it only after setting both. The label's y
     * uses the same sine weighting as drawValues: at 270° (sin -1), y = point.y - lineHeight -
     * 4dp, so the label sits above the marker; at 360° (sin 0) it is centred vertically on the
     * point.
     */
    private fun getTopOffsetForTargetValue(): Int {
        if (!isDrawTargetValue) {
            return 0
        }

        val angle =
            gaugeStartAngle + (angleDiff * ((targetValue - minValue) / (maxValue - minValue))).toFloat()
        getPointsOnCircleInRect(point1, contentRect, angle, radius.toFloat())
        valuePaint.typeface = getTextTypeface(targetValueTextStyle)
        valuePaint.textSize = dpToPx(targetValueTextStyle.textSize).toFloat()
        val padding = dpToPx(4f)
        val lineHeight: Float = getLineHeight(valuePaint)
        val sin = sin(Math.toRadians(angle.toDouble())).toFloat()
        val y = point1.y - lineHeight / 2 * (1 - sin) + padding * sin
        val topOverflow = y.toInt().toFloat()
        val verticalPadding = (0.5f * paddingTop).toFloat()
        if (topOverflow < verticalPadding) {
            return (verticalPadding - topOverflow).toInt()
        }
        return 0
    }

    /**
     * Taps up to 10dp outside the outer edge still count as on the gauge.
     */
    private val maxRadiusToHandleTouch: Float
        get() {
            val padding = dpToPx(10f)
            return (radius + padding).toFloat()
        }

    /**
     * Sweep of the whole arc: 180 for type 1, 230 for types 2 and 3, 360 for type 4.
     */
    private val angleDiff: Float
        get() {
            return gaugeEndAngle - gaugeStartAngle
        }

    /**
     * Example: min 0, max 200, progress 250 gives 1.25, clamped to 1.
     */
    private fun getProgressValueFactor(): Float {
        // The progress fraction is clamped to 0..1, so values outside the range pin the arc to its
        // ends. The fraction is (progressValue - minValue) / (maxValue - minValue).
        return max(0f, min(1f, ((progressValue - minValue) / (maxValue - minValue)).toFloat()))
    }

    /**
     * Fits the gauge into at most 225dp of height. The arc rises radius above the centre and falls
     * radius*max(sin start, sin end) below it, so its height is (1 + max) * radius. That is 1 for
     * type 1, about 1.42 for 155/385 and 2 for the full circle.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        val calculatedHeight = min(height, dpToPx(225f))
        val sin1 = sin(Math.toRadians(gaugeStartAngle.toDouble()))
        val sin2 = sin(Math.toRadians(gaugeEndAngle.toDouble()))
        val sa = sin1.toFloat()
        val ea = sin2.toFloat()
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        // Text height is reserved only for rows that drawValues puts under the arc: the progress
        // text when valueGravity is 13 and the min/max row when it is enabled.
        var calculatedTextHeight = 0
        if (valueGravity == 13) {
            valuePaint.typeface = getTextTypeface(valueTextStyle)
            valuePaint.textSize = dpToPx(valueTextStyle.textSize).toFloat()
            calculatedTextHeight += getNumericLineHeight(
                valuePaint
            ).toInt() + valueTopPadding
        }

        val labelColor = isDrawMinMaxValues
        if (labelColor) {
            valuePaint.typeface = getTextTypeface(minmaxValueTextStyle)
            valuePaint.textSize = dpToPx(minmaxValueTextStyle.textSize).toFloat()
            calculatedTextHeight += (getNumericLineHeight(
                valuePaint
            ).toInt()
                    + minMaxValueTopPadding)
        }
        // Example, type 1 with zero padding: height 400, text 60 and width 1000 give min(340,
        // 1000) / 1 = 340; the cap of width / 2 = 500 leaves it at 340.
        val targetRadius =
            min(
                (calculatedHeight - paddingTop - paddingBottom - calculatedTextHeight).toFloat(),
                (width - paddingLeft - paddingRight).toFloat()
            ) / (1 + max(ea, sa))
        radius = targetRadius.toInt()
        radius =
            min(
                radius.toFloat(),
                (width - paddingLeft - paddingRight).toFloat() / 2
            ).toInt()
        val calculatedSemiCircleHeight = (1 + max(ea, sa)) * radius + calculatedTextHeight
        // Centres the 225dp-capped block in the view height, then centres the arc plus text within
        // that block.
        contentRect.top =
            paddingTop + (height - calculatedHeight) / 2 + (calculatedHeight - paddingTop - paddingBottom - calculatedSemiCircleHeight) / 2
        contentRect.bottom = contentRect.top + radius * 2
        contentRect.left = paddingLeft + (width - paddingLeft - paddingRight) / 2 - radius.toFloat()
        contentRect.right = contentRect.left + radius * 2

        // Shrinks the gauge so the target label stays inside half the top padding. The offset is
        // divided by the same height factor as above, and the rect is inset equally on all sides
        // so it stays square about the same centre.
        if (isDrawTargetValue) {
            val offset = (getTopOffsetForTargetValue() / (1 + max(ea, sa))).toInt()
            radius -= offset
            contentRect.inset(
                offset.toFloat(),
                offset.toFloat()
            )
        }

    }

    /**
     * Taps outside the band, from the inner edge radius*(1 - arcWidthPercent) to 10dp past the
     * outer edge, dismiss the highlighter; taps in the band but outside the arc's angles return
     * false and leave the highlighter as it is.
     */
    override fun onSingleTapUpEvent(event: MotionEvent): Boolean {
        if (!hasFocus()) {
            requestFocus()
        }
        val x = event.x
        val y = event.y
        val distance = findDistance(contentRect.centerX(), contentRect.centerY(), x, y)
        if (distance > maxRadiusToHandleTouch || distance < radius * (1 - arcWidthPercent)) {
            dismissHighlighter()
            return false
        }
        // Angles from 0 up to 89 are moved up by 360 so they can match arcs that end past 360.
        // Example: a tap at 10° becomes 370°, which lies inside 155 to 385.
        var angle = findAngleFromArcCenter(x, y)
        if (angle < 89 && angle >= 0) {
            angle += 360.0
        }
        if (angle > gaugeEndAngle || angle < gaugeStartAngle) {
            return false
        }
        requestFocus()
        point1[x.toInt()] = y.toInt()
        highlightValueString = findHighlightPositionAndGetHighlightString(point1, angle, distance)
        setHighlightPoint(point1.x.toFloat(), point1.y.toFloat())
        invalidate()
        return true
    }

    /**
     * Returns the tap's angle in the canvas convention, in [0, 360). atan2(dx, dy) measures
     * clockwise from straight up, so subtracting 90 shifts it to the positive x axis: a point
     * right of centre gives 0, below gives 90, left gives 180, above gives 270.
     */
    private fun findAngleFromArcCenter(x: Float, y: Float): Double {
        val cx = contentRect.centerX() - radius + radius
        val dx = x - cx
        val dy = contentRect.centerY() - y
        var angle = Math.toDegrees(atan2(dx.toDouble(), dy.toDouble())) - 90

        if (angle < 0) {
            angle += 360
        }
        return angle
    }

    /**
     * Moves returnPoint, which holds the tap position, onto the arc and returns the text for it,
     * or null when nothing applies. The angle argument has already been shifted past 360 by the
     * caller; the angle recomputed here is only used for sin and cos, so the shift does not change
     * the point.
     */
    private fun findHighlightPositionAndGetHighlightString(
        returnPoint: Point,
        angle: Double,
        distance: Double
    ): String? {
        if (angle > gaugeEndAngle || angle < gaugeStartAngle) {
            return null
        }

        val currentGaugeAngle = gaugeStartAngle + getProgressValueFactor() * angleDiff
        return when (gaugeType) {
            // The point is placed on the middle of the band. A tap beyond the current progress
            // angle reports the maximum; a tap on the filled part reports the progress value.
            1, 2, 4 -> {
                getPointsOnCircleInRect(
                    returnPoint, contentRect, findAngleFromArcCenter(
                        returnPoint.x.toFloat(),
                        returnPoint.y.toFloat()
                    ).toFloat(), radius - radius * arcWidthPercent * 0.5f
                )
                if (angle > currentGaugeAngle) {
                    getValueString(maxValue, false)
                } else {
                    getValueString(progressValue, true)
                }
            }

            3 -> {
                // Taps in the outer part of the band, beyond radius - 0.4 * band, pick a range
                // segment; deeper taps show the progress value if they lie on the filled part.
                if (distance >= radius - radius * arcWidthPercent * .4f) {
                    var accumulatedAngle = gaugeStartAngle
                    var startAngle: Float
                    var accumulatedValue = 0.0
                    var isStringFound = false
                    // onDraw only draws type 3 when ranges is non-empty. Missing ranges are
                    // treated as empty here, so no range matches.
                    for (range in ranges.orEmpty()) {
                        // The value is added before the hit test, so the returned value is the
                        // cumulative end of the matched segment. Example: ranges 30 and 70,
                        // maxValue 200, sweep 230: the first segment spans 155 to 224 and gives
                        // 60; a tap at 250 matches the second and gives 60 + 140 = 200.
                        startAngle = range.range / 100f * angleDiff
                        accumulatedValue += range.range / 100f * maxValue
                        if (angle > accumulatedAngle && angle <= accumulatedAngle + startAngle) {
                            isStringFound = true
                            break
                        }
                        accumulatedAngle += startAngle
                    }
                    if (!isStringFound) {
                        return null
                    }
                    // The point is moved to the middle of the thin range band.
                    getPointsOnCircleInRect(
                        returnPoint, contentRect, findAngleFromArcCenter(
                            returnPoint.x.toFloat(),
                            returnPoint.y.toFloat()
                        ).toFloat(), (radius - rangeLineHeight / 2).toFloat()
                    )
                    return getValueString(accumulatedValue, false)
                } else if (currentGaugeAngle >= angle) {
                    return getValueString(progressValue, true)
                }
                return null
            }

            else -> null
        }
    }

    private fun findDistance(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        return sqrt(
            (y2 - y1).toDouble().pow(2.0) + (x2 - x1).toDouble().pow(2.0)
        )
    }

    /**
     * Type 3 draws nothing until ranges holds at least one entry; other types outside 1 to 4 draw
     * nothing.
     */
    override fun onDraw(canvas: Canvas) {
        when (gaugeType) {
            1, 2, 4 -> {
                drawSimpleCircleGauge(canvas)
            }

            3 -> {
                if (!ranges.isNullOrEmpty()) {
                    drawCircleGaugeWithRanges(canvas)
                }
            }
        }
    }

    /**
     * Draws each range as a segment of the thin outer band between contentRect and rect1. The
     * progress band inside rect1 uses the colour of the range that holds the current progress
     * angle, falling back to the first range's colour.
     */
    private fun drawCircleGaugeWithRanges(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(contentRect)
        val animatedPhase = animatorPhaseValue
        val totalAngle = (gaugeEndAngle - gaugeStartAngle)
        rect1.set(
            contentRect.left + rangeLineHeight,
            contentRect.top + rangeLineHeight,
            contentRect.right - rangeLineHeight,
            contentRect.bottom - rangeLineHeight
        )

        var startAngle = gaugeStartAngle
        var sweepAngle: Float
        val cuurentScaleAngle = gaugeStartAngle + getProgressValueFactor() * totalAngle
        var progressColor = ranges!![0].color
        for (range in ranges!!) {
            sweepAngle = range.range / 100 * totalAngle
            drawArc(
                canvas,
                contentPaint,
                range.color,
                startAngle,
                sweepAngle,
                contentRect,
                rect1
            )
            // The lower bound is exclusive, so progress exactly at gaugeStartAngle keeps the first
            // range's colour through the fallback.
            if (cuurentScaleAngle > startAngle && cuurentScaleAngle <= startAngle + sweepAngle) {
                progressColor = range.color
            }
            startAngle += sweepAngle
        }

        //draw Progress
        val filledColorThickness: Int = (radius * arcWidthPercent).toInt() - rangeLineHeight
        rect2.set(
            rect1.left + filledColorThickness, rect1.top + filledColorThickness,
            rect1.right - filledColorThickness, rect1.bottom - filledColorThickness
        )
        // Scaled by the animation phase so the band grows in; capped so it never runs past the
        // arc's end.
        sweepAngle = getProgressValueFactor() * totalAngle * animatedPhase
        startAngle = gaugeStartAngle
        if (startAngle + sweepAngle > gaugeEndAngle) {
            sweepAngle = gaugeEndAngle - startAngle
        }
        drawArc(
            canvas,
            contentPaint,
            setAlphaToColor(progressColor, 100),
            gaugeStartAngle,
            sweepAngle,
            rect1,
            rect2
        )
        canvas.restore()

        drawValues(canvas)
        drawHighlighter(canvas)
    }

    /**
     * Draws the filled arc from the start up to the animated progress and the unfilled arc from
     * there to the end. Both lie in the band between contentRect and rect1, which is radius *
     * arcWidthPercent thick.
     */
    private fun drawSimpleCircleGauge(canvas: Canvas) {
        val animatedPhase = animatorPhaseValue
        val totalAngle = (gaugeEndAngle - gaugeStartAngle)
        val filledColorThickness: Int = (radius * arcWidthPercent).toInt()
        rect1.set(
            contentRect.left + filledColorThickness, contentRect.top + filledColorThickness,
            contentRect.right - filledColorThickness, contentRect.bottom - filledColorThickness
        )

        canvas.save()
        // Clipping to contentRect keeps the arc drawing inside the square that onSizeChanged laid
        // out.
        canvas.clipRect(contentRect)
        val position = getProgressValueFactor() * totalAngle * animatedPhase
        val sweepAngle1 = max(
            0f,
            min(position, totalAngle)
        )
        val cuurentScaleAngle = gaugeStartAngle
        drawArc(
            canvas,
            contentPaint,
            filledColor,
            cuurentScaleAngle,
            sweepAngle1,
            contentRect,
            rect1
        )
        // The unfilled arc starts sliceSpaceInAngle degrees after the filled one; when progress
        // fills the arc, sweep is not positive and the unfilled arc is skipped.
        val sweepAngle2 = cuurentScaleAngle + (sliceSpaceInAngle + sweepAngle1)
        val sweep = gaugeEndAngle - sweepAngle2
        if (sweep > 0) {
            drawArc(
                canvas,
                contentPaint,
                nonFilledColor,
                sweepAngle2,
                sweep,
                contentRect,
                rect1
            )
        }
        canvas.restore()
        drawValues(canvas)

        // The indicator follows the animated end of the filled arc, and its length is radius
        // scaled by indicatorHeight.
        if (indicator != null) {
            indicator?.drawIndicator(
                canvas,
                gaugeStartAngle + sweepAngle1,
                contentRect.centerX(),
                contentRect.centerY(),
                radius * indicator!!.indicatorHeight
            )
        }
        drawHighlighter(canvas)
    }

    /**
     * Method which composite text values of circle gauge. Like ,
     *  * min and max values
     *  * progress value
     *  * Target value
     *
     * @param canvas Canvas on which the values will be drawn.
     */
    protected fun drawValues(canvas: Canvas) {
        //draw target values
        getPointsOnCircleInRect(point1, contentRect, gaugeStartAngle, radius.toFloat())
        // The target marker is a radial line across the band at the target's angle. The label is
        // pushed outward from the outer point by the cosine and sine weights: at 180° (cos -1) its
        // x is point.x - width - 6dp, and at 0° or 360° it is point.x + 6dp.
        if (isDrawTargetValue) {
            mPathBuffer.reset()
            val angle =
                gaugeStartAngle + ((gaugeEndAngle - gaugeStartAngle) * ((targetValue - minValue) / (maxValue - minValue))).toFloat()
            if (gaugeType == 3) {
                // For type 3 the dash effect is removed from the shared paint, so the marker is
                // drawn solid.
                linePaint.pathEffect = null
            }
            getPointsOnCircleInRect(point1, contentRect, angle, radius * (1 - arcWidthPercent))
            getPointsOnCircleInRect(point2, contentRect, angle, radius.toFloat())
            linePaint.color = targetMarkerColor
            mPathBuffer.moveTo(point2.x.toFloat(), point2.y.toFloat())
            mPathBuffer.lineTo(
                point1.x.toFloat(),
                point1.y.toFloat()
            )
            canvas.drawPath(mPathBuffer, linePaint)

            valuePaint.typeface = getTextTypeface(targetValueTextStyle)
            valuePaint.textSize = dpToPx(targetValueTextStyle.textSize).toFloat()
            valuePaint.color = targetValueTextStyle.textColor
            val dx = dpToPx(6f).toFloat()
            val dy = dpToPx(4f).toFloat()
            val targetValueString = getFormattedTargetValue(targetValue)
            val lineW: Int = getLineWidth(targetValueString, valuePaint)
            val lineH: Float = getLineHeight(valuePaint)
            val cos = cos(Math.toRadians(angle.toDouble())).toFloat()
            val sin = sin(Math.toRadians(angle.toDouble())).toFloat()
            drawValue(
                canvas, targetValueString,
                (point2.x
                        - lineW / 2 * (1 - cos) + dx * sign(cos)).toInt().toFloat(),
                (point2.y
                        - lineH / 2 * (1 - sin) + dy * sin).toInt().toFloat(), 0f, 0f, valuePaint,
                Color.WHITE
            )
        }

        //draw min max values
        getPointsOnCircleInRect(point1, contentRect, gaugeStartAngle, radius.toFloat())
        getPointsOnCircleInRect(
            point2,
            contentRect,
            gaugeStartAngle,
            radius * (1 - arcWidthPercent)
        )
        // Min and max labels are placed just below the lower of the start's outer and inner points.
        // The end point is assumed to sit at the same height, which is true for the symmetric
        // presets.
        var startCornerY = max(point1.y, point2.y).toFloat()

        if (isDrawMinMaxValues) {
            valuePaint.typeface = getTextTypeface(minmaxValueTextStyle)
            valuePaint.textSize = dpToPx(minmaxValueTextStyle.textSize).toFloat()
            valuePaint.color = minmaxValueTextStyle.textColor
            // Each label is centred horizontally on the midpoint of the band's outer and inner
            // points at its end of the arc.
            startCornerY += minMaxValueTopPadding
            drawValue(
                canvas, formatValue(minValue), ((point1.x + point2.x) / 2).toFloat(), startCornerY,
                .5f, 0f, valuePaint, Color.WHITE
            )

            getPointsOnCircleInRect(point1, contentRect, gaugeEndAngle, radius.toFloat())
            getPointsOnCircleInRect(
                point2,
                contentRect,
                gaugeEndAngle,
                radius * (1 - arcWidthPercent)
            )

            drawValue(
                canvas,
                getFormattedMaximumValue(maxValue),
                ((point1.x + point2.x) / 2).toFloat(),
                startCornerY,
                .5f,
                0f,
                valuePaint,
                Color.WHITE
            )
            // Moves startCornerY below the min/max row so that gravity-13 progress text is drawn
            // under it.
            startCornerY += getNumericLineHeight(valuePaint)
        }

        if (valueGravity != 11) {
            valuePaint.typeface = getTextTypeface(valueTextStyle)
            valuePaint.textSize = dpToPx(valueTextStyle.textSize).toFloat()
            valuePaint.color = valueTextStyle.textColor
            var vGravity = .5f
            point1.x = contentRect.centerX().toInt()
            point1.y = contentRect.centerY().toInt()
            // With gravity 13 the text hangs from the row below the arc, which matches the height
            // that onSizeChanged reserved for it; otherwise it is centred on the circle's centre.
            if (valueGravity == 13) {
                vGravity = 0f
                point1.y = (startCornerY + valueTopPadding).toInt()
            }
            drawValue(
                canvas, getFormattedProgressValue(progressValue), point1.x.toFloat(), point1.y.toFloat(),
                .5f, vGravity, valuePaint, Color.WHITE
            )
        }
    }

    /**
     * Uses the preset's suggested height plus vertical padding as the preferred height and lets
     * View.getDefaultSize resolve it against the measure spec.
     */
    override fun measureGaugeHeight(heightMeasureSpec: Int): Int {
        return getDefaultSize(
            (suggestedGaugeHeight + paddingTop
                    + paddingBottom), heightMeasureSpec
        )
    }

    /**
     * Writes the point at angle degrees on a circle of the given radius around rect's centre into
     * point, truncating to whole pixels. Angles past 360 give the same point as angle - 360.
     */
    private fun getPointsOnCircleInRect(
        point: Point,
        rect: RectF,
        angle: Float,
        radius: Float
    ) {
        val cx = rect.centerX().toDouble()
        val r = radius.toDouble()
        val angleInRadius = Math.toRadians(angle.toDouble())
        point.x = (cx + cos(angleInRadius) * r).toInt()
        point.y = (rect.centerY() + r * sin(angleInRadius)).toInt()
    }

    /**
     * Fills the ring segment between arcRect and innerRect. The band thickness is taken from the
     * left inset, so innerRect must be inset equally on all sides.
     */
    private fun drawArc(
        canvas: Canvas,
        paint: Paint,
        color: Int,
        startAngle: Float,
        sweepAngle: Float,
        arcRect: RectF,
        innerRect: RectF
    ) {
        // A full turn is drawn as a stroked oval instead, with the stroke centred in the band.
        // arcRect is inset by half the thickness and then restored, because callers pass the
        // shared contentRect and rect1.
        if (sweepAngle >= 360f) {
            paint.style = Paint.Style.STROKE
            paint.color = color
            val lineThickness = innerRect.left - arcRect.left
            arcRect.inset(lineThickness / 2, lineThickness / 2)
            paint.strokeWidth = lineThickness
            canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint)
            arcRect.inset(-(lineThickness / 2), -(lineThickness / 2))
        } else {
            paint.style = Paint.Style.FILL
            paint.color = color
            mPathBuffer.reset()
            // The outer arc runs forward and the inner arc runs back, so filling the path closes
            // it into a band segment. When arcWidthPercent is 1 only the outer arc is added.
            mPathBuffer.arcTo(arcRect, startAngle, sweepAngle)
            if (arcWidthPercent != 1f) {
                mPathBuffer.arcTo(
                    innerRect,
                    (startAngle + sweepAngle),
                    -sweepAngle,
                    false
                )
            }
            canvas.drawPath(mPathBuffer, paint)
        }
    }

    companion object
}

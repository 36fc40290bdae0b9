/*
 * Draws one calendar date cell: the day-of-month number, an optional event count below it with an
 * animatable alpha, a pill-shaped highlight for a selected or today's date, and a separator along
 * the bottom edge. setProperties and setDay must both be called before the first draw, since
 * properties and mDay are lateinit. Text paints, text metrics and the ripple background are set up
 * once on the first onDraw, so text sizes and typefaces are fixed from then on. Colors are read
 * from properties again on every draw.
 */
package com.zoho.creator.ui.report.calendarreport.bookings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.calendarreport.R
import com.zoho.creator.zml.android.util.ZMLUtil
import java.util.Calendar

class DateCellView(private val mContext: Context) : View(mContext) {
    private lateinit var mDay : Calendar
    private var mEventCount = 0
    private var isDateSelected = false
    private var isToday = false
    private var dateTextWidth = 0
    private var isInitialized = false
    private var dateTextSize = dpToPx(18f)
    private var eventCountTextSize = dpToPx(12f)
    private var dateTextHeight = 0f
    private var cellSeperatorHeight = mContext.resources.getDimension(
        R.dimen.collapsible_calendar_divider_height)
    private var eventCountTopMargin = dpToPx(10f)
    private var eventCountTextHeigth = 0f
    private lateinit var properties: CollapsibleCalendarDateCellProperties
    private var isHighlightSelected = true
    private var dateTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var eventCountTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val selectedDateBackgroundDrawable by lazy {
        getSelectedDateBackground()
    }
    private val seperatorDrawable by lazy {
        getSepratorDrawable()
    }
    private var eventCountAlpha = 1.0f

    fun setDateSelected(dateSelected : Boolean) {
        isDateSelected = dateSelected
    }

    fun setHighlightSelected(highlightSelected: Boolean) {
        isHighlightSelected = highlightSelected
    }

    fun setToday(today : Boolean) {
        isToday = today
    }

    /**
     * The first call also creates the two lazy drawables, and every call recolors them.
     */
    fun setProperties(properties: CollapsibleCalendarDateCellProperties) {
        this.properties = properties
        requestInvalidate()
    }



    private fun requestInvalidate() {
        selectedDateBackgroundDrawable.setColor(properties.selectedDateBackgroundColor)
        seperatorDrawable.setColor(properties.cellSeperatorColor)
    }

    private fun applyTextProperties() {
        val typefaceManager = TypefaceManager.getInstance()
        dateTextPaint.color = properties.dateTextColor
        dateTextPaint.textSize = dateTextSize
        dateTextPaint.typeface = typefaceManager.getTypeface(mContext, ZCCustomTextStyle.SEMI_BOLD)
        dateTextPaint.textAlign = Paint.Align.CENTER

        eventCountTextPaint.color = properties.eventCountTextColor
        eventCountTextPaint.textSize = eventCountTextSize
        eventCountTextPaint.textAlign = Paint.Align.CENTER
        eventCountTextPaint.typeface = typefaceManager.getTypeface(mContext,ZCCustomTextStyle.NORMAL)
    }

    private fun initialize() {
        applyTextProperties()
        findTextWidthAndHeight()
        background = if(ZCBaseUtil.IS_ABOVE_LOLLIPOP)
            RippleDrawable(
                ColorStateList.valueOf(Color.parseColor("#00000000")),
                null, null)
        else
            ZCViewUtil.getRoundedSelector(
                Color.parseColor("#00000000"),
                dpToPx(2f).toInt(), null)
    }



    private fun findTextWidthAndHeight() {
        dateTextHeight = ZMLUtil.getLineHeight(dateTextPaint)
        // The width is measured on a two-digit sample, so the highlight keeps one size for every
        // day number.
        dateTextWidth = ZMLUtil.getLineWidth("22", dateTextPaint)
        eventCountTextHeigth = ZMLUtil.getLineHeight(eventCountTextPaint)
        // For example, text 20 px wide and 24 px high at density 2 gets 23 dp and 15 dp of
        // padding, giving bounds of 66 by 54 px.
        selectedDateBackgroundDrawable.setBounds(0, 0,
            (dateTextWidth + dpToPx(23f)).toInt(),
            (dateTextHeight + dpToPx(15f).toInt()).toInt())
    }

    fun setDay(day: Calendar, eventCount: Int) {
        mDay = day
        setEventsCount(eventCount, false)
        invalidate()
    }

    /**
     * Without animation the count is only stored, and it appears at the next redraw, such as the
     * one setDay requests.
     */
    fun setEventsCount(eventCount: Int, showAnimation : Boolean) {
        mEventCount = eventCount
        if (showAnimation)
            invalidate()
    }

    fun updateEventCountAlpha(alpha : Float) {
        eventCountAlpha = alpha
        // A fully transparent view skips the redraw, but the stored alpha is still used when it
        // next draws.
        if(getAlpha() == 0.0f)
            return
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if(!isInitialized) {
            isInitialized = true
            initialize()
        }

        // The date and count block is centered vertically. With height 100, date height 24, count
        // height 16 and margin 10, the total is 50 and y starts at 25. yPosition then becomes 54,
        // the date is drawn at 49 and the count at 59.
        val totalHeight = dateTextHeight + eventCountTextHeigth + eventCountTopMargin
        val xPosition = width*0.5f
        var yPosition = (height - totalHeight)*0.5f

        yPosition += dateTextHeight + eventCountTopMargin*0.5f
        var dateTextYPosition = yPosition - eventCountTopMargin*0.5f

        // A today cell is highlighted even when it is not selected, as long as highlighting is
        // enabled.
        if((isDateSelected || isToday) && isHighlightSelected) {
            val calendarSelectedDrawable = properties.seletedDateCustomBackgroundDrawable
            // A custom drawable is drawn with its own bounds and without the centering translation
            // below.
            if(calendarSelectedDrawable != null) {
                calendarSelectedDrawable.draw(canvas)
            } else {
                canvas.save()
                // Shifts the pill so it is centered horizontally, with a 1 dp nudge, and
                // vertically around dateTextYPosition minus half the date text height.
                canvas.translate(xPosition+dpToPx(1f)
                        - selectedDateBackgroundDrawable.
                bounds.width()/2,
                    dateTextYPosition - dateTextHeight/2 -
                            selectedDateBackgroundDrawable.bounds.
                            height()/2)
                selectedDateBackgroundDrawable.draw(canvas)
                canvas.restore()
            }
        }

        val str = mDay[Calendar.DAY_OF_MONTH].toString()
        // The selected color wins only when highlighting is on. Otherwise today's color applies,
        // then the default color.
        val dateTextColor = if ((isDateSelected && isHighlightSelected)) properties.selectedDateTextColor
        else if(isToday) properties.todayDateTextColor
        else properties.dateTextColor
        dateTextPaint.color = dateTextColor
        ZMLUtil.drawValue(canvas, str, xPosition, dateTextYPosition, 0.5f,
            1.0f, dateTextPaint, -1)

        if (mEventCount > 0) {
            // Setting the color first restores that color's own alpha, and the animated alpha then
            // replaces it, so the alpha does not carry over from frame to frame.
            eventCountTextPaint.color = properties.eventCountTextColor
            eventCountTextPaint.alpha = (eventCountAlpha * 255).toInt()
            ZMLUtil.drawValue(canvas, mEventCount.toString(), xPosition + dpToPx(1f),
                yPosition + eventCountTopMargin*0.5f, 0.5f,
                0.0f, eventCountTextPaint, -1)
        }

        // Bounds are recomputed on every draw, so the separator always fills the bottom
        // cellSeperatorHeight pixels at the current size.
        seperatorDrawable.setBounds(0, (height-cellSeperatorHeight).toInt(), width, height)
        seperatorDrawable.draw(canvas)
    }

    private fun getSelectedDateBackground() : GradientDrawable {
        val selectedCircularBackground = GradientDrawable()
        selectedCircularBackground.setShape(GradientDrawable.RECTANGLE)
        selectedCircularBackground.alpha = (selectedDateBackgroundAlpha*255).toInt()
        // A very large corner radius rounds the short ends completely, making the rectangle a pill
        // or a circle.
        selectedCircularBackground.cornerRadius = Float.MAX_VALUE
        selectedCircularBackground.mutate()
        return selectedCircularBackground
    }

    private fun getSepratorDrawable() : GradientDrawable {
                val drawable = GradientDrawable()
                drawable.setShape(GradientDrawable.RECTANGLE)
                drawable.alpha = (seperatorAlpha * 255).toInt()
                drawable.mutate()

                return drawable
            }

    /**
     * Setting this creates the separator drawable if it does not exist yet, and keeps its alpha in
     * step with the value.
     */
    var seperatorAlpha = 1.0f
    set(value) {
        field = value
        seperatorDrawable.alpha = (field * 255).toInt()
    }

    /**
     * Like seperatorAlpha, this writes straight through to the lazily created highlight drawable,
     * scaling 0 to 1 into 0 to 255.
     */
    var selectedDateBackgroundAlpha = 1.0f
        set(value) {
            field = value
            this.selectedDateBackgroundDrawable.alpha = (field * 255).toInt()
        }


    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, mContext.resources.displayMetrics)
    }
}

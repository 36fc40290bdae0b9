/*
 * Draws the rounded rectangle of an event being added by a drag over the day view's vertical
 * scroll view, along with its start and end time label, and writes the covered times into the
 * fragment's startCalendar and endCalendar. All state lives on GroupDayFragment. The side of
 * scrollOffsetX that hourHeight falls on picks which edge moves, while the float array cache keeps
 * the other edge from the previous frame.
 */
package com.zoho.creator.ui.report.calendarreport

import android.graphics.Canvas
import android.widget.FrameLayout
import com.zoho.creator.customviews.CustomNestedScrollView

/**
 * Day view overlay drawn by the vertical scroll view of [GroupDayFragment]: the rectangle of the
 * event being added and its time range, while the user drags it.
 */
class GroupDayDispatchDrawListener(val fragment: GroupDayFragment) : CustomNestedScrollView.OnDispatchDrawListener {

  override fun onDispatchDraw(canvas: Canvas) {
    // The rectangle and label are drawn only while isFlinging is set on the fragment: only then
    // does it hold the new event's start and end.
    if (!fragment.isFlinging) return
    // Draws the selection rectangle of a new event together with its time range
    with(fragment) {
      val cachedRect = rectCache.value
      val cachedRectF = getRectFCache()
      val cachedFloatArray = getFloatArrayCache()
      val mWeekView = weekView
      // Both calendars must be set whenever isFlinging is, or these assertions throw.
      val addEventStartDate = startCalendar!!
      val addEventEndDate = endCalendar!!
      val currrentDayHourTextPaint = matrixCache
      val headerDateTimeFormat = timeFormat

      if (isFlinging) {
        val textTopPadding: Float = lastHourOffset
        // With initialScrollMinutes 901 or 902, hourHeight is recomputed from the touch point and
        // the scroll offset. With 900 it is used as set, and any other value leaves it unchanged.
        if (initialScrollMinutes != 900) {
          verticalScrollView.getGlobalVisibleRect(cachedRect)
          val vertScrollYHeight = cachedRect.bottom - cachedRect.top
          val traveledDistance = hourHeight
          // Which touchPoint entry counts as the global Y and which as the local one swaps with
          // the moving edge.
          val globalYOfTouchPoint = if (scrollOffsetX > traveledDistance) {
              touchPoint[0]
          } else {
            touchPoint[1]
          }
          val localYOfTouchPoint = if (scrollOffsetX > traveledDistance) {
            touchPoint[1]
          } else {
            touchPoint[0]
          }
          when (initialScrollMinutes) {
            901 -> {
              hourHeight = (verticalScrollView.scrollY + vertScrollYHeight - localYOfTouchPoint) - verticalScrollView.paddingTop
            }

            902 -> {
              hourHeight = (verticalScrollView.scrollY + globalYOfTouchPoint) - verticalScrollView.paddingTop
            }
          }
        }
        // The moving edge is pushed away from the fixed one so the rectangle is at least half of
        // the week view's hour height.
        if (scrollOffsetX < hourHeight) {
          cachedFloatArray[1] = hourHeight
          if (cachedFloatArray[1] - cachedFloatArray[0] < mWeekView.hourHeight / 2) {
            cachedFloatArray[1] = cachedFloatArray[0] + mWeekView.hourHeight / 2
          }
        } else {
          cachedFloatArray[0] = hourHeight
          if (cachedFloatArray[1] - cachedFloatArray[0] < mWeekView.hourHeight / 2) {
            cachedFloatArray[0] = cachedFloatArray[1] - mWeekView.hourHeight / 2
          }
        }
        val minY = mWeekView.topTimeLineY
        val maxY = mWeekView.bottomTimeLineY
        // Clamping to the time line bounds runs after the minimum height, so the bounds win.
        if (cachedFloatArray[0] < minY) cachedFloatArray[0] = minY
        if (cachedFloatArray[1] > maxY) cachedFloatArray[1] = maxY

        val layoutParams = horizontalScrollView.layoutParams as FrameLayout.LayoutParams
        val left = layoutParams.leftMargin.toFloat() + mWeekView.headerColumnWidth
        val right = left + mWeekView.eventVisibleWidth - hourHeightScale
        cachedRectF.left = left
        cachedRectF.top = cachedFloatArray[0] + verticalScrollView.paddingTop
        cachedRectF.right = right
        cachedRectF.bottom = cachedFloatArray[1] + verticalScrollView.paddingTop
        // Pixels become minutes of the day and are clamped to 0 through 1439, so a rectangle
        // reaching the bottom ends at 23:59 (1440 becomes 1439) on the same date.
        var startMinute = mWeekView.getMinuteOfDayAt(cachedFloatArray[0])
        if (startMinute <= 0) startMinute = 0
        GroupDayFragment.setTimeOfDay(addEventStartDate, startMinute)
        var endMinute = mWeekView.getMinuteOfDayAt(cachedFloatArray[1])
        if (endMinute >= 24 * 60) endMinute = (24 * 60) - 1
        GroupDayFragment.setTimeOfDay(addEventEndDate, endMinute)
        canvas.drawRoundRect(cachedRectF, touchDownX, touchDownX, pointCache.value)

        // The label sits near the moving edge: above the bottom when the end is dragged, below the
        // top when the start is.
        if (scrollOffsetX < hourHeight) {
          var startY = cachedRectF.bottom - flingDistance
          // A short rectangle centres the label instead. For example, with top 100, bottom 130,
          // flingDistance 10 and padding 20, 30 is less than 40, so the baseline is 115 + 10 =
          // 125.
          if (cachedRectF.bottom - cachedRectF.top < flingDistance * 2 + textTopPadding) {
            val midY = (cachedRectF.bottom - cachedRectF.top) / 2 + cachedRectF.top
            startY = midY + textTopPadding / 2
          }
          val text = "${headerDateTimeFormat.format(addEventStartDate.time)}" + " - " + headerDateTimeFormat.format(addEventEndDate.time)
          canvas.drawText("${text}", cachedRectF.left + scrollOffsetY, startY, currrentDayHourTextPaint.value)
        } else {
          var startY = cachedRectF.top + textTopPadding + flingDistance
          if (cachedRectF.bottom - cachedRectF.top < flingDistance * 2 + textTopPadding) {
            val midY = (cachedRectF.bottom - cachedRectF.top) / 2 + cachedRectF.top
            startY = midY + textTopPadding / 2
          }
          val text = "${headerDateTimeFormat.format(addEventStartDate.time)}" + " - " + headerDateTimeFormat.format(addEventEndDate.time)
          canvas.drawText("$text", cachedRectF.left + scrollOffsetY, startY, currrentDayHourTextPaint.value)
        }
      }
    }
  }
}

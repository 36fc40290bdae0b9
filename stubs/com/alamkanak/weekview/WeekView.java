package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the week-view library fork (com.alamkanak.weekview; the fork is not served by any
 * registry, and the served release lacks the fork's members). A plain View that shows one day as a
 * grid of 24 hour rows under a header with the day's label, a time column on the left, the events
 * of that day as coloured blocks (overlapping events side by side, at most
 * {@link #setMaxEventColumns} of them), and a line at the current time. Events are handed over with
 * {@link #setEventsList}; the month listener, when set, is asked for the events of each month the
 * view moves into. A tap on a block calls the event click listener, a long press on a block the
 * event long-press listener and a long press on an empty slot the empty-view long-press listener
 * with the time under the finger. The view is as tall as its 24 rows, so the host scrolls it; a host
 * that also scrolls it sideways can keep the time column in place with {@link #drawTimeColumn}. Only
 * the members the app's code uses are here.
 */
public class WeekView extends View {

    /** Told when an event block is tapped. */
    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    /** Told when an event block is long-pressed. */
    public interface EventLongPressListener {
        void onEventLongPress(WeekViewEvent event, RectF eventRect);
    }

    /** Told when an empty part of the grid is long-pressed, with the time under the finger. */
    public interface EmptyViewLongPressListener {
        void onEmptyViewLongPress(Calendar time);
    }

    private static final class EventRect {
        final WeekViewEvent event;
        final RectF bounds = new RectF();
        final int column;
        final int columnCount;

        EventRect(WeekViewEvent event, int column, int columnCount) {
            this.event = event;
            this.column = column;
            this.columnCount = columnCount;
        }
    }

    private final PointF currentOrigin = new PointF(0f, 0f);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint nowLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint columnBackgroundPaint = new Paint();
    private final GestureDetector gestureDetector;

    private final List<WeekViewEvent> eventsList = new ArrayList<>();
    private final List<WeekViewEvent> monthEvents = new ArrayList<>();
    private final List<EventRect> eventRects = new ArrayList<>();
    private Calendar cal = Calendar.getInstance();
    private int loadedMonth = -1;
    private boolean refreshEvents = true;

    private final int hourHeight;
    private final float headerHeight;
    private final float padding;
    private final float headerColumnWidth;
    private final float eventCornerRadius;
    private int maxEventColumns = 1;
    private boolean showNowLine;
    private int defaultEventColor = Color.parseColor("#9fc6e7");
    private DateTimeInterpreter dateTimeInterpreter;

    private EventClickListener eventClickListener;
    private EventLongPressListener eventLongPressListener;
    private EmptyViewLongPressListener emptyViewLongPressListener;
    private MonthLoader.MonthChangeListener monthChangeListener;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hourHeight = Math.round(dp(50));
        padding = dp(8);
        eventCornerRadius = dp(2);
        textPaint.setTextSize(sp(12));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        headerTextPaint.setTextSize(sp(14));
        headerTextPaint.setColor(Color.DKGRAY);
        headerTextPaint.setFakeBoldText(true);
        headerHeight = headerTextPaint.getTextSize() + padding * 2;
        headerColumnWidth = textPaint.measureText("12 AM") + padding * 2;
        linePaint.setColor(Color.parseColor("#e0e0e0"));
        linePaint.setStrokeWidth(1f);
        eventTextPaint.setTextSize(sp(12));
        nowLinePaint.setColor(Color.RED);
        nowLinePaint.setStrokeWidth(dp(2));
        columnBackgroundPaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                EventRect hit = eventRectAt(e.getX(), e.getY());
                if (hit != null && eventClickListener != null) {
                    playSoundEffect(0);
                    eventClickListener.onEventClick(hit.event, hit.bounds);
                    return true;
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                EventRect hit = eventRectAt(e.getX(), e.getY());
                if (hit != null) {
                    if (eventLongPressListener != null) {
                        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        eventLongPressListener.onEventLongPress(hit.event, hit.bounds);
                    }
                    return;
                }
                if (emptyViewLongPressListener != null && e.getX() > headerColumnWidth
                        && e.getY() > getTopTimeLineY() && e.getY() < getBottomTimeLineY()) {
                    Calendar time = (Calendar) cal.clone();
                    int minute = getMinuteOfDayAt(e.getY());
                    time.set(Calendar.HOUR_OF_DAY, minute / 60);
                    time.set(Calendar.MINUTE, minute % 60);
                    time.set(Calendar.SECOND, 0);
                    time.set(Calendar.MILLISECOND, 0);
                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    emptyViewLongPressListener.onEmptyViewLongPress(time);
                }
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setOnEventClickListener(EventClickListener listener) {
        this.eventClickListener = listener;
    }

    public void setEventLongPressListener(EventLongPressListener listener) {
        this.eventLongPressListener = listener;
    }

    public void setEmptyViewLongPressListener(EmptyViewLongPressListener listener) {
        this.emptyViewLongPressListener = listener;
    }

    public void setMonthChangeListener(MonthLoader.MonthChangeListener listener) {
        this.monthChangeListener = listener;
        this.loadedMonth = -1;
    }

    public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
        this.dateTimeInterpreter = interpreter;
        invalidate();
    }

    public void setShowNowLine(boolean showNowLine) {
        this.showNowLine = showNowLine;
        invalidate();
    }

    public void setNowLineColor(int color) {
        nowLinePaint.setColor(color);
        invalidate();
    }

    public void setDefaultEventColor(int color) {
        this.defaultEventColor = color;
        invalidate();
    }

    /** The events of the shown day; the blocks are laid out again on the next draw. */
    public void setEventsList(List<? extends WeekViewEvent> events) {
        eventsList.clear();
        if (events != null) {
            eventsList.addAll(events);
        }
        refreshEvents = true;
        invalidate();
    }

    /** When true, the month listener is asked again and the blocks laid out again on the next draw. */
    public void setRefreshEvents(boolean refresh) {
        this.refreshEvents = refresh;
        if (refresh) {
            loadedMonth = -1;
            invalidate();
        }
    }

    /** The day shown. */
    public void setCal(Calendar calendar) {
        this.cal = (Calendar) calendar.clone();
        refreshEvents = true;
        invalidate();
    }

    public Calendar getCal() {
        return cal;
    }

    /** How many overlapping events are drawn side by side at most; the rest share the last column. */
    public void setMaxEventColumns(int maxEventColumns) {
        this.maxEventColumns = Math.max(1, maxEventColumns);
        refreshEvents = true;
        invalidate();
    }

    public int getMaxEventColumns() {
        return maxEventColumns;
    }

    /** Scroll origin of the grid; (0, 0) shows the day from its first hour. */
    public PointF getCurrentOrigin() {
        return currentOrigin;
    }

    public int getHourHeight() {
        return hourHeight;
    }

    /** Width of the time column on the left. */
    public float getHeaderColumnWidth() {
        return headerColumnWidth;
    }

    /** Width of the day column, where the events are drawn. */
    public float getEventVisibleWidth() {
        return Math.max(0f, getWidth() - headerColumnWidth);
    }

    /** Y of the 00:00 line. */
    public float getTopTimeLineY() {
        return currentOrigin.y + headerHeight + padding;
    }

    /** Y of the 24:00 line. */
    public float getBottomTimeLineY() {
        return getTopTimeLineY() + hourHeight * 24;
    }

    /** Minute of the day (0 at the 00:00 line) at a y of this view. */
    public int getMinuteOfDayAt(float y) {
        return (int) ((y - getTopTimeLineY()) * 60f / hourHeight);
    }

    private float yOfMinute(int minuteOfDay) {
        return getTopTimeLineY() + minuteOfDay * hourHeight / 60f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.max(getSuggestedMinimumWidth(), (int) headerColumnWidth), widthMeasureSpec);
        int height = (int) (headerHeight + padding * 2 + hourHeight * 24);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private EventRect eventRectAt(float x, float y) {
        for (int i = eventRects.size() - 1; i >= 0; i--) {
            EventRect eventRect = eventRects.get(i);
            if (eventRect.bounds.contains(x, y)) {
                return eventRect;
            }
        }
        return null;
    }

    private void loadMonthIfNeeded() {
        int month = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
        if (monthChangeListener != null && month != loadedMonth) {
            loadedMonth = month;
            monthEvents.clear();
            List<? extends WeekViewEvent> loaded = monthChangeListener.onMonthChange(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
            if (loaded != null) {
                monthEvents.addAll(loaded);
            }
        }
    }

    private boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private int minuteOfDay(Calendar time, boolean isEnd) {
        if (!isSameDay(time, cal)) {
            return time.before(cal) ? 0 : 24 * 60;
        }
        int minute = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        return isEnd && minute == 0 ? 24 * 60 : minute;
    }

    /** Lays out the blocks of the shown day: overlapping events go to the next free column. */
    private void layoutEvents() {
        eventRects.clear();
        List<WeekViewEvent> dayEvents = new ArrayList<>();
        List<WeekViewEvent> all = new ArrayList<>(eventsList);
        all.addAll(monthEvents);
        Calendar dayStart = (Calendar) cal.clone();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        Calendar dayEnd = (Calendar) dayStart.clone();
        dayEnd.add(Calendar.DATE, 1);
        for (WeekViewEvent event : all) {
            if (event.startTime != null && event.endTime != null
                    && event.startTime.before(dayEnd) && !event.endTime.before(dayStart)) {
                dayEvents.add(event);
            }
        }
        dayEvents.sort((a, b) -> a.startTime.compareTo(b.startTime));
        List<Integer> columnEnds = new ArrayList<>();
        int[] columns = new int[dayEvents.size()];
        for (int i = 0; i < dayEvents.size(); i++) {
            int start = minuteOfDay(dayEvents.get(i).startTime, false);
            int column = 0;
            while (column < columnEnds.size() && columnEnds.get(column) > start && column < maxEventColumns - 1) {
                column++;
            }
            int end = Math.max(start + 1, minuteOfDay(dayEvents.get(i).endTime, true));
            if (column < columnEnds.size()) {
                columnEnds.set(column, Math.max(columnEnds.get(column), end));
            } else {
                columnEnds.add(end);
            }
            columns[i] = column;
        }
        int columnCount = Math.max(1, columnEnds.size());
        for (int i = 0; i < dayEvents.size(); i++) {
            eventRects.add(new EventRect(dayEvents.get(i), columns[i], columnCount));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (refreshEvents) {
            loadMonthIfNeeded();
            layoutEvents();
            refreshEvents = false;
        }
        float width = getWidth();
        float top = getTopTimeLineY();
        String header = dateTimeInterpreter != null ? dateTimeInterpreter.interpretDate(cal) : null;
        if (header != null) {
            canvas.drawText(header, headerColumnWidth + padding, currentOrigin.y + padding - headerTextPaint.ascent(), headerTextPaint);
        }
        for (int hour = 0; hour <= 24; hour++) {
            float y = top + hour * hourHeight;
            canvas.drawLine(headerColumnWidth, y, width, y, linePaint);
        }
        canvas.drawLine(headerColumnWidth, top, headerColumnWidth, getBottomTimeLineY(), linePaint);

        float columnWidth = getEventVisibleWidth();
        for (EventRect eventRect : eventRects) {
            WeekViewEvent event = eventRect.event;
            float slotWidth = columnWidth / eventRect.columnCount;
            int startMinute = minuteOfDay(event.startTime, false);
            eventRect.bounds.set(headerColumnWidth + eventRect.column * slotWidth + 1,
                    yOfMinute(startMinute) + 1,
                    headerColumnWidth + (eventRect.column + 1) * slotWidth - 1,
                    yOfMinute(Math.max(startMinute + 1, minuteOfDay(event.endTime, true))) - 1);
            eventPaint.setColor(event.color != 0 ? event.color : defaultEventColor);
            canvas.drawRoundRect(eventRect.bounds, eventCornerRadius, eventCornerRadius, eventPaint);
            if (event.name != null) {
                eventTextPaint.setColor(event.titleColor);
                canvas.save();
                canvas.clipRect(eventRect.bounds);
                canvas.drawText(event.name, eventRect.bounds.left + padding / 2, eventRect.bounds.top - eventTextPaint.ascent() + padding / 4, eventTextPaint);
                canvas.restore();
            }
        }

        if (showNowLine && isSameDay(cal, Calendar.getInstance())) {
            Calendar now = Calendar.getInstance();
            float y = yOfMinute(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
            canvas.drawLine(headerColumnWidth, y, width, y, nowLinePaint);
        }
        drawTimeColumn(canvas);
    }

    /**
     * Draws the time column (its background and the hour labels) at the canvas' left edge; a host
     * that scrolls this view sideways calls it on a canvas that does not scroll, to keep the labels
     * in place.
     */
    public void drawTimeColumn(Canvas canvas) {
        float top = getTopTimeLineY();
        canvas.drawRect(0f, currentOrigin.y, headerColumnWidth, getBottomTimeLineY() + padding, columnBackgroundPaint);
        for (int hour = 0; hour < 24; hour++) {
            String label = dateTimeInterpreter != null ? dateTimeInterpreter.interpretTime(hour) : String.valueOf(hour);
            if (label != null) {
                float y = top + hour * hourHeight - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText(label, headerColumnWidth - padding, y, textPaint);
            }
        }
    }
}

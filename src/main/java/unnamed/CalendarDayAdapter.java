/*
 * Lays out one month as a fixed grid of day cells. A position minus the leading offset of the
 * month's first weekday gives a day of the month, and positions outside the month are blank
 * padding. getItem, the valid-day searches and getView all rely on getFirstDayOffset and
 * getLastDayPosition.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.R;

import java.util.Calendar;

public final class CalendarDayAdapter extends BaseAdapter {
    /**
     * Maximum of Calendar field 4, WEEK_OF_MONTH, read from a fresh UTC calendar.
     */
    public static final int DAYS_IN_WEEK = UtcCalendars.utcCalendarOf(null).getMaximum(4);
    /**
     * Maximum DAY_OF_MONTH plus maximum DAY_OF_WEEK minus one. For a Gregorian calendar that is 31
     * + 7 - 1 = 37 cells, enough for a 31-day month that starts in the last column.
     */
    public static final int MAX_DAYS = (UtcCalendars.utcCalendarOf(null).getMaximum(5) + UtcCalendars.utcCalendarOf(null).getMaximum(7)) - 1;
    public DayStyles styleCache;
    public final MonthInfo calendar;
    public final DateConstraints constraints;

    public CalendarDayAdapter(MonthInfo month, DateConstraints dateConstraints) {
        this.calendar = month;
        this.constraints = dateConstraints;
        throw null;
    }

    /**
     * Scans forward from i + 1 and returns the first position that passes isValidDay, or -1 once
     * it passes the month's last day.
     */
    public final int findNextValidDay(int i) {
        while (true) {
            i++;
            if (i > getLastDayPosition()) {
                return -1;
            }
            if (isValidDay(i)) {
                return i;
            }
        }
    }

    /**
     * Scans back from i - 1 to the first day's position and returns -1 if no position passes
     * isValidDay.
     */
    public final int findPreviousValidDay(int i) {
        for (int position = i - 1; position >= getFirstDayOffset(); position--) {
            if (isValidDay(position)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Column of the 1st is its DAY_OF_WEEK minus the first day of the week, wrapped by daysInWeek.
     * The configured first day is used when positive, otherwise the calendar's own. With the 1st
     * on Sunday (1) and weeks starting Monday (2), -1 becomes 6 in a seven-day week.
     */
    public final int getFirstDayOffset() {
        int firstDayOfWeek = this.constraints.firstDayOfWeek;
        MonthInfo month = this.calendar;
        Calendar calendar = month.firstOfMonth;
        int i = calendar.get(7) - (firstDayOfWeek > 0 ? firstDayOfWeek : calendar.getFirstDayOfWeek());
        return i < 0 ? i + month.daysInWeek : i;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Row index, so ids stay stable: position 9 in a seven-day week gives 1.
        return i / this.calendar.daysInWeek;
    }

    public final int getLastDayPosition() {
        // With offset 2 and a 30-day month the last day sits at position 31.
        return (getFirstDayOffset() + this.calendar.daysInMonth) - 1;
    }

    public final boolean isValidDay(int i) {
        Long item = getItem(i);
        // Padding cells and days before the validator's minDate are not valid.
        return item != null && item.longValue() >= this.constraints.validator.minDate;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.Adapter
    public final Long getItem(int i) {
        if (i < getFirstDayOffset() || i > getLastDayPosition()) {
            return null;
        }
        int dayIndex = i - getFirstDayOffset();
        MonthInfo month = this.calendar;
        Calendar firstOfMonth = UtcCalendars.copyOf(month.firstOfMonth);
        // Field 5 is DAY_OF_MONTH, so the position at the offset maps to the 1st.
        firstOfMonth.set(5, dayIndex + 1);
        return Long.valueOf(firstOfMonth.getTimeInMillis());
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getCount() {
        // Constant regardless of month length; cells past the last day are hidden in getView.
        return MAX_DAYS;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        if (this.styleCache == null) {
            this.styleCache = new DayStyles(context);
        }
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day, viewGroup, false);
        }
        int dayIndex = i - getFirstDayOffset();
        // Cells before the offset or past the month's end are set to GONE (8) and disabled, which
        // leaves them blank.
        if (dayIndex >= 0) {
            MonthInfo month = this.calendar;
            if (dayIndex < month.daysInMonth) {
                int i2 = dayIndex + 1;
                textView.setTag(month);
                // Formats the day number with the configuration's locale.
                textView.setText(String.format(textView.getResources().getConfiguration().locale, "%d", Integer.valueOf(i2)));
                textView.setVisibility(0);
                textView.setEnabled(true);
            } else {
                textView.setVisibility(8);
                textView.setEnabled(false);
            }
        } else {
            textView.setVisibility(8);
            textView.setEnabled(false);
        }
        Long item = getItem(i);
        if (item != null && textView != null) {
            textView.getContext();
            UtcCalendars.today().getTimeInMillis();
            throw null;
        }
        return textView;
    }
}

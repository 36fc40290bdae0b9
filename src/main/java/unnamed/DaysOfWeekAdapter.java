/*
 * Adapter with one TextView cell per weekday, rotated so the first cell is the chosen first day of
 * the week. getItem and getView use the same wrap-around over Calendar DAY_OF_WEEK values. getView
 * reuses one shared UTC Calendar to produce localized names.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public final class DaysOfWeekAdapter extends BaseAdapter {
    /**
     * Calendar display style, set in the static block: NARROW_FORMAT (4) on API 26 and above,
     * otherwise SHORT (1).
     */
    public static final int DAY_NAME_STYLE;
    public final Calendar calendar = CalendarUtils.getUtcCalendar(null);
    /**
     * Field 7 is DAY_OF_WEEK, so this is the week length, 7 for the Gregorian calendar.
     */
    public final int daysInWeek = calendar.getMaximum(7);
    public final int firstDayOfWeek;

    public DaysOfWeekAdapter() {
        this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
    }

    public DaysOfWeekAdapter(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        // Positions past the end of the week have no day and yield null.
        if (i >= this.daysInWeek) {
            return null;
        }
        // The wrap assumes firstDayOfWeek is within 1..7. For example, first day 2 (Monday) at
        // position 6 gives 8, which wraps to 1 (Sunday).
        int i2 = i + this.firstDayOfWeek;
        int i3 = this.daysInWeek;
        return Integer.valueOf(i2 > i3 ? i2 - i3 : i2);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.daysInWeek;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is and must be a TextView, and a new one is inflated only
        // when none is given.
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        int i2 = i + this.firstDayOfWeek;
        int i3 = this.daysInWeek;
        if (i2 > i3) {
            i2 -= i3;
        }
        Calendar calendar = this.calendar;
        // Setting DAY_OF_WEEK on the shared calendar is what makes the following getDisplayName
        // calls name this cell's day.
        calendar.set(7, i2);
        textView.setText(calendar.getDisplayName(7, DAY_NAME_STYLE, textView.getResources().getConfiguration().locale));
        // The accessibility text uses the LONG name (style 2) in the default locale, inserted into
        // the column header format string.
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }

    static {
        DAY_NAME_STYLE = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    }
}

/*
 * Holds one calendar day cell: the owning date-picker dialog, the day text view found in the
 * cell's layout, and the day bound to the cell. Clicks on the whole cell view go to a click
 * dispatcher built with this holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zoho.desk.ui.datetimepicker.R;

public final class DayViewHolder extends BaseFragmentProvider {
    public final CalendarDatePickerDialog adapter;
    public CalendarDay2 day;
    public final TextView dayView;

    public final CalendarDay2 getDay() {
        CalendarDay2 day = this.day;
        // day is set after construction; reading it before then fails instead of returning null.
        if (day == null) {
            AlbumData.throwUninitializedProperty("day");
            throw null;
        }
        return day;
    }

    public DayViewHolder(CalendarDatePickerDialog calendarDatePickerDialog, View view) {
        super(view);
        // getClass() here only forces a null check, so a null view throws before anything is
        // stored.
        view.getClass();
        this.adapter = calendarDatePickerDialog;
        this.dayView = (TextView) view.findViewById(R.id.z_desk_sdk_dt_picker_day_view);
        view.setOnClickListener(new ClickDispatcher2(this, 2));
    }
}

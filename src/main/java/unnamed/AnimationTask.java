/*
 * View holder for one calendar day cell. It listens for clicks on its own cell and, once a
 * calendar view has been assigned, reports the clicked holder and its date to that calendar.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.report.calendarreport.bookings.CollapsibleCalendarView;

import java.util.Calendar;

public final class AnimationTask extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CollapsibleCalendarView calendarView;
    public Calendar selectedDate;
    public final CalendarDayView container;

    public AnimationTask(CalendarDayView calendarDayView) {
        super(calendarDayView);
        this.container = calendarDayView;
        calendarDayView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        CollapsibleCalendarView collapsibleCalendarView = this.calendarView;
        if (collapsibleCalendarView != null) {
            Calendar calendar = this.selectedDate;
            // Throws NullPointerException if selectedDate is still null when the cell is tapped.
            calendar.getClass();
            collapsibleCalendarView.onDateSelected(this, calendar);
        }
    }
}

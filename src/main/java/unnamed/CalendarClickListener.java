/*
 * Dispatches clicks on the date picker dialog's controls to one of five actions. The action is
 * fixed by an integer at construction: dismiss, confirm the selection, leave picker mode, step
 * back one month, or step forward one month. Confirm reads year, month index and day of month from
 * the dialog's selected calendar, hands them to the dialog's listener, then dismisses. The month
 * steps build a new CalendarDate from the dialog's current month and pass it to the dialog's month
 * view. A missing currentMonth or calendarView is reported through throwUninitializedProperty.
 */
package unnamed;

import android.view.View;

import java.util.Calendar;

public final class CalendarClickListener implements View.OnClickListener {
    public final CalendarDatePickerDialog dialog;
    /**
     * Selects the branch in onClick: 0 dismisses, 1 confirms, 2 turns picker mode off, 3 shows the
     * previous month, and any other value shows the next month.
     */
    public final int action;

    public CalendarClickListener(CalendarDatePickerDialog clip, int actionId) {
        this.action = actionId;
        this.dialog = clip;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                DateSelectedListener listener = dialog.settings;
                if (listener != null) {
                    Calendar calendar = dialog.selectedCalendar;
                    // getClass() throws NullPointerException here if the dialog has no selected
                    // calendar, before any field is read.
                    calendar.getClass();
                    // Field 1 is Calendar.YEAR and field 5, used below, is Calendar.DAY_OF_MONTH.
                    int year = calendar.get(1);
                    Calendar calendar2 = dialog.selectedCalendar;
                    calendar2.getClass();
                    int month = DayUtils.monthOf(calendar2).index();
                    Calendar calendar3 = dialog.selectedCalendar;
                    calendar3.getClass();
                    listener.onDateSelected(dialog, year, month, calendar3.get(5));
                }
                dialog.dismiss();
                return;
            case 2:
                dialog.setPickerMode(false);
                return;
            case 3:
                Integer previousMonth = null;
                CalendarDate mCurrentMonth = dialog.currentMonth;
                if (mCurrentMonth != null) {
                    // Wraps backwards: index 5 gives 4, while index 0 gives -1, which leaves
                    // previousMonth null and falls through to 11.
                    int monthNumber = mCurrentMonth.month.index() - 1;
                    if (monthNumber >= 0) {
                        previousMonth = monthNumber;
                    }
                    if (previousMonth != null) {
                        previousMonth = monthNumber;
                    } else {
                        previousMonth = Integer.valueOf(11);
                    }
                    int day = mCurrentMonth.day;
                    // Wrapping to index 11 lowers the stored day value by one, mirroring the
                    // increment on the forward path when it wraps to 0.
                    if (previousMonth == 11) {
                        day--;
                    }
                    CalendarDate previousMonth2 = new CalendarDate(day, previousMonth);
                    CalendarMonthView calendarView = dialog.calendarView;
                    if (calendarView != null) {
                        calendarView.showMonth(previousMonth2);
                        return;
                    } else {
                        MediaUtils2.throwUninitializedProperty("calendarView");
                        return;
                    }
                }
                MediaUtils2.throwUninitializedProperty("currentMonth");
                return;
            default:
                CalendarDate nextCurrentMonth = dialog.currentMonth;
                if (nextCurrentMonth != null) {
                    // Wraps forwards: index 11 gives 12, which is reset to 0.
                    int monthNumberNext = nextCurrentMonth.month.index() + 1;
                    if (monthNumberNext >= 12) {
                        monthNumberNext = 0;
                    }
                    CalendarDate current = dialog.currentMonth;
                    if (current == null) {
                        MediaUtils2.throwUninitializedProperty("currentMonth");
                        return;
                    }
                    // Rolling over from December moves to the next year
                    int nextDay = monthNumberNext == 0 ? current.day + 1 : current.day;
                    CalendarDate nextMonth = new CalendarDate(nextDay, monthNumberNext);
                    CalendarMonthView calendarView3 = dialog.calendarView;
                    if (calendarView3 != null) {
                        calendarView3.showMonth(nextMonth);
                        return;
                    } else {
                        MediaUtils2.throwUninitializedProperty("calendarView");
                        return;
                    }
                }
                MediaUtils2.throwUninitializedProperty("currentMonth");
                return;
        }
    }
}

/*
 * Routes clicks in TimePickerDialog by kind. Kinds 0 to 2 show the matching picker item, 3 flips
 * AM/PM, and 4 cancels the dialog. Any other kind confirms: it finishes keyboard mode when the
 * typed time is valid, reports the clock's hours and minutes to the dialog's listener if there is
 * one, then dismisses.
 */
package unnamed;

import android.view.View;

import java.util.TreeSet;

public final class TimePickerClickListener implements View.OnClickListener {
    public final TimePickerDialog dialog;
    public final int kind;

    public TimePickerClickListener(TimePickerDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        int i = 1;
        TimePickerDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.showItem(0, false);
                return;
            case 1:
                dialog.showItem(1, false);
                return;
            case 2:
                dialog.showItem(2, false);
                return;
            case 3:
                // Toggle AM/PM only when both halves of the day stay selectable
                ParcelableSession session = dialog.timeLimits;
                TreeSet treeSet = session.selectableTimes;
                TimeOfDay timeOfDay = session.minTime;
                // 43200 seconds is noon. The flip is blocked when minTime, or else the earliest
                // selectable time, is at or after noon. For example, a minTime of 13:00 gives
                // 46800 - 43200 >= 0, so the click returns without change.
                if (timeOfDay == null || timeOfDay.toTotalSeconds() - 43200 < 0) {
                    if (!treeSet.isEmpty()) {
                        TimeOfDay timeOfDay2 = (TimeOfDay) treeSet.first();
                        timeOfDay2.getClass();
                        if (timeOfDay2.toTotalSeconds() - 43200 >= 0) {
                            return;
                        }
                    }
                    TimeOfDay timeOfDay3 = session.maxTime;
                    // Likewise the flip is blocked when maxTime, or else the latest selectable
                    // time, falls before noon.
                    if (timeOfDay3 == null || timeOfDay3.toTotalSeconds() - 43200 >= 0) {
                        if (!treeSet.isEmpty()) {
                            TimeOfDay timeOfDay4 = (TimeOfDay) treeSet.last();
                            timeOfDay4.getClass();
                            if (timeOfDay4.toTotalSeconds() - 43200 < 0) {
                                return;
                            }
                        }
                        ClockView clockView = dialog.timePicker;
                        // A missing clock counts as 0. The value 1 becomes 0, the value 0 becomes
                        // 1, and any other value is written back unchanged.
                        int a = clockView != null ? clockView.getAmOrPm() : 0;
                        if (a == 1) {
                            i = 0;
                        } else if (a != 0) {
                            i = a;
                        }
                        ClockView clockView2 = dialog.timePicker;
                        if (clockView2 != null) {
                            clockView2.setAmOrPm(i);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                dialog.cancel();
                return;
            default:
                // finishKeyboardMode runs only when in keyboard mode with a valid typed time. In
                // every other case the clock's current values are reported as they stand.
                if (dialog.inKeyboardMode && dialog.isTypedTimeValid()) {
                    dialog.finishKeyboardMode(false);
                }
                OnTimeSetListener listener = dialog.callback;
                if (listener != null) {
                    ClockView clockView3 = dialog.timePicker;
                    // Calling getClass null-checks timePicker, so a missing clock throws
                    // NullPointerException before the listener is called.
                    clockView3.getClass();
                    int hours = clockView3.getHours();
                    ClockView clockView4 = dialog.timePicker;
                    clockView4.getClass();
                    listener.onTimeSet(dialog, hours, clockView4.getMinutes());
                }
                // The dialog is dismissed whether or not a listener is set.
                dialog.dismiss();
                return;
        }
    }
}

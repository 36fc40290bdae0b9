/*
 * Positive-button handler for a two-page time picker. While the button still reads Next, a click
 * moves to the hours-and-minutes page and relabels the button Set. On every click with a
 * registered time-set listener, it applies the selection and reports the calendar's time. This
 * includes the click that turns the page.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.R;

public final class TimePickerClickListener implements View.OnClickListener {

    public final TimePickerDialog2 picker;

    public TimePickerClickListener(TimePickerDialog2 picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        TimePickerDialog2 picker = this.picker;
        // While the positive button reads "Next", move on to the hours-and-minutes page.
        if (picker.positiveButtonText.toUpperCase().equals(picker.getString(R.string.ui_label_next).toUpperCase())) {
            PickerViewMode viewMode = PickerViewMode.VIEW_HOURS_AND_MINUTES;
            picker.switchToView(viewMode.getPositionSwitch());
            // The displayed child changes only when it differs from the target page.
            if (picker.viewSwitcher.getDisplayedChild() != viewMode.getPositionSwitch()) {
                picker.viewSwitcher.setDisplayedChild(viewMode.getPositionSwitch());
            }
            ((AlertDialogHolder) picker.getDialog()).getButton(-1).setText(picker.getString(R.string.ui_label_set));
            if (picker.startMode == 0) {
                picker.refreshTimeViews(true);
            }
        }
        if (picker.timeSetListener != null) {
            picker.applySelectedTime();
            picker.timeSetListener.onTimeSet(picker.calendar.getTime());
        }
    }
}

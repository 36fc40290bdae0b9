/*
 * Handles date picks for an advanced lookup search condition in two steps, keyed on the dialog's
 * button label. A pick made while the label is not the "set" string only changes the label to it.
 * A pick made once the label matches formats the date with the given SimpleDateFormat, stores it
 * as the search value and dismisses the dialog. Clearing stores an empty search value.
 */
package com.zoho.creator.ui.form;

import com.zoho.creator.ui.base.ZCBaseUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DatePickerListener;
import unnamed.TimePickerDialog2;

public final class DateSelectionListener implements DatePickerListener {
    public final TimePickerDialog2 dialog;
    public final AdvancedLookUpSearchConditionSelectActivity activity;
    public final SimpleDateFormat dateFormat;

    public DateSelectionListener(TimePickerDialog2 dialog, AdvancedLookUpSearchConditionSelectActivity activity, SimpleDateFormat dateFormat) {
        this.dialog = dialog;
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onDateSelected(Date date) {
        TimePickerDialog2 dialog = this.dialog;
        // The comparison ignores case and uses the localized "set" string, so the label must come
        // from the same resource.
        if (ZCBaseUtil.equalsIgnoreCaseSafe(dialog.buttonLabel, this.activity.getResources().getString(R.string.ui_label_set))) {
            String formattedString = this.dateFormat.format(date);
            this.activity.setSearchValue(formattedString);
            this.dialog.dismiss();
            return;
        }
        dialog = this.dialog;
        // No value is stored on this pass; the next selection commits it.
        dialog.buttonLabel = this.activity.getResources().getString(R.string.ui_label_set);
    }

    @Override
    public void onDateCleared(Date date) {
        this.activity.setSearchValue("");
    }
}

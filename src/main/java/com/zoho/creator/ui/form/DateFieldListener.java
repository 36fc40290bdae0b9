/*
 * Links a date picker to a text form field. A confirmed date is formatted with the supplied
 * SimpleDateFormat, shown in the edit text, stored as the same string in the field model, and then
 * reported to the field updater. Clearing empties both the edit text and the model. The dialog's
 * button label is state shared between presses.
 */
package com.zoho.creator.ui.form;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.zoho.creator.ui.form.DateSelectionListener;
import unnamed.DateTimePickerDialog;
import unnamed.FieldModel;
import unnamed.FieldUpdater;
import unnamed.StringFieldValue;

public final class DateFieldListener implements DateSelectionListener {
    public final DateTimePickerDialog dialog;
    public final Context context;
    public final FormHost host;
    public final ZCCustomEditText editText;
    public final SimpleDateFormat dateFormat;
    public final FieldModel fieldModel;
    public final FieldUpdater fieldUpdater;

    public DateFieldListener(DateTimePickerDialog dialog, Context context, FormHost host, ZCCustomEditText editText, SimpleDateFormat dateFormat, FieldModel fieldModel, FieldUpdater fieldUpdater) {
        this.dialog = dialog;
        this.context = context;
        this.host = host;
        this.editText = editText;
        this.dateFormat = dateFormat;
        this.fieldModel = fieldModel;
        this.fieldUpdater = fieldUpdater;
    }

    @Override
    public void onDateSet(Date date) {
        // The first press only switches the button label to "Set"; the value is committed on the next press.
        if (ZCBaseUtil.areEqual(dialog.buttonLabel, context.getString(R.string.ui_label_set))) {
            // The host is flagged as edited before the text and model change, so the form
            // registers the edit before listeners hear of it.
            host.setFieldEdited(true);
            editText.setText(dateFormat.format(date));
            ((StringFieldValue) fieldModel.value).setValue(dateFormat.format(date));
            fieldUpdater.onFieldValueChanged(fieldModel, false);
            // The dialog closes only on the committing press and stays open after the first one.
            dialog.dismiss();
        } else {
            dialog.buttonLabel = context.getString(R.string.ui_label_set);
        }
    }

    @Override
    public void onDateCleared(Date date) {
        // An already empty field is left alone, so clearing it again does not trigger another
        // model write or updater callback. The Date argument is not read.
        if (editText.getText().toString().length() > 0) {
            editText.setText("");
            ((StringFieldValue) fieldModel.value).setValue("");
            fieldUpdater.onFieldValueChanged(fieldModel, false);
        }
    }
}

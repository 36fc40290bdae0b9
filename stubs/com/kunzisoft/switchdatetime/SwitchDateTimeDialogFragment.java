// Stand-in for the date and time picker dialog of the small view library com.kunzisoft:switchdatetime
// (its fork as this app calls it), which no registry here serves. Written from the app's calls: a
// dialog fragment that shows a calendar page and a clock page built from the platform DatePicker
// and TimePicker, switches between them, keeps the picked value inside the given bounds, allowed
// weekdays and hours, and reports the picked date to the caller's button listener.
package com.kunzisoft.switchdatetime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Most setters only store a field that onCreateDialog reads while it builds the views, so they
 * take effect only if called before the dialog is shown; validate and getPickedDate read their
 * fields at click time. Both pickers write into the one shared Calendar, and the page flags
 * (fieldType, dateField, timeField) decide which picker is visible and whether a positive click
 * first moves to the clock page through setPositiveButtonText. A positive click checks the bounds,
 * then the weekday and hour flag arrays, and either shows the reason (only when showError is set)
 * or passes the date to the listener, dismissing only when no listener is set. getPickedDate works
 * on a copy, clears milliseconds, also clears seconds unless they are needed, and rounds minutes
 * down to the interval; with an interval of 15, minute 37 becomes 30.
 */
public class SwitchDateTimeDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "SWITCH_DATE_TIME_TITLE";
    private static final String KEY_POSITIVE = "SWITCH_DATE_TIME_POSITIVE";
    private static final String KEY_NEGATIVE = "SWITCH_DATE_TIME_NEGATIVE";
    private static final String KEY_COLOR = "SWITCH_DATE_TIME_COLOR";

    /** Picker kinds as the form passes them: 0 date and time, 1 date only, 2 time only. */
    private int fieldType;
    private boolean dateField;
    private boolean timeField;
    private boolean startAtCalendar = true;
    private boolean is24HoursMode;
    private boolean secondsNeeded;
    private boolean showError;
    private int timeInterval = 1;
    private int alertStyle;
    private int[] allowedDays;
    private int[] allowedHours;
    private String fieldName = "";
    private boolean toolTipVisible;
    private String toolTipMessage = "";
    private SimpleDateFormat dayAndMonthFormat;
    private final Calendar dateTime = Calendar.getInstance();
    private Date minimumDateTime;
    private Date maximumDateTime;
    private String positiveButtonText;
    private OnButtonClickListener buttonClickListener;
    private OnDialogAttachmentListener attachmentListener;

    private DatePicker datePicker;
    private TimePicker timePicker;
    private TextView errorTextView;
    private boolean showingCalendar = true;

    public static SwitchDateTimeDialogFragment newInstance(String title, String positiveButton, String negativeButton) {
        return newInstance(title, positiveButton, negativeButton, 0);
    }

    public static SwitchDateTimeDialogFragment newInstance(String title, String positiveButton, String negativeButton, int color) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_POSITIVE, positiveButton);
        args.putString(KEY_NEGATIVE, negativeButton);
        args.putInt(KEY_COLOR, color);
        fragment.setArguments(args);
        fragment.positiveButtonText = positiveButton;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (attachmentListener != null) {
            attachmentListener.onDialogAttached();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (attachmentListener != null) {
            attachmentListener.onDialogDetached();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, 0);

        if (fieldName != null && fieldName.length() > 0) {
            TextView nameView = new TextView(context);
            nameView.setText(fieldName);
            int color = args.getInt(KEY_COLOR, 0);
            if (color != 0) {
                nameView.setTextColor(color);
            }
            content.addView(nameView);
        }
        if (toolTipVisible && toolTipMessage != null && toolTipMessage.length() > 0) {
            TextView toolTipView = new TextView(context);
            toolTipView.setText(toolTipMessage);
            content.addView(toolTipView);
        }

        datePicker = new DatePicker(context);
        datePicker.init(dateTime.get(Calendar.YEAR), dateTime.get(Calendar.MONTH), dateTime.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    dateTime.set(year, month, day);
                    hideError();
                });
        if (minimumDateTime != null) {
            datePicker.setMinDate(minimumDateTime.getTime());
        }
        if (maximumDateTime != null) {
            datePicker.setMaxDate(maximumDateTime.getTime());
        }
        content.addView(datePicker);

        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(is24HoursMode);
        timePicker.setHour(dateTime.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(dateTime.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            dateTime.set(Calendar.HOUR_OF_DAY, hour);
            dateTime.set(Calendar.MINUTE, minute);
            hideError();
        });
        content.addView(timePicker);

        errorTextView = new TextView(context);
        errorTextView.setVisibility(View.GONE);
        content.addView(errorTextView);

        showingCalendar = hasDatePage() && (startAtCalendar || !hasTimePage());
        showPage();

        AlertDialog.Builder builder = alertStyle != 0 ? new AlertDialog.Builder(context, alertStyle) : new AlertDialog.Builder(context);
        String title = args.getString(KEY_TITLE);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setView(content);
        builder.setPositiveButton(positiveButtonText != null ? positiveButtonText : args.getString(KEY_POSITIVE), null);
        builder.setNegativeButton(args.getString(KEY_NEGATIVE), (dialog, which) -> {
            if (buttonClickListener != null) {
                buttonClickListener.onNegativeButtonClick(getPickedDate());
            }
        });
        AlertDialog dialog = builder.create();
        // The positive button does not close the dialog by itself: the listener decides, either
        // moving on to the clock page (by changing the button's text) or taking the value and
        // dismissing.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onPositiveClick()));
        return dialog;
    }

    private boolean hasDatePage() {
        return fieldType != 2 && !(timeField && !dateField);
    }

    private boolean hasTimePage() {
        return fieldType != 1 && !(dateField && !timeField);
    }

    private void showPage() {
        if (datePicker == null) {
            return;
        }
        datePicker.setVisibility(showingCalendar ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(showingCalendar ? View.GONE : View.VISIBLE);
    }

    private void onPositiveClick() {
        String error = validate();
        if (error != null) {
            if (showError) {
                errorTextView.setText(error);
                errorTextView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (buttonClickListener != null) {
            buttonClickListener.onPositiveButtonClick(getPickedDate());
        } else {
            dismiss();
        }
    }

    /** Why the picked value cannot be taken, or null when it can. */
    private String validate() {
        Date picked = getPickedDate();
        if (minimumDateTime != null && picked.before(minimumDateTime)) {
            return format(minimumDateTime, ">= ");
        }
        if (maximumDateTime != null && picked.after(maximumDateTime)) {
            return format(maximumDateTime, "<= ");
        }
        if (hasDatePage() && allowedDays != null && allowedDays.length == 7
                && allowedDays[dateTime.get(Calendar.DAY_OF_WEEK) - 1] == 0) {
            return new SimpleDateFormat("EEEE").format(picked);
        }
        if (hasTimePage() && allowedHours != null && allowedHours.length == 24
                && allowedHours[dateTime.get(Calendar.HOUR_OF_DAY)] == 0) {
            return new SimpleDateFormat(is24HoursMode ? "HH:00" : "hh:00 a").format(picked);
        }
        return null;
    }

    private String format(Date date, String prefix) {
        SimpleDateFormat format = dayAndMonthFormat != null ? dayAndMonthFormat : new SimpleDateFormat("dd MMM yyyy HH:mm");
        return prefix + format.format(date);
    }

    private void hideError() {
        if (errorTextView != null) {
            errorTextView.setVisibility(View.GONE);
        }
    }

    private Date getPickedDate() {
        Calendar picked = (Calendar) dateTime.clone();
        if (!secondsNeeded) {
            picked.set(Calendar.SECOND, 0);
        }
        picked.set(Calendar.MILLISECOND, 0);
        if (timeInterval > 1 && hasTimePage()) {
            int minute = picked.get(Calendar.MINUTE);
            picked.set(Calendar.MINUTE, minute - (minute % timeInterval));
        }
        return picked.getTime();
    }

    public void startAtCalendarView() {
        startAtCalendar = true;
    }

    public void startAtTimeView() {
        startAtCalendar = false;
    }

    public void setDefaultDateTime(Date date) {
        dateTime.setTime(date);
    }

    public void setMinimumDateTime(Date date) {
        minimumDateTime = date;
    }

    public void setMaximumDateTime(Date date) {
        maximumDateTime = date;
    }

    public void set24HoursMode(boolean is24HoursMode) {
        this.is24HoursMode = is24HoursMode;
    }

    public void setAlertStyle(int styleId) {
        alertStyle = styleId;
    }

    public void setSimpleDateMonthAndDayFormat(SimpleDateFormat format) throws SimpleDateMonthAndDayFormatException {
        String pattern = format.toPattern();
        if (!pattern.contains("d") || !pattern.contains("M")) {
            throw new SimpleDateMonthAndDayFormatException(pattern + " does not hold both the day and the month");
        }
        dayAndMonthFormat = format;
    }

    public void setDateField(boolean dateField) {
        this.dateField = dateField;
    }

    public void setTimeField(boolean timeField) {
        this.timeField = timeField;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public void setSecondsNeeded(boolean secondsNeeded) {
        this.secondsNeeded = secondsNeeded;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    /** One flag per weekday, Sunday first; 0 marks a day that cannot be picked. */
    public void setAllowedDays(int[] allowedDays) {
        this.allowedDays = allowedDays;
    }

    /** One flag per hour of the day, midnight first; 0 marks an hour that cannot be picked. */
    public void setAllowedHours(int[] allowedHours) {
        this.allowedHours = allowedHours;
    }

    public void setToolTipVisibility(boolean visible) {
        toolTipVisible = visible;
    }

    public void setToolTipMessage(String message) {
        toolTipMessage = message;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    /**
     * Renames the positive button. On a date-and-time picker that is still on its calendar page
     * this also moves on to the clock page, which the new text (e.g. "SET") then confirms.
     */
    public void setPositiveButtonText(String text) {
        positiveButtonText = text;
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.setText(text);
            }
        }
        if (showingCalendar && hasTimePage()) {
            showingCalendar = false;
            showPage();
        }
    }

    public TextView getErrorTextView() {
        return errorTextView;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public void setOnDialogAttachmentListener(OnDialogAttachmentListener listener) {
        attachmentListener = listener;
    }

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    public interface OnDialogAttachmentListener {
        void onDialogAttached();

        void onDialogDetached();
    }

    public static class SimpleDateMonthAndDayFormatException extends Exception {
        public SimpleDateMonthAndDayFormatException(String message) {
            super(message);
        }
    }
}

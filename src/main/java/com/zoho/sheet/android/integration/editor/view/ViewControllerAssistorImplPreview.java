package com.zoho.sheet.android.integration.editor.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.EditorActivityPreview;
import com.zoho.sheet.android.integration.editor.error.ErrorHandlerPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;

import java.util.Calendar;

/**
 * The viewer's side of {@link ViewControllerPreview}: quick pickers for date and time cells, call
 * and link actions of cells, the edited cell's style, haptics and the messages the document's
 * state calls for. The viewer has no assistant (ZIA) panel and no collaboration channel.
 */
public class ViewControllerAssistorImplPreview implements ViewControllerAssistorPreview {

    private final String resourceId;
    private final EditorActivityPreview activity;
    private final ViewControllerPreview viewController;
    private boolean updateGridOnSizeChange = true;
    private boolean isCurrUserAlone = true;
    private View saveToMyAccountSection;
    private Snackbar saveSnackbar;

    public ViewControllerAssistorImplPreview(String resourceId, EditorActivityPreview activity, ViewControllerPreview viewController) {
        this.resourceId = resourceId;
        this.activity = activity;
        this.viewController = viewController;
    }

    @Override
    public boolean isZIAVisible() {
        // the viewer has no assistant panel
        return false;
    }

    /**
     * "DATE", "DATETIME" or "TIME" when the active cell holds such a value, else null.
     */
    @Override
    public String getCellFormatType(SheetPreview sheet) {
        CellContentPreview cell = getActiveCell(sheet);
        if (cell == null || cell.getType() == null) {
            return null;
        }
        switch (cell.getType()) {
            case DATE:
                return "DATE";
            case DATETIME:
                return "DATETIME";
            case TIME:
                return "TIME";
            default:
                return null;
        }
    }

    @Override
    public void updateGridOnSizeChange(boolean toUpdate) {
        updateGridOnSizeChange = toUpdate;
    }

    /**
     * A date picker for the active cell; for "DATETIME" a time picker follows. The picked value is
     * typed into the cell, so the user confirms it like any other entry.
     */
    @Override
    public void showCalendarFab(final SheetPreview sheet, final String cellFormatType) {
        final Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            final String date = DateFormat.getDateFormat(activity).format(picked.getTime());
            if ("DATETIME".equals(cellFormatType)) {
                showTimePicker(time -> typeIntoCell(date + " " + time));
            } else {
                typeIntoCell(date);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void showTimeFab(SheetPreview sheet, String cellFormatType) {
        showTimePicker(this::typeIntoCell);
    }

    private interface TimeListener {
        void onTime(String time);
    }

    private void showTimePicker(final TimeListener listener) {
        Calendar now = Calendar.getInstance();
        final boolean is24Hour = DateFormat.is24HourFormat(activity);
        new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
            picked.set(Calendar.MINUTE, minute);
            listener.onTime(DateFormat.getTimeFormat(activity).format(picked.getTime()));
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), is24Hour).show();
    }

    private void typeIntoCell(String text) {
        if (viewController.isDocumentEditingEnabled()) {
            viewController.getFormulaBarController().enterEditModeOnTyping(text);
        }
    }

    /**
     * A workbook opened from another service can be kept as a copy in the user's account; the
     * section that offers it is shown.
     */
    @Override
    public void enableSaveToMyAccount(View section) {
        saveToMyAccountSection = section;
        if (section != null) {
            section.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendOurPresence(boolean isCurrUserAlone) {
        // no collaboration channel in the viewer: only the state is kept
        this.isCurrUserAlone = isCurrUserAlone;
    }

    @Override
    public void triggerHapticFeedback(long duration) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(duration);
        }
    }

    /**
     * The actions of a phone-number cell: "call" and "message" open the dialer and the messaging
     * app, "add_to_contacts" a new contact with the number, "edit_contact" the contact at data.
     */
    @Override
    public void performCallOperations(String phoneNumber, String action, Uri data) {
        Intent intent;
        switch (action) {
            case "call":
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                break;
            case "message":
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                break;
            case "add_to_contacts":
                intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
                break;
            case "edit_contact":
                if (data == null) {
                    return;
                }
                intent = new Intent(Intent.ACTION_EDIT, data);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Opens a cell's hyperlink: a web address (with "http://" added when it has no scheme) or an
     * e-mail address.
     */
    @Override
    public void traverseLink(String linkToTraverse) {
        if (linkToTraverse == null || linkToTraverse.trim().isEmpty()) {
            return;
        }
        String link = linkToTraverse.trim();
        Uri uri;
        if (link.contains("@") && !link.contains("/") && !link.startsWith("mailto:")) {
            uri = Uri.parse("mailto:" + link);
        } else if (!link.contains(":")) {
            uri = Uri.parse("http://" + link);
        } else {
            uri = Uri.parse(link);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void startActivity(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.invalid_operation, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives the in-cell editor the look of the active cell: its text and background colours,
     * bold and italic.
     */
    @Override
    public void updateCellStyle(SheetPreview sheet) {
        EditText editView = viewController.getGridController().getActiveCellEditView();
        CellContentPreview cell = getActiveCell(sheet);
        if (editView == null || cell == null || cell.getStyleName() == null) {
            return;
        }
        CellStylePreview style;
        try {
            style = ZSheetContainerPreview.getWorkbook(resourceId).getCellStyle(cell.getStyleName());
        } catch (WorkbookPreview.NullException e) {
            return;
        }
        if (style == null) {
            return;
        }
        Integer foreColor = parseColor(style.getForeColor());
        if (foreColor != null) {
            editView.setTextColor(foreColor);
        }
        Integer backgroundColor = parseColor(style.getBackgroundColor());
        if (backgroundColor != null) {
            editView.setBackgroundColor(backgroundColor);
        }
        boolean bold = "bold".equalsIgnoreCase(style.getBold()) || "true".equalsIgnoreCase(style.getBold());
        boolean italic = "italic".equalsIgnoreCase(style.getItalic()) || "true".equalsIgnoreCase(style.getItalic());
        int typefaceStyle = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        editView.setTypeface(Typeface.create(editView.getTypeface(), typefaceStyle));
        String fontSize = style.getFontSize();
        if (fontSize != null && fontSize.endsWith("pt")) {
            try {
                float points = Float.parseFloat(fontSize.substring(0, fontSize.length() - 2));
                editView.setTextSize(TypedValue.COMPLEX_UNIT_PT, points * sheet.getZoom());
            } catch (NumberFormatException e) {
                // keep the current size
            }
        }
    }

    private static Integer parseColor(String color) {
        if (color == null || color.isEmpty() || "transparent".equalsIgnoreCase(color)) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * While a cell is edited, the style of the newly entered cell is taken over by the editor.
     */
    @Override
    public void checkForCellType(SheetPreview sheet) {
        updateCellStyle(sheet);
    }

    @Override
    public void receivedFilterActivityResult(int requestcode, int resultcode, Intent data) {
        // Sorting chosen on the filter screen (request 1, result 60) is not offered by the viewer:
        // the sheet stays as it is.
    }

    @Override
    public void showDataValidationMessage(String message) {
        ZSFactoryPreview.getSnackbar(viewController.getGridController().getSheetLayout(), message, R.string.ok, null, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean isSaveDialogShown() {
        return saveSnackbar != null && saveSnackbar.isShown();
    }

    @Override
    public void showSaveToMyAccSnackBar() {
        saveSnackbar = ZSFactoryPreview.getSnackbar(viewController.getGridController().getSheetLayout(), R.string.zs_save_copy_to_account_hint, R.string.ok, null, Snackbar.LENGTH_LONG);
        saveSnackbar.show();
    }

    /**
     * The document went back to an earlier version: the user reopens it to see that version.
     */
    @Override
    public void showVersionRevertMessage() {
        ErrorHandlerPreview.showMessage(false, activity, R.string.Spreadsheet_Revert_Reopen, new ErrorHandlerPreview.ErrorListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                Intent reopen = activity.getIntent();
                activity.finish();
                activity.startActivity(reopen);
            }
        });
    }

    @Override
    public void showOleObjectError(ViewControllerPreview viewControllerInterface) {
        ZSFactoryPreview.getSnackbar(viewControllerInterface.getGridController().getSheetLayout(), R.string.zs_ole_object_not_shown, R.string.ok, null, Snackbar.LENGTH_LONG).show();
    }

    private static CellContentPreview getActiveCell(SheetPreview sheet) {
        if (sheet == null || sheet.getActiveInfo() == null) {
            return null;
        }
        RangePreview<SelectionPropsPreview> active = sheet.getActiveInfo().getActiveCellRange();
        if (active == null) {
            return null;
        }
        return sheet.getCellContent(active.getStartRow(), active.getStartCol());
    }
}

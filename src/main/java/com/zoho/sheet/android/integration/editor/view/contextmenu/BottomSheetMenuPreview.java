/*
 * Shows a cell note and a phone-number action sheet for the active cell of a sheet editor, and
 * routes other typed cells to date, time or map actions. On tablets the note sits in a PopupWindow
 * placed next to the cell by getLocation; on other devices it sits in a BottomSheetDialog. setNote
 * fills the note and wires focus handling that swaps the action icons between a viewing look and
 * an editing look. showCallOptionsDialog reads the cell chosen by setSheetInfo and asks for
 * contacts permission; a background contact lookup then relabels the options, and their clicks go
 * to the view controller's assistor. The fields sheet, activeCell, phoneNumber, contactToEditUri
 * and uri are shared between these paths and the background tasks.
 */
package com.zoho.sheet.android.integration.editor.view.contextmenu;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.PermissionGrantedListenerPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;
import com.zoho.sheet.android.integration.zscomponents.bottomsheet.BottomSheetDialog;
import com.zoho.sheet.android.integration.zscomponents.textfield.ZSEditText;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

/**
 * Holds one note view and one call-options view for its whole lifetime. The constructor builds
 * both containers, so callers fill content with setNote or setSheetInfo and then call
 * showNoteDialog or showCallOptionsDialog.
 */
public class BottomSheetMenuPreview {
    public static final String TAG = "BottomSheetMenuPreview";
    View noteLayout;
    /**
     * Created only when isTabletView is true, and notedialog is created only otherwise, so on each
     * layout the other one stays null.
     */
    PopupWindow notePopup;
    BottomSheetDialog notedialog;
    ZSEditText tvNoteContent;
    TextView tvNoteTitle, tvCall, tvMessage, tvAddToContacts;
    Context context;
    SheetPreview sheet;
    /**
     * Set by setSheetInfo for the call options. show() overwrites both with the workbook's active
     * sheet and cell before the tablet popup is positioned.
     */
    RangePreview activeCell;
    ViewControllerPreview viewController;
    View callOptionsLayout;
    BottomSheetDialog callOptionsDialog;
    /**
     * Holds the decoded number used for the call, message and contact actions, and the cell's
     * display text used in the option labels. Both are set each time a phone-number cell is
     * handled.
     */
    String phoneNumber, displayValue;
    /**
     * Lookup URI of a matching contact. It is cleared before each lookup, filled by the background
     * task, and passed on only for the edit-contact action.
     */
    Uri contactToEditUri;
    boolean isTabletView;
    /**
     * Result of the last geocoding. loadMap writes it on the background thread, and onPostExecute
     * writes it again.
     */
    Uri uri;
    /**
     * Key passed to ZSheetContainerPreview.getWorkbook to reach the workbook for the lock, edit
     * and active-sheet checks.
     */
    String rid;

    /**
     * Needs a view controller whose grid controller already has sheet details and a document
     * activity, because the context and the tablet flag come from that activity.
     * callOptionsClickListener is a field initializer, so it is already set when the three option
     * rows are wired here.
     */
    public BottomSheetMenuPreview(ViewControllerPreview viewController, View noteLayout, View callOptionsLayout, String rid) {
        this.viewController = viewController;
        this.context = viewController.getGridController().getSheetDetails().getDocumentActivity();
        this.noteLayout = noteLayout;
        this.callOptionsLayout = callOptionsLayout;
        this.isTabletView = viewController.getGridController().getSheetDetails().getDocumentActivity().getResources().getBoolean(R.bool.isTablet);
        this.rid = rid;
        callOptionsDialog = new BottomSheetDialog();
        tvNoteTitle = noteLayout.findViewById(R.id.tv_note_title);
        tvNoteContent = noteLayout.findViewById(R.id.tv_note_content);

        tvCall = callOptionsLayout.findViewById(R.id.tv_option_call);
        tvMessage = callOptionsLayout.findViewById(R.id.tv_option_message);
        tvAddToContacts = callOptionsLayout.findViewById(R.id.tv_option_add_to_contacts);

        callOptionsLayout.findViewById(R.id.option_call).setOnClickListener(callOptionsClickListener);
        callOptionsLayout.findViewById(R.id.option_message).setOnClickListener(callOptionsClickListener);
        callOptionsLayout.findViewById(R.id.option_add_to_contacts).setOnClickListener(callOptionsClickListener);


        ImageView viewNoteDoneIcon = (ImageView) noteLayout.findViewById(R.id.iv_note_action_done);
        // A ColorStateList with a single empty state set matches every state, so the icon gets one
        // fixed tint.
        ColorStateList csl = new ColorStateList(new int[][]{new int[0]},
                new int[]{ContextCompat.getColor(viewNoteDoneIcon.getContext(), R.color.view_note_layout_action_done)});
        (viewNoteDoneIcon).setImageTintList(csl);

        ImageView viewNoteDeleteIcon = (ImageView) noteLayout.findViewById(R.id.iv_note_action_delete);
        // The delete icon gets the same color as the done icon, read through the done icon's
        // context.
        ColorStateList cls = new ColorStateList(new int[][]{new int[0]},
                new int[]{ContextCompat.getColor(viewNoteDoneIcon.getContext(), R.color.view_note_layout_action_done)});
        viewNoteDeleteIcon.setImageTintList(cls);

        // Must come after isTabletView is assigned, because initNoteDialog chooses between the
        // popup and the bottom sheet from that flag.
        initNoteDialog();
        callOptionsDialog.setContentView(callOptionsLayout);
    }

    private void initNoteDialog() {
        if(isTabletView)  {
            notePopup = new PopupWindow();
            notePopup.setOutsideTouchable(true);
            // The else-if condition is the exact complement of the first, so exactly one
            // background is set: none from API 23 onward, and an empty ColorDrawable before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 specific
                notePopup.setBackgroundDrawable(null);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Old API specific
                notePopup.setBackgroundDrawable(new ColorDrawable());
            }
            notePopup.setElevation(context.getResources().getDimension(R.dimen.popup_elevation));
            notePopup.setAnimationStyle(R.style.popup_window_anim);
        } else {
            notedialog = new BottomSheetDialog();
            // Height limits come from dimension resources and are cast down to whole pixels.
            notedialog.setMinHeight((int) noteLayout.getContext().getResources().getDimension(R.dimen.view_note_layout_height));
            notedialog.setMaxHeight((int) noteLayout.getContext().getResources().getDimension(R.dimen.view_note_layout_max_height));
            notedialog.setContentView(noteLayout);
        }
    }

    /**
     * Fills the title and text, then decides whether the text can be edited. Calling it again
     * replaces the back-press and focus listeners, so only the latest ones act.
     */
    public void setNote(String title, String content) {
        tvNoteTitle.setText(title);
        tvNoteContent.setText(content);
        try {
            // Text is editable only when the workbook allows editing and its active sheet is not
            // locked. If the workbook lookup throws NullException, the focus settings are left
            // unchanged.
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
            boolean sheetLock = workbook.isLocked(ZSheetContainerPreview.getWorkbook(rid).getActiveSheet().getAssociatedName());
            if(workbook.isEditEnabled() && !sheetLock) {
                tvNoteContent.setFocusableInTouchMode(true);
            } else {
                tvNoteContent.setFocusableInTouchMode(false);
                tvNoteContent.setFocusable(false);
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        // The icons are reset to the viewing look unless the user is already typing in the note.
        if (!tvNoteContent.hasFocus()) {
            defaultNoteView();
        }
        // A back press while typing drops focus instead of closing the container. Returning true
        // marks the press as consumed, and the focus listener then restores the viewing look.
        tvNoteContent.setBackpressListener(new ZSEditText.BackpressListener() {
            @Override
            public boolean onBackPressed() {
                tvNoteContent.clearFocus();
                hideKeyboard();
                return true;
            }
        });
        tvNoteContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus switches to the editing look: the delete row becomes visible and
                // the done slot shows a tick. Each icon's tag is set to its drawable id, so the
                // current icon can be read back from the view.
                if (hasFocus) {
                    updatePopupWindow();
                    noteLayout.findViewById(R.id.note_action_delete).setVisibility(View.VISIBLE);
                    tvNoteContent.setFocusable(true);
                    ((ImageView) noteLayout.findViewById(R.id.iv_note_action_done)).setImageResource(R.drawable.zs_ic_tick);
                    ((ImageView) noteLayout.findViewById(R.id.iv_note_action_done)).setTag(R.drawable.zs_ic_tick);
                    ((ImageView) noteLayout.findViewById(R.id.iv_note_action_delete)).setImageResource(R.drawable.zs_ic_move_to_trash);
                    ((ImageView) noteLayout.findViewById(R.id.iv_note_action_delete)).setTag(R.drawable.zs_ic_move_to_trash);
                } else {
                    // Losing focus hides the keyboard, which also reschedules the tablet popup
                    // position, and returns to the viewing look.
                    hideKeyboard();
                    defaultNoteView();
                }
            }
        });
    }

    /**
     * In the viewing look the delete row is hidden and the done slot shows the trash icon, with
     * its tag kept in step with the image.
     */
    private void defaultNoteView() {
        noteLayout.findViewById(R.id.note_action_delete).setVisibility(View.GONE);
        ((ImageView) noteLayout.findViewById(R.id.iv_note_action_done)).setImageResource(R.drawable.zs_ic_move_to_trash);
        ((ImageView) noteLayout.findViewById(R.id.iv_note_action_done)).setTag(R.drawable.zs_ic_move_to_trash);
    }

    /**
     * Must be called before showCallOptionsDialog; without it sheet stays null and that method
     * does nothing.
     */
    public void setSheetInfo(SheetPreview sheet, RangePreview activeCell) {
        this.sheet = sheet;
        this.activeCell = activeCell;
    }

    /**
     * On tablets the popup is positioned from the workbook's active cell. On phones the bottom
     * sheet is shown only if it is not already added, so repeated taps do not show it twice.
     */
    public void showNoteDialog() {
        if(isTabletView) {
            showPopup();
        } else {
            if (!notedialog.isAdded()) {
                notedialog.show(viewController.getSupportFragmentManager(), "VIEW_NOTE");
            }
        }
    }

    /**
     * URL-decodes the cell's actual value as UTF-8 and removes every single quote, e.g.
     * "'%2B1%20555" gives "+1 555". If UTF-8 is reported as unsupported, the returned text is an
     * error message, which then becomes phoneNumber.
     */
    private String getPhoneNumber(CellContentPreview cellContent) {
        try {
            return  URLDecoder.decode((String) cellContent.getActualValue(), "UTF-8").replace("'","");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "Error while decoding phone number";
    }

    /**
     * Acts on the first cell of activeCell and picks one action by checking, in this order: edit
     * mode, phone number, date, time or duration, date-time, and zip code. The date and time
     * checks accept either the cell's content type or the format type from the assistor, so an
     * empty cell formatted as DATE still opens the calendar.
     */
    public void showCallOptionsDialog() {
        if (sheet != null) {
            CellContentPreview cellContent = sheet.getCellContent(activeCell.getStartRow(), activeCell.getStartCol());
            boolean isValidPhno = cellContent != null ? cellContent.getType() == CellContentPreview.Type.PHONE_NUMBER : false;
            String cellFormatType = viewController.getAssistorObj().getCellFormatType(sheet);
            // In edit mode only the call options view is hidden, and nothing is shown.
            if(viewController.isInEditMode()) {
                callOptionsLayout.setVisibility(View.GONE);
            } else if(isValidPhno) {
                callOptionsLayout.setVisibility(View.VISIBLE);
                phoneNumber = getPhoneNumber(cellContent);
                displayValue = cellContent.getDisplayValue();
                // With permission, the labels start with the display value and the dialog is shown
                // at once while the contact lookup runs. Without permission only the labels are
                // set, and the dialog is not shown.
                viewController.requestContactsPermission(new PermissionGrantedListenerPreview() {
                    @Override
                    public void onPermissionResult(int requestCode, boolean isPermissionGranted) {
                        if(isPermissionGranted) {
                            ZSLoggerPreview.LOGD(BottomSheetMenuPreview.class.getSimpleName(), "onPermissionResult granted");
                            // Cleared first so that a previous cell's contact is not reused if
                            // this lookup finds nothing.
                            contactToEditUri = null;
                            tvAddToContacts.setText(callOptionsLayout.getContext().getString(R.string.call_option_add_to_contacts));
                            tvCall.setText(callOptionsLayout.getContext().getString(R.string.call_option_call_label).concat(" " + displayValue));
                            tvMessage.setText(callOptionsLayout.getContext().getString(R.string.msg).concat(" " + displayValue));
                            loadContactNameinBackground(callOptionsLayout.getContext());
                            callOptionsDialog.show(viewController.getSupportFragmentManager(), "CALL_OPTIONS");
                        } else {
                            ZSLoggerPreview.LOGD(TAG, "onPermissionResult else");
                            tvCall.setText(callOptionsLayout.getContext().getString(R.string.call_option_call_label).concat(" " + displayValue));
                            tvMessage.setText(callOptionsLayout.getContext().getString(R.string.msg).concat(" " + displayValue));
                            tvAddToContacts.setText(callOptionsLayout.getContext().getString(R.string.call_option_add_to_contacts));
                        }
                    }
                });
            } else if ((cellContent != null && cellContent.getType() == CellContentPreview.Type.DATE) ||
                    (cellFormatType != null && cellFormatType.equals("DATE"))) {
                viewController.getAssistorObj().showCalendarFab(sheet,"DATE");
            } else if ((cellContent != null && cellContent.getType() == CellContentPreview.Type.TIME) ||
                    (cellFormatType != null && (cellFormatType.equals("TIME") || cellFormatType.equals("DURATION")))) {
                viewController.getAssistorObj().showTimeFab(sheet, null);
            } else if ((cellContent != null && cellContent.getType() == CellContentPreview.Type.DATETIME) ||
                    (cellFormatType != null && cellFormatType.equals("DATETIME"))) {
                viewController.getAssistorObj().showCalendarFab(sheet,"DATETIME");
            } else if (cellContent != null && (cellContent.getType() == CellContentPreview.Type.ZIPCODE || cellContent.getType() == CellContentPreview.Type.ZIPCODE4)) {
                // Zip codes of both kinds are geocoded by their display value, which is also
                // stored in displayValue.
                showLocation(displayValue = cellContent.getDisplayValue());
            }
        }
    }

    /**
     * Looks up phoneNumber through the contacts PhoneLookup filter URI on a background thread,
     * reading id, lookup key and display name from the first row only. On a match it stores a
     * lookup URI in contactToEditUri and, back on the UI thread, relabels call and message with
     * the contact name and turns the third option into edit contact. With no match, the labels set
     * in showCallOptionsDialog stay.
     */
    private void loadContactNameinBackground(Context context) {
        new AsyncTask<Void, Void, Boolean>() {
            String contactName;
            @Override
            protected Boolean doInBackground(Void... voids) {
                // The number is URI-encoded so that characters such as spaces or '+' survive as
                // one path segment.
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
                String[] projection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.LOOKUP_KEY,
                        ContactsContract.PhoneLookup.DISPLAY_NAME};
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // A null or empty cursor ends the lookup with false, and a non-null cursor is
                // closed before returning.
                if (cursor == null || cursor.getCount() == 0) {
                    ZSLoggerPreview.LOGD(BottomSheetMenuPreview.class.getSimpleName(), "doInBackground false " + uri.toString());
                    if (cursor != null) {
                        cursor.close();
                    }
                    return Boolean.FALSE;
                }
                // The finally block closes the cursor on both the match path and the no-row path.
                try {
                    if (cursor.moveToFirst()) {
                        ZSLoggerPreview.LOGD(BottomSheetMenuPreview.class.getSimpleName(), "doInBackground true " + uri.toString());
                        contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        String lookup = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.LOOKUP_KEY));
                        Long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                        contactToEditUri = ContactsContract.Contacts.getLookupUri(contactId, lookup);
                    } else {
                        return Boolean.FALSE;
                    }
                } finally {
                    cursor.close();
                }
                return Boolean.TRUE;
            }

            @Override
            protected void onPostExecute(Boolean found) {
                super.onPostExecute(found);
                // Runs on the UI thread, so the labels can be changed here; found is false when no
                // row matched.
                if(found) {
                    tvCall.setText(callOptionsLayout.getContext().getString(R.string.call_option_call_label).concat(" " + contactName));
                    tvMessage.setText(callOptionsLayout.getContext().getString(R.string.msg).concat(" " + contactName));
                    tvAddToContacts.setText(callOptionsLayout.getContext().getString(R.string.call_option_edit_contact));
                }
            }
        }.execute();
    }

    /**
     * Dismisses only when the dialog is visible, so calling it while the dialog is hidden does
     * nothing.
     */
    public void dismissCallOptionsDialog() {
        if (callOptionsDialog != null && callOptionsDialog.isVisible()) {
            callOptionsDialog.dismiss();
        }
    }

    /**
     * Hides the soft keyboard for the note text's window, then schedules the tablet popup to be
     * repositioned.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(noteLayout.findViewById(R.id.tv_note_content).getWindowToken(), 0);
        updatePopupWindow();
    }

    /**
     * Tablets only: after a 200 ms delay it recomputes the position with forUpdate true, which
     * skips the top-left half-height shift, then moves and resizes the popup. new Handler() binds
     * to the calling thread's Looper, so this must be called from a thread that has one, such as
     * the UI thread. The sheet and activeCell fields are read as they are when the delay ends.
     */
    private void updatePopupWindow() {
        if(isTabletView) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = getLocation(sheet, activeCell, true);
                    notePopup.update(location[0], location[1], (int) context.getResources().getDimension(R.dimen.note_popup_width), (int) context.getResources().getDimension(R.dimen.note_popup_height));
                }
            }, 200);
        }
    }

    /**
     * Focusable is set so the note's text field can take keyboard input inside the popup. Size and
     * elevation are set before show() places it.
     */
    private void showPopup() {
        notePopup.setFocusable(true);
        notePopup.setWidth((int) context.getResources().getDimension(R.dimen.note_popup_width));
        notePopup.setHeight((int) context.getResources().getDimension(R.dimen.note_popup_height));
        notePopup.setElevation(context.getResources().getDimension(R.dimen.popup_elevation));
        show();
    }

    /**
     * Replaces sheet and activeCell with the workbook's active sheet and its active cell range, so
     * the popup follows the current selection rather than the values from setSheetInfo. With
     * NO_GRAVITY the location is an offset from the top-left of the window that holds the sheet
     * layout.
     */
    private void show() {
        sheet = null;
        activeCell = null;
        try {
            sheet = ZSheetContainerPreview.getWorkbook(rid).getActiveSheet();
            activeCell = sheet.getActiveInfo().getActiveCellRange();
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        int[] location = getLocation(sheet, activeCell, false);
        noteLayout.setBackgroundResource(R.drawable.zs_round_bordered_rect);
        notePopup.setContentView(noteLayout);
        notePopup.showAtLocation(viewController.getGridController().getSheetLayout(), Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * Returns x and y for the popup in window pixels, and as a side effect stores the given sheet
     * in this.sheet. The note layout is measured without limits to get its natural size, and cell
     * geometry is scaled by the sheet zoom. For a cell outside a frozen pane, the split's minimum
     * scroll is added. Scroll is taken from the frozen viewport or the normal one, depending on
     * where the cell lies.
     */
    private int[] getLocation(SheetPreview sheet, RangePreview activeCell, boolean forUpdate) {
        int[] location = new int[2];
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        float screenWidth = metric.widthPixels;
        float screenHeight = metric.heightPixels;
        this.sheet = sheet;
        noteLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float noteLayoutWidth = noteLayout.getMeasuredWidth();
        float rowTop = GridUtilsPreview.multiplyFactor(this.sheet.getRowTop(activeCell.getStartRow()), this.sheet.getZoom());
        float colLeft = GridUtilsPreview.multiplyFactor(this.sheet.getColumnLeft(activeCell.getStartCol()), this.sheet.getZoom());
        float colWidth = GridUtilsPreview.multiplyFactor(this.sheet.getColumnWidth(activeCell.getStartCol()), this.sheet.getZoom());
        boolean isColSplit = viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedColumns() > 0;
        boolean isRowSplit = viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedRows() > 0;
        boolean isColFrozen = activeCell.getStartCol() < this.sheet.getFreezeColumns();
        boolean isRowFrozen = activeCell.getStartRow() < this.sheet.getFreezeRows();
        float minHorizontalScroll = GridUtilsPreview.multiplyFactor(isColSplit && !isColFrozen ? viewController.getGridController().getSheetDetails().getMinHorizontalScroll() : 0, this.sheet.getZoom());
        float minVerticalScroll = GridUtilsPreview.multiplyFactor(isRowSplit && !isRowFrozen ? viewController.getGridController().getSheetDetails().getMinVerticalScroll() : 0, this.sheet.getZoom());
        int horizontalScroll = (int) GridUtilsPreview.multiplyFactor(isColFrozen ?  this.sheet.getViewportBoundaries().getHorizontalFreezeScroll() :
                this.sheet.getViewportBoundaries().getHorizontalScroll(), this.sheet.getZoom());
        int verticalScroll = (int) GridUtilsPreview.multiplyFactor(isRowFrozen ? this.sheet.getViewportBoundaries().getVerticalFreezeScroll() :
                this.sheet.getViewportBoundaries().getVerticalScroll(), this.sheet.getZoom());

        // x centres the popup on the cell's right edge: row header width + column left + column
        // width + min scroll - half the popup width - scroll, e.g. 40 + 300 + 100 + 0 - 100 - 50 =
        // 290. y puts the popup's bottom on the cell's top edge, below the toolbar and column
        // header.
        int noteLayoutX = (int) ((viewController.getGridController().getRowLayoutWidth() + colLeft + colWidth + minHorizontalScroll) - noteLayoutWidth / 2 - horizontalScroll);
        int noteLayoutY = (int) ((viewController.getAppbarController().getToolbarHeight() + viewController.getGridController().getColLayoutHeight() + rowTop + minVerticalScroll) - verticalScroll - noteLayout.getMeasuredHeight());
        if ((float) noteLayoutX < screenWidth / 2 && (float) noteLayoutY < screenHeight / 2) {
            // In the top-left quarter of the screen the popup is shifted down by half its height
            if(!forUpdate) {
                noteLayoutX = (int) ((viewController.getGridController().getRowLayoutWidth() + colLeft + colWidth + minHorizontalScroll) - noteLayoutWidth / 2 - horizontalScroll);
                noteLayoutY = (int) ((viewController.getAppbarController().getToolbarHeight() + viewController.getGridController().getColLayoutHeight() + rowTop + minVerticalScroll) - verticalScroll - noteLayout.getMeasuredHeight() / 2);
            }
        }
        location[0] = noteLayoutX;
        // A y below the margin is raised to the margin, and any other y gets the margin added. For
        // example, with a 48 px margin, y = 30 becomes 48 and y = 200 becomes 248.
        location[1] = (noteLayoutY < context.getResources().getDimension(R.dimen.margin_24dp)) ? (int) context.getResources().getDimension(R.dimen.margin_24dp) : (int) context.getResources().getDimension(R.dimen.margin_24dp) + noteLayoutY;
        return location;
    }

    /**
     * Each click on one of the three option rows ends by dismissing the dialog. The third row
     * chooses add or edit by comparing its label with the add-to-contacts string, so the label set
     * by the contact lookup also serves as the state.
     */
    private View.OnClickListener callOptionsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.option_call) {
                viewController.getAssistorObj().performCallOperations(phoneNumber, "call", null);
            } else if(view.getId() == R.id.option_message) {
                viewController.getAssistorObj().performCallOperations(phoneNumber, "message", null);
            } else if(view.getId() == R.id.option_add_to_contacts) {
                if(tvAddToContacts.getText().toString().equals(callOptionsLayout.getContext().getString(R.string.call_option_add_to_contacts))) {
                    viewController.getAssistorObj().performCallOperations(phoneNumber, "add_to_contacts", null);
                } else {
                    viewController.getAssistorObj().performCallOperations(phoneNumber, "edit_contact", contactToEditUri);
                }
            }
            callOptionsDialog.dismiss();
        }
    };

    /**
     * Geocodes the address off the UI thread, then opens the result with an ACTION_VIEW intent if
     * some activity can handle it. A null result shows the invalid zip code snackbar.
     */
    private void showLocation(String address) {
        new AsyncTask<Void, Void, Uri>() {
            @Override
            protected Uri doInBackground(Void... voids) {
                return loadMap(address);
            }

            @Override
            protected void onPostExecute(Uri result) {
                uri = result;
                if(uri != null) {
                    Intent showLocationIntent = new Intent(Intent.ACTION_VIEW,uri);
                    if(showLocationIntent.resolveActivity(viewController.getGridController().getSheetDetails().getDocumentActivity().getPackageManager()) != null) {
                        viewController.getGridController().getSheetDetails().getDocumentActivity().startActivity(showLocationIntent);
                    } else {
                        // -1 is the short snackbar duration
                        ZSFactoryPreview.getSnackbar(viewController.getGridController().getSheetLayout(),
                                R.string.no_apps_available, -1, null, 0).show();
                    }
                } else {
                    ZSFactoryPreview.getSnackbar(viewController.getGridController().getSheetLayout(),
                            R.string.invalid_zipcode_msg, -1, null, 0).show();
                }
            }
        }.execute();
    }

    /**
     * Returns a geo URI for the first geocoder match of the zip code, or null when there is no
     * match or an IOException occurs. Runs on the background thread and shares the uri field with
     * showLocation.
     */
    private Uri loadMap (String zipcode) {
        uri = null;
        Geocoder geoCoder = new Geocoder(viewController.getGridController().getSheetDetails().getDocumentActivity(), Locale.getDefault());
        try {
            List<Address> addresses = geoCoder.getFromLocationName(zipcode, 1);

            if(addresses != null && !addresses.isEmpty()) {
                Address location = addresses.get(0);
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                geoCoder.getFromLocation(latitude,longitude, 1);
                // The geo:0,0?q= form searches for the coordinates, with the zip code in
                // parentheses as the label. For example, latitude 40.5, longitude -3.25 and zip
                // code 12345 give geo:0,0?q=40.5,-3.25(12345).
                uri = Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "("+zipcode+")");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }
}

/*
 * Builds and shows the grid's context menu and single-tap popups for a selection. The options
 * depend on the tapped cell's content, on whether the workbook is editable and its sheet unlocked,
 * and on an integer document state. The constructor wires a ContextMenu, a click listener and a
 * SingleActionsPreview; the listener is handed the active range, note and hyperlink before any
 * option is shown. show and showHyperlink first store the selection through setRangeValues, then
 * gather options and anchor them at the selection box rectangle. onTap handles single-cell taps
 * through the popups instead of the menu, and updateDocumentState closes an open menu whenever the
 * state changes.
 */
package com.zoho.sheet.android.integration.editor.view.contextmenu;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.contextmenu.ContextMenu;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class ContextMenuControllerPreview {

    /**
     * Set from the first range given to show or showHyperlink, or by performCopyAction; the option
     * builders read its shape, not the range argument, for the hyperlink and share checks.
     */
    RangePreview  activeRange = null;
    /**
     * Second range given to show or showHyperlink; when it is null the option builders replace it
     * with activeRange, so at least one of the two must be non-null there.
     */
    RangePreview activeCell = null;
    SingleActionsPreview singleActions;
    ClipboardManager clipboardManager;
    ContextMenu contextMenu;
    MenuClickListenerPreview clickEventHandler;
    String rid;
    Context context;
    /**
     * Copied from the view controller at construction and replaced only through
     * updateDocumentState; the values 0, 2, 3, 4, 5 and 7 each gate different options below.
     */
    int documentState;
    ViewControllerPreview viewController;

    /**
     * The application context serves the clipboard lookup and layout inflation, while the activity
     * itself goes to the menu, the click listener and the single actions.
     */
    public ContextMenuControllerPreview(Activity activity, ViewControllerPreview viewController, String rid, ViewGroup dropView) {

        this.rid = rid;
        documentState = viewController.getDocumentState();
        this.viewController = viewController;
        context = activity.getApplicationContext();
        clipboardManager = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);

        contextMenu = new ContextMenu(activity);
        clickEventHandler = new MenuClickListenerImplPreview(activity, viewController, rid, clipboardManager,
                    LayoutInflater.from(context).inflate(R.layout.zs_view_note_layout, null, false),
                LayoutInflater.from(context).inflate(R.layout.zs_call_option_layout, null, false),
                contextMenu
            );

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A display narrower than it is tall caps the primary options at 3, otherwise at 5; for
        // example 1080x1920 gives 3, and a square display gives 5.
        if (dm.widthPixels < dm.heightPixels) {
            contextMenu.setMaxPrimaryMenuOptions(3);
        } else {
            contextMenu.setMaxPrimaryMenuOptions(5);
        }

        // Created last because it needs the click listener built above.
        singleActions = new SingleActionsPreview(activity, clickEventHandler);
    }

    public void dismissMenu() {
        contextMenu.dismiss();
    }

    /**
     * Acts only when the range is one cell or starts on a merged cell; any other selection leaves
     * everything as it is, apart from the call option closed first so an earlier popup does not
     * stay open.
     */
    public void onTap(SheetPreview sheet, RangePreview range, CustomSelectionBoxPreview selectionBoxView) {

        if (singleActions.isCallOptionShowing()){
            singleActions.dismissCallOption();
            dismissCallMenuDialog();
        }

        if (range.isSingleCell() || sheet.isMergeCell(range.getStartRow(), range.getStartCol())) {
            CellContentPreview cell = sheet.getCellContent(range.getStartRow(), range.getStartCol());

            // A null cell means no content there; a phone number takes priority over the date and
            // zip code checks below.
            boolean isCallOptionCell = cell != null && cell.getType() == CellContentPreview.Type.PHONE_NUMBER;
            if (isCallOptionCell) {
                // Range and sheet go to the listener before the popup appears so its actions apply
                // to this cell.
                clickEventHandler.setActiveRange(range);
                clickEventHandler.setActiveSheetInfo(sheet,range);
                singleActions.showCallOption(viewController, sheet, range,viewController.getGridController().getSheetLayout());
            } else {
                // Date/time cells get the quick picker only in states 2 and 7; a date/time format always does
                if (((documentState == 2) || (documentState == 7)) && cell != null && (cell.getType() == CellContentPreview.Type.DATE
                        || cell.getType() == CellContentPreview.Type.DATETIME ||
                        cell.getType() == CellContentPreview.Type.TIME) || checkForFormatType(sheet)) {
                    clickEventHandler.setActiveRange(range);
                    clickEventHandler.setActiveSheetInfo(sheet,range);
                    singleActions.showQuickPickerOption(viewController, sheet, range,viewController.getGridController().getSheetLayout());
                } else if(cell != null && (cell.getType() == CellContentPreview.Type.ZIPCODE ||  cell.getType() == CellContentPreview.Type.ZIPCODE4)) {
                    clickEventHandler.setActiveRange(range);
                    clickEventHandler.setActiveSheetInfo(sheet, range);
                    singleActions.showQuickPickerOption(viewController, sheet, range, viewController.getGridController().getSheetLayout());
                }
                else {
                    if (singleActions.isCallOptionShowing()) {
                        singleActions.dismissCallOption();
                        dismissCallMenuDialog();
                    }
                }
            }
        }
    }

    /**
     * Takes the format type string from the assistor for the sheet; DATE, DATETIME, TIME and
     * DURATION give true, while null or any other value gives false, so DURATION counts here
     * though no cell type check covers it.
     */
    private boolean checkForFormatType(SheetPreview sheet) {
        String cellfrmtype = viewController.getAssistorObj().getCellFormatType(sheet);
        if (cellfrmtype != null) {
            if (cellfrmtype.equals("DATE")) {
                return true;
            } else if (cellfrmtype.equals("DATETIME")) {
                return true;
            } else if (cellfrmtype.equals("TIME") || cellfrmtype.equals("DURATION")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows only the hyperlink option; the displayed link text comes from the start cell of the
     * second range, while the option list is built from the first. A failed workbook lookup is
     * printed and nothing appears.
     */
    public void showHyperlink(RangePreview rangePreview, RangePreview rangePreview1, float xPoints, float yPoints, CustomSelectionBoxPreview selectionBoxView, boolean locationChanged){
        setRangeValues(rangePreview, rangePreview1, selectionBoxView);
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);

            // The guard lets through a call where only one of the two ranges is non-null. A missing
            // rangePreview1 is replaced by rangePreview, which is also passed on, so rangePreview
            // must in fact be non-null.
            if (rangePreview != null || rangePreview1 != null) {
                if (rangePreview1 == null) rangePreview1 = rangePreview;
                String hyperLinktext = null;
                SheetPreview sheet = workbook.getActiveSheet();
                if(sheet.getCellContent(rangePreview1.getStartRow(),rangePreview1.getStartCol()) != null && sheet.getCellContent(rangePreview1.getStartRow(),rangePreview1.getStartCol()).getHyperLink()!=null){
                    hyperLinktext = sheet.getCellContent(rangePreview1.getStartRow(),rangePreview1.getStartCol()).getHyperLink().toString();
                }
                clickEventHandler.setActiveRange(rangePreview);
                ArrayList<Integer> options = getVisibleOptionsForHyperlinkRange(workbook, workbook.getActiveSheet(),
                        rangePreview, clipboardManager);
                // An empty list means no hyperlink option applies, for example in state 0, or
                // outside states 3 to 5 when the cell has no link, so no menu is shown.
                if(options.size() <=0){
                    return;
                }
                Rect zsRect = GridUtilsPreview.getSelectionBoxRect(selectionBoxView, viewController.getGridController().getSheetLayout());
                    singleActions.showHyperlinkMenu(options, zsRect, hyperLinktext,locationChanged);
                singleActions.setTapCount();
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }



    }
    /**
     * Unlike showHyperlink, this closes the call option first and always opens the menu once the
     * guard passes; the options are added to contextMenu inside determineVisibleOptionsForRange.
     */
    public void show(RangePreview rangePreview, RangePreview rangePreview1, CustomSelectionBoxPreview selectionBoxView) {
        setRangeValues(rangePreview, rangePreview1,selectionBoxView);
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);

            if (rangePreview != null || rangePreview1 != null) {
                singleActions.dismissCallOption();
                clickEventHandler.setActiveRange(rangePreview);
                determineVisibleOptionsForRange(workbook, workbook.getActiveSheet(), rangePreview, clipboardManager);
                Rect zsRect = GridUtilsPreview.getSelectionBoxRect(selectionBoxView, viewController.getGridController().getSheetLayout());

                contextMenu.show(zsRect);
                singleActions.setTapCount();
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * An unchanged state is ignored; on a change an open menu is closed so options built for the
     * old state are not left on screen, and reopening it is up to the caller.
     */
    public void updateDocumentState(int state) {
        if (documentState != state) {
            documentState = state;
            ZSLoggerPreview.LOGD(ContextMenu.class.getSimpleName(), "updateDocumentState " + documentState + " "+ contextMenu.isShowing());
            if(contextMenu.isShowing()) {
                contextMenu.dismiss();
            }
        }
    }

    /**
     * Returns an empty list or a list holding only option 10. Trace: state 4 on a plain single
     * cell with no link sets an empty hyperlink and returns [10]; state 1 with no link returns
     * empty; state 0 returns empty even when a link exists; a row, column or multi-cell
     * activeRange returns empty.
     */
    private ArrayList<Integer> getVisibleOptionsForHyperlinkRange(WorkbookPreview workbook, SheetPreview sheet, RangePreview range,
                                                                  ClipboardManager clipboardManager){
        ArrayList<Integer> options = new ArrayList<>();

        activeCell = activeCell == null ? activeRange : activeCell;

        boolean hasHyperlink = false;


            if (activeCell.isSingleCell() || sheet.isMergeCell(range.getStartRow(), range.getStartCol())) {

                    if (activeRange != null && !activeRange.isCol() && !activeRange.isRow() && activeRange.isSingleCell()) {
                        CellContentPreview cell = sheet.getCellContent(range.getStartRow(), range.getStartCol());
                        // An empty link string counts as no link.
                        hasHyperlink = cell != null && cell.getHyperLink() != null && !cell.getHyperLink().isEmpty();

                        if(documentState == 0) {
                            return options;
                        }

                    if (documentState == 3 || documentState == 4 || documentState == 5) {
                        // States 3 to 5 offer the option even without a link, passing an empty
                        // string to the listener.
                        String hyperlink = hasHyperlink ? getHyperLink(cell) : "";
                        clickEventHandler.setHyperlink(hyperlink);
                        options.add(10);
                        return options;

                    } else {

                        if (hasHyperlink) {
                            String hyperlink = getHyperLink(cell);
                            clickEventHandler.setHyperlink(hyperlink);
                            options.add(10);
                            return options;
                        }
                    }

                }
            }


        return  options;
    }

    /**
     * Adds options straight to contextMenu, in the order the menu will list them, and as a side
     * effect passes any note and hyperlink of the start cell to the listener for the actions to
     * use.
     */
    private void determineVisibleOptionsForRange(WorkbookPreview workbook, SheetPreview sheet, RangePreview range, ClipboardManager clipboardManager) {

        activeCell = activeCell == null ? activeRange : activeCell;

        boolean isCellSelected = activeCell.isSingleCell();
        boolean hasHyperlink = false;
        boolean hasNote = false;

        if (isCellSelected || sheet.isMergeCell(range.getStartRow(), range.getStartCol())) {
            CellContentPreview cell = sheet.getCellContent(range.getStartRow(), range.getStartCol());
            hasNote = cell != null && cell.hasNote();
            // The hyperlink is passed on only when activeRange is a single cell that is neither a
            // whole row nor a whole column.
            hasHyperlink = cell != null && cell.getHyperLink() != null && !cell.getHyperLink().isEmpty()
                    && activeRange != null && !activeRange.isCol() && !activeRange.isRow() && activeRange.isSingleCell();

            if (hasNote) {
                // Column reference of the start column followed by the 1-based row, so start row 4
                // ends the reference with "5".
                String cellRef = GridUtilsPreview.getColumnReference(range.getStartCol()) + (range.getStartRow() + 1);
                String note = getNoteContent(cell);
                clickEventHandler.setNote(cellRef, note);
            }

            if (hasHyperlink) {

                String hyperlink = getHyperLink(cell);
                clickEventHandler.setHyperlink(hyperlink);

            }
        }


        // Document State based menu options
        if(documentState == 0) {
            // State 0 offers at most Show Note and nothing else.
            if (hasNote) {
                contextMenu.addOption(R.string.show_note_label,clickEventHandler.showNote());
            }
            return;
        }

        // States 3, 4 and 5 offer only Copy, even when the cell has a note.
        if (documentState == 3 || documentState == 4 || documentState == 5) {

            contextMenu.addOption(R.string.copy_label, clickEventHandler.copy());
            return;
        } else {

            // Editable and unlocked: an unprotected, non-pivot range gets the full list below,
            // anything else falls through to the shorter pivot or protected list.
            if (workbook.isEditable() && !workbook.isLocked(sheet.getAssociatedName())) {

                if (!sheet.getProtectedRanges().isIntersects(range) && !sheet.getPivotRanges().isIntersects(range)) {
                    if (hasNote) {

                        contextMenu.addOption(R.string.show_note_label, clickEventHandler.showNote());
                    }

                    // Spreadsheet Actions
                    contextMenu.addOption(R.string.copy_label, clickEventHandler.copy());
                    // Share is left out when activeRange spans a row difference of exactly 65535
                    // or a column difference of exactly 255; rows 0 to 65535 give 65535 and no
                    // share, rows 0 to 9 give 9 and share is added.
                    if (!(activeRange.getEndRow() - activeRange.getStartRow() == 65535) && !(activeRange.getEndCol() - activeRange.getStartCol() == 255)) {
                        contextMenu.addOption(R.string.share_as_label, clickEventHandler.shareAsImage());
                    }
                    return;
                }

                // Reached when the range meets a protected or pivot range; a pivot adds Refresh
                // first, then Copy, with Show Note after Copy instead of before it.
                if (sheet.getPivotRanges().isIntersects(range)) {

                    contextMenu.addOption(R.string.refresh_pivot, clickEventHandler.refreshPivot());
                }
                contextMenu.addOption(R.string.copy_label, clickEventHandler.copy());
                if (hasNote) {

                    contextMenu.addOption(R.string.show_note_label, clickEventHandler.showNote());
                }
                return;

            } else {

                    // Workbook not editable or sheet locked: Copy, then Show Note if present.
                    contextMenu.addOption(R.string.copy_label, clickEventHandler.copy());
                    if (hasNote) {
                        contextMenu.addOption(R.string.show_note_label, clickEventHandler.showNote());
                    }
                return;
            }
        }
    }

    /**
     * Notes are stored URL-encoded; URLDecoder also turns each '+' into a space.
     */
    private String getNoteContent(CellContentPreview cell) {
        try {
            return URLDecoder.decode(cell.getNote(), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "Error while decoding note";
        }
    }

    /**
     * Same decoding as notes, applied to the cell's stored hyperlink.
     */
    private String getHyperLink(CellContentPreview cell) {
        try {
            return URLDecoder.decode(cell.getHyperLink(), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "Error while decoding note";
        }
    }

    /**
     * Overwrites both fields on each call, including with null; the selection box argument is not
     * stored.
     */
    private void setRangeValues(RangePreview rangePreview, RangePreview rangePreview1, CustomSelectionBoxPreview selectionBoxView) {
        activeRange = rangePreview;
        activeCell = rangePreview1;
    }
    public void setLastActionPerformed(int actionPerformed) {
        clickEventHandler.setLastClickedMenuItem(actionPerformed);
    }
    public boolean isCallOptionShowing() {
        return singleActions.isCallOptionShowing();
    }

    public boolean isShowing() {
        return contextMenu.isShowing();
    }

    /**
     * Always reports that no copy is pending.
     */
    public boolean isCopyActionPending() {
        return false;
    }

    public int getTapCount() {
        return singleActions.getTapCount();
    }

    public void setTapCount() {
        singleActions.setTapCount();
    }

    public void resetTapCount() {
        singleActions.resetCount();
    }

    public void dismissCallMenuDialog() {
        clickEventHandler.dismissCallOptionsDialog();
    }

    public void dismissCallOption() {
        singleActions.dismissCallOption();
    }

    /**
     * Copies the sheet's current active range rather than the last menu range and stores it in
     * activeRange so later option checks see it; returns true even when the workbook lookup failed
     * and nothing was copied.
     */
    public boolean performCopyAction() {
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
            RangePreview selectedRange = workbook.getActiveSheet().getActiveInfo().getActiveRange();
            activeRange=selectedRange;
            clickEventHandler.setActiveRange(selectedRange);
            clickEventHandler.copyAction();
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void removeCopyListener() {
        clickEventHandler.removeListener();
    }

    /**
     * Does nothing in edit mode. Otherwise it closes the menu, call dialog and call option, then
     * rebuilds through onTap or show from the sheet's current active ranges, according to what
     * isCallOptionShowing and isShowing report after those calls.
     */
    public void refresh() {
       if(!viewController.isInEditMode()){
           dismissMenu();
           dismissCallMenuDialog();
           dismissCallOption();
           SheetPreview sheet = viewController.getGridController().getSheetDetails().getCurrentSheet();
           if(isCallOptionShowing()) {
               onTap(sheet, sheet.getActiveInfo().getActiveCellRange(), viewController.getGridController().getSelectionBoxView());
           }
           else if(isShowing()) {
               show(sheet.getActiveInfo().getActiveRange(), sheet.getActiveInfo().getActiveCellRange(), viewController.getGridController().getSelectionBoxView());
           }
       }
    }
}

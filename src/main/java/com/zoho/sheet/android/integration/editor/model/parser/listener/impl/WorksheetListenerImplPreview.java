/*
 * Applies worksheet change messages to the in-memory workbook model and then, when an
 * EditorInteractorPreview is available, tells the editor view to redraw or adjust. Each handler
 * looks up the target sheet by name and reads a JSONObject or JSONArray whose keys are the decimal
 * strings of integer codes. It then branches on which codes are present and passes the decoded
 * rows, columns, ranges or objects to the matching SheetPreview mutator. Within each handler the
 * sheet is changed before any interactor call, so the view reads state that is already updated.
 * Images and buttons are both parsed into ImagePreview objects and go through the same sheet image
 * calls.
 */
package com.zoho.sheet.android.integration.editor.model.parser.listener.impl;

import com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ButtonPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.impl.ButtonImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.impl.ImageImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.DataValidationPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.ProtectPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.EditorInteractorPreview;
import com.zoho.sheet.android.integration.editor.view.ole.OleUtilPreview;
import com.zoho.sheet.android.integration.utils.NetworkUtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorksheetListenerImplPreview implements WorksheetListenerPreview {
    /**
     * Log tag built from the listener interface's simple name rather than this class's name.
     */
    private static final String TAG = WorksheetListenerPreview.class.getSimpleName();
    /**
     * View-side collaborator notified after model changes. Several handlers test it for null and
     * then skip all UI work, but others call it unconditionally and so need it to be set.
     */
    EditorInteractorPreview editorInteractor;
    /**
     * Model that every handler reads sheets from; getSheet(sheetName) is called once per handler
     * call.
     */
    WorkbookPreview workbook;

    /**
     * Both references are stored as given; the interactor may be passed as null, in which case
     * only the null-checking handlers remain usable without a view.
     */
    public WorksheetListenerImplPreview(WorkbookPreview workbook, EditorInteractorPreview editorInteractor) {
        this.workbook = workbook;
        this.editorInteractor = editorInteractor;
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateRowHeaders(String sheetName, JSONObject changes) throws Exception {
        // Set by any branch that changed row geometry, so a single selection-box refresh runs at
        // the end rather than once per entry.
        boolean refresh = false;
        // The branches form an else-if chain, so only the first code found in the changes object
        // is applied and any others in the same object are ignored.
        if (changes.has(Integer.toString(76))) {
            // Only this branch catches its own errors, so a malformed entry here is printed and
            // dropped. JSON errors in the other branches propagate to the caller through the
            // declared throws.
            try {
                JSONArray dimensions = changes.getJSONArray(Integer.toString(76));
                SheetPreview sheet = this.workbook.getSheet(sheetName);
                // Set before the loop, so a refresh still happens even if a later entry fails and
                // the catch swallows the exception.
                refresh = true;
                for (int i = 0; i < dimensions.length(); i++) {
                    JSONArray dim = dimensions.getJSONArray(i);
                    // Each entry is [start row, count, dimension key]; the key string is resolved
                    // to a dimension through the workbook before it is applied to the sheet.
                    sheet.setRowDimension(dim.getInt(0), dim.getInt(1), this.workbook.getRowDimension(dim.getString(2)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (changes.has(Integer.toString(83))) {
            refresh = true;
            JSONArray dimensions = changes.getJSONArray(Integer.toString(83));
            SheetPreview sheet = this.workbook.getSheet(sheetName);
            for (int i = 0; i < dimensions.length(); i++) {
                JSONArray dim = dimensions.getJSONArray(i);
                sheet.resizeRow(dim.getInt(0), dim.getInt(1), this.workbook.getRowDimension(dim.getString(2)));
            }
        } else if (changes.has(Integer.toString(48))) {
            refresh = true;
            JSONArray dimensions = changes.getJSONArray(Integer.toString(48));
            SheetPreview sheet = this.workbook.getSheet(sheetName);
            // Running total of inserted rows across all entries. For entries [5, 2, k] and [10, 3,
            // k] it ends at 5, and the active selection moves down by that amount.
            int shiftFactor = 0;
            for (int i = 0; i < dimensions.length(); i++) {
                JSONArray dim = dimensions.getJSONArray(i);
                sheet.insertRow(dim.getInt(0), dim.getInt(1), this.workbook.getRowDimension(dim.getString(2)));
                shiftFactor += dim.getInt(1);
            }
            // Rows are inserted first and only then is the selection recomputed from the sheet's
            // current active range, so the shift uses the total of all inserts in this message.
            if (this.editorInteractor != null) {
                RangePreview<SelectionPropsPreview> range = sheet.getActiveInfo().getActiveRange();
                // shift the selection down, clamped to the last row index
                RangeImplPreview<SelectionPropsPreview> rangeImpl = range.getStartRow() + shiftFactor <= 65535 && range.getEndRow() + shiftFactor <= 65535 ? new RangeImplPreview<>(range.getStartRow() + shiftFactor, range.getStartCol(), range.getEndRow() + shiftFactor, range.getEndCol()) : new RangeImplPreview<>(range.getStartRow() + shiftFactor > 65535 ? 65535 : range.getStartRow() + shiftFactor, range.getStartCol(), range.getEndRow() + shiftFactor <= 65535 ? range.getEndRow() + shiftFactor : 65535, range.getEndCol());
                // The new range goes to the interactor rather than being written to the sheet
                // here; what the interactor does with it is up to that implementation.
                this.editorInteractor.updateActiveRange(sheetName, rangeImpl);
            }
        } else if (changes.has(Integer.toString(49))) {
            refresh = true;
            JSONArray dimensions = changes.getJSONArray(Integer.toString(49));
            SheetPreview sheet = this.workbook.getSheet(sheetName);
            // Carry the start and count of the last entry that had at least two elements; an entry
            // with fewer elements deletes nothing and adjusts the selection with these carried
            // values, which are 0 and 0 before any entry sets them.
            int startLine = 0;
            int numUnits = 0;
            for (int i = 0; i < dimensions.length(); i++) {
                JSONArray dim = dimensions.getJSONArray(i);
                // Entries with only one element are skipped for deletion; deleteRow receives the
                // start row and the number of rows.
                if (dim.length() > 1) {
                    sheet.deleteRow(dim.getInt(0), dim.getInt(1));
                    startLine = dim.getInt(0);
                    numUnits = dim.getInt(1);
                }
                // The selection is recomputed once per entry, so several delete entries compose,
                // each moving the selection relative to the result of the previous one.
                if (this.editorInteractor != null) {
                    RangePreview<SelectionPropsPreview> range = sheet.getActiveInfo().getActiveRange();
                    // If the selection starts below the deleted start row it moves up by the
                    // count: rows 10..12 after deleting 2 rows at row 5 become 8..10. Otherwise
                    // the selection collapses to its own start row, keeping its columns.
                    RangeImplPreview<SelectionPropsPreview> rangeImpl = range.getStartRow() > startLine ? new RangeImplPreview<>(range.getStartRow() - numUnits, range.getStartCol(), range.getEndRow() - numUnits, range.getEndCol()) : new RangeImplPreview<>(range.getStartRow(), range.getStartCol(), range.getStartRow(), range.getEndCol());
                    this.editorInteractor.updateActiveRange(sheetName, rangeImpl);
                }
            }
        }
        // Runs only when a recognised code was found; an object with none of the four codes
        // changes nothing and triggers no refresh.
        if (refresh) {
            if (this.editorInteractor != null) {
                this.editorInteractor.refreshSelectionBox(sheetName);
            }
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateColumnHeaders(String sheetName, JSONObject changes) throws Exception {
        // Column counterpart of updateRowHeaders with the same else-if dispatch; unlike the row
        // version, no branch here catches JSON errors, so all of them propagate.
        boolean refresh = false;
        if (changes.has(Integer.toString(76))) {
            refresh = true;
            JSONArray dimensions = changes.getJSONArray(Integer.toString(76));
            SheetPreview sheet = this.workbook.getSheet(sheetName);
            for (int i = 0; i < dimensions.length(); i++) {
                JSONArray dimension = dimensions.getJSONArray(i);
                // Each entry is [start column, count, dimension key], resolved through
                // getColumnDimension.
                sheet.setColumnDimension(dimension.getInt(0), dimension.getInt(1), this.workbook.getColumnDimension(dimension.getString(2)));
            }
        } else if (changes.has(Integer.toString(83))) {
            refresh = true;
            JSONArray dimensions = changes.getJSONArray(Integer.toString(83));
            SheetPreview sheet = this.workbook.getSheet(sheetName);
            for (int i = 0; i < dimensions.length(); i++) {
                JSONArray dimension = dimensions.getJSONArray(i);
                sheet.resizeColumn(dimension.getInt(0), dimension.getInt(1), this.workbook.getColumnDimension(dimension.getString(2)));
            }
        } else if (changes.has(Integer.toString(48))) {
            refresh = true;
            JSONArray dimensions = changes.getJSONArray(Integer.toString(48));
            SheetPreview sheet = this.workbook.getSheet(sheetName);
            // Sum of inserted column counts; entries with three or fewer elements are skipped and
            // do not add to it.
            int shiftFactor = 0;
            for (int i = 0; i < dimensions.length(); i++) {
                JSONArray dim = dimensions.getJSONArray(i);
                if (dim.length() > 2) {
                    sheet.insertColumn(dim.getInt(0), dim.getInt(1), this.workbook.getColumnDimension(dim.getString(2)));
                    shiftFactor += dim.getInt(1);
                }
            }
            if (this.editorInteractor != null) {
                RangePreview<SelectionPropsPreview> range = sheet.getActiveInfo().getActiveRange();
                // shift the selection right, clamped to the last column index
                RangeImplPreview<SelectionPropsPreview> rangeImpl = range.getStartCol() + shiftFactor <= 255 && range.getEndCol() + shiftFactor <= 255 ? new RangeImplPreview<>(range.getStartRow(), range.getStartCol() + shiftFactor, range.getEndRow(), range.getEndCol() + shiftFactor) : new RangeImplPreview<>(range.getStartRow(), range.getStartCol() + shiftFactor > 255 ? 255 : range.getStartCol() + shiftFactor, range.getEndRow(), range.getEndCol() + shiftFactor <= 255 ? range.getEndCol() : 255);
                this.editorInteractor.updateActiveRange(sheetName, rangeImpl);
            }
        } else if (changes.has(Integer.toString(49))) {
            refresh = true;
            JSONArray dimensions = changes.getJSONArray(Integer.toString(49));
            SheetPreview sheet = this.workbook.getSheet(sheetName);
            // Same carry-over rule as in the row deletion: a one-element entry reuses the previous
            // entry's start and count, or 0 and 0 if none came before.
            int startLine = 0;
            int numUnits = 0;
            for (int i = 0; i < dimensions.length(); i++) {
                JSONArray dim = dimensions.getJSONArray(i);
                if (dim.length() > 1) {
                    sheet.deleteColumn(dim.getInt(0), dim.getInt(1));
                    startLine = dim.getInt(0);
                    numUnits = dim.getInt(1);
                }
                if (this.editorInteractor != null) {
                    RangePreview<SelectionPropsPreview> range = sheet.getActiveInfo().getActiveRange();
                    // A selection starting right of the deleted start column shifts left by the
                    // count; otherwise its end column is set to its start column, leaving a
                    // single-column selection.
                    RangeImplPreview<SelectionPropsPreview> rangeImpl = range.getStartCol() > startLine ? new RangeImplPreview<>(range.getStartRow(), range.getStartCol() - numUnits, range.getEndRow(), range.getEndCol() - numUnits) : new RangeImplPreview<>(range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getStartCol());
                    this.editorInteractor.updateActiveRange(sheetName, rangeImpl);
                }
            }
        }
        if (refresh) {
            if (this.editorInteractor != null) {
                this.editorInteractor.refreshSelectionBox(sheetName);
            }
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateColumnLevelCellStyles(String sheetName, JSONObject update) {
        // Logs the whole payload before any parsing, so the raw update is recorded even when
        // parsing later fails.
        ZSLoggerPreview.LOGD("colLevelCellStyles", update.toString());
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        // Every JSON or model error in the branches below is caught and printed, so this handler
        // never throws and a failure stops only the remaining entries.
        try {
            if (update.has(Integer.toString(76))) {
                JSONArray data = update.getJSONArray(Integer.toString(76));
                // Code 76 hands the whole array to the sheet to initialise column-level styles in
                // one call, instead of walking it entry by entry as the other branches do.
                sheet.initColLevelStyles(data);
            } else if (update.has(Integer.toString(45))) {
                // The log call and the next line both read the key as an array.
                ZSLoggerPreview.LOGD("WMS", "updateColumnLevelCellStyles: " + update.getJSONArray(Integer.toString(45)));
                JSONArray data = update.getJSONArray(Integer.toString(45));
                for (int i = 0; i < data.length(); i++) {
                    JSONArray columnData = data.getJSONArray(i);
                    // Entries are [start column, end or count, style name]; the name is first
                    // mapped through the workbook, so the sheet stores the mapped name rather than
                    // the one in the message.
                    sheet.addColStyle(columnData.getInt(0), columnData.getInt(1), this.workbook.getMappedStyleName(columnData.getString(2)));
                }
            } else if (update.has(Integer.toString(47))) {
                ZSLoggerPreview.LOGD("WMS", "updateColumnLevelCellStyles: " + update.getJSONArray(Integer.toString(47)));
                JSONArray data = update.getJSONArray(Integer.toString(47));
                for (int i = 0; i < data.length(); i++) {
                    JSONArray columnData = data.getJSONArray(i);
                    // Removal uses the same entry layout and the same mapped style name as
                    // addition, so the sheet can match what was added earlier.
                    sheet.removeColLevelStyle(columnData.getInt(0), columnData.getInt(1), this.workbook.getMappedStyleName(columnData.getString(2)));
                }
            } else if (update.has(Integer.toString(46))) {
                ZSLoggerPreview.LOGD("WMS", "updateColumnLevelCellStyles: MODIFY");
                JSONArray data = update.getJSONArray(Integer.toString(46));
                for (int i = 0; i < data.length(); i++) {
                    JSONArray columnData = data.getJSONArray(i);
                    // Code 46 calls the same addColStyle as code 45, so modifying a column style
                    // is handled as adding it again.
                    sheet.addColStyle(columnData.getInt(0), columnData.getInt(1), this.workbook.getMappedStyleName(columnData.getString(2)));
                }
            } else if (update.has(Integer.toString(79))) {
                ZSLoggerPreview.LOGD("WMS", "updateColumnLevelCellStyles: " + update.getJSONArray(Integer.toString(79)));
                JSONArray data = update.getJSONArray(Integer.toString(79));
                for (int i = 0; i < data.length(); i++) {
                    JSONArray columnData = data.getJSONArray(i);
                    // Code 79 passes each entry to syncColLevelStyles with the same three-field
                    // layout.
                    sheet.syncColLevelStyles(columnData.getInt(0), columnData.getInt(1), this.workbook.getMappedStyleName(columnData.getString(2)));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateFreezePanes(String sheetName, JSONObject changes) throws Exception {
        // Both codes read a two-element array of freeze values; only code 46 also notifies the
        // interactor, so a freeze under code 76 updates just the model.
        if (changes.has(Integer.toString(76))) {
            SheetPreview sheet = this.workbook.getSheet(sheetName);
            JSONArray freezeVal = changes.getJSONArray(Integer.toString(76));
            // Two integers read from the array are passed to freeze in order.
            sheet.freeze(freezeVal.getInt(0), freezeVal.getInt(1));
        } else if (changes.has(Integer.toString(46))) {
            SheetPreview sheet = this.workbook.getSheet(sheetName);
            JSONArray freezeVal = changes.getJSONArray(Integer.toString(46));
            sheet.freeze(freezeVal.getInt(0), freezeVal.getInt(1));
            if (this.editorInteractor != null) {
                // Guarded for null, so without an interactor the model still records the freeze.
                this.editorInteractor.updateFreezePanes(sheetName);
            }
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateHiddenRows(String sheetName, JSONObject changes) {
        // Unlike the header handlers, the three blocks below are independent ifs, so one changes
        // object can hide and unhide rows in a single call, applied in the order 76, 45, 47.
        boolean refresh = false;
        if (changes.has(Integer.toString(76))) {
            // Each block catches its own JSONException, so a malformed block is printed and the
            // following blocks still run.
            try {
                JSONArray hiddenRows = changes.getJSONArray(Integer.toString(76));
                refresh = true;
                SheetPreview sheet = this.workbook.getSheet(sheetName);
                for (int i = 0; i < hiddenRows.length(); i++) {
                    JSONArray row = hiddenRows.getJSONArray(i);
                    // Each entry is [start row, end or count] passed straight to hideRow; codes 76
                    // and 45 apply identical logic.
                    sheet.hideRow(row.getInt(0), row.getInt(1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (changes.has(Integer.toString(45))) {
            try {
                JSONArray hiddenRows = changes.getJSONArray(Integer.toString(45));
                refresh = true;
                SheetPreview sheet = this.workbook.getSheet(sheetName);
                for (int i = 0; i < hiddenRows.length(); i++) {
                    JSONArray hiddenRow = hiddenRows.getJSONArray(i);
                    sheet.hideRow(hiddenRow.getInt(0), hiddenRow.getInt(1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (changes.has(Integer.toString(47))) {
            try {
                JSONArray unhideRows = changes.getJSONArray(Integer.toString(47));
                refresh = true;
                SheetPreview sheet = this.workbook.getSheet(sheetName);
                for (int i = 0; i < unhideRows.length(); i++) {
                    JSONArray row = unhideRows.getJSONArray(i);
                    // Unhide entries need a third element, the dimension key; shorter entries are
                    // skipped silently.
                    if (row.length() > 2) {
                        // The row object is resized to the stored dimension before showRow is
                        // called with that same dimension, so the rows reappear at the height
                        // given in the message.
                        sheet.getRowObject().resize(row.getInt(0), row.getInt(1), this.workbook.getRowDimension(row.getString(2)));
                        sheet.showRow(row.getInt(0), row.getInt(1), this.workbook.getRowDimension(row.getString(2)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Refresh happens if any block was entered, even when that block's loop failed partway.
        if (refresh) {
            if (this.editorInteractor != null) {
                this.editorInteractor.refreshSelectionBox(sheetName);
            }
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateHiddenColumns(String sheetName, JSONObject changes) {
        // Same three independent blocks as updateHiddenRows, applied to columns in the order 76,
        // 45, 47.
        boolean refresh = false;
        if (changes.has(Integer.toString(76))) {
            try {
                JSONArray hiddenColumns = changes.getJSONArray(Integer.toString(76));
                refresh = true;
                SheetPreview sheet = this.workbook.getSheet(sheetName);
                for (int i = 0; i < hiddenColumns.length(); i++) {
                    JSONArray column = hiddenColumns.getJSONArray(i);
                    sheet.hideColumn(column.getInt(0), column.getInt(1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (changes.has(Integer.toString(45))) {
            try {
                JSONArray hiddenColumns = changes.getJSONArray(Integer.toString(45));
                refresh = true;
                SheetPreview sheet = this.workbook.getSheet(sheetName);
                for (int i = 0; i < hiddenColumns.length(); i++) {
                    JSONArray hiddenColumn = hiddenColumns.getJSONArray(i);
                    sheet.hideColumn(hiddenColumn.getInt(0), hiddenColumn.getInt(1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (changes.has(Integer.toString(47))) {
            try {
                JSONArray unhideColumnList = changes.getJSONArray(Integer.toString(47));
                refresh = true;
                SheetPreview sheet = this.workbook.getSheet(sheetName);
                for (int i = 0; i < unhideColumnList.length(); i++) {
                    JSONArray unhideColumn = unhideColumnList.getJSONArray(i);
                    // Entries without the third element, the column dimension key, are skipped.
                    if (unhideColumn.length() > 2) {
                        // Resize first, then show, so the shown columns take the width from the
                        // message.
                        sheet.getColObject().resize(unhideColumn.getInt(0), unhideColumn.getInt(1), this.workbook.getColumnDimension(unhideColumn.getString(2)));
                        sheet.showColumn(unhideColumn.getInt(0), unhideColumn.getInt(1), this.workbook.getColumnDimension(unhideColumn.getString(2)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (refresh) {
            if (this.editorInteractor != null) {
                this.editorInteractor.refreshSelectionBox(sheetName);
            }
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateMergeCells(String sheetName, JSONObject changes, boolean matrix) {
        // A single catch covers the whole handler, so an error in one block also skips the later
        // blocks and the interactor callbacks.
        try {
            SheetPreview sheet = this.workbook.getSheet(sheetName);
            // The blocks run in the order 76, then 47 removals, then 45 additions, so a range both
            // removed and added in the same message ends up merged.
            if (changes.has(Integer.toString(76))) {
                JSONArray mergeCells = changes.getJSONArray(Integer.toString(76));
                for (int i = 0; i < mergeCells.length(); i++) {
                    JSONArray mergeCellRange = mergeCells.getJSONArray(i);
                    // Each entry is [start row, start column, end row, end column]; the matrix
                    // flag from the caller goes through unchanged.
                    sheet.mergeCell(mergeCellRange.getInt(0), mergeCellRange.getInt(1), mergeCellRange.getInt(2), mergeCellRange.getInt(3), matrix);
                }
            }
            if (changes.has(Integer.toString(47))) {
                JSONArray mergeCells = changes.getJSONArray(Integer.toString(47));
                for (int i = 0; i < mergeCells.length(); i++) {
                    JSONArray mergeCellRange = mergeCells.getJSONArray(i);
                    sheet.removeMergeCell(mergeCellRange.getInt(0), mergeCellRange.getInt(1), mergeCellRange.getInt(2), mergeCellRange.getInt(3));
                }
            }
            if (changes.has(Integer.toString(45))) {
                JSONArray addMergeCells = changes.getJSONArray(Integer.toString(45));
                for (int i = 0; i < addMergeCells.length(); i++) {
                    JSONArray addMergeCellrange = addMergeCells.getJSONArray(i);
                    // Additions with fewer than four numbers are skipped, while removals above
                    // have no such length check.
                    if (addMergeCellrange.length() > 3) {
                        sheet.mergeCell(addMergeCellrange.getInt(0), addMergeCellrange.getInt(1), addMergeCellrange.getInt(2), addMergeCellrange.getInt(3), matrix);
                    }
                }
            }
            // Both interactor calls run even when no code was present, so the view is notified on
            // every successful call.
            if (this.editorInteractor != null) {
                this.editorInteractor.onMergeCellsUpdated(sheetName);
            }
            if (this.editorInteractor != null) {
                this.editorInteractor.refreshSelectionBox(sheetName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateMergeAcross(String sheetName, JSONObject changes) {
        // Merge-across updates share the merge-cell parsing and differ only in passing true as the
        // matrix flag to mergeCell.
        updateMergeCells(sheetName, changes, true);
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateArrayFormulas(String sheetName, JSONObject change) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        try {
            // Only code 76 is read; if it is missing, getJSONArray throws, the catch prints it,
            // and no array-formula cells are added.
            JSONArray namedFxns = change.getJSONArray(Integer.toString(76));
            for (int i = 0; i < namedFxns.length(); i++) {
                JSONArray range = namedFxns.getJSONArray(i);
                // Each entry becomes a range built as [start row, start column, end row, end
                // column].
                RangePreview formulaRange = new RangeImplPreview(range.getInt(0), range.getInt(1), range.getInt(2), range.getInt(3));
                ZSLoggerPreview.LOGD("Formula Ranges ", formulaRange.toString());
                sheet.addArrayFormulaCells(formulaRange);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateDataValidation(String sheetName, JSONObject changes) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        try {
            ZSLoggerPreview.LOGD("data validations", changes.toString());
            // As with array formulas, only code 76 is handled, and a missing key ends up in the
            // catch below.
            JSONArray allDVobj = changes.getJSONArray(Integer.toString(76));
            for (int i = 0; i < allDVobj.length(); i++) {
                JSONArray singleDV = allDVobj.getJSONArray(i);
                RangePreview range = new RangeImplPreview(singleDV.getInt(0), singleDV.getInt(1), singleDV.getInt(2), singleDV.getInt(3));
                // Fields 4 and 5 of each entry go into the validation object; fields 0 to 3 are
                // the range bounds.
                DataValidationPreview isValidData = new DataValidationPreview(true, singleDV.getString(4), singleDV.getString(5));
                range.setProperty(isValidData);
                // Removing before adding means a validation for a range that is already present
                // replaces the old one rather than sitting next to it.
                sheet.removeDataValidationRange(range);
                sheet.addDataValidationRange(range);
                ZSLoggerPreview.LOGD("datavalidations", "addDataValidationRange " + range + "  " + singleDV);
                // Entries of nine or fewer elements carry only the basic validation; longer ones
                // add a data source in field 9, chosen by the boolean in field 8.
                if (singleDV.length() > 8) {
                    if (singleDV.getBoolean(8)) {
                        // When field 8 is true, field 9 is a string: one containing "=" is stored
                        // as a formula range, and any other string is stored as a plain data
                        // range.
                        if (singleDV.getString(9).contains("=")) {
                            isValidData.setIsFormulaRange(true);
                            isValidData.setFormulaRange(singleDV.getString(9));
                        } else if (singleDV.getString(9) != null) {
                            isValidData.setValidDataRange(singleDV.getString(9));
                        }
                    } else {
                        // When field 8 is false, field 9 is an array of strings copied in order
                        // into the allowed-values list.
                        JSONArray dataArray = singleDV.getJSONArray(9);
                        List<String> dataList = new ArrayList<>();
                        for (int j = 0; j < dataArray.length(); j++) {
                            dataList.add(dataArray.getString(j));
                        }
                        isValidData.setValidDataList(dataList);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateConditionalFormat(String sheetName, JSONObject changes) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        try {
            ZSLoggerPreview.LOGD("Conditional Format", changes.toString());
            // Only code 76 is acted on; any other code leaves conditional formats unchanged.
            if (changes.has(Integer.toString(76))) {
                sheet.initConditionalformatRanges(changes.getJSONArray(Integer.toString(76)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateProtectedRanges(String sheetName, JSONObject changes) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        try {
            // The three codes are exclusive; field 4 of an entry is a flag where 1 means the range
            // is protected.
            if (changes.has(Integer.toString(76))) {
                JSONArray prObj = changes.getJSONArray(Integer.toString(76));
                for (int i = 0; i < prObj.length(); i++) {
                    JSONArray arr = prObj.getJSONArray(i);
                    // Under code 76, entries whose flag is anything other than 1 are skipped, so
                    // this branch only ever adds protections.
                    if (arr.getInt(4) == 1) {
                        RangePreview<ProtectPreview> range = new RangeImplPreview<>(arr.getInt(0), arr.getInt(1), arr.getInt(2), arr.getInt(3));
                        ProtectPreview prop = new ProtectPreview(true);
                        range.setProperty(prop);
                        sheet.addProtectedRange(range);
                    }
                }
            } else if (changes.has(Integer.toString(46))) {
                // Codes 46 and 47 read only the first entry of their array; any further entries
                // are ignored.
                JSONArray prObj = changes.getJSONArray(Integer.toString(46)).getJSONArray(0);
                if (prObj.getInt(4) == 1) {
                    RangePreview<ProtectPreview> range = new RangeImplPreview<>(prObj.getInt(0), prObj.getInt(1), prObj.getInt(2), prObj.getInt(3));
                    range.setProperty(new ProtectPreview(true));
                    sheet.addProtectedRange(range);
                } else if (prObj.getInt(4) == 0) {
                    RangePreview range = new RangeImplPreview(prObj.getInt(0), prObj.getInt(1), prObj.getInt(2), prObj.getInt(3));
                    sheet.removeProtectedRange(range);
                }
            } else if (changes.has(Integer.toString(47))) {
                JSONArray prObj = changes.getJSONArray(Integer.toString(47)).getJSONArray(0);
                // Code 47 removes protection from the first entry's range without looking at its
                // flag.
                RangePreview range = new RangeImplPreview(prObj.getInt(0), prObj.getInt(1), prObj.getInt(2), prObj.getInt(3));
                sheet.removeProtectedRange(range);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateFilterDetails(String sheetName, JSONObject changes) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        try {
            boolean refresh = false;
            // Code 62 is the only switch: when present, filter data is built and the filter is
            // turned on, and when absent, the filter is turned off with all three arrays null.
            if (changes.has(Integer.toString(62))) {
                int[] filtercol = null;
                int[][] filterRow = null;
                int[] values = null;
                refresh = true;
                JSONArray filtercolArray = changes.getJSONArray(Integer.toString(62));
                // An empty array leaves filtercol null rather than a zero-length array, and the
                // same holds for filterRow and values below.
                if (filtercolArray.length() > 0) {
                    filtercol = new int[filtercolArray.length()];
                    for (int i = 0; i < filtercolArray.length(); i++) {
                        filtercol[i] = filtercolArray.getInt(i);
                    }
                }
                JSONArray rowArray;
                // The row array is read only when code 63 is present and non-empty; each entry
                // becomes a pair of ints, so [[3, 9]] gives filterRow = {{3, 9}}.
                if (changes.has(Integer.toString(63)) && (rowArray = changes.getJSONArray(Integer.toString(63))).length() != 0) {
                    filterRow = new int[rowArray.length()][2];
                    for (int i = 0; i < rowArray.length(); i++) {
                        JSONArray filterDetails = rowArray.getJSONArray(i);
                        filterRow[i][0] = filterDetails.getInt(0);
                        filterRow[i][1] = filterDetails.getInt(1);
                    }
                }
                if (changes.has(Integer.toString(65))) {
                    JSONArray filterVal = changes.getJSONArray(Integer.toString(65));
                    if (filterVal.length() != 0) {
                        values = new int[filterVal.length()];
                        for (int i = 0; i < filterVal.length(); i++) {
                            values[i] = filterVal.getInt(i);
                        }
                    }
                }
                sheet.updateFilter(true, filtercol, filterRow, values);
            } else {
                sheet.updateFilter(false, null, null, null);
            }
            // Only the filter-on path requests a refresh; turning the filter off does not redraw
            // the selection box.
            if (refresh && this.editorInteractor != null) {
                this.editorInteractor.refreshSelectionBox(sheetName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateFormRange(String sheetName, JSONObject changes) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        try {
            ZSLoggerPreview.LOGD("updateFormRange", changes.toString());
            // The form range is a flat four-number array, not a list of entries, so exactly one
            // range is set per call.
            JSONArray formRange = changes.getJSONArray(Integer.toString(76));
            RangePreview range = new RangeImplPreview(formRange.getInt(0), formRange.getInt(1), formRange.getInt(2), formRange.getInt(3));
            sheet.updateFormRange(range);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateAppliedCondStyleName(String sheetName, JSONArray changes) throws Exception {
        // The array is passed straight to the sheet with no parsing here, and errors propagate to
        // the caller.
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        sheet.initAppliedConditionalStyles(changes);
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateMaxUsedCell(String sheetName, JSONObject changes) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        JSONArray persistPos = changes.getJSONArray(Integer.toString(76));
        // optInt returns 0 for a missing or non-numeric element, so a short array sets the missing
        // coordinate to 0 instead of throwing.
        sheet.setMaxUsedCell(persistPos.optInt(0), persistPos.optInt(1));
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateMaxUsedCellFormat(String sheetName, JSONObject changes) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        JSONArray pos = changes.getJSONArray(Integer.toString(76));
        // Defaults to {0, 0}; if pos has fewer than two elements the missing coordinates stay 0.
        int[] index = new int[2];
        for (int i = 0; i < pos.length(); i++) {
            index[i] = pos.getInt(i);
        }
        sheet.setMaxUsedCellFormat(index[0], index[1]);
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateCellData(String sheetName, JSONArray cellData, JSONObject mergeInfo, JSONArray shiftedRanges) throws Exception {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        // Cell data, merge info and shifted ranges are applied together in one sheet call, and
        // only then are the context menu and quick functions refreshed.
        sheet.setCellContents(cellData, mergeInfo, shiftedRanges);
        // Unlike the header handlers, this dereferences editorInteractor without a null check, so
        // this method needs a non-null interactor.
        this.editorInteractor.refreshContextMenu();
        this.editorInteractor.refreshQuickFunctions();
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateFaultyCells(String sheetName, JSONArray fault, Boolean isfault) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        for (int i = 0; i < fault.length(); i++) {
            // For example, 515 decodes to row 515 / 256 = 2 and column 515 % 256 = 3.
            int faultyCell = fault.getInt(i);
            // cell index is encoded as row * 256 + column
            sheet.setCellFaulty(faultyCell / 256, faultyCell % 256, isfault);
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateActiveCell(String sheetName, JSONArray activeCell) throws Exception {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        // The active cell is stored as a one-cell range whose start and end are both [row, column]
        // taken from the array.
        sheet.setActiveCell(new RangeImplPreview(activeCell.getInt(0), activeCell.getInt(1), activeCell.getInt(0), activeCell.getInt(1)));
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateActiveRange(String sheetName, JSONArray selections) throws Exception {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        // Each selection entry becomes a range and is passed to addSelection in array order.
        for (int i = 0; i < selections.length(); i++) {
            JSONArray range = selections.getJSONArray(i);
            sheet.addSelection(new RangeImplPreview(range.getInt(0), range.getInt(1), range.getInt(2), range.getInt(3)));
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updatePersistedPosition(String sheetName, JSONArray persistedPosition) throws Exception {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        // Each entry is a [row, column] pair passed in order to setPersistPosition.
        for (int i = 0; i < persistedPosition.length(); i++) {
            JSONArray row = persistedPosition.getJSONArray(i);
            sheet.setPersistPosition(row.getInt(0), row.getInt(1));
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateCheckBoxRanges(String sheetName, JSONObject checkBoxRange) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        try {
            // The blocks run in the order 76 initialise, 47 remove, 45 add, so a range removed and
            // re-added in one message ends up with a checkbox.
            if (checkBoxRange.has(Integer.toString(76))) {
                sheet.initCheckboxRanges(checkBoxRange.getJSONArray(Integer.toString(76)));
            }
            if (checkBoxRange.has(Integer.toString(47))) {
                JSONArray ranges = checkBoxRange.getJSONArray(Integer.toString(47));
                for (int i = 0; i < ranges.length(); i++) {
                    JSONArray range = ranges.getJSONArray(i);
                    RangePreview checkboxRange = new RangeImplPreview(range.getInt(0), range.getInt(1), range.getInt(2), range.getInt(3));
                    sheet.removeCheckbox(checkboxRange);
                }
            }
            if (checkBoxRange.has(Integer.toString(45))) {
                JSONArray newRanges = checkBoxRange.getJSONArray(Integer.toString(45));
                for (int i = 0; i < newRanges.length(); i++) {
                    JSONArray newRange = newRanges.getJSONArray(i);
                    RangePreview checkboxRange = new RangeImplPreview(newRange.getInt(0), newRange.getInt(1), newRange.getInt(2), newRange.getInt(3));
                    sheet.addCheckBox(checkboxRange);
                }
            }
            // Code 46 is only logged; no model change happens for it.
            if (checkBoxRange.has(Integer.toString(46))) {
                ZSLoggerPreview.LOGD(TAG, "updateCheckBoxRanges CHECKBOX MODIFY");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateFaultyRange(String sheetName, RangePreview range, Boolean faulty) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        // The range object passed in goes to the sheet as is, with no JSON parsing in this
        // handler.
        sheet.setRangeFaulty(range, faulty);
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void shiftCellsRight(String sheetName, JSONArray changes) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        // The array is [start row, start column, end row, end column], the same order used for
        // every RangeImplPreview built in this class; the three shift handlers below read it the
        // same way.
        sheet.shiftCellsRight(new RangeImplPreview(changes.getInt(0), changes.getInt(1), changes.getInt(2), changes.getInt(3)));
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void shiftCellsDown(String sheetName, JSONArray changes) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        sheet.shiftCellsDown(new RangeImplPreview(changes.getInt(0), changes.getInt(1), changes.getInt(2), changes.getInt(3)));
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void shiftCellsLeft(String sheetName, JSONArray changes) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        sheet.shiftCellsLeft(new RangeImplPreview(changes.getInt(0), changes.getInt(1), changes.getInt(2), changes.getInt(3)));
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void shiftCellsUp(String sheetName, JSONArray changes) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        sheet.shiftCellsUp(new RangeImplPreview(changes.getInt(0), changes.getInt(1), changes.getInt(2), changes.getInt(3)));
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateGridlineVisibility(String sheetName, boolean showGrid) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        // The model flag is set before the grid update so the redraw sees the new visibility; the
        // interactor is called without a null check.
        sheet.setGridlineVisible(showGrid);
        this.editorInteractor.updateGrid();
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void updateImageAndButtonRanges(String sheetName, JSONObject imageChanges, JSONObject buttonChanges) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        // A code 76 on either object rebuilds the whole image list from scratch, replacing
        // per-item updates for that object.
        if ((imageChanges != null && imageChanges.has(Integer.toString(76))) || (buttonChanges != null && buttonChanges.has(Integer.toString(76)))) {
            // Images are added first, then buttons, so the list passed to the sheet and the view
            // keeps that order.
            List<ImagePreview> imageList = new ArrayList<>();
            if (imageChanges != null && imageChanges.has(Integer.toString(76))) {
                JSONArray imageArray = imageChanges.getJSONArray(Integer.toString(76));
                for (int i = 0; i < imageArray.length(); i++) {
                    imageList.add(parseImageObject(imageArray.getJSONObject(i)));
                }
            }
            if (buttonChanges != null && buttonChanges.has(Integer.toString(76))) {
                JSONArray buttonArray = buttonChanges.getJSONArray(Integer.toString(76));
                for (int i = 0; i < buttonArray.length(); i++) {
                    ImagePreview imageFromButton = parseButtonObject(sheet, buttonArray.getJSONArray(i));
                    // Overrides the default z-index of 999 that parseButtonObject sets, giving
                    // buttons z-indexes of 999, 1000, 1001 in array order.
                    imageFromButton.setZIndex(i + 999);
                    imageList.add(imageFromButton);
                }
            }
            // The same list goes to the sheet and then to the view, so both start from the same
            // objects.
            sheet.initImageRangeManager(imageList);
            this.editorInteractor.initImageList(sheetName, imageList);
        }
        // Incremental image changes run only when code 76 was absent from the image object; the
        // codes form an else-if chain, so only the first code found is applied.
        if (imageChanges != null && !imageChanges.has(Integer.toString(76))) {
            if (imageChanges.has(Integer.toString(48))) {
                JSONArray imageInsertArray = imageChanges.getJSONArray(Integer.toString(48));
                for (int i = 0; i < imageInsertArray.length(); i++) {
                    ImagePreview image = parseImageObject(imageInsertArray.getJSONObject(i));
                    sheet.insertImage(image);
                    this.editorInteractor.onImageInserted(sheetName, image);
                }
            } else if (imageChanges.has(Integer.toString(49))) {
                JSONArray imageDeleteArray = imageChanges.getJSONArray(Integer.toString(49));
                for (int i = 0; i < imageDeleteArray.length(); i++) {
                    ZSLoggerPreview.LOGD(TAG, "updateImageRanges onImageDeleted");
                    JSONObject change = imageDeleteArray.getJSONObject(i);
                    // Deleted images are identified by the integer under key 201 rather than by a
                    // full parsed object.
                    int id = change.getInt(Integer.toString(201));
                    sheet.deleteImage(id);
                    this.editorInteractor.onImageDeleted(sheetName, id);
                }
            } else if (imageChanges.has(Integer.toString(52))) {
                JSONArray imageMoveArray = imageChanges.getJSONArray(Integer.toString(52));
                for (int i = 0; i < imageMoveArray.length(); i++) {
                    ImagePreview changedImage = parseImageObject(imageMoveArray.getJSONObject(i));
                    // modifyImage returns the previous image, and the interactor gets both old and
                    // new so the view can move from one position to the other.
                    ImagePreview oldImage = sheet.modifyImage(changedImage);
                    this.editorInteractor.onImageMoved(sheetName, oldImage, changedImage);
                }
            } else if (imageChanges.has(Integer.toString(83))) {
                JSONArray imageResizeArray = imageChanges.getJSONArray(Integer.toString(83));
                for (int i = 0; i < imageResizeArray.length(); i++) {
                    ImagePreview changedImage = parseImageObject(imageResizeArray.getJSONObject(i));
                    ImagePreview oldImage = sheet.modifyImage(changedImage);
                    this.editorInteractor.onImageResized(sheetName, oldImage, changedImage);
                }
            } else if (imageChanges.has(Integer.toString(202))) {
                JSONArray imageReplaceArray = imageChanges.getJSONArray(Integer.toString(202));
                for (int i = 0; i < imageReplaceArray.length(); i++) {
                    ImagePreview newImage = parseImageObject(imageReplaceArray.getJSONObject(i));
                    // replaceImage likewise returns the image being replaced, which is handed to
                    // the view together with the new one.
                    ImagePreview oldImage = sheet.replaceImage(newImage);
                    this.editorInteractor.onImageReplaced(sheetName, oldImage, newImage);
                }
            }
        }
        // Button changes each carry a single button array rather than a list, so at most one
        // button is handled per call.
        if (buttonChanges != null && !buttonChanges.has(Integer.toString(76))) {
            if (buttonChanges.has(Integer.toString(48))) {
                ImagePreview image = parseButtonObject(sheet, buttonChanges.getJSONArray(Integer.toString(48)));
                ZSLoggerPreview.LOGD(TAG, "updateImageAndButtonRanges INSERT BUTTON");
                // Places the new button above every existing button by taking the largest button
                // z-index in the sheet's image list and adding 1.
                image.setZIndex(OleUtilPreview.getMaximumButtonZ(sheet.getImageList()) + 1);
                sheet.insertImage(image);
                this.editorInteractor.onImageInserted(sheetName, image);
            } else if (buttonChanges.has(Integer.toString(49))) {
                JSONArray buttonDeleteArray = buttonChanges.getJSONArray(Integer.toString(49));
                // Deletion carries only the string button id in field 0; the sheet and view remove
                // the button by that string rather than by the integer id.
                String buttonID = buttonDeleteArray.getString(0);
                ZSLoggerPreview.LOGD(TAG, "updateImageAndButtonRanges DELETE BUTTON " + buttonID);
                sheet.deleteButton(buttonID);
                this.editorInteractor.onButtonDeleted(sheetName, buttonID);
            } else if (buttonChanges.has(Integer.toString(52))) {
                ButtonPreview changedImage = parseButtonObject(sheet, buttonChanges.getJSONArray(Integer.toString(52)));
                // Moves and resizes reuse the image path, since ButtonPreview is passed wherever
                // ImagePreview is expected.
                ImagePreview oldImage = sheet.modifyImage(changedImage);
                ZSLoggerPreview.LOGD(TAG, "updateImageAndButtonRanges MOVE BUTTON ");
                this.editorInteractor.onImageMoved(sheetName, oldImage, changedImage);
            } else if (buttonChanges.has(Integer.toString(83))) {
                JSONArray change = buttonChanges.getJSONArray(Integer.toString(83));
                ButtonPreview changedImage = parseButtonObject(sheet, change);
                ImagePreview oldImage = sheet.modifyImage(changedImage);
                ZSLoggerPreview.LOGD(TAG, "updateImageAndButtonRanges RESIZE BUTTON ");
                this.editorInteractor.onImageResized(sheetName, oldImage, changedImage);
            } else if (buttonChanges.has(Integer.toString(46))) {
                ButtonPreview button = parseButtonObject(sheet, buttonChanges.getJSONArray(Integer.toString(46)));
                // The previous image returned by modifyImage is discarded here; the view gets only
                // the modified button.
                sheet.modifyImage(button);
                ZSLoggerPreview.LOGD(TAG, "updateImageAndButtonRanges MODIFY BUTTON");
                this.editorInteractor.onButtonModified(sheetName, button);
            }
        }
    }

    /**
     * Builds an image from a keyed object in which every field is optional; a missing key leaves
     * that property at whatever ImageImplPreview starts with.
     */
    private ImagePreview parseImageObject(JSONObject change) throws JSONException {
        ZSLoggerPreview.LOGD(TAG, "parseImageObject START");
        ImageImplPreview image = new ImageImplPreview();
        if (change.has(Integer.toString(185))) {
            image.setZIndex(change.getInt(Integer.toString(185)));
        }
        if (change.has(Integer.toString(187))) {
            image.setWidth(change.getInt(Integer.toString(187)));
        }
        if (change.has(Integer.toString(186))) {
            image.setHeight(change.getInt(Integer.toString(186)));
        }
        if (change.has(Integer.toString(200))) {
            image.setActualWidth(change.getInt(Integer.toString(200)));
        }
        if (change.has(Integer.toString(199))) {
            image.setActualHeight(change.getInt(Integer.toString(199)));
        }
        if (change.has(Integer.toString(188))) {
            image.setStartRow(change.getInt(Integer.toString(188)));
        }
        if (change.has(Integer.toString(189))) {
            image.setStartCol(change.getInt(Integer.toString(189)));
        }
        if (change.has(Integer.toString(190))) {
            image.setRowDiff(change.getInt(Integer.toString(190)));
        }
        if (change.has(Integer.toString(191))) {
            image.setColDiff(change.getInt(Integer.toString(191)));
        }
        if (change.has(Integer.toString(192))) {
            image.setName(change.getString(Integer.toString(192)));
        }
        if (change.has(Integer.toString(194))) {
            image.setTextStyleName(change.getString(Integer.toString(194)));
        }
        if (change.has(Integer.toString(193))) {
            image.setImageStyleName(change.getString(Integer.toString(193)));
        }
        if (change.has(Integer.toString(195))) {
            try {
                // The URL is decoded as UTF-8 before the check below, so an encoded value is
                // tested in its decoded form.
                String imageURL = URLDecoder.decode(change.getString(Integer.toString(195)), "UTF-8");
                // relative image paths are resolved against the docs server
                if (!imageURL.contains("https://")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(NetworkUtilPreview.getDocsUrl(SpreadsheetHolderPreview.getInstance().getApplicationContext())).append("/sheet");
                    sb.append("/").append(imageURL);
                    imageURL = sb.toString();
                }
                image.setUrl(imageURL);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (change.has(Integer.toString(196))) {
            image.setTitle(change.getString(Integer.toString(196)));
        }
        if (change.has(Integer.toString(197))) {
            image.setDescription(change.getString(Integer.toString(197)));
        }
        if (change.has(Integer.toString(198))) {
            image.setHyperLink(change.getString(Integer.toString(198)));
        }
        if (change.has(Integer.toString(199))) {
            image.setActualHeight(change.getInt(Integer.toString(199)));
        }
        if (change.has(Integer.toString(200))) {
            image.setActualWidth(change.getInt(Integer.toString(200)));
        }
        if (change.has(Integer.toString(201))) {
            image.setId(change.getInt(Integer.toString(201)));
        }
        ZSLoggerPreview.LOGD(TAG, "parseImageObject END");
        return image;
    }

    /**
     * Turns a button array [id string, title, left, top, width, height, optional macro pair] into
     * a button anchored to a cell, using the sheet's current row and column geometry.
     */
    private ButtonPreview parseButtonObject(SheetPreview sheet, JSONArray jsonArray) throws JSONException {
        ButtonImplPreview button = new ButtonImplPreview();
        // Default z-index; callers that insert or rebuild lists overwrite it with their own value.
        button.setZIndex(999);
        // The integer id is derived from the string id through OleUtilPreview.getIntValue; the
        // string itself is kept as the button id.
        int hashCode = OleUtilPreview.getIntValue(jsonArray.getString(0));
        ZSLoggerPreview.LOGD(TAG, "parseButtonObject START " + hashCode);
        // A derived id of 0 is rejected with a JSONException, which propagates out of
        // updateImageAndButtonRanges.
        if (hashCode == 0) {
            throw new JSONException("ID CANT BE ZERO.. IT WILL MISMATCH WITH THE ORIGINAL IMAGE IDS");
        }
        button.setId(hashCode);
        button.setButtonId(jsonArray.getString(0));
        button.setTitle(jsonArray.getString(1));
        int left = jsonArray.getInt(2);
        int top = jsonArray.getInt(3);
        // The top and left pixel offsets are turned into the row and column that contain them.
        button.setStartRow(sheet.getRowHeaderPosition((float) top));
        button.setStartCol(sheet.getColHeaderPosition((float) left));
        button.setWidth(jsonArray.getInt(4));
        button.setHeight(jsonArray.getInt(5));
        // The diffs are the offsets within the anchor cell; for example a top of 130 in a row that
        // starts at 120 gives a row diff of 10.
        button.setRowDiff((float) top - sheet.getRowTop(button.getStartRow()));
        button.setColDiff((float) left - sheet.getColumnLeft(button.getStartCol()));
        ZSLoggerPreview.LOGD(TAG, "stopResizing button Response " + button.getLeft(sheet) + " " + button.getTop(sheet) + " " + left + " " + top);
        // A seventh element is an array whose first string must equal "Macros" for its second
        // string to be added as a macro; any other label is ignored.
        if (jsonArray.length() >= 7) {
            JSONArray macro = jsonArray.getJSONArray(6);
            if (macro.getString(0).equals("Macros")) {
                button.addMacro(macro.getString(1));
            }
        }
        ZSLoggerPreview.LOGD(TAG, "parseButtonObject END");
        return button;
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void setChartInfo(String sheetName, JSONObject metaInfo) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        ZSLoggerPreview.LOGD("chartMetaInfo", "setChartMeta" + sheetName);
        // The sheet parses the meta object and returns the chart list, which is passed on whole to
        // the interactor.
        List<ChartDataPreview> chartList = sheet.setChartMeta(metaInfo);
        this.editorInteractor.setChartData(sheetName, chartList);
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void insertChartInfo(String sheetName, JSONArray chartInfo) {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        List<ChartDataPreview> chartDataList = new ArrayList<>();
        // Each chart is inserted and reported on its own, and a JSONException is caught per item,
        // so one malformed chart skips only itself.
        for (int i = 0; i < chartInfo.length(); i++) {
            try {
                ChartDataPreview data = sheet.insertChartData((JSONObject) chartInfo.get(i));
                chartDataList.add(data);
                this.editorInteractor.insertChart(sheetName, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void modifyChartInfo(String sheetName, JSONArray chartInfo) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        // Errors are not caught here, so a bad entry stops the loop and charts before it stay
        // modified.
        for (int i = 0; i < chartInfo.length(); i++) {
            ChartDataPreview data = sheet.modifyChartDetails(chartInfo.getJSONObject(i));
            this.editorInteractor.modifyChart(sheetName, data);
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void editChartInfo(String sheetName, JSONArray chartInfo, boolean recalculate) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        for (int i = 0; i < chartInfo.length(); i++) {
            String[] editChartInfo = sheet.editChartDetails((JSONObject) chartInfo.get(i), recalculate);
            // The view is told about an edit only when the sheet returns a non-empty array for
            // that entry.
            if (editChartInfo.length > 0) {
                this.editorInteractor.editChart(sheetName, editChartInfo);
            }
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void resizeChart(String sheetName, JSONArray chartInfo) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        for (int i = 0; i < chartInfo.length(); i++) {
            // Each entry is resized in the sheet and the returned chart data goes to the view one
            // entry at a time.
            ChartDataPreview data = sheet.resizeChart((JSONObject) chartInfo.get(i));
            this.editorInteractor.resizeChart(sheetName, data);
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void moveChartInfo(String sheetName, JSONArray chartInfo) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        List<ChartDataPreview> chartDataList = new ArrayList<>();
        for (int i = 0; i < chartInfo.length(); i++) {
            // Charts are moved in array order, and each result is handed to the view as soon as it
            // is computed.
            ChartDataPreview data = sheet.moveChart((JSONObject) chartInfo.get(i));
            chartDataList.add(data);
            this.editorInteractor.moveChart(sheetName, data);
        }
    }

    @Override // com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview
    public void deleteChartInfo(String sheetName, JSONArray chartInfo) throws JSONException {
        SheetPreview sheet = this.workbook.getSheet(sheetName);
        for (int i = 0; i < chartInfo.length(); i++) {
            // deleteChart returns a string that is passed as is to the interactor's deleteChart.
            String chartType = sheet.deleteChart((JSONObject) chartInfo.get(i));
            this.editorInteractor.deleteChart(sheetName, chartType);
        }
    }
}

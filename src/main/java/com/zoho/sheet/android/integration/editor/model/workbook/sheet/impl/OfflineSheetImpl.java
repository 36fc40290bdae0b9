/*
 * Holds one sheet's client-side model: row and column headers, merges, per-feature range managers,
 * the active selection, the viewport and a data filter. Cell data, used extents and column styles
 * are read from the engine workbook's native Sheet, found by the sheet id each time. Row and
 * column inserts and deletes go to the header object, the merge model and all five feature
 * managers so stored ranges keep their positions. A filter update first restores earlier filtered
 * rows to their native heights, then hides the new ones. Many interface members here do nothing or
 * return fixed values such as null, 0, false or an empty collection.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl;

import com.adventnet.zoho.websheet.model.Sheet;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.ActiveInfoImplPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.ActiveInfoPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ConditionalStyleHolderPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.DataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.dll.OfflineDataImpl;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangeManagerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeManagerImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.AppliedCondStyleNamePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.CheckBoxPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.DataValidationPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.ProtectPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.CFMissedDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.CachedViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ColumnPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.DataFilterPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.MergeRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.RowPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.iconSet.IconSetStyleInfoPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.iconSet.IconSetStylePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.iconSet.IconSetWrapperPreview;
import com.zoho.sheet.android.integration.utils.IDGeneratorPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineSheetImpl implements SheetPreview {

    /**
     * Only set through setGridlineVisible and read back by isGridlineVisible; it starts as false.
     */
    private boolean gridlineVisible;
    private WorkbookPreview workbook;
    private RangeManagerPreview<Object> arrayFormulasManager;
    private RangeManagerPreview<Object> condformatRangesManager;
    /**
     * Given every conditional-format range read by initConditionalformatRanges and returned by
     * getCF. It is created once in the constructor and not recreated when those ranges are
     * re-initialised.
     */
    CFMissedDataPreview condFormMissedData;
    private RangeManagerPreview<DataValidationPreview> dataValidatedRangesManager;
    private RangeManagerPreview<AppliedCondStyleNamePreview> appliedCondStyleManager;
    private RangeManagerPreview<CheckBoxPreview> checkBoxRangeManager;
    private DataPreview data;
    private RowPreview row;
    private ColumnPreview column;
    private MergeRangePreview merge;
    /**
     * Replaced wholesale by setViewportBoundaries. Its four bounds are copied into
     * cachedViewportBoundaries on every getCachedViewportBoundaries call.
     */
    ViewportBoundariesPreview viewportBoundaries;
    CachedViewportBoundariesPreview cachedViewportBoundaries;
    private ActiveInfoPreview activeInfo;
    private DataFilterPreview dataFilter;
    private SheetPropertiesPreview sheetProperties;

    /**
     * sheetProperties must be non-null, because its sheet id is read here for the data object and
     * the filter. The field itself is assigned last, so the data object gets the id from the
     * parameter rather than from the field.
     */
    public OfflineSheetImpl(WorkbookPreview workbook, SheetPropertiesPreview sheetProperties) {
        this.workbook = workbook;
        arrayFormulasManager = new RangeManagerImplPreview<>();
        condformatRangesManager = new RangeManagerImplPreview();
        condFormMissedData = new CFMissedDataPreview();
        dataValidatedRangesManager = new RangeManagerImplPreview<>();
        appliedCondStyleManager = new RangeManagerImplPreview();
        checkBoxRangeManager = new RangeManagerImplPreview();
        data = new OfflineDataImpl(workbook, this, sheetProperties.getSheetId());
        row = new RowImplPreview();
        column = new ColumnImplPreview();
        merge = new MergeRangeImplPreview();
        viewportBoundaries = new ViewportBoundariesPreview();
        cachedViewportBoundaries = new CachedViewportBoundariesPreview();
        activeInfo = new ActiveInfoImplPreview();
        // A one-cell range at row 0, column 0 gives a new sheet an active cell before any
        // selection arrives.
        RangePreview<SelectionPropsPreview> range = new RangeImplPreview<>(0, 0, 0, 0);
        activeInfo.setActiveCellRange(range, 0, 0);
        // The filter is bound to the engine workbook, resource id and sheet id. removeFilter
        // builds a new one from the same three values.
        this.dataFilter = new OfflineDataFilterImpl(workbook.getEngineWorkbook(), workbook.getResourceId(), sheetProperties.getSheetId());
        this.sheetProperties = sheetProperties;
    }

    @Override
    public void setZoom(float zoom) {
        sheetProperties.setZoomFactor(zoom);
    }

    /**
     * Each rows entry is a {startRow, count} pair, and cols is only stored. For rows = {{5,3}},
     * rows 5, 6 and 7 are each passed to applyRowFilter with their current height cast to int,
     * then hideRow(5, 3) hides the block. Heights are read before the block is hidden. A null rows
     * stores null and hides nothing.
     */
    public void setFilter(int[][] rows, int[] cols) {
        dataFilter.setFilteredRows(rows);
        dataFilter.setFilteredColumns(cols);
        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                for (int j = rows[i][0]; j < rows[i][0] + rows[i][1]; j++) {
                    this.dataFilter.applyRowFilter(j, (int) this.row.getDimension(j));
                }
                this.hideRow(rows[i][0], rows[i][1]);
            }
        }
    }

    /**
     * Rows to restore come from the client filtered rows when present, otherwise from the filter's
     * own filtered rows. The filter's rows and columns are cleared before any row is shown. The
     * cast to OfflineDataFilterImpl holds because that is the only filter type assigned in this
     * class. Nothing happens when there is no filter.
     */
    public void resetFilter() {
        if (this.dataFilter != null) {
            Sheet nativeSheet = workbook.getEngineWorkbook().getSheetByAssociatedName(this.sheetProperties.getSheetId());
            int[][] clientFilteredRows = ((OfflineDataFilterImpl) dataFilter).getClientFilteredRows();
            clientFilteredRows = (clientFilteredRows == null) ? this.dataFilter.getFilteredRows() : clientFilteredRows;
            this.dataFilter.getFilteredRange();
            this.dataFilter.setFilteredRows(null);
            this.dataFilter.setFilteredColumns(null);
            if (clientFilteredRows != null) {
                for (int i = 0; i < clientFilteredRows.length; i++) {
                    // The whole block is shown with the native height of its first row. For the
                    // block {10,4}, rows 10 to 13 all get row 10's height until the loop below
                    // corrects each one.
                    showRow(clientFilteredRows[i][0], clientFilteredRows[i][1], nativeSheet.getRow(clientFilteredRows[i][0]).getRowHeight());
                    for (int j = clientFilteredRows[i][0]; j < clientFilteredRows[i][0] + clientFilteredRows[i][1]; j++) {
                        // The block is shown first, then each row is resized to its own native
                        // height one by one.
                        row.resize(j, 1, nativeSheet.getRow(j).getRowHeight());
                    }
                }
            }
        }
    }

    /**
     * When exists is true, a filter object is created if missing and its header updated. The old
     * filtered rows are then always reset, so rows hidden by the earlier filter reappear before
     * the new rows and cols are applied. When exists is false the filter is removed.
     */
    @Override
    public void updateFilter(boolean exists, int[] header, int[][] rows, int[] cols) {
        if (exists) {
            if (this.dataFilter != null) {
                this.dataFilter.updateFilterDetails(header);
            } else {
                this.dataFilter = new OfflineDataFilterImpl(workbook.getEngineWorkbook(), workbook.getResourceId(), sheetProperties.getSheetId());
                this.dataFilter.updateFilterDetails(header);
            }
            if(rows != null){
                resetFilter();
                setFilter(rows,cols);
            } else {
                resetFilter();
            }
        } else {
            removeFilter();
        }
    }

    /**
     * Resets the filtered rows first, then swaps in a fresh filter object, so header details set
     * by updateFilterDetails are dropped. It does nothing when there is no filter.
     */
    public void removeFilter() {
        if (this.dataFilter != null) {
            resetFilter();
            this.dataFilter = new OfflineDataFilterImpl(workbook.getEngineWorkbook(), workbook.getResourceId(), sheetProperties.getSheetId());
        }
    }

    @Override
    public void addArrayFormulaCells(RangePreview<Object> range) {
        arrayFormulasManager.addRange(range);
    }

    public void addConditionalFormatRange(RangePreview aRangeObj) {
        condformatRangesManager.addRange(aRangeObj);
    }

    @Override
    public void addDataValidationRange(RangePreview<DataValidationPreview> rangeObj) {
        dataValidatedRangesManager.addRange(rangeObj);
    }

    @Override
    public void removeDataValidationRange(RangePreview<DataValidationPreview> range) {
        dataValidatedRangesManager.removeRange(range);
    }

    @Override
    public void setRowDimension(int from, int count, float dimension) {
        row.setHeader(from, count, dimension);
    }

    @Override
    public void setColumnDimension(int from, int count, float dimension) {
        column.setHeader(from, count, dimension);
    }

    /**
     * The headers shift first, then merges and each range manager move by the same from/count. A
     * manager left out of this list would keep ranges pointing at the old rows.
     */
    @Override
    public void insertRow(int from, int count, float dimension) {
        row.insert(from, count, dimension);
        merge.insertMergeRow(from, count);
        arrayFormulasManager.insertRow(from, count);
        condformatRangesManager.insertRow(from, count);
        appliedCondStyleManager.insertRow(from, count);
        dataValidatedRangesManager.insertRow(from, count);
        checkBoxRangeManager.insertRow(from, count);
    }

    /**
     * @param from  Rows delete from
     * @param count No of rows to be deleted
     */
    @Override
    public void deleteRow(int from, int count) {
        // Follows the same fan-out as insertRow, so every manager that grows on insert also
        // shrinks on delete.
        row.delete(from, count);
        merge.deleteMergeRow(from, count);
        arrayFormulasManager.deleteRow(from, count);
        condformatRangesManager.deleteRow(from, count);
        dataValidatedRangesManager.deleteRow(from, count);
        appliedCondStyleManager.deleteRow(from, count);
        checkBoxRangeManager.deleteRow(from, count);
    }

    /**
     * @param from      Position where column to be inserted to from
     * @param count     No of columns inserted
     * @param dimension Width insert to new column
     */
    @Override
    public void insertColumn(int from, int count, float dimension) {
        // Column twin of insertRow. The same five managers plus merges are moved so column-based
        // ranges stay aligned with the header widths.
        column.insert(from, count, dimension);
        merge.insertMergeCol(from, count);
        arrayFormulasManager.insertCol(from, count);
        condformatRangesManager.insertCol(from, count);
        dataValidatedRangesManager.insertCol(from, count);
        appliedCondStyleManager.insertCol(from, count);
        checkBoxRangeManager.insertCol(from, count);
    }

    @Override
    public void deleteColumn(int from, int count) {
        // Must touch the same structures as insertColumn so an insert followed by a delete of the
        // same columns leaves every manager consistent.
        column.delete(from, count);
        merge.deleteMergeCol(from, count);
        arrayFormulasManager.deleteCol(from, count);
        condformatRangesManager.deleteCol(from, count);
        dataValidatedRangesManager.deleteCol(from, count);
        appliedCondStyleManager.deleteCol(from, count);
        checkBoxRangeManager.deleteCol(from, count);
    }

    @Override
    public void resizeRow(int from, int count, float dimension) {
        // Rows run from from through from + count - 1, so resizeRow(3, 2, 20) touches rows 3 and
        // 4. Rows inside a filtered block are skipped, so filter-hidden rows stay hidden.
        int to = from + count - 1;
        for (int i = from; i <= to; i++) {
            if (!isSubsetOfDataFilter(i)) {
                boolean isRowHidden = isRowHidden(i);
                row.resize(i, 1, dimension);
                // A row that was hidden, but not by the filter, is shown again at the new height,
                // so resizing also unhides it.
                if (isRowHidden) row.show(i, 1, dimension);
            }
        }
    }

    @Override
    public void resizeColumn(int from, int count, float dimension) {
        // Unlike resizeRow there is no filter check, so every hidden column in the span is resized
        // and shown.
        int to = from + count - 1;
        for (int i = from; i <= to; i++) {
            boolean isColHidden = isColumnHidden(i);
            column.resize(i, 1, dimension);
            if (isColHidden) column.show(i, 1, dimension);
        }
    }

    @Override
    public void hideRow(int from, int count) {
        row.hide(from, count);
    }

    @Override
    public void showRow(int from, int count, float dimension) {
        row.show(from, count, dimension);
    }

    @Override
    public void hideColumn(int from, int count) {
        column.hide(from, count);
    }

    @Override
    public void showColumn(int from, int count, float dimension) {
        column.show(from, count, dimension);
    }

    @Override
    public void mergeCell(int startRow, int startCol, int endRow, int endCol, boolean shouldClearNonStartContent) {
        // Any exception from building or adding the merge is caught and dropped, so the caller
        // gets no sign that the merge was not recorded.
        try {
            RangePreview rangeObject = new RangeImplPreview(startRow, startCol, endRow, endCol);
            merge.addMergeCell(rangeObject, shouldClearNonStartContent);
        } catch (Exception e) {

        }
    }

    @Override
    public void removeMergeCell(int startRow, int startCol, int endRow, int endCol) {
        RangePreview range = new RangeImplPreview(startRow, startCol, endRow, endCol);
        merge.removeMergeCell(range);
    }

    /**
     * Replaces the conditional-format manager, so earlier ranges are discarded. Each entry is
     * [startRow, startCol, endRow, endCol]. Each range is also passed to condFormMissedData.init
     * before being added.
     */
    @Override
    public void initConditionalformatRanges(JSONArray rangeAry) throws JSONException {
        condformatRangesManager = new RangeManagerImplPreview();
        for (int i = 0; i < rangeAry.length(); i++) {
            JSONArray rangeObj = rangeAry.getJSONArray(i);
            RangePreview range = new RangeImplPreview(rangeObj.getInt(0), rangeObj.getInt(1), rangeObj.getInt(2), rangeObj.getInt(3));
            condFormMissedData.init(range);
            addConditionalFormatRange(range);
        }
    }


    /**
     * Each entry is [startRow, startCol, endRow, endCol, styles]. The styles array holds objects
     * keyed by "74", "140" or "212", and only the first matching key of each object is used.
     */
    @Override
    public void initAppliedConditionalStyles(JSONArray rangeAry) throws JSONException {
        for (int k = 0; k < rangeAry.length(); k++) {
            JSONArray rangeObj = rangeAry.getJSONArray(k);
            RangePreview<AppliedCondStyleNamePreview> rangeObject = new RangeImplPreview<>(rangeObj.getInt(0), rangeObj.getInt(1), rangeObj.getInt(2), rangeObj.getInt(3));
            JSONArray value = rangeObj.getJSONArray(4);
            // One holder is shared by all style objects of an entry, so several "74" or "140"
            // objects build up in one list on the same range.
            AppliedCondStyleNamePreview stylenamearray = new AppliedCondStyleNamePreview();
            IconSetStyleInfoPreview iconsetStyleInfoPreview = new IconSetStyleInfoPreview();
            List evoLen = new ArrayList();
            // keys: 74 conditional style, 140 color scale, 212 icon set
            for (int i = 0; i < value.length(); i++) {
                JSONObject json = value.getJSONObject(i);
                if (json.has(Integer.toString(74)) && !evoLen.contains(1)) {
                    evoLen.add(1);
                }
                if (json.has(Integer.toString(140)) && !evoLen.contains(2)) {
                    evoLen.add(2);
                }
                if (json.has(Integer.toString(212)) && !evoLen.contains(3)) {
                    evoLen.add(3);
                }
            }
            for (int i = 0; i < value.length(); i++) {

                JSONObject json = value.getJSONObject(i);
                if (json.has(Integer.toString(74))) {
                    String stylename = json.getString(Integer.toString(74));
                    // The style name from the data is swapped for the workbook's mapped name
                    // before it is stored, and getAppliedCFStyle later resolves that mapped name
                    // to a CellStylePreview.
                    stylenamearray.addConditionalStyle(workbook.getMappedStyleName(stylename));
                    rangeObject.setProperty(stylenamearray);
                    addAppliedCondStyle(rangeObject);
                } else if (json.has(Integer.toString(140))) {
                    JSONArray colorjArray = json.getJSONArray(Integer.toString(140));
                    // A colour scale stores two strings and a boolean taken from positions 0, 1
                    // and 2 of the array.
                    stylenamearray.addColorScale(colorjArray.getString(0), colorjArray.getString(1), colorjArray.getBoolean(2));
                    rangeObject.setProperty(stylenamearray);
                    addAppliedCondStyle(rangeObject);
                } else if (json.has(Integer.toString(212))) {
                    JSONArray iconsetjArray = json.getJSONArray(Integer.toString(212));
                    // The icon style id is looked up with key "<element 1>_<element 0>". Elements
                    // 3 and 2 are then passed as the two booleans, in that order. A separate range
                    // copy carries the shared icon-set info and goes to addIconSetRange, whose
                    // body is empty here.
                    String styleid = IconSetWrapperPreview.getIconStyle(iconsetjArray.getString(1) + "_" + iconsetjArray.getInt(0));
                    iconsetStyleInfoPreview.addIconSetStyle(styleid, iconsetjArray.getBoolean(3), iconsetjArray.getBoolean(2));
                    RangePreview range = new RangeImplPreview(rangeObj.getInt(0), rangeObj.getInt(1), rangeObj.getInt(2), rangeObj.getInt(3));
                    range.setProperty(iconsetStyleInfoPreview);
                    addIconSetRange(range);
                    ZSLoggerPreview.LOGD("ICONSET", "iconSetRange " + range + "  " + styleid + "  " + iconsetjArray.getString(1) + "_" + iconsetjArray.getInt(0));
                }
            }
            // An entry whose style list is empty clears styling at its range. A stored range equal
            // to it is removed, and one that only overlaps has the intersecting part removed.
            if (value.length() == 0 && appliedCondStyleManager.getRangeList().size() > 0) {
                for (int i = 0; i < appliedCondStyleManager.getRangeList().size(); i++) {
                    RangePreview<AppliedCondStyleNamePreview> rangeObj2 = (RangePreview) appliedCondStyleManager.getRangeList().get(i);
                    if (rangeObj2.isEquals(rangeObject)) {
                        appliedCondStyleManager.removeRange(rangeObject);
                    } else if (rangeObj2.isIntersect(rangeObject)) {
                        appliedCondStyleManager.removeIntersectingRange(rangeObject);
                    }

                }
            }
        }
    }

    public void addAppliedCondStyle(RangePreview<AppliedCondStyleNamePreview> range) {
        appliedCondStyleManager.addRange(range);
    }

    /*Adds a range to collection of selections on the sheet
    * */
    @Override
    public void addSelection(RangePreview rangeObject) {
        // Each selection gets a fresh id from IDGeneratorPreview, and an empty string is passed as
        // the third argument.
        Integer uid = IDGeneratorPreview.get();
        activeInfo.addSelection(rangeObject, uid, "");
        ZSLoggerPreview.LOGD(SheetImplPreview.class.getSimpleName(), "addSelection: adding active selection " + uid);
    }

    @Override
    public void setActiveCell(RangePreview rangeObject) {
        ZSLoggerPreview.LOGD(SheetImplPreview.class.getSimpleName(), "setActiveCell: " + rangeObject);
        // The active cell is placed at the range's start row and start column, its top-left
        // corner.
        activeInfo.setActiveCellRange(rangeObject,rangeObject.getStartRow(), rangeObject.getStartCol());
    }

    @Override
    public void setActiveInfo(ActiveInfoPreview activeInfo) {
        // Replaces the whole active-info object, dropping the constructor's default selection and
        // any selections added before.
        this.activeInfo = activeInfo;
    }

    @Override
    public void initCheckboxRanges(JSONArray checkboxRangesArray) throws JSONException {
        // Like the conditional-format init, this discards all earlier checkbox ranges. Each entry
        // is [startRow, startCol, endRow, endCol].
        checkBoxRangeManager = new RangeManagerImplPreview<>();
        for (int i = 0; i < checkboxRangesArray.length(); i++) {
            JSONArray rangeAry = checkboxRangesArray.getJSONArray(i);
            RangePreview<CheckBoxPreview> range = new RangeImplPreview<>(rangeAry.getInt(0), rangeAry.getInt(1), rangeAry.getInt(2), rangeAry.getInt(3));
            addCheckBox(range);
        }
    }

    @Override
    public void addCheckBox(RangePreview<CheckBoxPreview> range) {
        ZSLoggerPreview.LOGD("SheetImpl", "addCheckBox: " + range);
        checkBoxRangeManager.addRange(range);
    }

    @Override
    public void removeCheckbox(RangePreview<CheckBoxPreview> rangeObject) {
        // Removes every stored checkbox range that intersects the given range, not only an exact
        // match.
        checkBoxRangeManager.removeIntersectingRange(rangeObject);
    }

    @Override
    public void shiftCellsRight(RangePreview range) {
        // Only conditional-format, data-validation and checkbox ranges are shifted. Array
        // formulas, applied conditional styles and merges keep their positions on a cell shift.
        condformatRangesManager.shiftCellsRight(range);
        dataValidatedRangesManager.shiftCellsRight(range);
        checkBoxRangeManager.shiftCellsRight(range);
    }

    @Override
    public void shiftCellsDown(RangePreview range) {
        condformatRangesManager.shiftCellsDown(range);
        dataValidatedRangesManager.shiftCellsDown(range);
        checkBoxRangeManager.shiftCellsDown(range);
    }

    @Override
    public void shiftCellsLeft(RangePreview range) {
        condformatRangesManager.shiftCellsLeft(range);
        dataValidatedRangesManager.shiftCellsLeft(range);
        checkBoxRangeManager.shiftCellsLeft(range);
    }

    @Override
    public void shiftCellsUp(RangePreview range) {
        condformatRangesManager.shiftCellsUp(range);
        dataValidatedRangesManager.shiftCellsUp(range);
        checkBoxRangeManager.shiftCellsUp(range);
    }

    @Override
    public void setViewportBoundaries(ViewportBoundariesPreview boundaries) {
        viewportBoundaries = boundaries;
    }

    @Override
    public void setGridlineVisible(boolean value) {
        this.gridlineVisible = value;
    }

    @Override
    public String getName() {
        return this.sheetProperties.getSheetName();
    }

    @Override
    public String getAssociatedName() {
        return this.sheetProperties.getSheetId();
    }

    @Override
    public float getZoom() {
        return this.sheetProperties.getZoomFactor();
    }

    @Override
    public DataFilterPreview getDataFilter() {
        return this.dataFilter;
    }

    @Override
    public RangePreview<DataValidationPreview> getDataValidationRange(int row, int column) {
        // Takes the first range covering the cell. The List contract makes get(0) throw on an
        // empty list, so callers need a validation range at that cell.
        return dataValidatedRangesManager.getRange(row, column).get(0);
    }

    @Override
    public boolean hasDataValidationRange() {
        // True when the manager's master list holds at least one range.
        return (0 != dataValidatedRangesManager.getSizeOfMasterList());
    }

    @Override
    public int getMaxUsedRow() {
        // The native sheet is looked up by sheet id on every call, so the result always reflects
        // the engine's current used row.
        Sheet sheet = workbook.getEngineWorkbook().getSheetByAssociatedName(this.sheetProperties.getSheetId());
        return sheet.getUsedRowIndex();
    }

    @Override
    public int getMaxUsedCol() {
        Sheet sheet = workbook.getEngineWorkbook().getSheetByAssociatedName(this.sheetProperties.getSheetId());
        return sheet.getUsedColumnIndex();
    }

    @Override
    public int getMaxUsedFormatRow() {
        Sheet sheet = workbook.getEngineWorkbook().getSheetByAssociatedName(this.sheetProperties.getSheetId());
        // Taken from the native sheet's row count rather than a separately kept format extent.
        return sheet.getRowNum();
    }

    @Override
    public int getMaxUsedFormatCol() {
        Sheet sheet = workbook.getEngineWorkbook().getSheetByAssociatedName(this.sheetProperties.getSheetId());
        return sheet.getColNum();
    }

    @Override
    public float getRowHeight(int row) {
        // Indexes are clamped to 0..65535. For example 70000 reads row 65535 and -1 reads row 0.
        if (row >= 65536) {
            row = 65535;
        }
        if (row < 0) {
            row = 0;
        }
        return this.row.getDimension(row);
    }

    @Override
    public float getRowTop(int row) {
        if (row >= 65536) {
            row = 65535;
        }
        if (row < 0) {
            row = 0;
        }
        return this.row.getTop(row);
    }

    @Override
    public float getColumnWidth(int col) {
        // Column indexes are clamped to 0..255, so a request for column 300 returns column 255's
        // width.
        if (col >= 256) {
            col = 255;
        }
        if (col < 0) {
            col = 0;
        }
        return this.column.getDimension(col);
    }

    @Override
    public float getColumnLeft(int col) {
        if (col >= 256) {
            // Uses the same 0..255 clamp as getColumnWidth before reading the column's left edge.
            col = 255;
        }
        if (col < 0) {
            col = 0;
        }
        return this.column.getLeft(col);
    }

    @Override
    public int getRowHeaderPosition(float pixel) {
        // Turns a pixel offset into the row index at that position.
        return this.row.getHeaderPosition(pixel);
    }

    @Override
    public int getColHeaderPosition(float pixel) {
        return this.column.getHeaderPosition(pixel);
    }

    @Override
    public CellContentPreview getCellContent(int row, int col) {
        CellContentPreview cellcontent = null;
        try {
            // Any exception from the data object is logged, and the method returns null, as it
            // does when no content exists.
            cellcontent = data.getData(row, col);
        } catch (Exception e) {
            ZSLoggerPreview.LOGD("Exception", "Getting Data " + e);
        }
        return cellcontent;
    }

    @Override
    public boolean isMergeCell(int row, int col) {
        return merge.isMergeCell(row, col);
    }

    @Override
    public RangePreview getMergeCell(int row, int col) {
        return this.merge.getMergeCell(row, col);
    }

    @Override
    public RangePreview getExtendedRange(int row, int col, int aRow, int aCol) {
        // The result of merge.getExtendedRange is not used. The new range object is returned, so
        // any widening to cover merged cells has to be made on that object itself.
        RangeImplPreview range = new RangeImplPreview(row, col, aRow, aCol);
        merge.getExtendedRange(range);
        return range;
    }

    @Override
    public RangePreview getExtendedRange(RangePreview rangeObject) {
        // The caller's own range object is passed on and returned, so it is the same instance the
        // caller holds.
        merge.getExtendedRange(rangeObject);
        return rangeObject;
    }

    @Override
    public boolean hasColumnStyle(int col) {
        Sheet sheet = workbook.getEngineWorkbook().getSheetByAssociatedName(this.sheetProperties.getSheetId());
        // A column counts as styled when its default cell style name is anything but "Default". A
        // null name is treated as "Default", as in getColStyle.
        String styleName = sheet.getColumnHeader(col).getDefaultCellStyleName();
        // A null name fails the null check, so a null style name returns false.
        return styleName != null && !styleName.equals("Default");
    }

    @Override
    public boolean hasAppliedConditionalFormat(int row, int col) {
        // Finds the stored range containing the cell. True only when it has a property whose style
        // list is non-empty.
        RangePreview rangeObject = appliedCondStyleManager.getParentRange(row, col);
        AppliedCondStyleNamePreview appliedcondstylename;
        if (rangeObject != null) {
            appliedcondstylename = (AppliedCondStyleNamePreview) rangeObject.getProperty();
            if (appliedcondstylename != null && appliedcondstylename.getStylelist().size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<ConditionalStyleHolderPreview> getAppliedConditionalCellStyles(int row, int col) {
        // Returns null when no applied range covers the cell or the range has no property.
        // Otherwise it returns the holder's own list.
        if (appliedCondStyleManager != null) {
            RangePreview<AppliedCondStyleNamePreview> rangeObject = appliedCondStyleManager.getParentRange(row, col);
            if (rangeObject != null) {
                AppliedCondStyleNamePreview appliedcondstylename = rangeObject.getProperty();
                if (appliedcondstylename != null) {
                    return appliedcondstylename.getStylelist();
                }

            }
        }
        return null;
    }

    @Override
    public List<CellStylePreview> getAppliedCFStyle(int row, int col) {
        // A null result means no conditional styling at the cell, while an empty list means
        // styling exists but holds no plain conditional styles. Each kept holder's mapped name is
        // resolved through the workbook.
        List<ConditionalStyleHolderPreview> conditionalList = getAppliedConditionalCellStyles(row, col);
        if (conditionalList != null) {
            List<CellStylePreview> cellstylelist = new ArrayList<>();
            for (ConditionalStyleHolderPreview obj : conditionalList) {
                if (obj != null && obj.isConditionalStyle()) {
                    cellstylelist.add(workbook.getCellStyle(obj.getMappedstylename()));
                }
            }
            return cellstylelist;
        }
        return null;
    }

    @Override
    public List<ConditionalStyleHolderPreview> getAppliedColorScaleStyle(int row, int col) {
        // Same null-versus-empty rule as getAppliedCFStyle, but it returns the colour-scale
        // holders themselves.
        List<ConditionalStyleHolderPreview> conditionalList = getAppliedConditionalCellStyles(row, col);
        if (conditionalList != null) {
            List<ConditionalStyleHolderPreview> cellstylelist = new ArrayList<>();
            for (ConditionalStyleHolderPreview obj : conditionalList) {
                if (obj != null && obj.isColorScaleStyle()) {
                    cellstylelist.add(obj);
                }
            }
            return cellstylelist;
        }
        return null;
    }

    @Override
    public RangeManagerPreview<Object> getConditionalFormatRangeManager() {
        return condformatRangesManager;
    }

    @Override
    public String getColStyle(int col) {
        Sheet sheet = workbook.getEngineWorkbook().getSheetByAssociatedName(this.sheetProperties.getSheetId());
        String styleName = sheet.getColumnHeader(col).getDefaultCellStyleName();
        // A null column style name is reported as "Default".
        return (styleName == null) ? "Default" : styleName;
    }

    @Override
    public JSONArray getCFMissedAry(int startRow, int startCol, int endRow, int endCol) {
        // Always a new empty array, whatever the range.
        return new JSONArray();
    }

    @Override
    public void syncColLevelStyles(int startCol, int endCol, String styleName) {
        // Has no effect.
        return;
    }

    @Override
    public DataPreview getDataObject() {
        return this.data;
    }

    @Override
    public ActiveInfoPreview getActiveInfo() {
        return activeInfo;
    }

    @Override
    public boolean isRowHidden(int row) {
        return this.row.isHidden(row);
    }

    @Override
    public boolean isColumnHidden(int col) {
        return this.column.isHidden(col);
    }

    @Override
    public boolean hasCheckbox(int row, int column) {
        return checkBoxRangeManager.getParentRange(row, column) != null;
    }

    @Override
    public RangeManagerPreview<ProtectPreview> getProtectedRanges() {
        // A new empty manager on each call, so ranges added to the returned manager are not kept.
        return new RangeManagerImplPreview<>();
    }

    @Override
    public void addProtectedRange(RangePreview<ProtectPreview> range) {

    }

    @Override
    public void removeProtectedRange(RangePreview<ProtectPreview> range) {

    }

    @Override
    public boolean isProtectedCell(int row, int col) {
        // No cell is ever reported as protected.
        return false;
    }

    @Override
    public void addPivotRange(RangePreview range) {

    }

    @Override
    public void removePivotRange(RangePreview range) {

    }

    @Override
    public boolean isFaulty(int row, int col) {
        return false;
    }

    @Override
    public void setCellFaulty(int startRow,int endRow, Boolean faulty) {

    }

    @Override
    public void setRangeFaulty(RangePreview range, Boolean faulty) {

    }

    @Override
    public void setMaxUsedCell(int row, int col) {

    }

    @Override
    public void setMaxUsedCellFormat(int row, int col) {

    }

    @Override
    public void freeze(int row, int col) {

    }

    @Override
    public void setLastUpdatedViewport(CachedViewportBoundariesPreview viewport) {

    }

    @Override
    public CachedViewportBoundariesPreview getLastUpdatedViewport() {
        // Always null, because setLastUpdatedViewport stores nothing.
        return null;
    }

    @Override
    public RangeManagerPreview<Object> getArrayFormulas() {
        return arrayFormulasManager;
    }

    @Override
    public RangeManagerPreview<DataValidationPreview> getDataValidatedRanges() {
        return dataValidatedRangesManager;
    }

    @Override
    public RangeManagerPreview getPivotRanges() {
        // Like getProtectedRanges, this is a new empty manager on each call.
        return new RangeManagerImplPreview();
    }

    @Override
    public RangeManagerPreview getFormRangesManager() {
        return null;
    }

    @Override
    public List<ImagePreview> getImages() {
        return null;
    }

    @Override
    public List<ImagePreview> getImageList() {
        return null;
    }

    @Override
    public void updateFormRange(RangePreview range) {

    }

    @Override
    public RangeManagerPreview getMergedRangeManager() {
        return this.merge.getMergedRangeManager();
    }

    @Override
    public RangeManagerPreview getMergeAcrossRangeManager() {
        return this.merge.getMergeAcrossRangeManager();
    }

    @Override
    public ViewportBoundariesPreview getViewportBoundaries() {
        return viewportBoundaries;
    }

    @Override
    public CachedViewportBoundariesPreview getCachedViewportBoundaries() {
        // Copies the current viewport bounds into one cached object reused across calls. A result
        // kept from an earlier call changes on the next call.
        cachedViewportBoundaries.setStartRow(viewportBoundaries.getStartRow());
        cachedViewportBoundaries.setStartCol(viewportBoundaries.getStartCol());
        cachedViewportBoundaries.setEndRow(viewportBoundaries.getEndRow());
        cachedViewportBoundaries.setEndCol(viewportBoundaries.getEndCol());
        return cachedViewportBoundaries;
    }

    @Override
    public void setCachedViewportBoundaries(CachedViewportBoundariesPreview boundaries) {

    }

    @Override
    public boolean isRangeContainsConditionalFormat(RangePreview range) {
        // True when any stored conditional-format range intersects the given range.
        return condformatRangesManager.isIntersects(range);
    }

    @Override
    public boolean isGridlineVisible() {
        return this.gridlineVisible;
    }

    @Override
    public int getFreezeColumns() {
        return 0;
    }

    @Override
    public int getFreezeRows() {
        return 0;
    }

    @Override
    public boolean isRangeContainsCheckBox(RangePreview range) {
        return checkBoxRangeManager.isIntersects(range);
    }

    @Override
    public boolean isCellContentHidden(int row, int col) {
        // Content counts as hidden when any colour-scale holder has text hidden, or any icon-set
        // holder hides content. getAppliedIconSetStyle returns null here, so only the colour-scale
        // check can set it.
        boolean isHidden = false;
        List<ConditionalStyleHolderPreview> obj = this.getAppliedConditionalCellStyles(row, col);
        if (obj != null) {
            for (ConditionalStyleHolderPreview holderObj : obj) {
                if (holderObj != null && holderObj.isColorScaleStyle() && holderObj.isTextHidden()) {
                    isHidden = true;
                }
            }
        }
        List<ConditionalStyleHolderPreview> list = getAppliedIconSetStyle(row, col);
        if (list != null) {
            for (ConditionalStyleHolderPreview holderObj : list) {
                if (holderObj != null && holderObj.isIconSetStyle() && holderObj.isHideCellContent()) {
                    isHidden = true;
                }
            }
        }
        return isHidden;
    }

    @Override
    public IconSetStylePreview getIconSetCellStyle(int rowIndex, int colIndex) {
        return null;
    }

    public List<ConditionalStyleHolderPreview> getAppliedIconSetStyle(int rowIndex, int colIndex) {
        return null;
    }

    @Override
    public int getNextVisibleRow(int row) {
        // Asks the row headers for the next visible row, skipping hidden ones.
        return this.row.nextVisibleHeader(row);
    }

    @Override
    public int getNextVisibleColumn(int col) {
        return this.column.nextVisibleHeader(col);
    }

    @Override
    public int getPrevVisibleRow(int row) {
        // Always 0, whatever the row.
        return 0;
    }

    @Override
    public int getPrevVisibleColumn(int col) {
        return 0;
    }

    @Override
    public int getNextHiddenRow(int row) {
        // Asks the row headers for the next hidden row after the given one.
        return this.row.nextHiddenHeader(row);
    }

    @Override
    public int getNextHiddenCol(int col) {
        return this.column.nextHiddenHeader(col);
    }

    @Override
    public void setTabcolor(String tabColor) {

    }

    @Override
    public void setCellContents(JSONArray types, JSONObject drawingObject, JSONArray values) throws Exception {

    }

    @Override
    public void setPersistPosition(int start, int end) {

    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void rename(String sheetName) {

    }

    @Override
    public RowPreview getRowObject() {
        return row;
    }

    @Override
    public ColumnPreview getColObject() {
        return column;
    }

    @Override
    public CFMissedDataPreview getCF() {
        return condFormMissedData;
    }

    @Override
    public boolean isDataAvailable(int sRow, int sCol, int eRow, int eCol) {
        // Always true, since isCFDataAvailable returns true.
        return isCFDataAvailable(sRow, sCol, eRow, eCol);
    }

    @Override
    public boolean containsMerge(RangePreview range) {
        // Always false, even when the range overlaps a stored merge.
        return false;
    }

    /**
     * Scans every filtered {start, count} block row by row. With {{5,3}}, rows 5 to 7 return true
     * and row 8 returns false. A missing or empty filter returns false.
     */
    private boolean isSubsetOfDataFilter(int row) {
        if (this.dataFilter != null && this.dataFilter.getFilteredRows() != null && this.dataFilter.getFilteredRows().length > 0) {
            int[][] filteredrows = this.dataFilter.getFilteredRows();
            for (int i = 0; i < filteredrows.length; i++) {
                for (int j = filteredrows[i][0]; j < filteredrows[i][0] + filteredrows[i][1]; j++) {
                    if (row == j) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    private boolean isCFDataAvailable(int sRow, int sCol, int eRow, int eCol) {
        return true;
    }

    @Override
    public String[] editChartDetails(JSONObject chartObj, boolean persist) {
        return new String[0];
    }

    @Override
    public ChartDataPreview resizeChart(JSONObject chartObj) {
        return null;
    }

    @Override
    public ChartDataPreview moveChart(JSONObject chartObj) {
        return null;
    }

    @Override
    public void deleteImage(int associatedCount) {

    }

    @Override
    public List<ChartDataPreview> getChartList() {
        return null;
    }

    @Override
    public void initColLevelStyles(JSONArray colLevelStyleAry) throws JSONException {
    }

    @Override
    public void initImageRangeManager(List<ImagePreview> imageWrapperList) {

    }

    @Override
    public void removeColLevelStyle(int from, int to, String stylename) {
    }

    @Override
    public void addColStyle(int startCol, int endCol, String stylename) {
    }

    @Override
    public String deleteChart(JSONObject chartObj) {
        return null;
    }

    @Override
    public ChartDataPreview insertChartData(JSONObject chartObj) {
        return null;
    }

    @Override
    public ChartDataPreview modifyChartDetails(JSONObject chart) {
        return null;
    }

    @Override
    public void deleteButton(String assoc_name) {

    }

    @Override
    public List setChartMeta(JSONObject chartObj) {
        return null;
    }

    @Override
    public void insertImage(ImagePreview imageWrapper) {

    }

    @Override
    public ImagePreview replaceImage(ImagePreview imageWrapper) {
        return null;
    }

    @Override
    public ImagePreview modifyImage(ImagePreview imageWrapper) {
        return null;
    }

    @Override
    public JSONArray getMissedAry(int startRow, int startCol, int endRow, int endCol) {
        return null;
    }

    /**
     * Has an empty body, so icon-set ranges built in initAppliedConditionalStyles are not stored
     * in this class.
     */
    public void addIconSetRange(RangePreview<IconSetStyleInfoPreview> iconsetRangeObject) {

    }
}

/*
 * Holds the model of one worksheet: row and column dimension tables, cell data, merged cells,
 * column-level style names, filter state, a set of rectangle-keyed range managers (array formulas,
 * conditional formats, protection, pivots, forms, validation, applied conditional styles, icon
 * sets, checkboxes, images) and a list of charts. Insert and delete of rows or columns fan out
 * from the row or column table to the data, the merges and each shifted range manager in turn, so
 * their coordinates stay aligned. The init methods rebuild managers from JSON arrays of
 * `[startRow, startCol, endRow, endCol, ...]` entries. Chart methods parse JSON into chart objects
 * whose end row and column are found by mapping pixel top plus height, or left plus width, back to
 * a header index. Name, id, zoom, tab colour and position are read from or written to the
 * SheetProperties object given at construction.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl;

import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.ActiveInfoImplPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.ActiveInfoPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ConditionalStyleHolderPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.DataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.dll.IndexedDataImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ButtonPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.OleObjectPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.impl.ChartDataImplPreview;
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
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SheetImplPreview implements SheetPreview {

    private WorkbookPreview workbook;
    /**
     * High-water marks for the used area, split into cells with content and cells with formatting.
     * Each starts at 0 and only grows through setMaxUsedCell and setMaxUsedCellFormat; nothing in
     * this class lowers them, including row or column deletion.
     */
    private int usedRow=0,usedCol=0,usedRowFormat=0,usedColFormat=0;
    /**
     * Last z-index given to a chart. Starting at -1 means the pre-increment in setChartMeta and
     * insertChartData gives the first chart 0, the next 1, and so on. Charts rebuilt by
     * editChartDetails copy the old chart's value instead of taking a new one.
     */
    private int lastAssignedZIndex = -1;
    private SheetPropertiesPreview sheetProperties;
    private RowPreview row;
    private ColumnPreview column;
    private DataPreview data;

    /**
     * Each manager holds rectangles, some with an attached property. insertRow, deleteRow,
     * insertColumn and deleteColumn pass the change to every manager declared here. The image
     * manager declared further down is kept separately and is not passed through those calls.
     */
    private RangeManagerPreview<Object> arrayFormulasManager;
    private RangeManagerPreview<Object> condformatRangesManager;  
    private RangeManagerPreview<ProtectPreview> protectedRangesManager;
    private RangeManagerPreview pivotRangeManager;
    private RangeManagerPreview formRangeManager;
    private RangeManagerPreview<DataValidationPreview> dataValidatedRangesManager;	
    private RangeManagerPreview<AppliedCondStyleNamePreview> appliedCondStyleManager;
    private RangeManagerPreview<IconSetStyleInfoPreview> iconSetRangeManager;
    private RangeManagerPreview<CheckBoxPreview> checkBoxRangeManager;
    /**
     * Maps a column index to a style name already mapped through the workbook. The map object is
     * replaced rather than edited by shiftColLevelStyles and initColLevelStyles, so any reference
     * to the old map stops tracking the sheet after those calls.
     */
    private HashMap<Integer, String> colStyleList;
    private MergeRangePreview merge;
    private ActiveInfoPreview activeInfo;
    /**
     * The three viewport objects start as fresh instances and can be swapped by their setters. The
     * getters hand out the live objects, so changes made through them are seen here.
     */
    ViewportBoundariesPreview viewportBoundaries;
    CachedViewportBoundariesPreview cachedViewportBoundaries;
    CachedViewportBoundariesPreview lastUpdatedViewport;
    /**
     * Stays null until setPersistPosition is called, after which it is a two-element list holding
     * the row at index 0 and the column at index 1.
     */
    List<Integer> persistedPositions;

    private boolean gridlineVisible;

    /**
     * Null until updateFilter is called with filtering enabled, and set back to null by
     * removeFilter. getDataFilter can therefore return null, and setFilter needs it to be
     * non-null.
     */
    private DataFilterPreview dataFilter;

    /**
     * Per-cell state for conditional-format ranges. initConditionalformatRanges registers ranges
     * with it, setRangeFaulty and setCellFaulty write to it when their flag is true, and
     * getCFMissedAry reads it. After each row or column change it is handed the already shifted
     * conditional-format range list.
     */
    CFMissedDataPreview condFormMissedData;
    RangeManagerPreview<ImagePreview> imageRangeManager;
    /**
     * Charts in insertion order. modifyChartDetails appends its rebuilt chart at the end, while
     * editChartDetails replaces a chart at its current index.
     */
    List<ChartDataPreview> chartList;


    /**
     * The order of assignments matters: sheetProperties must be stored before the data store is
     * built, because getAssociatedName reads the sheet id from it. A null sheetProperties
     * therefore fails at that line with a NullPointerException.
     */
    public SheetImplPreview(WorkbookPreview workbook, SheetPropertiesPreview sheetProperties) {
        this.workbook = workbook;
        this.sheetProperties = sheetProperties;
        row = new RowImplPreview();
        column = new ColumnImplPreview();
        data = new IndexedDataImplPreview(workbook, getAssociatedName());
        arrayFormulasManager = new RangeManagerImplPreview();
        condformatRangesManager = new RangeManagerImplPreview(); 
        protectedRangesManager = new RangeManagerImplPreview();
        pivotRangeManager = new RangeManagerImplPreview();
        formRangeManager = new RangeManagerImplPreview();
        dataValidatedRangesManager = new RangeManagerImplPreview(); 
        appliedCondStyleManager = new RangeManagerImplPreview<>();
        iconSetRangeManager = new RangeManagerImplPreview<>();
        checkBoxRangeManager = new RangeManagerImplPreview<>();
        colStyleList = new HashMap<>();
        merge = new MergeRangeImplPreview();
        activeInfo = new ActiveInfoImplPreview();
        viewportBoundaries = new ViewportBoundariesPreview();
        cachedViewportBoundaries = new CachedViewportBoundariesPreview();
        lastUpdatedViewport = new CachedViewportBoundariesPreview();
        condFormMissedData = new CFMissedDataPreview();
        imageRangeManager = new RangeManagerImplPreview<>();
        chartList = new ArrayList<>();

        //dummy active cell for single cell operations
        RangeImplPreview<SelectionPropsPreview> selectionProps = new RangeImplPreview<>(0,0,0,0);
        // setActiveCell later replaces this range, and setActiveInfo replaces the whole
        // active-info object, including this initial cell.
        activeInfo.setActiveCellRange(selectionProps, 0,0);
    }


    @Override
    public boolean isRowHidden(int row) {
        // The parameter shadows the row field, so the header table has to be reached through
        // this.row.
        return this.row.isHidden(row);
    }

    @Override
    public boolean isColumnHidden(int col) {
        return column.isHidden(col);
    }

    @Override
    public String getName() {
        return sheetProperties.getSheetName();
    }

    @Override
    public String getAssociatedName() {
        // Returns the sheet id rather than the display name. The constructor uses this id to build
        // the data store, and setChartMeta writes it to the log.
        return sheetProperties.getSheetId();
    }

    @Override
    public void setZoom(float factor) {
        // The factor is passed through without any range check.
        sheetProperties.setZoomFactor(factor);
    }

    @Override
    public float getZoom() {
        return sheetProperties.getZoomFactor();
    }

    @Override
    public void updateFormRange(RangePreview range) {
        // Adds to the form-range manager; nothing here removes an earlier form range first.
        formRangeManager.addRange(range);
    }

    /**
     * Needs dataFilter to exist already, which updateFilter ensures before it calls this method.
     * Each rowFilterList entry is `[startRow, count]`. For entry {10, 3}, the heights of rows 10,
     * 11 and 12 are recorded, then those three rows are hidden. Recording comes before hiding so
     * that resetFilter can restore the heights later.
     */
    public void setFilter(int[][] rowFilterList, int[] colFilterList) {
        dataFilter.setFilteredRows(rowFilterList);
        dataFilter.setFilteredColumns(colFilterList);
        if (rowFilterList != null) {
            for (int c = 0; c < rowFilterList.length; c++) {
                // Each row's height in the entry is saved so that it can be restored on its own.
                for (int r = rowFilterList[c][0]; r < rowFilterList[c][0] + rowFilterList[c][1]; r++) {
                    // The float height is cast to int, so any fractional part is dropped from the
                    // saved value.
                    dataFilter.applyRowFilter(r, (int)row.getDimension(r));
                }
                // Hides the whole block in one call once its heights are saved. hideRow clamps the
                // count so the block ends at row 65535 at most.
                hideRow(rowFilterList[c][0], rowFilterList[c][1]);
            }
        }
    }

    /**
     * Can return null when no filter is active.
     */
    @Override
    public DataFilterPreview getDataFilter() {
        return this.dataFilter;
    }

    @Override
    public void updateFilter(boolean isFilterEnabled, int[] filterDetails, int[][] rowFilterList, int[] colFilterList) {
        if(isFilterEnabled) {
            if(dataFilter == null) {
                dataFilter = new DataFilterImplPreview();
            }

            // Adding filter details to dataFilter
            dataFilter.updateFilterDetails(filterDetails);

            if (rowFilterList != null) {
                // Both branches call resetFilter, so rows hidden by an earlier filter are shown
                // and their heights restored first. Only a non-null list is then applied again.
                resetFilter();
                setFilter(rowFilterList, colFilterList);
            } else {
                resetFilter();
            }

        }

        else
            removeFilter();

    }

    /**
     * Captures the hidden-row list before clearing it, because clearing the stored lists would
     * otherwise lose the rows that need to be shown again. Entries have the same `[startRow,
     * count]` shape that setFilter stored.
     */
    public void resetFilter() {
        if (dataFilter!=null) {

            int[][] hiddenRowList = dataFilter.getFilteredRows();
            dataFilter.setFilteredRows(null);
            dataFilter.setFilteredColumns(null);

            if (hiddenRowList != null) {
                for (int c = 0; c < hiddenRowList.length; c++) {
                    //if some values were before filtering then reset it dimension with those previous dimension value
                    for (int r = hiddenRowList[c][0]; r < hiddenRowList[c][0] + hiddenRowList[c][1]; r++) {
                        // Sets each row's height, one row at a time, to the value returned by
                        // removeFilterFromRow, which is the height recorded for that row when the
                        // filter was applied.
                        row.resize(r, 1, dataFilter.removeFilterFromRow(r));
                    }
                    showRow(hiddenRowList[c][0], hiddenRowList[c][1], 1);
                }
            }
        }
    }

    /**
     * Resets before dropping the filter object, because the saved row heights live inside it and
     * are needed to restore the hidden rows.
     */
    public void removeFilter() {
        if(dataFilter!=null) {
            resetFilter();
            dataFilter = null;
        }
    }

    @Override
    public void addArrayFormulaCells(RangePreview<Object> range)
    {
        arrayFormulasManager.addRange(range);
    }

    @Override
    public boolean isProtectedCell(int row, int col)
    {
        // True when any protected range covers the cell. The cast only changes the static type;
        // the result is a plain null check on the covering range.
        return ((RangePreview)protectedRangesManager.getParentRange(row, col)) != null;
    }

    @Override
    public RangeManagerPreview<ProtectPreview> getProtectedRanges() {
        return protectedRangesManager;
    }

    @Override
    public void addProtectedRange(RangePreview<ProtectPreview> range) {
        protectedRangesManager.addRange(range);
    }

    @Override
    public void removeProtectedRange(RangePreview<ProtectPreview> range) {
        // Removal goes through removeIntersectingRange, the same call removeCheckbox uses. Pivot
        // and validation removal use removeRange instead.
        protectedRangesManager.removeIntersectingRange(range);
    }

    @Override
    public void addPivotRange(RangePreview range) {
        pivotRangeManager.addRange(range);
    }

    @Override
    public void removePivotRange(RangePreview range) {
        pivotRangeManager.removeRange(range);
    }

    @Override
    public void initConditionalformatRanges(JSONArray range) throws JSONException {
        condformatRangesManager = new RangeManagerImplPreview<>();
        for(int i=0;i<range.length();i++){
            JSONArray tempArray = range.getJSONArray(i);
            RangePreview<Object> condRange = new RangeImplPreview<>(tempArray.getInt(0), tempArray.getInt(1), tempArray.getInt(2), tempArray.getInt(3));
            condFormMissedData.init(condRange);
            addConditionalFormatRange(condRange);
        }
    }

    public void addConditionalFormatRange(RangePreview range) {
        condformatRangesManager.addRange(range);
    }

    @Override
    public void addDataValidationRange(RangePreview<DataValidationPreview> range) {
        dataValidatedRangesManager.addRange(range);
    }

    @Override
    public void removeDataValidationRange(RangePreview<DataValidationPreview> range) {
        dataValidatedRangesManager.removeRange(range);
    }

    @Override
    public RangePreview<DataValidationPreview> getDataValidationRange(int row, int col)
    {
        // When several validation ranges cover the cell, the first one in the list returned by
        // getRange is used. null means no validation applies.
        if(dataValidatedRangesManager.getRange(row,col).size()>0)
            return dataValidatedRangesManager.getRange(row, col).get(0);
        else
            return null;
    }

    @Override
    public boolean hasDataValidationRange() {
        // True only when the validation manager's master list has at least one entry.
        return (dataValidatedRangesManager.getSizeOfMasterList()!=0)?true:false;
    }

    @Override
    public int getMaxUsedRow() {
        return usedRow;
    }

    @Override
    public int getMaxUsedCol() {
        return usedCol;
    }

    @Override
    public int getMaxUsedFormatRow(){
        return usedRowFormat;
    }

    @Override
    public int getMaxUsedFormatCol(){
        return usedColFormat;
    }

    @Override
    public void freeze(int freezeX, int freezeY) {
        // Row freeze counts of 65536 or more, and column freeze counts of 256 or more, are
        // replaced with 4 before being stored. For example, freeze(70000, 3) stores a row freeze
        // of 4 and a column freeze of 3. freezeX goes to the row table and freezeY to the column
        // table.
        freezeX = (freezeX >= 65536) ? 4 : freezeX;
        freezeY = (freezeY >= 256) ? 4 : freezeY;
        row.setFreeze(freezeX);
        column.setFreeze(freezeY);
    }

    @Override
    public void setRowDimension(int row, int offset, float dimension) {
        this.row.setHeader(row, offset, dimension);
    }

    @Override
    public void setColumnDimension(int col, int offset, float dimension) {
        column.setHeader(col, offset, dimension);
    }

    @Override
    public void insertRow(int row, int offset, float dimension) {
        this.row.insert(row, offset, dimension);
        data.insertRow(row, offset);
        merge.insertMergeRow(row, offset);
        condformatRangesManager.insertRow(row, offset);
        appliedCondStyleManager.insertRow(row, offset);
        iconSetRangeManager.insertRow(row, offset);
        pivotRangeManager.insertRow(row, offset);
        arrayFormulasManager.insertRow(row, offset);
        checkBoxRangeManager.insertRow(row, offset);
        protectedRangesManager.insertRow(row, offset);
        dataValidatedRangesManager.insertRow(row, offset);
        formRangeManager.insertRow(row, offset);
        condFormMissedData.insertRow(condformatRangesManager.getRangeList());
    }

    @Override
    public void deleteRow(int row, int offset) {
        this.row.delete(row, offset);
        data.deleteRow(row, offset);
        merge.deleteMergeRow(row, offset);
        condformatRangesManager.deleteRow(row, offset);
        appliedCondStyleManager.deleteRow(row, offset);
        iconSetRangeManager.deleteRow(row, offset);
        pivotRangeManager.deleteRow(row, offset);
        arrayFormulasManager.deleteRow(row, offset);
        checkBoxRangeManager.deleteRow(row, offset);
        protectedRangesManager.deleteRow(row, offset);
        dataValidatedRangesManager.deleteRow(row, offset);
        formRangeManager.deleteRow(row, offset);
        condFormMissedData.deleteRow(condformatRangesManager.getRangeList());
    }

    @Override
    public void insertColumn(int col, int offset, float dimension) {
        column.insert(col, offset, dimension);
        shiftColLevelStyles(col ,offset);
        data.insertCol(col, offset);
        merge.insertMergeCol(col, offset);
        condformatRangesManager.insertCol(col, offset);
        appliedCondStyleManager.insertCol(col, offset);
        iconSetRangeManager.insertCol(col, offset);
        pivotRangeManager.insertCol(col, offset);
        arrayFormulasManager.insertCol(col, offset);
        checkBoxRangeManager.insertCol(col, offset);
        protectedRangesManager.insertCol(col, offset);
        dataValidatedRangesManager.insertCol(col, offset);
        formRangeManager.insertCol(col, offset);
        condFormMissedData.insertColumn(condformatRangesManager.getRangeList());
    }

    /**
     * Rebuilds the column-style map with keys at or after col moved by offset. Keys pushed outside
     * 0..255 are dropped, and keys before col stay where they are. For example, with a style at
     * column 5, inserting 2 at column 3 moves it to 7.
     */
    private void shiftColLevelStyles(int col, int offset) {
        // Building a new map, rather than moving keys in place, keeps a moved key from overwriting
        // an entry that has not been visited yet. With offset -2 and entries at 5 and 7, for
        // example, the key 7 moving to 5 would clash with the original 5.
        HashMap<Integer, String> newPriorityStyleList = new HashMap<>();
        for (Map.Entry<Integer, String> entry : colStyleList.entrySet()) {
            if (entry.getKey() >= col) {
                // The upper bound is 255, matching the other column limits.
                if (entry.getKey() + offset >= 0 && entry.getKey() + offset < 256) {
                    newPriorityStyleList.put(entry.getKey() + offset, entry.getValue());
                }
            } else {
                newPriorityStyleList.put(entry.getKey(), entry.getValue());
            }
        }
        colStyleList = newPriorityStyleList;
    }

    @Override
    public void deleteColumn(int col, int offset) {
        column.delete(col, offset);
        for (int i = col; i < col + offset; i++) {
            colStyleList.remove(i);
        }
        shiftColLevelStyles(col+offset, -offset);
        data.deleteCol(col, offset);
        merge.deleteMergeCol(col, offset);
        condformatRangesManager.deleteCol(col, offset);
        appliedCondStyleManager.deleteCol(col, offset);
        iconSetRangeManager.deleteCol(col, offset);
        pivotRangeManager.deleteCol(col, offset);
        arrayFormulasManager.deleteCol(col, offset);
        checkBoxRangeManager.deleteCol(col, offset);
        protectedRangesManager.deleteCol(col, offset);
        dataValidatedRangesManager.deleteCol(col, offset);
        formRangeManager.deleteCol(col, offset);
        condFormMissedData.deleteColumn(condformatRangesManager.getRangeList());
    }

    @Override
    public void resizeRow(int row, int offset, float dimension) {
        for(int k=row;k<row+offset;k++) {
            if(!isRowHidden(k))
                this.row.resize(k,1, dimension);
        }
    }

    @Override
    public int getFreezeRows() {
        // Negative freeze counts from the row table are reported as 0.
        return (this.row.getFreezeCount()<0) ? 0:this.row.getFreezeCount();
    }

    @Override
    public int getFreezeColumns() {
        return (column.getFreezeCount()<0) ? 0:column.getFreezeCount();
    }

    @Override
    public void resizeColumn(int col, int offset, float dimension) {
        column.resize(col, offset, dimension);
    }

    @Override
    public void hideRow(int row, int offset) {
        int endRow = (row+offset)>65536?65536-row:offset;
        this.row.hide(row, endRow);
    }

    @Override
    public void showRow(int row, int offset, float dimension) {
        this.row.show(row, offset, dimension);
    }

    @Override
    public void hideColumn(int col, int offset) {
        int endCol = (col+offset)>256?256-col:offset;
        column.hide(col, endCol);
    }

    @Override
    public void showColumn(int col, int offset, float dimension) {
        column.show(col, offset, dimension);
    }

    @Override
    public void mergeCell(int fromRow, int fromCol, int toRow, int toCol, boolean isMergeAcross) {
        try {
            RangePreview<Object> range = new RangeImplPreview<>(fromRow, fromCol, toRow, toCol);
            merge.addMergeCell(range, isMergeAcross);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeMergeCell(int fromRow, int fromCol, int toRow, int toCol) {
        RangePreview<Object> range = new RangeImplPreview<>(fromRow, fromCol, toRow, toCol);
        merge.removeMergeCell(range);
    }

    @Override
    public float getRowHeight(int row) {
        if(row >= 65536) row = 65536-1;
        row = (row<0)? 0:row;
        return this.row.getDimension(row);
    }

    @Override
    public float getRowTop(int row) {
        if(row>=65536) row=65536-1;
        row = (row<0)? 0:row;
        return this.row.getTop(row);
    }

    @Override
    public float getColumnWidth(int col) {
        if(col>=256) col=256-1;
        col = (col<0)? 0:col;
        return column.getDimension(col);
    }

    @Override
    public float getColumnLeft(int col) {
        if(col>=256) col=256-1;
        col = (col<0)? 0:col;
        return column.getLeft(col);
    }

    @Override
    public int getRowHeaderPosition(float top) {
        return row.getHeaderPosition(top);
    }

    @Override
    public int getColHeaderPosition(float left) {
        return column.getHeaderPosition(left);
    }

    @Override
    public void setCellContents(JSONArray rangeData, JSONObject contents, JSONArray styles) throws Exception {
        ZSLoggerPreview.LOGD("setCellContents","sheetImpl CRASH<<<<< ---------- "+rangeData+" "+contents);
        for(int i=0;i<rangeData.length();i++){
            JSONArray cellRow = rangeData.getJSONArray(i);
            data.setData(cellRow.getInt(0),cellRow.getInt(1),contents.getJSONArray(cellRow.getString(2)));
        }
    }

    @Override
    public void addColStyle(int col, int offset, String name) {
        for(int i = col; i<col+offset; i++) {
            colStyleList.put(i, name);
        }
    }

    @Override
    public String getColStyle(int col) {
        return colStyleList.get(col);
    }

    @Override
    public void initAppliedConditionalStyles(JSONArray range) throws JSONException {
        for(int i=0;i<range.length();i++){
            JSONArray styleRange = range.getJSONArray(i);
            RangePreview<AppliedCondStyleNamePreview> appliedStyleRange = new RangeImplPreview<>(styleRange.getInt(0),styleRange.getInt(1),styleRange.getInt(2),styleRange.getInt(3));

            JSONArray styleInfo = styleRange.getJSONArray(4);
            // condStyleName and iconStyle are shared by every styleInfo object of this entry.
            // Conditional styles and colour scales therefore accumulate in one property, and the
            // same range is added again after each one.
            AppliedCondStyleNamePreview condStyleName = new AppliedCondStyleNamePreview();
            IconSetStyleInfoPreview iconStyle = new IconSetStyleInfoPreview();

            // Kind codes: 1 for key 74, 2 for key 140, 3 for key 212. The contains checks keep
            // each code at most once, whatever the order it is found in.
            List<Integer> newStyles = new ArrayList<>();
            for(int k=0;k<styleInfo.length();k++) {
                JSONObject styleObject = styleInfo.getJSONObject(k);
                if(styleObject.has(Integer.toString(74)) && !newStyles.contains(1)) {
                    newStyles.add(1);
                }
                if(styleObject.has(Integer.toString(140)) && !newStyles.contains(2))  {
                    newStyles.add(2);
                }
                if(styleObject.has(Integer.toString(212)) && !newStyles.contains(3)) {
                    newStyles.add(3);
                }
            }
            // Old kinds must be cleared before the loop below adds new ranges, otherwise the new
            // entries would be removed along with the old ones.
            removeOldStyle(newStyles,appliedStyleRange);
            for(int j = 0; j < styleInfo.length(); j++) {
                JSONObject obj = styleInfo.getJSONObject(j);
                // The else-if chain handles only the first matching key of each object, in the
                // order 74, 140, 212, even though the first pass noted every key present.
                if(obj.has(Integer.toString(74))) {//cond format
                    String styleName = obj.getString(Integer.toString(74));
                    // The stored name is the workbook's mapped name for the name in the JSON,
                    // which getAppliedCFStyle later resolves to a cell style.
                    condStyleName.addConditionalStyle(workbook.getMappedStyleName(styleName));
                    appliedStyleRange.setProperty(condStyleName);
                    addAppliedCondStyle(appliedStyleRange);
                } else if(obj.has(Integer.toString(140))) { // color scale
                    JSONArray colorScaleInfo = obj.getJSONArray(Integer.toString(140));
                    // The colour-scale array is read as two strings followed by a boolean, passed
                    // in that order.
                    condStyleName.addColorScale(colorScaleInfo.getString(0), colorScaleInfo.getString(1), colorScaleInfo.getBoolean(2));
                    appliedStyleRange.setProperty(condStyleName);
                    addAppliedCondStyle(appliedStyleRange);
                } else if(obj.has(Integer.toString(212))) { // icon set
                    JSONArray iconSetInfo = obj.getJSONArray(Integer.toString(212));
                    // The lookup key is element 1, an underscore, then element 0. For example, "A"
                    // and 3 give "A_3".
                    String iconMapName = IconSetWrapperPreview.getIconStyle(iconSetInfo.getString(1)+"_" +iconSetInfo.getInt(0));
                    // The booleans are read from index 3 and then index 2, and passed in that
                    // order.
                    iconStyle.addIconSetStyle(iconMapName, iconSetInfo.getBoolean(3), iconSetInfo.getBoolean(2));
                    // A separate range with the same bounds is built, so the icon-set manager
                    // holds its own range carrying the icon property rather than the applied-style
                    // range.
                    RangePreview<IconSetStyleInfoPreview> iconSetRange = new RangeImplPreview(styleRange.getInt(0),styleRange.getInt(1),styleRange.getInt(2),styleRange.getInt(3));
                    iconSetRange.setProperty(iconStyle);
                    addIconSetRange(iconSetRange);
                    ZSLoggerPreview.LOGD("ICONSET","iconSetRange "+iconSetRange+"  "+iconMapName+"  "+iconSetInfo.getString(1)+"_"+iconSetInfo.getInt(0));
                }
            }
            if(styleInfo.length()==0) {
                // Applied-style ranges equal to this entry are removed as a whole, and ranges that
                // only overlap it go through removeIntersectingRange.
                if(appliedCondStyleManager.getRangeList().size()>0) {
                    for(int k=0;k<appliedCondStyleManager.getRangeList().size();k++) {
                        RangePreview<AppliedCondStyleNamePreview> range2 = appliedCondStyleManager.getRangeList().get(k);
                        if(range2.isEquals(appliedStyleRange)) {
                            appliedCondStyleManager.removeRange(appliedStyleRange);
                        } else if(range2.isIntersect(appliedStyleRange)) {
                            appliedCondStyleManager.removeIntersectingRange(appliedStyleRange);
                        }
                    }
                }
                // Same clearing for icon sets, done with a fresh range of the same bounds, since
                // the entry range has the applied-style property type.
                if(iconSetRangeManager.getRangeList().size()>0) {
                    for(int k=0;k<iconSetRangeManager.getRangeList().size();k++) {
                        RangePreview<IconSetStyleInfoPreview> range2 = iconSetRangeManager.getRangeList().get(k);
                        if(range2.isEquals(appliedStyleRange)) {
                            iconSetRangeManager.removeRange(new RangeImplPreview(appliedStyleRange.getStartRow(),appliedStyleRange.getStartCol(),appliedStyleRange.getEndRow(),appliedStyleRange.getEndCol()));
                        } else if(range2.isIntersect(appliedStyleRange)) {
                            iconSetRangeManager.removeIntersectingRange(new RangeImplPreview(appliedStyleRange.getStartRow(),appliedStyleRange.getStartCol(),appliedStyleRange.getEndRow(),appliedStyleRange.getEndCol()));
                        }
                    }
                }
            }

        }
    }

    /**
     * Chooses which existing kinds to clear from the set found for a range. Traced case by case:
     * {1,2} clears icon sets; {1,3} clears colour scales; {1} and {1,2,3} clear both. {2,3} clears
     * conditional formats, {2} clears icon sets and conditional formats, {3} clears conditional
     * formats twice, and an empty set clears nothing. Since removeColorScale delegates to
     * removeCondFormat, clearing colour scales also acts on the applied-style manager.
     */
    private void removeOldStyle(List<Integer> newStyles, RangePreview<AppliedCondStyleNamePreview> range) {
        if (newStyles.contains(1)) {
            if (newStyles.contains(2) && !newStyles.contains(3)) {
                removeIconSets(range);
            } else if (!newStyles.contains(2) && newStyles.contains(3)) {
                removeColorScale(range);
            } else {
                removeIconSets(range);
                removeColorScale(range);
            }
        } else if (newStyles.contains(2)) {
            if (newStyles.contains(1) && !newStyles.contains(3)) {
                removeIconSets(range);
            } else if (!newStyles.contains(1) && newStyles.contains(3)) {
                removeCondFormat(range);
            } else {
                removeIconSets(range);
                removeCondFormat(range);
            }
        } else if (newStyles.contains(3)) {
            if (newStyles.contains(1) && !newStyles.contains(2)) {
                removeColorScale(range);
            } else if (!newStyles.contains(1) && newStyles.contains(2)) {
                removeCondFormat(range);
            } else {
                removeCondFormat(range);
                removeColorScale(range);
            }
        }
    }

    public void addIconSetRange(RangePreview<IconSetStyleInfoPreview> range) {
        iconSetRangeManager.addRange(range);
    }

    /**
     * Reads the icon-style list of the range that getParentRange returns for the cell, or null
     * when no icon-set range covers it.
     */
    public List<ConditionalStyleHolderPreview> getAppliedIconSetStyle(int row, int col) {
        RangePreview<IconSetStyleInfoPreview> range = iconSetRangeManager.getParentRange(row,col);
        if(range != null) {
           return range.getProperty().getIconStylelist();
        }
        return null;
    }

    @Override
    public IconSetStylePreview getIconSetCellStyle(int row, int col) {
        List<ConditionalStyleHolderPreview> iconSetStyles = getAppliedIconSetStyle(row,col);
        if(iconSetStyles != null) {
            for(ConditionalStyleHolderPreview styleObj : iconSetStyles) {
                if(styleObj != null) {
                    if(styleObj.isIconSetStyle() ) {
                        if(styleObj.getIconStyle() != null) {
                            return getStyleObj(styleObj.getIconStyle(), styleObj.isDefaultIconSize());
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public CFMissedDataPreview getCF() {
        return condFormMissedData;
    }

    /**
     * Linear search of the shared icon-set style list by icon name. The match has its default-size
     * flag overwritten on that shared object, so the flag reflects the most recent call and should
     * be read right after it. Returns null when the list is null or the name is absent.
     */
    private IconSetStylePreview getStyleObj(String styleName, boolean isDefaultIconSize) {
        ArrayList<IconSetStylePreview> stylePackList = SpreadsheetHolderPreview.getInstance().getIconSetStyleHolder().getIconSetStyles();
        if(stylePackList != null) {
            for(int i=0; i<stylePackList.size(); i++){
                if(stylePackList.get(i).getIconName().equals(styleName)) {
                    stylePackList.get(i).setIsDefaultIconSize(isDefaultIconSize);
                    return stylePackList.get(i);
                }
            }
        }
        return null;
    }

    public void addAppliedCondStyle(RangePreview<AppliedCondStyleNamePreview> appliedStyles) {
        appliedCondStyleManager.addRange(appliedStyles);
    }

    @Override
    public boolean hasAppliedConditionalFormat(int row, int col) {
        RangePreview<AppliedCondStyleNamePreview> parentRange = appliedCondStyleManager.getParentRange(row,col);
        if(parentRange!=null) {
            AppliedCondStyleNamePreview styleName = parentRange.getProperty();
            if (styleName!=null && styleName.getStylelist().size()>0)
                return true;
        }
        return false;
    }

    @Override
    public boolean hasColumnStyle(int col) {
        return colStyleList.containsKey(col);
    }

    @Override
    public List<ConditionalStyleHolderPreview> getAppliedConditionalCellStyles(int row, int col) {
        RangePreview<AppliedCondStyleNamePreview> parentRange = appliedCondStyleManager.getParentRange(row,col);
        if(parentRange!=null){
            AppliedCondStyleNamePreview styleName = parentRange.getProperty();
            if(styleName!=null && styleName.getStylelist() != null && styleName.getStylelist().size()>0)
                return styleName.getStylelist();
        }
        return null;
    }

    @Override
    public List<ConditionalStyleHolderPreview> getAppliedColorScaleStyle(int row, int col) {
        List<ConditionalStyleHolderPreview> list = getAppliedConditionalCellStyles(row, col);
        if(list != null) {
            List<ConditionalStyleHolderPreview> colorscaleStyle = new ArrayList<>();
            for(ConditionalStyleHolderPreview unknownObj : list) {
                if(unknownObj != null) {
                    if(unknownObj.isColorScaleStyle())
                        colorscaleStyle.add(unknownObj);
                }
            }
            return colorscaleStyle;
        }
        return null;
    }

    @Override
    public List<CellStylePreview> getAppliedCFStyle(int row, int col) {
        List<ConditionalStyleHolderPreview> appliedCondStyleList = getAppliedConditionalCellStyles(row, col);
        if(appliedCondStyleList != null) {
            List<CellStylePreview> styleList = new ArrayList<>();
            for(ConditionalStyleHolderPreview unknownObj : appliedCondStyleList) {
                if(unknownObj != null) {
                    if(unknownObj.isConditionalStyle()) {
                        styleList.add(workbook.getCellStyle(unknownObj.getMappedstylename()));
                    }
                }
            }
            return styleList;
        }
        return null;
    }

    @Override
    public RangeManagerPreview getConditionalFormatRangeManager() {
        return condformatRangesManager;
    }

    @Override
    public CellContentPreview getCellContent(int row, int col) {
        try{
            return data.getData(row, col);
        }
        catch(Exception e){
            ZSLoggerPreview.LOGD("getCellContenet","getCellContenet Exception >>  "+e.getMessage());
            return null;
        }
    }

    @Override
    public boolean isMergeCell(int row, int col) {
        return merge.isMergeCell(row, col);
    }

    @Override
    public RangePreview getMergeCell(int row, int col) {
        return merge.getMergeCell(row, col);
    }

    @Override
    public RangePreview getExtendedRange(int fromRow, int fromCol, int toRow, int toCol) {
        RangePreview range = new RangeImplPreview(fromRow, fromCol, toRow, toCol);
        merge.getExtendedRange(range);
        return range;
    }

    @Override
    public RangePreview getExtendedRange(RangePreview range) {
        merge.getExtendedRange(range);
        return range;
    }

    @Override
    public JSONArray getMissedAry(int fromRow, int fromCol, int toRow, int toCol) {
        JSONArray fullRange = new JSONArray();
        for(int i=fromRow;i<=toRow;i++) {
            fullRange.put(data.getMissedFaultyRanged(i,fromRow,fromCol,toRow,toCol));
        }
        return fullRange;
    }

    @Override
    public JSONArray getCFMissedAry(int fromRow, int fromCol, int toRow, int toCol) {
        JSONArray fullRange = new JSONArray();
        for(int i=fromRow;i<=toRow;i++) {
            fullRange.put(condFormMissedData.getCfMissed(i,fromRow,fromCol,toRow,toCol));
        }
        return fullRange;
    }

    @Override
    public DataPreview getDataObject() {
        return data;
    }

    @Override
    public boolean containsMerge(RangePreview range) {
        if(getMergedRangeManager().isIntersects(range))
            return true;
        else if(getMergeAcrossRangeManager().isIntersects(range))
            return true;
        else
            return false;
    }

    @Override
    public ActiveInfoPreview getActiveInfo() {
        return activeInfo;
    }

    @Override
    public void setActiveInfo(ActiveInfoPreview activeInfo) {
        this.activeInfo = activeInfo;
    }

    @Override
    public void setMaxUsedCell(int row, int col){
        int tempCol = usedCol;
        int tempRow = usedRow;
        usedCol = (tempCol >= col) ? tempCol : col;
        usedRow = (tempRow >= row) ? tempRow : row;
    }

    @Override
    public void setMaxUsedCellFormat(int row, int col){
        int tempCol = usedColFormat;
        int tempRow = usedRowFormat;
        usedColFormat = (tempCol >= col) ? tempCol : col;
        usedRowFormat = (tempRow >= row) ? tempRow : row;
    }

    @Override
    public void setActiveCell(RangePreview range) {
        ZSLoggerPreview.LOGD(SheetImplPreview.class.getSimpleName(), "setActiveCell: "+range);
        activeInfo.setActiveCellRange(range, range.getStartRow(), range.getStartCol());
    }

    @Override
    public void addSelection(RangePreview range) {
        Integer id = IDGeneratorPreview.get();
        activeInfo.addSelection(range, id, "");
        ZSLoggerPreview.LOGD(SheetImplPreview.class.getSimpleName(), "addSelection: adding active selection "+id+"  "+range);
    }

    @Override
    public void setPersistPosition(int row, int col) {
        persistedPositions = new ArrayList<>();
        persistedPositions.add(row);
        persistedPositions.add(col);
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
    public RangeManagerPreview getPivotRanges(){
        return pivotRangeManager;
    }

    @Override
    public void initCheckboxRanges(JSONArray range) throws JSONException {
        checkBoxRangeManager = new RangeManagerImplPreview<>();
        for(int k=0; k<range.length();k++) {
            JSONArray styleRange = range.getJSONArray(k);
            RangePreview<CheckBoxPreview> checkBoxRange = new RangeImplPreview<>(styleRange.getInt(0),styleRange.getInt(1),styleRange.getInt(2),styleRange.getInt(3));
            addCheckBox(checkBoxRange);
        }
    }

    @Override
    public void addCheckBox(RangePreview<CheckBoxPreview> range) {
        ZSLoggerPreview.LOGD("SheetImpl", "addCheckBox: "+range);
        checkBoxRangeManager.addRange(range);
    }

    @Override
    public boolean hasCheckbox(int row, int col) {
        if(checkBoxRangeManager.getParentRange(row, col)!=null)
            return true;
        else
            return false;
    }

    @Override
    public void removeCheckbox(RangePreview<CheckBoxPreview> range) {
        checkBoxRangeManager.removeIntersectingRange(range);
    }

    @Override
    public RangeManagerPreview getFormRangesManager() {
        return formRangeManager;
    }

    @Override
    public RangeManagerPreview getMergedRangeManager() {
        return merge.getMergedRangeManager();
    }

    @Override
    public RangeManagerPreview getMergeAcrossRangeManager(){
        return merge.getMergeAcrossRangeManager();
    }

    @Override
    public void removeColLevelStyle(int col, int offset, String name) {
        for(int i = col; i<col+offset; i++) {
            colStyleList.remove(i);
        }
    }

    @Override
    public void syncColLevelStyles(int col, int offset, String name) {
        for(int i = col; i<col+offset; i++) {
            colStyleList.put(i,name);
        }
    }

    @Override
    public void initColLevelStyles(JSONArray range) throws JSONException {
        colStyleList = new HashMap<>();
        for(int i=0;i<range.length();i++){
            JSONArray ary = range.getJSONArray(i);
            addColStyle(ary.getInt(0),ary.getInt(1),workbook.getMappedStyleName(ary.getString(2)));
        }
    }

    @Override
    public void setRangeFaulty(RangePreview range, Boolean condFormatRange) {
        if(!condFormatRange) {
            data.setRangeFaulty(range.getStartRow(),range.getStartCol(),(range.getEndRow()<65536)?range.getEndRow():(65536-1),(range.getEndCol()<256)?range.getEndCol():(256-1));
        }
        else {
            condFormMissedData.setRangeFaulty(range.getStartRow(),range.getStartCol(),(range.getEndRow()<65536)?range.getEndRow():(65536-1),(range.getEndCol()<256)?range.getEndCol():(256-1));
        }
    }

    @Override
    public void setCellFaulty(int row, int col, Boolean condFormatRange) {
        if(!condFormatRange)
            data.setCellFaulty(row,col);
        else
            condFormMissedData.setCellFaulty(row,col);
    }

    @Override
    public void shiftCellsRight(RangePreview deletedRange) {
        condformatRangesManager.shiftCellsRight(deletedRange);
        dataValidatedRangesManager.shiftCellsRight(deletedRange);
        checkBoxRangeManager.shiftCellsRight(deletedRange);
    }

    @Override
    public void shiftCellsDown(RangePreview deletedRange) {
        condformatRangesManager.shiftCellsDown(deletedRange);
        dataValidatedRangesManager.shiftCellsDown(deletedRange);
        checkBoxRangeManager.shiftCellsDown(deletedRange);
    }

    @Override
    public void shiftCellsLeft(RangePreview deletedRange) {
        condformatRangesManager.shiftCellsLeft(deletedRange);
        dataValidatedRangesManager.shiftCellsLeft(deletedRange);
        checkBoxRangeManager.shiftCellsLeft(deletedRange);
    }

    @Override
    public void shiftCellsUp(RangePreview deletedRange) {
        condformatRangesManager.shiftCellsUp(deletedRange);
        dataValidatedRangesManager.shiftCellsUp(deletedRange);
        checkBoxRangeManager.shiftCellsUp(deletedRange);
    }

    @Override
    public void rename(String name) {
        sheetProperties.setSheetName(name);
    }

    @Override
    public void setTabcolor(String hex) {
        sheetProperties.setTabcolor(hex);
    }

    @Override
    public void setPosition(int pos) {
        sheetProperties.setPosition(pos);
    }

    @Override
    public boolean isFaulty(int row, int col) {
        return data.isCellFaulty(row, col);
    }

    @Override
    public ViewportBoundariesPreview getViewportBoundaries() {
        return viewportBoundaries;
    }

    @Override
    public CachedViewportBoundariesPreview getCachedViewportBoundaries() {
        return cachedViewportBoundaries;
    }

    @Override
    public CachedViewportBoundariesPreview getLastUpdatedViewport() {
        return lastUpdatedViewport;
    }

    @Override
    public void setViewportBoundaries(ViewportBoundariesPreview viewportBoundaries) {
        this.viewportBoundaries = viewportBoundaries;
    }

    @Override
    public void setCachedViewportBoundaries(CachedViewportBoundariesPreview cachedViewportBoundaries) {
        this.cachedViewportBoundaries = cachedViewportBoundaries;
    }

    @Override
    public void setLastUpdatedViewport(CachedViewportBoundariesPreview lastUpdatedViewport) {
        this.lastUpdatedViewport = lastUpdatedViewport;
    }

    @Override
    public boolean isRangeContainsConditionalFormat(RangePreview range){
        return condformatRangesManager.isIntersects(range);
    }

    @Override
    public void setGridlineVisible(boolean show) {
        gridlineVisible = show;
    }

    @Override
    public boolean isGridlineVisible() {
        return gridlineVisible;
    }

    @Override
    public boolean isRangeContainsCheckBox(RangePreview range){
        return checkBoxRangeManager.isIntersects(range);
    }

    @Override
    public boolean isCellContentHidden(int row, int col) {
        List<ConditionalStyleHolderPreview> list = getAppliedConditionalCellStyles(row,col);
        boolean isHide = false;
        if(list != null) {
            for(ConditionalStyleHolderPreview unknownObj : list) {
                if(unknownObj != null) {
                    if(unknownObj.isColorScaleStyle() && unknownObj.isTextHidden()) {
                        isHide = true;
                    }
                }
            }
        }
        boolean isiconHide = false;
        List<ConditionalStyleHolderPreview> iconSetList = getAppliedIconSetStyle(row,col);
        if(iconSetList != null) {
            for(ConditionalStyleHolderPreview unknownObj : iconSetList) {
                if(unknownObj != null) {
                    if(unknownObj.isIconSetStyle() && unknownObj.isHideCellContent()) {
                        isiconHide = true;
                    }
                }
            }
        }
        if(!isHide && !isiconHide) return false;
        else return  true;
    }

    @Override
    public int getNextVisibleRow(int row) {
        return this.row.nextVisibleHeader(row);
    }

    @Override
    public int getNextVisibleColumn(int col) {
        return this.column.nextVisibleHeader(col);
    }

    @Override
    public int getNextHiddenRow(int row) {
        return this.row.nextHiddenHeader(row);
    }

    @Override
    public int getNextHiddenCol(int col) {
        return this.column.nextHiddenHeader(col);
    }

    @Override
    public int getPrevVisibleColumn(int col) {
        return this.column.prevVisibleHeader(col);
    }

    @Override
    public int getPrevVisibleRow(int row) {
        return this.row.prevVisibleHeader(row);
    }

    @Override
    public RowPreview getRowObject() {
        return row;
    }

    @Override
    public ColumnPreview getColObject() {
        return column;
    }

    /**
     * For each applied-style range: when the given range lies inside it or equals it, removeRange
     * is called with the given range; when they only overlap, removeIntersectingRange is called
     * with the overlap. The loop bound is re-read on every pass.
     */
    private void removeCondFormat(RangePreview range) {
        for (int i = 0; i < appliedCondStyleManager.getRangeList().size(); i++) {
            RangePreview<AppliedCondStyleNamePreview> range2 = appliedCondStyleManager.getRangeList().get(i);
            if (range.isSubset(range2) || range.isEquals(range2)) {
                appliedCondStyleManager.removeRange(range);
            } else if (range.isIntersect(range2)) {
                RangePreview intersectRange = range.getIntersectionRange(range2);
                appliedCondStyleManager.removeIntersectingRange(intersectRange);
            }
        }
    }

    private void removeColorScale(RangePreview range) {
        removeCondFormat(range);
    }

    /**
     * Same matching as removeCondFormat. In the overlapping case, however, the intersection is
     * passed to removeRange rather than to removeIntersectingRange.
     */
    private void removeIconSets(RangePreview range) {
        for (int i = 0; i < iconSetRangeManager.getRangeList().size(); i++) {
            RangePreview<IconSetStyleInfoPreview> range2 = iconSetRangeManager.getRangeList().get(i);
            if (range.isSubset(range2) || range.isEquals(range2)) {
                iconSetRangeManager.removeRange(range);
            } else if (range.isIntersect(range2)) {
                RangePreview intersectRange = range.getIntersectionRange(range2);
                iconSetRangeManager.removeRange(intersectRange);
            }
        }
    }
    @Override
    public void initImageRangeManager(List<ImagePreview> imageList) {
        imageRangeManager = new RangeManagerImplPreview<>();
        for(OleObjectPreview object : imageList){
            RangePreview<ImagePreview> range = new RangeImplPreview(object.getStartRow(),object.getStartCol(),object.getStartRow(),object.getStartCol());
            range.setProperty((ImagePreview) object);
            imageRangeManager.addRange(range);
        }
    }

    @Override
    public void insertImage(ImagePreview image) {
        RangePreview<ImagePreview> range = new RangeImplPreview(image.getStartRow(),image.getStartCol(),image.getEndRow(),image.getEndCol());
        range.setProperty(image);
        imageRangeManager.addRange(range);
    }

    @Override
    public void deleteImage(int id) {
        for (RangePreview<ImagePreview> imageRange : imageRangeManager.getRangeList()) {
            ImagePreview image = imageRange.getProperty();
            if(image.getId() == id) {
                imageRangeManager.removeRange(imageRange);
                break;
            }
        }
    }

    @Override
    public void deleteButton(String buttonId) {
        for (RangePreview<ImagePreview> imageRange : imageRangeManager.getRangeList()) {
            ImagePreview button = imageRange.getProperty();
            // subtype 2 is a button
            if(button.getSubtype() ==  2 && ((ButtonPreview)button).getButtonId().equals(buttonId)) {
                imageRangeManager.removeRange(imageRange);
                break;
            }
        }
    }

    @Override
    public ImagePreview modifyImage(ImagePreview image) {
        for (RangePreview<ImagePreview> imageRange : imageRangeManager.getRangeList()) {
            ImagePreview oldImage = imageRange.getProperty();
            // subtype 0 is an image matched by id, subtype 2 a button matched by button id
            if(oldImage.getSubtype() == image.getSubtype() && (((image.getSubtype() == 0) && (oldImage.getId() == image.getId())) || (( image.getSubtype() == 2) && ((ButtonPreview)oldImage).getButtonId().equals(((ButtonPreview)image).getButtonId())) )) {
                if(image.getSubtype() == 2) ZSLoggerPreview.LOGD(SheetImplPreview.class.getSimpleName(), "modifyImage button modified "+((ButtonPreview)image).getButtonId());
                ImagePreview oldProperty = imageRange.getProperty();
                imageRange.setStartRow(image.getStartRow());
                imageRange.setStartCol(image.getStartCol());
                imageRange.setEndRow(image.getEndRow());
                imageRange.setEndCol(image.getEndCol());
                imageRange.setProperty(image);
                return oldProperty;
            }
        }
        return null;
    }

    @Override
    public ImagePreview replaceImage(ImagePreview image) {
        for (RangePreview<ImagePreview> imageRange : imageRangeManager.getRangeList()) {
            ImagePreview oldImage = imageRange.getProperty();
            // Matching follows modifyImage: the same subtype, then id for subtype 0 and button id
            // for subtype 2. The range is reassigned from the new image's bounds and property,
            // and the old property is returned.
            if(oldImage.getSubtype() == image.getSubtype() && (((image.getSubtype() == 0) && (oldImage.getId() == image.getId())) || (( image.getSubtype() == 2) && ((ButtonPreview)oldImage).getButtonId().equals(((ButtonPreview)image).getButtonId())) )) {
                ImagePreview oldProperty = imageRange.getProperty();
                imageRange.setStartRow(image.getStartRow());
                imageRange.setStartCol(image.getStartCol());
                imageRange.setEndRow(image.getEndRow());
                imageRange.setEndCol(image.getEndCol());
                imageRange.setProperty(image);
                return oldProperty;
            }
        }
        return null;
    }

    @Override
    public List<ImagePreview> getImages() {
        List<ImagePreview> list = new ArrayList<>();
        for (RangePreview<ImagePreview> imageRange : imageRangeManager.getRangeList()) {
            list.add(imageRange.getProperty());
        }
        return list;
    }

    @Override
    public List setChartMeta(JSONObject result) {
        ZSLoggerPreview.LOGD("chartMetaInfo","setChartMeta"+getAssociatedName()+"\n\t"+result);
        if(result.has(Integer.toString(142))) {
            try {
                JSONArray charts = (JSONArray) result.get(Integer.toString(142));
                for(int i=0; i<charts.length(); i++) {
                    JSONObject chart = charts.getJSONObject(i);
                    if(chart.has("id") && chart.has("sr") && chart.has("sc") && chart.has("left") && chart.has("top") && chart.has("ht") && chart.has("wd") ){
                        // For top 100 and height 50, the end row is the row found at pixel 150;
                        // the end column comes from left plus width in the same way.
                        int endRow = this.getRowHeaderPosition((float) (chart.getDouble("top") + chart.getDouble("ht")));
                        int endCol = this.getColHeaderPosition((float) (chart.getDouble("left") + chart.getDouble("wd")));
                        ZSLoggerPreview.LOGD("chartMetaInfo","chartId "+chart.getString("id")+"\n\t"+chart.getInt("sr")+"\n\t"+ chart.getInt("sc"));
                        ChartDataPreview chartData = parseChartData(chart, endRow, endCol);
                        chartData.setZIndex(++lastAssignedZIndex);
                        chartList.add(chartData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return chartList;
    }

    @Override
    public ChartDataPreview modifyChartDetails(JSONObject result) {
        ZSLoggerPreview.LOGD("chartMetaInfo","modifyChartDetails" + result);
        ChartDataPreview chartData = new ChartDataImplPreview();
        if(result.has("id") && result.has("sr") && result.has("sc") && result.has("left") && result.has("top") && result.has("ht") && result.has("wd") ){
            try {
            int endRow = this.getRowHeaderPosition((float) (result.getDouble("top") + result.getDouble("ht")));
            int endCol = this.getColHeaderPosition((float) (result.getDouble("left") + result.getDouble("wd")));
            chartData = parseChartData(result, endRow, endCol);
            for(int i=0;i<chartList.size();i++){
                if(chartList.get(i).getChartId().equals(result.get("id")))
                {
                    chartList.remove(chartData);
                    chartList.remove(i);
                }
            }
                chartList.add(chartData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return chartData;
    }

    @Override
    public String[] editChartDetails(JSONObject object, boolean modeExit) {
        String[] chartDetails = new String[2];
        int action;
        // tempChartList is the same list object as chartList, not a copy. A rebuilt chart takes
        // the old one's place in the list and keeps its z-index.
        List<ChartDataPreview> tempChartList = chartList;
        try {
            for(int i=0;i<chartList.size();i++){
                if(chartList.get(i).getChartId().equals(object.getString("id"))){
                    if(object.has("subAction")){
                        // The code is kept in action so that the result array can echo it back.
                        switch (action = object.getInt("subAction")){
                            case 119:case 122: // title & format
                                chartDetails = new String[2];
                                if(object.has("value")){
                                    chartList.get(i).setTitle(object.getJSONObject("value"));
                                    chartDetails[0] = String.valueOf(action);
                                    chartDetails[1] = object.getString("id");
                                }
                                break;
                            case 120:case 123: // subtitle & format
                                chartDetails = new String[2];
                                if(object.has("value")){
                                    chartList.get(i).setSubtitle(object.getJSONObject("value"));
                                    chartDetails[0] = String.valueOf(action);
                                    chartDetails[1] = object.getString("id");
                                }
                                break;
                            case 125: // legend
                                chartDetails = new String[2];
                                if(object.has("value")){
                                    chartList.get(i).setLegend(object.getJSONObject("value"));
                                    // The legend is also written into the chart-options object, so
                                    // the options and the legend field agree.
                                    chartList.get(i).getChartOptions().put("legend" , object.getJSONObject("value"));
                                    chartDetails[0] = String.valueOf(action);
                                    chartDetails[1] = object.getString("id");
                                }
                                break;
                            case 115:case 117:case 127:case 129:case 139: // x axis
                                chartDetails = new String[2];
                                if(object.has("value")){
                                    chartList.get(i).setXaxis(object.getJSONObject("value"));
                                    chartDetails[0] = String.valueOf(action);
                                    chartDetails[1] = object.getString("id");
                                }
                                break;
                            case 103:case 104:case 116:case 118:case 124:case 126:case 130:case 131:
                            case 132:case 134:case 135:case 136:case 140:case 149:case 150: // y axis list
                                chartDetails = new String[2];
                                if(object.has("value")){
                                    JSONArray array = object.getJSONArray("value");
                                    for(int k=0;k<array.length();k++){
                                        // Each y-axis object is stored at its array index, so the
                                        // first object goes to axis 0.
                                        chartList.get(i).setYaxis(array.getJSONObject(k), k);
                                    }
                                    chartDetails[0] = String.valueOf(action);
                                    chartDetails[1] = object.getString("id");
                                }
                                break;
                            case 105:case 147: // animation
                                chartDetails = new String[2];
                                if(object.has("value")){
                                    chartList.get(i).setAnimation(object.getJSONObject("value"));
                                    chartDetails[0] = String.valueOf(action);
                                    chartDetails[1] = object.getString("id");
                                }
                                break;
                            case 106: // tooltip
                                chartDetails = new String[2];
                                // This case never fills the result array, so the caller gets
                                // `[null, null]` even after the tooltip is set.
                                if(object.has("value")){
                                    chartList.get(i).setTooltip(object.getJSONObject("value"));
                                }
                                break;
                            case 107: case 137:case 138: case 148: // full chart update
                                // The full rebuild runs only when modeExit is true. Otherwise the
                                // chart is untouched and the result array stays empty.
                                if(modeExit){
                                    chartDetails = new String[2];
                                    if(object.has("value"))
                                    {
                                        JSONObject tempObj = object.getJSONObject("value");
                                        // The value object must carry top, ht, left and wd. A
                                        // missing key throws JSONException, which the outer catch
                                        // handles, so the method returns the result array as it
                                        // stood.
                                        int endRow = getRowHeaderPosition((float) (tempObj.getDouble("top") + tempObj.getDouble("ht")));
                                        int endCol = getColHeaderPosition((float) (tempObj.getDouble("left") + tempObj.getDouble("wd")));
                                        JSONObject data = tempObj;
                                        ChartDataPreview oldChart = chartList.get(i);
                                        ChartDataPreview newChart = parseChartData(data, endRow, endCol);
                                        newChart.setZIndex(oldChart.getZIndex());
                                        // Replacing at the old chart's index keeps its place in
                                        // the list, and the copied z-index keeps its stacking.
                                        tempChartList.set(tempChartList.indexOf(oldChart), newChart);
                                        chartList = tempChartList;
                                        chartDetails[0] = String.valueOf(action);
                                        chartDetails[1] = object.getString("id");
                                    }
                                }
                                break;
                            case 108:
                            case 109:
                            case 114: // chart style
                                chartDetails = new String[2];
                                if(object.has("value")){
                                    JSONObject temp = object.getJSONObject("value");
                                    chartList.get(i).setChartStyle(temp);
                                    chartDetails[0] = String.valueOf(action);
                                    chartDetails[1] = object.getString("id");
                                }
                                break;
                            case 141:
                            case 142:
                            case 143:
                            case 144:
                            case 146: // axis, y or x depending on isYAxis
                                chartDetails = new String[2];
                                if(object.has("value")){
                                    // The axis is updated only when isYAxis is present, but the
                                    // result array is filled either way once "value" exists.
                                    if(object.has("isYAxis")){
                                        chartList.get(i).setTypeOfAxis(object.getBoolean("isYAxis"));
                                        if(object.getBoolean("isYAxis")){
                                            JSONArray yAxisArray = object.getJSONArray("value");
                                            for(int k=0;k<yAxisArray.length();k++){
                                                chartList.get(i).setYaxis(yAxisArray.getJSONObject(k), k);
                                            }
                                        }
                                        else{
                                            JSONObject value = object.getJSONObject("value");
                                            chartList.get(i).setXaxis(value);
                                        }
                                    }
                                    chartDetails[0] = String.valueOf(action);
                                    chartDetails[1] = object.getString("id");
                                }
                                break;
                            case 101: // legend position
                                chartDetails = new String[2];
                                if(object.has("value")){
                                    // Written straight into the chart's raw data object rather
                                    // than into a typed field; case 102 does the same for the
                                    // label format.
                                    chartList.get(i).getChartData().put("legendPos",object.getInt("value"));
                                    chartDetails[0] = String.valueOf(action);
                                    chartDetails[1] = object.getString("id");
                                }
                                break;
                            case 102: // data label format
                                chartDetails = new String[2];
                                if(object.has("value")){
                                    chartList.get(i).getChartData().put("lf",object.getString("value"));
                                    chartDetails[0] = String.valueOf(action);
                                    chartDetails[1] = object.getString("id");
                                }
                                break;
                            case 145: // delete
                                chartDetails = new String[2];
                                // This case only reports the code and id; the chart stays in
                                // chartList.
                                chartDetails[0] = String.valueOf(145);
                                chartDetails[1] = object.getString("id");
                                break;
                        }
                    }
                    else {
                        // no sub action: reposition or resize, missing values are taken from the existing chart
                        int endRow = this.getRowHeaderPosition((float) ((object.has("top")?object.getDouble("top"):chartList.get(i).getTop()) + (object.has("ht")?object.getDouble("ht"):chartList.get(i).getHeight()) ));
                        int endCol = this.getColHeaderPosition((float) ((object.has("left")?object.getDouble("left"):chartList.get(i).getLeft()) + (object.has("wd")?object.getDouble("wd"):chartList.get(i).getWidth()) ));

                        // Missing position and size keys are copied from the current chart into
                        // the caller's JSON object, which is modified, so parseChartData sees a
                        // complete set. For input {id, left: 200}, everything except left comes
                        // from the existing chart.
                        if(!object.has("left")) object.put("left",chartList.get(i).getLeft());
                        if(!object.has("top")) object.put("top",chartList.get(i).getTop());
                        if(!object.has("ht")) object.put("ht",chartList.get(i).getHeight());
                        if(!object.has("wd")) object.put("wd",chartList.get(i).getWidth());
                        if(!object.has("sr")) object.put("sr",chartList.get(i).getStartRow());
                        if(!object.has("sc")) object.put("sc",chartList.get(i).getStartCol());
                        if(!object.has("srd")) object.put("srd",chartList.get(i).getRowDifference());
                        if(!object.has("scd")) object.put("scd",chartList.get(i).getColDifference());

                        ChartDataPreview oldChart = chartList.get(i);
                        ChartDataPreview newChart = parseChartData(object, endRow, endCol);
                        newChart.setZIndex(oldChart.getZIndex());
                        tempChartList.set(tempChartList.indexOf(oldChart), newChart);
                        chartList = tempChartList;
                        chartDetails = new String[2];
                        // "0" in the first slot marks this move or resize path, as distinct from
                        // the subAction codes.
                        chartDetails[0] = String.valueOf(0);
                        chartDetails[1] = object.getString("id");
                    }
                }
            }
        }
        catch(JSONException e){
            e.printStackTrace();
        }

        return chartDetails;
    }

    @Override
    public ChartDataPreview insertChartData(JSONObject object) {
        ChartDataPreview chartData = new ChartDataImplPreview();
        if(object.has("id")){
            try{
                    if(object.has("id") && object.has("sr") && object.has("sc") && object.has("left") && object.has("top") && object.has("ht") && object.has("wd") ){
                        int endRow = this.getRowHeaderPosition((float) (object.getDouble("top") + object.getDouble("ht")));
                        int endCol = this.getColHeaderPosition((float) (object.getDouble("left") + object.getDouble("wd")));
                        chartData =  parseChartData(object, endRow, endCol);
                        chartData.setZIndex(++lastAssignedZIndex);
                        chartList.add(chartData);
                    }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return chartData;
    }

    @Override
    public String deleteChart(JSONObject result) {
        ZSLoggerPreview.LOGD("chartMetaInfo","deleteChart" + result);
        String chartId = null;
        try{
                chartId = (String) result.get("id");
                for(int i=0;i<chartList.size();i++){
                    if(chartList.get(i).getChartId().equals(result.get("id")))
                    {
                        chartList.remove(i);
                    }
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chartId;
    }

    @Override
    public ChartDataPreview resizeChart(JSONObject result) {
        ZSLoggerPreview.LOGD("chartMetaInfo","resizechartDetails" + result);
        ChartDataPreview chartData = new ChartDataImplPreview();
        for(int i=0;i<chartList.size();i++) {
            try {
                if(chartList.get(i).getChartId().equals(result.get("id")))
                {
                    if(result.has("id") && result.has("sr") && result.has("sc") && result.has("left") && result.has("top") && result.has("ht") && result.has("wd") ){
                        int endRow = this.getRowHeaderPosition((float) (result.getDouble("top") + result.getDouble("ht")));
                        int endCol = this.getColHeaderPosition((float) (result.getDouble("left") + result.getDouble("wd")));

                        if(result.has("left")) chartList.get(i).setLeft(Integer.parseInt(result.get("left").toString()));
                        if(result.has("top")) chartList.get(i).setTop(Integer.parseInt(result.get("top").toString()));
                        if(result.has("ht")) chartList.get(i).setHeight(Float.parseFloat(result.get("ht").toString()));
                        if(result.has("wd")) chartList.get(i).setWidth(Float.parseFloat(result.get("wd").toString()));
                        if(result.has("srd")) chartList.get(i).setRowDifference(Float.parseFloat(result.get("srd").toString()));
                        if(result.has("scd")) chartList.get(i).setColDifference(Float.parseFloat(result.get("scd").toString()));
                        if(result.has("sr")) chartList.get(i).setStartRow(Integer.parseInt(result.get("sr").toString()));
                        if(result.has("sc")) chartList.get(i).setStartCol(Integer.parseInt(result.get("sc").toString()));

                        chartList.get(i).setEndRow(endRow);
                        chartList.get(i).setEndCol(endCol);
                    }
                    return chartList.get(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return chartData;
    }

    @Override
    public ChartDataPreview moveChart(JSONObject result) {
        ChartDataPreview chartData = new ChartDataImplPreview();
        try {

            for(int k=0;k<chartList.size();k++) {
                if(result.has("id") && result.has("sr") && result.has("sc") && result.has("top") && result.has("left")) {
                    if (chartList.get(k).getChartId().equals(result.getString("id"))) {

                        int endRow = this.getRowHeaderPosition((float) (result.getDouble("top") + chartList.get(k).getHeight()));
                        int endCol = this.getColHeaderPosition((float) (result.getDouble("left") + chartList.get(k).getWidth()));

                        if (result.has("left")) chartList.get(k).setLeft(Integer.parseInt(result.get("left").toString()));
                        if (result.has("top")) chartList.get(k).setTop(Integer.parseInt(result.get("top").toString()));
                        if (result.has("srd")) chartList.get(k).setRowDifference(Float.parseFloat(result.get("srd").toString()));
                        if (result.has("scd")) chartList.get(k).setColDifference(Float.parseFloat(result.get("scd").toString()));
                        if (result.has("sr")) chartList.get(k).setStartRow(Integer.parseInt(result.get("sr").toString()));
                        if (result.has("sc")) chartList.get(k).setStartCol(Integer.parseInt(result.get("sc").toString()));

                        chartList.get(k).setEndRow(endRow);
                        chartList.get(k).setEndCol(endCol);

                        return chartList.get(k);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return chartData;
    }

    @Override
    public List<ChartDataPreview> getChartList() {
        return chartList;
    }

    /**
     * Builds a fresh chart from JSON. left and top are truncated to int. An sr or sc of -1 is
     * replaced by the header at the chart's top or left pixel, unless that offset is also -1. The
     * "co" object fills the typed title, subtitle, legend, axis and style fields. A JSON error is
     * printed and the partly filled chart is returned without its end row and column.
     */
    private ChartDataPreview parseChartData(JSONObject chart, int endRow, int endCol) {
        ChartDataPreview chartData = new ChartDataImplPreview();
        try {
            chartData.setChartId((String) chart.get("id"));
            if(chart.has("left")) chartData.setLeft((int) chart.getDouble("left"));
            if(chart.has("top")) chartData.setTop((int) chart.getDouble("top"));
            if(chart.has("ht")) chartData.setHeight(Float.parseFloat(chart.get("ht").toString()));
            if(chart.has("wd")) chartData.setWidth(Float.parseFloat(chart.get("wd").toString()));
            if(chart.has("srd")) chartData.setRowDifference(Float.parseFloat(chart.get("srd").toString()));
            if(chart.has("scd")) chartData.setColDifference(Float.parseFloat(chart.get("scd").toString()));
            if(chart.has("sr")) {
                int startRow = Integer.parseInt(chart.get("sr").toString());
                // For "sr": -1 and top 250, the start row becomes getRowHeaderPosition(250); any
                // other sr is kept as given.
                startRow = (startRow == -1 && chartData.getTop() != -1) ? getRowHeaderPosition(chartData.getTop()) : startRow;
                chartData.setStartRow(startRow);
            }
            if(chart.has("sc")) {
                int startCol = Integer.parseInt(chart.get("sc").toString());
                startCol = (startCol == -1 && chartData.getLeft() != -1) ? getColHeaderPosition(chartData.getLeft()) : startCol;
                chartData.setStartCol(startCol);
            }
            if(chart.has("dataRange")) chartData.setDataRange((String) chart.get("dataRange"));
            if(chart.has("ts")) chartData.setThousandSeparator((String) chart.get("ts"));
            if(chart.has("ds")) chartData.setDecimalSeparator((String) chart.get("ds"));
            if(chart.has("zoomType")) chartData.setZoomtype((String) chart.get("zoomType"));
            if(chart.has("co")) {
                chartData.setChartOptions(chart.getJSONObject("co"));
                if(chart.getJSONObject("co").has("title")) {
                    chartData.setTitle(chart.getJSONObject("co").getJSONObject("title"));
                }
                if(chart.getJSONObject("co").has("subtitle")) {
                    chartData.setSubtitle(chart.getJSONObject("co").getJSONObject("subtitle"));
                }
                if(chart.getJSONObject("co").has("legend")) {
                    chartData.setLegend(chart.getJSONObject("co").getJSONObject("legend"));
                }
                if(chart.getJSONObject("co").has("xAxis")) {
                    chartData.setXaxis(chart.getJSONObject("co").getJSONObject("xAxis"));
                }
                if(chart.getJSONObject("co").has("yAxis")) {
                    JSONArray yAxisArray = chart.getJSONObject("co").getJSONArray("yAxis");
                    for(int j=0;j<yAxisArray.length();j++){
                        JSONObject jsonObject1 = yAxisArray.getJSONObject(j);
                        chartData.setYaxis(jsonObject1,j);
                    }
                }
                if(chart.getJSONObject("co").has("chart")) {
                    chartData.setChartStyle(chart.getJSONObject("co").getJSONObject("chart"));
                }
            }
            // The whole input object is stored as the chart's raw data.
            chartData.setChartData(chart);
            // Options are set only when "co" is present, so a chart object without it still gets
            // its end row and column.
            if(chart.has("co")) chartData.setChartOptions(chart.getJSONObject("co"));
            chartData.setEndRow(endRow);
            chartData.setEndCol(endCol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chartData;
    }

    @Override
    public List<ImagePreview> getImageList() {
        List<ImagePreview> list = new ArrayList<>();
        for (RangePreview<ImagePreview> imageRange : imageRangeManager.getRangeList()) {
            list.add(imageRange.getProperty());
        }
        return list;
    }

    @Override
    public boolean isDataAvailable(int fromRow, int fromCol, int toRow, int toCol){
        if(data!=null)
            return data.getMissedRangedStatus(fromRow,fromCol,toRow,toCol);
        else
            return false;
    }

}

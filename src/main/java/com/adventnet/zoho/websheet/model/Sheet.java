/*
 * Keeps one worksheet's rows, columns and column headers in lists indexed by position and padded
 * with nulls, where one stored row, header or cell can stand for several following positions
 * through its repeat count. The read-only accessors walk back to the nearest stored entry to
 * resolve a position covered by a repeat, and they leave storage unchanged. getRow,
 * getColumnHeader and the getCell methods instead split a repeated entry so that the requested
 * index gets its own instance. Side tables kept with the grid include merges, formula and
 * array-formula cells, conditional formats numbered by a sheet-local UID, content validations,
 * protections, checkboxes, sparklines and sheet dependency counts. clone rebuilds these tables for
 * a new Sheet and rebinds their ranges and cells to it.
 */
package com.adventnet.zoho.websheet.model;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * <p>
 * A Sheet can be seen as the analogous peer for the <b>sheet</b> in
 * "odFileFormatSpecification"
 * </p>
 *
 */
public class Sheet implements Cloneable {

    public static final Logger LOGGER = Logger.getLogger(Sheet.class.getName());
    private String sheetName;
    /**
     * Only the setters write these two indices, and getCellInUsedIndex treats them as inclusive
     * upper bounds on the area it will resolve.
     */
    private int usedColumnIndex;
    private int usedRowIndex;
    private Workbook workbook;
    private FormRange formRange;
    //within table:table
    private Forms formsObj;
    private boolean isModified;
    /**
     * getNewSparklinesGroupID hands this out and then increments it, so the first group ID is 0;
     * the shallow copy in clone carries the current value into the copy.
     */
    private int sparklinesGroupCount = 0;

    public Sheet() {
    }

    public Sheet(Workbook workbook) {
        this();
        this.setWorkbook(workbook);
    }

    public String getName() {
        return sheetName;
    }

    public void setName(String name) {
        this.sheetName = name;
        setIsModified(true);
    }

    /**
     * The sheet counts as hidden only when the resolved table style's display value is exactly the
     * string "false"; a null display or any other value means visible. Every hidden result is
     * logged at INFO.
     */
    public boolean isHidden() {
        TableStyle tableStyle = getTableStyleReadOnly();
        if (tableStyle != null && tableStyle.getDisplay() != null && tableStyle.getDisplay().equals("false")) {
            LOGGER.log(Level.INFO, "Engine: This sheet is hidden : {0}", getName());
            return true;
        }
        return false;
    }


    /**
     * Assigned lazily by the workbook on the first getAssociatedName call. A non-absolute clone
     * resets it to null so that the copy draws a fresh name from its own workbook.
     */
    protected String associatedName = null;

    public String getAssociatedName() {
        if (this.associatedName == null) {
            this.associatedName = getWorkbook().generateSheetAssociatedName();
        }
        return this.associatedName;
    }

    public void setAssociatedName(String associatedName) {
        this.associatedName = associatedName;
    }

    public String getRefName() {
        // Removes every '#' from the associated name, parses what remains as an int and adds one,
        // so "#2" gives "Sheet3". A remainder that is not an integer makes parseInt throw
        // NumberFormatException.
        return "Sheet" + (Integer.parseInt(this.getAssociatedName().replace("#", "")) + 1);
    }

    /**
     * Each key is a merge parent, the top-left cell of a merge, and its value is the full range
     * that merge covers. Lookups depend on the cell instances used as keys, which is why clone
     * rebuilds the map from the copy's own cells.
     */
    private transient Map<Cell, Range> mergeCellDetails = new HashMap<Cell, Range>();

    public Range getMergeCellSpanRange(Cell cell) {
        // A cell found in the map still yields null here unless its merge-parent flag is set, so
        // the map and the flag must be kept in step through add and remove.
        if (cell != null && ((CellImpl) cell).isMergeParent()) {
            return this.mergeCellDetails.get(cell);
        }
        return null;
    }

    public int[] getMergeCellSpans(Cell cell) {
        // Returns {rowSpan, colSpan}. A null cell, or one that is not a merge parent, gets {1, 1}.
        int[] spans = new int[2];
        Range range = getMergeCellSpanRange(cell);
        spans[0] = range == null ? 1 : range.getRowSize();
        spans[1] = range == null ? 1 : range.getColSize();
        return spans;
    }

    public Map<Cell, Range> getMergeCellDetails() {
        // A read-only view, so merges change only through the add, remove and update methods.
        return Collections.unmodifiableMap(mergeCellDetails);
    }

    public void addMergeCellDetails(Cell cell, int rowSpan, int colSpan) {
        ((CellImpl) cell).resetRepeatedCounts();
        // The spans count the parent itself, so a parent at row 3, column 2 with rowSpan 2 and
        // colSpan 3 ends at row 4, column 4. The cell's repeat counts are reset first.
        final int endRowIndex = cell.getRowIndex() + rowSpan - 1;
        final int endColIndex = cell.getColumnIndex() + colSpan - 1;

        // End indices are clamped to 65535 and 255, the same limits getRowNum and getColNum apply
        // as 65536 rows and 256 columns.
        int proper_end_rowIndex = endRowIndex > 65535 ? 65535 : endRowIndex;
        int proper_end_colIndex = endColIndex > 255 ? 255 : endColIndex;

        // The range is bound to the sheet of the cell's row, not to this, and putting the same
        // parent again replaces the earlier range.
        this.mergeCellDetails.put(cell, new Range(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), proper_end_rowIndex, proper_end_colIndex));
        ((CellImpl) cell).setIsMergeParent(true);
    }

    public void removeMergeCellDetails(Cell mergeParent) {
        // The flag is cleared even if the cell had no map entry.
        this.mergeCellDetails.remove(mergeParent);
        ((CellImpl) mergeParent).setIsMergeParent(false);
    }

    public void updateMergeCellDetails(int startRow, int startCol, int endRowIndex, int endColIndex) {
        // getCell creates or splits the row as needed, so this can change storage. Inclusive end
        // indices become spans: startRow 5 with endRow 7 gives rowSpan 3.
        Cell mergeParent = getCell(startRow, startCol);
        final int rowSpan = endRowIndex - startRow + 1;
        final int colSpan = endColIndex - startCol + 1;
        updateMergeCellDetails(mergeParent, rowSpan, colSpan);
    }

    public void updateMergeCellDetails(Cell mergeParent, int rowSpan, int colSpan) {
        // A 1x1 span means the merge is gone, so the entry is removed rather than stored as a
        // single-cell range.
        if (rowSpan == 1 && colSpan == 1) {
            removeMergeCellDetails(mergeParent);
        } else {
            addMergeCellDetails(mergeParent, rowSpan, colSpan);
        }
    }

    public boolean isCoveredUnderMerge(int rowInd, int colInd) {
        // This is a linear scan over all merges. A position that is itself a merge parent stops
        // the scan with false, because a parent is not covered by its own merge. The first range
        // that contains the position gives true, and finding neither gives false.
        Set<Map.Entry<Cell, Range>> merges = this.mergeCellDetails.entrySet();
        boolean ismember = false;
        for (Map.Entry<Cell, Range> cellRangeEntry : merges) {
            Cell mergeParent = cellRangeEntry.getKey();
            Range range = cellRangeEntry.getValue();
            final int mergeParentRowIndex = mergeParent.getRowIndex();
            final int mergeParentColIndex = mergeParent.getColumnIndex();
            if (rowInd == mergeParentRowIndex && colInd == mergeParentColIndex) {
                ismember = false;
                break;
            }
            if (range.isMember(this, rowInd, colInd)) {
                ismember = true;
                break;
            }
        }
        return ismember;
    }

    public Cell getMergeParentCell(int rowInd, int colInd) {
        // Unlike isCoveredUnderMerge, this returns the parent both when the position is the parent
        // and when it lies inside the range. It returns null when no merge involves the position.
        Set<Map.Entry<Cell, Range>> merges = this.mergeCellDetails.entrySet();
        Cell mergeParent = null;
        for (Map.Entry<Cell, Range> cellRangeEntry : merges) {
            Cell parent = cellRangeEntry.getKey();
            Range range = cellRangeEntry.getValue();
            final int mergeParentRowIndex = parent.getRowIndex();
            final int mergeParentColIndex = parent.getColumnIndex();
            if (rowInd == mergeParentRowIndex && colInd == mergeParentColIndex) {
                mergeParent = parent;
                break;
            } else if (range.isMember(this, rowInd, colInd)) {
                mergeParent = parent;
                break;
            }
        }
        return mergeParent;
    }

    /**
     * Stays null until the first addDrawControlShape call, so every reader has to allow for a null
     * list.
     */
    private List<DrawControl> drawControlShapeList = null;

    public void addDrawControlShape(DrawControl drawControl) {
        // A control, or a control whose ID is null, is ignored.
        if (drawControl != null && drawControl.getDrawControl() != null) {
            if (this.drawControlShapeList == null) {
                this.drawControlShapeList = new ArrayList<>();
            }
            this.drawControlShapeList.add(drawControl);
            this.setIsModified(true);
        }
    }

    public DrawControl getDrawControl(String id) {
        if (this.drawControlShapeList != null && this.drawControlShapeList.isEmpty() != true) {
            // Controls are compared by their ID string, and the first match in insertion order is
            // returned.
            for (DrawControl d : this.drawControlShapeList) {
                if(d.getDrawControl().equals(id)) {
                    return d;
                }
            }
        }
        return null;
    }

    public Form getForm(String idVal) {
        // Only the element lists nested inside each form are searched, not the top-level forms.
        // The first element whose ID equals idVal is returned, and without a Forms object the
        // result is null.
        if (this.formsObj != null) {
            List<Form> formList = this.formsObj.getFormList();
            for (Form form : formList) {
                List<Form> formEleList = form.getFormElementList();
                for (Form formEle : formEleList)
                {
                    if(formEle.getId().equals(idVal)){
                        return formEle;
                    }
                }
            }
        }
        return null;
    }

    //Sheet dependency map - <associated name of referred sheet, reference count>
    private transient Map<String, Integer> sheetFormulaDependencyMap = new HashMap<>();


    public void putSheetDependencyMap(String associatedName, Integer count) {
        // Sets the count outright, replacing whatever was there, unlike updateSheetDependencyMap,
        // which adds or subtracts one.
        sheetFormulaDependencyMap.put(associatedName, count);
    }

    public Map<String, Integer> getSheetDependencyMap() {
        // Builds a fresh map on every call from the conditional-format and validation references,
        // then lays the formula counts over it. For a sheet referred to by both, putAll keeps the
        // formula count and discards the other one instead of adding the two.
        Map<String, Integer> tableDep_fromACF_And_DV = getFormatAndValidationSheetRefs();
        tableDep_fromACF_And_DV.putAll(sheetFormulaDependencyMap);
        return tableDep_fromACF_And_DV;
    }

    private Map<String, Integer> getFormatAndValidationSheetRefs() {
        Map<String, Integer> tableMap = new HashMap<>();
        // With a single sheet there can be no other sheet to refer to, so the scan is skipped and
        // an empty map is returned.
        if (getWorkbook().getSheetCount() > 1) {
            try {

                //Get sheets referred from all conditional formats
                Map<Integer, ConditionalStyleObject> condititonalFormatMap = getConditionalStyleMap();

                // Each occurrence of another sheet's associated name in a formula-based
                // conditional format entry adds one to that sheet's count, and references to this
                // sheet are skipped.
                Collection<ConditionalStyleObject> valueSet = condititonalFormatMap.values();
                for (ConditionalStyleObject csObj : valueSet) {
                    ConditionalStyle condtnlStyle = csObj.getConditionalStyle();
                    if (condtnlStyle.hasFormulaEntry()) {
                        for (ConditionalFormatEntry cfEntry : condtnlStyle.getConditionalStyleEntries()) {
                            if (cfEntry.hasFormula()) {
                                ExpressionImpl exp = (ExpressionImpl) cfEntry.getValue();
                                for (String asn : FormulaUtil.getContainingASNs(exp.getNode())) {
                                    if (!getAssociatedName().equals(asn)) {
                                        updateSheetDependencyMap(tableMap, asn, false);
                                    }
                                }
                            }
                        }
                    }
                }

                //Get sheets referred from List type content validations whose value is not a quoted list
                Set<ContentValidation> conditions = contentValidationRangeMap.keySet();
                // Only LIST validations whose value does not start with a double quote are
                // scanned. A quoted value is a literal list, and anything else is an expression
                // that may point at other sheets.
                for (Condition cond : conditions) {
                    if (cond.getConditionType() == ConditionalFormatOperator.ConditionType.LIST && (!cond.getValue(getWorkbook()).startsWith("\""))) {
                        for (String asn : FormulaUtil.getContainingASNs(cond.getExpression().getNode())) {
                            if (!getAssociatedName().equals(asn)) {
                                updateSheetDependencyMap(tableMap, asn, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while scanning is logged at INFO, and the counts gathered up to that
                // point are returned.
                LOGGER.log(Level.INFO, "Error while getting other sheet reference from CF and DV", e);
            }
        }
        return tableMap;
    }

    private void updateSheetDependencyMap(Map<String, Integer> tableMap, String asn, boolean decrement) {
        // Adds or subtracts one and drops the entry when the result is zero or less, so only
        // positive counts are kept. A count of 1 decremented is removed, and decrementing an
        // absent name gives -1, which also leaves no entry.
        Integer currentVal = tableMap.get(asn);
        if (currentVal == null) {
            currentVal = 0;
        }

        Integer changedVal = 0;

        if (decrement) {
            changedVal = currentVal.intValue() - 1;
        } else {
            changedVal = currentVal.intValue() + 1;
        }

        if (changedVal > 0) {
            tableMap.put(asn, changedVal);
        } else {
            tableMap.remove(asn);
        }
    }

    public void updateSheetDependencyMap(String asn, boolean decrement) {
        // Applies the same counting to the stored formula dependency map.
        updateSheetDependencyMap(sheetFormulaDependencyMap, asn, decrement);
    }

    /**
     * <p>
     * Reference to a TableStyle that describes the style of this worksheet.
     * </p>
     *
     */
    private String styleName;


    public String getStyleName() {
        // A null style name falls back to the default table style's name, so this never returns
        // null.
        return styleName == null ? TableStyle.DEFAULT_TABLESTYLE.getStyleName() : styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
        setIsModified(true);
    }

    /**
     * Reference to the instance of ColumnHeader at a position.
     * Returned ColumnHeader is corresponding to the index submitted. If the
     * index repeated more than one time with the fetched ColumnHeader, also
     * returned. If ColumnHeader is not repeated count will always be one.
     *
     * @param index
     */
    public ReadOnlyColumnHeader getReadOnlyColumnHeader(int index) {
        // If nothing is stored at the index, the scan walks back from min(index - 1, size - 1) to
        // the nearest stored header. If that header's repeat reaches the index, it is used with
        // the remaining count: a header at column 2 repeated 5 times covers columns 2 to 6, so
        // index 4 gets a count of 3. Otherwise the header stays null with a count of 1.
        ColumnHeader columnHeader = getColumnHeaderReadOnly(index);
        int repeatCount = 0;
        if (columnHeader == null) {
            int numberOfCols = getColumnHeaders().size();
            int startColumnIndex = Math.min(index - 1, numberOfCols - 1);
            ColumnHeader cHeader = null;
            for (int i = startColumnIndex; i >= 0; i--) {
                cHeader = getColumnHeaderReadOnly(i);
                if (cHeader != null) {
                    break;
                }
            }
            if (cHeader != null && cHeader.getColsRepeated() > (index - cHeader.getColumn().getColumnIndex())) {
                repeatCount = cHeader.getColsRepeated() - (index - cHeader.getColumn().getColumnIndex());
                columnHeader = cHeader;
            } else {
                repeatCount = 1;
            }
        } else {
            repeatCount = columnHeader.getColsRepeated();
        }
        ReadOnlyColumnHeader roch = new ReadOnlyColumnHeader(this, columnHeader, index, repeatCount);
        return roch;
    }

    /**
     * Reference to the instance of Row at a position. Returned row is
     * corresponding to the index submitted. If the index repeated more than one
     * time with the fetched rows, also returned. If Row is not repeated count
     * will always be one.
     *
     * @param rowIndex row's index to be fetched
     */
    public ReadOnlyRow getReadOnlyRow(int rowIndex) {
        // Resolves rows the same way: a row stored at 10 and repeated 4 times covers rows 10 to
        // 13, so rowIndex 12 reports that row with a repeat count of 2. A gap that no repeat
        // reaches reports a null row with a count of 1.
        Row row = getRowReadOnly(rowIndex);
        int repeatCount = 0;
        if (row == null) {
            int numberOfRows = getRows().size();
            int startRowIndex = Math.min(rowIndex - 1, numberOfRows - 1);
            Row rowRaw = null;
            for (int i = startRowIndex; i >= 0; i--) {
                rowRaw = getRowReadOnly(i);
                if (rowRaw != null) {
                    break;
                }
            }
            if (rowRaw != null && rowRaw.getRowsRepeated() > (rowIndex - rowRaw.getRowIndex())) {
                repeatCount = rowRaw.getRowsRepeated() - (rowIndex - rowRaw.getRowIndex());
                row = rowRaw;
            } else {
                repeatCount = 1;
            }
        } else {
            repeatCount = row.getRowsRepeated();
        }
        ReadOnlyRow readOnlyRow = new ReadOnlyRow(this, row, rowIndex, repeatCount);
        return readOnlyRow;
    }

    /**
     * Reference to the instance of Cell at a position. Returned cell is
     * corresponding to the index submitted. If the index repeated more than one
     * time with the fetched cells, also returned. If Cell is not repeated count
     * will always be one.
     *
     * @param rowIndex index of row containing the cell
     * @param colIndex index of column containing the cell
     */
    public ReadOnlyCell getReadOnlyCell(int rowIndex, int colIndex) {
        // The row is resolved first, including its repeat, and the cell is then resolved inside
        // that row by the same backward scan over its cells. The result carries both counts, so a
        // caller knows how many rows and columns share this view.
        ReadOnlyRow readOnlyRow = getReadOnlyRow(rowIndex);
        Row row = readOnlyRow.getRow();
        Cell cell = null;
        int repeatCount = 1;
        // When no row covers rowIndex, the cell stays null with a column repeat count of 1.
        if (row != null) {
            cell = row.getCellReadOnly(colIndex);
            if (cell == null) {
                int numberOfCells = row.getCells().size();
                int startColumnIndex = Math.min(colIndex - 1, numberOfCells - 1);
                Cell cellRaw = null;
                for (int i = startColumnIndex; i >= 0; i--) {
                    cellRaw = row.getCellReadOnly(i);
                    if (cellRaw != null) {
                        break;
                    }
                }
                if (cellRaw != null && cellRaw.getColsRepeated() > (colIndex - cellRaw.getColumnIndex())) {
                    repeatCount = cellRaw.getColsRepeated() - (colIndex - cellRaw.getColumnIndex());
                    cell = cellRaw;
                } else {
                    repeatCount = 1;
                }
            } else {
                repeatCount = cell.getColsRepeated();
            }
        }
        return new ReadOnlyCell(this, cell, rowIndex, colIndex, readOnlyRow.getRowsRepeated(), repeatCount);
    }

    /**
     * Reference to the instance of Cell at a position. If the cell is repeated
     * to other column, first cell will return .
     *
     * @param rowIndex row index of cell to be fetched.
     * @param columnIndex column index of cell to be fetched.
     * @return Cell Instance of cell at rowIndex,columnIndex
     */
    public Cell getCellReadOnly(int rowIndex, int columnIndex) {
        // Unlike getReadOnlyCell, no repeats are resolved here, so a position covered by a
        // repeated row or cell gives null.
        Row row = getRowReadOnly(rowIndex);
        if (row != null) {
            return row.getCellReadOnly(columnIndex);
        }
        return null;
    }

    /**
     * Reference to the instance of Cell at a position within the used area.
     * A row or cell covered by a repeated one is split out into its own instance.
     *
     * @param rowIndex row index of cell to be fetched.
     * @param columnIndex column index of cell to be fetched.
     * @return Cell Instance of cell at rowIndex,columnIndex, or null outside the used area
     */
    public Cell getCellInUsedIndex(int rowIndex, int columnIndex) {
        // Positions beyond the inclusive used indices return null without touching storage.
        if (rowIndex > usedRowIndex || columnIndex > usedColumnIndex) {
            return null;
        }
        // An empty slot inside a repeated row is split out through getRow, so this getter can add
        // rows and change repeat counts.
        Row row = getRowReadOnly(rowIndex);
        if (row == null) {
            Row rowRaw = null;
            for (int i = rowIndex - 1; i >= 0; i--) {
                rowRaw = getRowReadOnly(i);
                if (rowRaw != null) {
                    break;
                }
            }
            if (rowRaw != null) {
                if (rowRaw.getRowsRepeated() > (rowIndex - rowRaw.getRowIndex())) {
                    row = getRow(rowIndex);
                }
            }
        }
        Cell cell = null;
        if (row != null) {
            cell = row.getCellReadOnly(columnIndex);
            // The covering-cell search runs only when columnIndex is below the row's getCellNum.
            // Past that the position is treated as empty and null is returned.
            if (cell == null && columnIndex < row.getCellNum()) {
                Cell cellRaw = null;
                int rowCellSize = row.getCells().size();
                // Starts at min(size, columnIndex) - 1 and reads the list directly, so it never
                // reads past the row's stored cells.
                int numberOfCells = Math.min(rowCellSize, columnIndex);
                for (int i = numberOfCells - 1; i >= 0; i--) {
                    cellRaw = row.getCells().get(i);
                    if (cellRaw != null) {
                        break;
                    }
                }
                // When an earlier cell's repeat reaches the column, row.getCell splits it out.
                // When no repeat reaches it, null is returned even though the column lies inside
                // the used area.
                if (cellRaw != null && cellRaw.getColsRepeated() > (columnIndex - cellRaw.getColumnIndex())) {
                    cell = row.getCell(columnIndex);
                } else {
                    cell = null;
                }
            }
        }
        return cell;
    }

    /**
     * Reference to the stored instance of Row at a position, or null if none
     * is stored there.
     *
     * @param rowIndex index of row to be fetched
     */
    public Row getRowReadOnly(int rowIndex) {
        // Slots may hold null for positions covered by a repeated row or never written, and any
        // index past the list also gives null.
        if (rowIndex < rows.size()) {
            return rows.get(rowIndex);
        }
        return null;
    }


    /**
     * Reference to the stored instance of Column at a position, or null if
     * none is stored there.
     *
     * @param colIndex index of column to be fetched
     */
    public Column getColumnReadOnly(int colIndex) {
        if (colIndex < columns.size()) {
            return columns.get(colIndex);
        }
        return null;
    }

    /**
     * Reference to the instance of ColumnHeader at a position.
     *
     * @param colIndex index of column to be fetched
     */
    public ColumnHeader getColumnHeaderReadOnly(int colIndex) {
        if (colIndex < columnHeaders.size()) {
            return columnHeaders.get(colIndex);
        }
        return null;
    }

    /**
     * Reference to the instance of Cell at a position, row and column
     * supported. If the cell does not exist in the particular position
     * the call to this method will create a cell instance and return it.
     *
     * @param rowIndex index of Row
     * @param colIndex index of Column
     */
    public Cell getCell(int rowIndex, int colIndex) {
        // Goes through getRow, which creates or splits the row as needed, so this getter can
        // change storage.
        return getRow(rowIndex).getCell(colIndex);
    }

    /**
     * Reference to the instance of Cell at a position, cellReference supported.
     * If the cell does not exist in the particular position the call to this
     * method will create a cell instance and return it.
     *
     * @param cellRef Cell reference
     */
    public Cell getCell(String cellRef) {
        // CellUtil parses the reference text into row and column indices before the positional
        // lookup.
        int rowIndex = CellUtil.getRow(cellRef);
        int colIndex = CellUtil.getColumn(cellRef);
        return getCell(rowIndex, colIndex);
    }

    /**
     * <p>
     * list of rows, denotes the instance of rows in this sheet. This list may
     * contain null values.
     * </p>
     */
    private List<Row> rows = new ArrayList<Row>();

    public List<Row> getRows() {
        // Returns the stored list itself, nulls included, so a caller's changes go straight into
        // the sheet.
        return rows;
    }

    /**
     * <p>
     * Reference to the instance of ColumnHeader at a position. Only ColumnIndex
     * is used, and if column is out of current range initiate ColumnHeader
     *
     * @param columnIndex index of column to be fetched
     * @return ColumnHeader at the index, split out from a repeated one if needed
     */
    public ColumnHeader getColumnHeader(int columnIndex) {
        // Three cases. An index past the end of the list and past getColNum is reached by
        // appending a filler header at the first unused column, repeated up to the index, and then
        // a header at the index. An index past the list but within getColNum lies inside the last
        // header's repeat and is split out below. An index inside the list reads the stored slot.
        int addCount = columnHeaders.size();
        ColumnHeader colHeader = null;
        boolean needDuplication = false;
        if (columnIndex >= addCount) {
            int usedIndex = getColNum();
            if (columnIndex > usedIndex) {
                colHeader = new ColumnHeader(getColumn(usedIndex));
                addColumnHeader(colHeader);
                colHeader.setColsRepeated(columnIndex - usedIndex);
            } else {
                needDuplication = true;
            }
            colHeader = new ColumnHeader(getColumn(columnIndex));
            addColumnHeader(colHeader);
        } else {
            colHeader = columnHeaders.get(columnIndex);
        }
        // A null slot inside the list or a position inside a repeat both need a real header at
        // columnIndex, copied from the header that covers it when one does.
        if (colHeader == null || needDuplication) {//If its repeated then it should be cloned and added
            if (colHeader == null) {
                colHeader = new ColumnHeader(getColumn(columnIndex));
            }
            //Now find which columnHeader shall be considered for duplication.
            int cellDup = columnIndex - 1;
            ColumnHeader colHeaderRaw = null;
            for (int i = cellDup; i >= 0; i--) {
                colHeaderRaw = getColumnHeaderReadOnly(i);
                if (colHeaderRaw != null) {
                    break;
                }
            }
            // Splits the covering header. One at column 2 repeated 5 times (columns 2 to 6), asked
            // for column 4, yields a clone at 4 repeated 5 - 2 = 3 (columns 4 to 6), and the
            // original keeps 5 - 3 = 2 (columns 2 and 3).
            if (colHeaderRaw != null && colHeaderRaw.getColsRepeated() > (columnIndex - colHeaderRaw.getColumn().getColumnIndex())) {
                colHeader = colHeaderRaw.clone();
                colHeader.setColumn(getColumn(columnIndex));
                //Now find the repeat count
                int repeatCount = colHeaderRaw.getColsRepeated();
                colHeader.setColsRepeated(repeatCount - (columnIndex - colHeaderRaw.getColumn().getColumnIndex()));
                colHeaderRaw.setColsRepeated(repeatCount - colHeader.getColsRepeated());
            }//Repeated ColumnHeader
            // The slot already exists here because the header was either appended above or found
            // inside the list.
            columnHeaders.set(columnIndex, colHeader);
            return colHeader;
        }
        return colHeader;
    }

    private void addColumnHeader(ColumnHeader colHeader) {
        // Headers past the end are appended after null padding, and a header whose index is
        // already inside the list replaces the stored slot.
        int columnAvailable = columnHeaders.size();
        int newColumnIndex = colHeader.getColumn().getColumnIndex();
        //Pad with nulls till you get to that spot
        if (newColumnIndex >= columnAvailable) {
            while (columnAvailable < newColumnIndex) {
                columnHeaders.add(null);
                columnAvailable++;
            }
            columnHeaders.add(colHeader);
        } else {
            columnHeaders.set(newColumnIndex, colHeader);
        }

    }

    public void addColumnHeaderFromParser(int columnNumber, ColumnHeader colHeader) {
        // The header is bound to the column at columnNumber, created if absent, before it is
        // stored by that column's index.
        Column column = getColumn(columnNumber);
        colHeader.setColumn(column);
        addColumnHeader(colHeader);
    }

    /**
     * <p>
     * Reference to the instance of Row at a position. Only rowIndex is used,
     * and fetches the approprate row
     * </p>
     *
     * @param rowIndex index of row
     * @return the row at the index, split out from a repeated one if needed
     *
     */

    public synchronized Row getRow(int rowIndex) {
        // Synchronized, because concurrent splits would corrupt the repeat counts. Past both the
        // list and getRowNum, a filler row goes at the first unused index, repeated up to the
        // request. With rows 0 to 4 stored and none repeated, asking for row 8 stores a filler at
        // 5 repeated 3 times (rows 5 to 7), nulls at 6 and 7, and the new row at 8.
        int addCount = rows.size();
        Row row = null;
        boolean needDuplication = false;
        if (rowIndex >= addCount) {
            int usedIndex = getRowNum();
            // Within getRowNum but past the list, the index lies inside the last row's repeat: a
            // new row is appended and then filled from that covering row below.
            if (rowIndex > usedIndex) {//Add to its last to allow repeat
                row = new Row(this, usedIndex);
                addRow(row);
                row.setRowsRepeated(rowIndex - usedIndex);
            } else {
                needDuplication = true;
            }//Index falls within the repeat count of the last row
            row = new Row(this, rowIndex);
            addRow(row);
        } else {
            row = rows.get(rowIndex);
        }

        if (row == null || needDuplication) {//If its repeated then it should be cloned and added
            if (row == null) {
                row = new Row(this, rowIndex);
            }
            //Now find which row shall be considered for duplication.
            int rowDup = rowIndex - 1;
            // The walk back stops at the nearest stored row, so only that row can be the one whose
            // repeat covers rowIndex.
            Row rawRow = null;
            for (int i = rowDup; i >= 0; i--) {
                rawRow = getRowReadOnly(i);
                if (rawRow != null) {
                    break;
                }
            }
            // The covering row's style, visibility and cloned cells are copied into the new row.
            // With row 4 repeated 6 times (rows 4 to 9) and a request for row 7, the new row gets
            // 6 - 3 = 3 (rows 7 to 9) and row 4 keeps 3 (rows 4 to 6).
            if (rawRow != null && rawRow.getRowsRepeated() > (rowIndex - rawRow.getRowIndex())) {
                row.setStyleName(rawRow.getStyleName());
                row.setVisibility(rawRow.getVisibility(), false);
                for (Cell cell : rawRow.getCells()) {
                    if (cell != null) {
                        Cell cellClone = cell.clone();
                        cellClone.setRow(row);
                        row.addCell(cellClone);
                    }
                }
                //Now find the repeat count
                int repeatCount = rawRow.getRowsRepeated();
                row.setRowsRepeated(repeatCount - (rowIndex - rawRow.getRowIndex()));
                rawRow.setRowsRepeated(repeatCount - row.getRowsRepeated());
            }//Repeated Row
            // Replaces the slot at rowIndex, which exists either from the append above or because
            // the index was inside the list.
            rows.set(rowIndex, row);
            return row;
        }
        return row;

    }

    public void addRowFromParser(Row row) {
        // addRow always appends, so the parser must deliver rows in ascending index order and
        // never reuse an index.
        addRow(row);
    }

    public void addCellFromParser(Cell thisCell) {
        // The cell is stored in the row it already refers to, so its row must be set before this
        // call.
        thisCell.getRow().addCell(thisCell);
    }

    private void addRow(Row row) {
        // Pads with nulls up to the row's index and then appends, so a row whose index is below
        // the current size would land at the wrong position.
        int size = rows.size();
        int rowIndex = row.getRowIndex();
        //Add empty row till you get to that spot
        while (size < rowIndex) {
            rows.add(null);
            size++;
        }
        rows.add(row);

    }


    /**
     * <p>
     * list of column headers in this sheet. This list may contain null values.
     * </p>
     */
    private List<ColumnHeader> columnHeaders = new ArrayList<ColumnHeader>();

    public List<ColumnHeader> getColumnHeaders() {
        return columnHeaders;
    }

    /**
     * Column objects indexed by position, with null padding. Column headers are kept apart from
     * them in columnHeaders.
     */
    private List<Column> columns = new ArrayList<Column>();

    /**
     * Reference to the instance of Column at a position, note suggestible to
     * call ColumnHeader if its going to be wrote.
     *
     * @param columnIndex index of column
     * @return the column instance at columnIndex
     */
    public Column getColumn(int columnIndex) {
        // A new column past the list is appended. If it is also at or past getColNum,
        // getColumnHeader is called so that the header list reaches it too. A null slot inside the
        // list is filled without touching headers.
        if (columnIndex >= columns.size()) {
            Column column = new Column(this, columnIndex);
            addColumn(column);
            if (columnIndex >= this.getColNum()) {
                //ColumnHeader need to be added if this column is greater than existing columns.
                this.getColumnHeader(columnIndex);
            }
            return column;
        }
        Column column = columns.get(columnIndex);
        if (column == null) {
            column = new Column(this, columnIndex);
            columns.set(columnIndex, column);
        }
        return column;
    }

    private void addColumn(Column column) {
        // Like addRow, this pads and appends, so it relies on newColumnIndex not being below the
        // list size.
        int columnAvailable = columns.size();
        int newColumnIndex = column.getColumnIndex();
        //Pad with nulls till you get to that spot
        while (columnAvailable < newColumnIndex) {
            columns.add(null);
            columnAvailable++;
        }
        columns.add(column);

    }

    public int getRowNum() {
        // The list size plus the extra positions covered by the last row's repeat. Five stored
        // rows with the last repeated 6 times give 5 + 5 = 10. The result is capped at 65536, and
        // a null last slot adds nothing.
        int numRows = rows.size();
        if (numRows > 0) {
            Row lastRow = rows.get(numRows - 1);
            if (lastRow != null) {
                numRows += (lastRow.getRowsRepeated() - 1);
            }
        }
        return Math.min(numRows, 65536);
    }

    public int getColNum() {
        // Counts columns the same way from the header list, capped at 256.
        int numCols = columnHeaders.size();
        if (numCols > 0) {
            ColumnHeader lastCol = columnHeaders.get(numCols - 1);
            if (lastCol != null) {
                numCols += (lastCol.getColsRepeated() - 1);
            }
        }
        return Math.min(numCols, 256);
    }

    private List<Cell> drawControlCellList = new ArrayList<>();

    public void addDrawControlCell(Cell cell) {
        drawControlCellList.add(cell);
        setIsModified(true);
    }

    private FilterRange filterRange = null;

    /**
     * Null means the sheet has no filter range.
     */
    public FilterRange getFilterRange() {
        return filterRange;
    }

    public void setFilterRange(FilterRange filterRange) {
        this.filterRange = filterRange;
        this.setIsModified(true);
    }

    /**
     * @return returns the index of current sheet within the workbook.
     */

    public int getSheetIndex() {
        // Found through the workbook by the sheet's name, so it relies on the name being current
        // there.
        return workbook.getSheetIndex(getName());
    }


    /**
     * <p>
     * Reference to a Workbook instance, the container instance(parent) of every
     * sheet.
     * </p>
     */

    public Workbook getWorkbook() {
        return workbook;
    }


    public void setWorkbook(Workbook book) {
        this.workbook = book;
    }

    public Forms getForms() {
        return formsObj;
    }

    public void setForms(Forms form) {
        this.formsObj = form;
        this.setIsModified(true);
    }

    public void setPrintRanges(String printRange) {
        this.setIsModified(true);
    }

    public void setPrintStatus(String status) {
        this.setIsModified(true);
    }

    public void setProtectionKey(String key) {
        this.setIsModified(true);
    }

    public void setIsProtected(boolean flag) {
        this.setIsModified(true);
    }

    /**
     * <p>
     * Set of cells in this sheet that contain formulas.
     * </p>
     */


    private Set<Cell> formulaCellSet = new HashSet<Cell>();

    public void signAsFormulaCell(Cell targetCell) {
        // The cell's isSigned flag mirrors membership in formulaCellSet, so signing twice adds
        // nothing and the set and flag stay in step. Any cell passed in must be a CellImpl.
        CellImpl cellImpl = (CellImpl)targetCell;
        if (!cellImpl.isSigned) {
            formulaCellSet.add(targetCell);
            cellImpl.isSigned = true;
        }
    }

    void unsignAsFormulaCell(Cell targetCell) {
        // Package-private, and the reverse of signAsFormulaCell, so a cell that was never signed
        // is left alone.
        CellImpl cellImpl = (CellImpl)targetCell;
        if (cellImpl.isSigned) {
            formulaCellSet.remove(targetCell);
            cellImpl.isSigned = false;
        }
    }

    private Set<Cell> arrayFormulaCellSet = new HashSet<>();

    /**
     * Returns the stored set itself, not a copy.
     */
    public Set<Cell> getArrayFormulaCells() {
        return arrayFormulaCellSet;
    }

    public void addArrayCell(Cell cell) {
        if (!arrayFormulaCellSet.contains(cell)) {
            arrayFormulaCellSet.add(cell);
        }
    }

    public void removeArrayCell(Cell arrayMainCell) {
        arrayFormulaCellSet.remove(arrayMainCell);
    }

    private Map<Cell, int[]> autoArrayFormulaCells = new HashMap<Cell, int[]>();

    public void addAutoArrayCell(Cell cell) {
        // The spans are captured when the cell is first added, and a cell already present is
        // skipped, so its stored spans stay as they were.
        if (!autoArrayFormulaCells.containsKey(cell)) {
            autoArrayFormulaCells.put(cell, new int[]{((CellImpl)cell).getAutoArrayRowSpan() , ((CellImpl)cell).getAutoArrayColSpan()});
        }
    }

    public void removeAutoArrayCell(Cell autoArrayMainCell) {
        autoArrayFormulaCells.remove(autoArrayMainCell);
    }

    public Set<Cell> getFormulaCells() {
        // Returns the stored set itself, not a copy.
        return formulaCellSet;
    }

    @TargetApi(24)
    public List<Cell> getFilterFormulaCells() {
        Set<Cell> cells = getFormulaCells();
        // Streams need API level 24, as the annotation notes. Each formula cell's expression is
        // asked whether it uses a filter function, and the result is a new list.
        return cells.stream().filter(c -> c.getExpression().hasFilterFunction()).collect(Collectors.<Cell>toList());
    }

    public TableStyle getTableStyleReadOnly() {
        // The default style name resolves without asking the workbook. A name the workbook does
        // not know is logged at INFO and also falls back to the default, so callers never get
        // null.
        String styleName = getStyleName();
        if (TableStyle.DEFAULT_TABLESTYLE.getStyleName().equals(styleName)) {
            return TableStyle.DEFAULT_TABLESTYLE;
        }
        TableStyle style = getWorkbook().getTableStyle(styleName);
        if (style == null) {
            LOGGER.log(Level.INFO,"Table Style is null for styleName >>> {0}",styleName);
            return TableStyle.DEFAULT_TABLESTYLE;
        }
        return style;
    }

    /**
     * This returns cloned tableStyle of tableStyleReadOnly because modification should happen to temp style only
     */
    public TableStyle getTableStyle() {
        // Edits made to the returned copy do not affect the shared style until they are registered
        // through setTableStyle.
        TableStyle st = getTableStyleReadOnly();
        return st!=null?st.clone():st;
    }

    public void setTableStyle(TableStyle newStyle) {
        // register the style in workbook and update/set to the current table.
        newStyle.setStyleName("temp_T" + java.util.UUID.randomUUID());
        getWorkbook().addTableStyle(newStyle);
        setStyleName(newStyle.getStyleName());
        this.setIsModified(true);
    }

    public int getUsedRowIndex() {
        return usedRowIndex;
    }

    public void setUsedRowIndex(int usedRowIndex) {
        this.usedRowIndex = usedRowIndex;
    }

    public int getUsedColumnIndex() {
        return usedColumnIndex;
    }

    public void setUsedColumnIndex(int usedColumnIndex) {
        this.usedColumnIndex = usedColumnIndex;
    }

    public Sheet clone() {
        // A non-absolute copy into the same workbook, so the copy gets a new associated name and
        // loses its sheet protection.
        return clone(workbook,false);
    }

    public Sheet clone(Workbook workBook, Boolean absolute) {
        Sheet clone;
        try {
            // super.clone is shallow, so every field that is not reassigned below, such as
            // frameList, drawControlCellList and tempUsedContentValidationList, still points at
            // the original's objects.
            clone = (Sheet) super.clone();
        } catch (CloneNotSupportedException e) {
            //Not expected, Sheet implements Cloneable
            LOGGER.severe("Sheet can't clone");
            return null;
        }
        clone.isModified = true;
        if (!absolute) {
            // Only an absolute clone keeps the original's associated name. Otherwise the name is
            // cleared so that the copy gets a fresh one lazily.
            clone.associatedName = null;
        }
        clone.workbook = workBook;
        // The formula, array and auto-array cell tables start empty and are refilled from the
        // copied cells in the row loop below.
        clone.formulaCellSet = new HashSet<Cell>();
        clone.arrayFormulaCellSet = new HashSet<Cell>();
        clone.autoArrayFormulaCells = new HashMap<Cell, int[]>();
        // Named ranges are not carried over, and the copy starts with none.
        clone.rangeList = new HashMap<String, Range>();
        if (this.formsObj != null) {
            clone.formsObj = this.formsObj.clone();
        }
        // Columns are copied first, so that the clone.getColumn calls made later for headers and
        // cells find existing columns instead of creating new ones.
        clone.columns = new ArrayList<Column>();
        for (Column col : this.columns) {
            Column colClone = null;
            if (col != null) {
                colClone = col.clone();
                colClone.setSheet(clone);
            }
            clone.columns.add(colClone);
        }
        clone.columnHeaders = new ArrayList<ColumnHeader>();
        for (ColumnHeader ch : this.columnHeaders) {
            ColumnHeader colHeaderClone = null;
            if (ch != null) {
                colHeaderClone = ch.clone();
                // Each copied header is bound to the copy's column at the same index, and its
                // pattern is then set on it directly.
                colHeaderClone.setColumn(clone.getColumn(ch.getColumn().getColumnIndex()));
                colHeaderClone.setPattern(ch.getPattern(),false);
            }
            clone.columnHeaders.add(colHeaderClone);
        }

        if (drawControlShapeList != null) {
            clone.drawControlShapeList = new ArrayList<>();
            for (DrawControl wDrawControl : drawControlShapeList) {
                clone.drawControlShapeList.add(wDrawControl.clone());
            }
        }
        // Array spans are gathered here and applied only after every row is in place, by the loop
        // after the row copy.
        Map<Cell, int[]> arrayCellsRemap = new HashMap<Cell, int[]>();
        clone.rows = new ArrayList<Row>();
        for (Row wRow : this.rows) {
            Row rowClone = null;
            if (wRow != null) {
                // The shallow copy is bound to the clone but is not added to its rows list until
                // the end of this iteration.
                rowClone = wRow.shallowCopy(clone);//Note:Not included in sheet
                List<Cell> newCells = new ArrayList<>();
                for (Cell wCell : wRow.getCells()) {
                    Cell cellClone = null;
                    if (wCell != null) {
                        // absoluteClone takes the new row directly, while a plain clone has to be
                        // pointed at it afterwards.
                        cellClone = absolute ? wCell.absoluteClone(rowClone) : wCell.clone();
                        if (!absolute) {
                            cellClone.setRow(rowClone);
                        }
                        // Each copied cell is bound to the copy's column at the same index.
                        cellClone.setColumn(clone.getColumn(wCell.getColumnIndex()));
                        if (wCell.isFormula()) {
                            clone.signAsFormulaCell(cellClone);
                        }
                        if (wCell.getArrayRowSpan() > 0 || wCell.getArrayColSpan() > 0) {
                            arrayCellsRemap.put(cellClone, new int[]{wCell.getArrayRowSpan(), wCell.getArrayColSpan()});
                        }
                        // The span array is cloned, so the copy's auto-array spans are separate
                        // from the original's.
                        if (this.autoArrayFormulaCells.containsKey(wCell)) {
                            clone.autoArrayFormulaCells.put(cellClone, this.autoArrayFormulaCells.get(wCell).clone());
                        }
                    }
                    newCells.add(cellClone);
                }
                rowClone.setCells(newCells);
            }
            clone.rows.add(rowClone);
        }
        // Applied after all rows exist. Each entry holds {arrayRowSpan, arrayColSpan} taken from
        // the original cell.
        for (Map.Entry<Cell, int[]> arrayCellReMap : arrayCellsRemap.entrySet()) {
            arrayCellReMap.getKey().setArraySpan(arrayCellReMap.getValue()[0], arrayCellReMap.getValue()[1]);
        }
        clone.mergeCellDetails = new HashMap<>();
        // Merges are rebuilt through updateMergeCellDetails on the copy, which fetches the parent
        // with clone.getCell, so the keys become the copy's own cells.
        for (Range mergeCellRange : this.mergeCellDetails.values()) {
            clone.updateMergeCellDetails(mergeCellRange.getStartRowIndex(), mergeCellRange.getStartColIndex(),
                                          mergeCellRange.getEndRowIndex(), mergeCellRange.getEndColIndex());
        }

        /*******Cloning the sets of style names used by this sheet************/
        clone.tempUsedCellStyleList = new HashSet<String>();
        // The style names gathered during parsing are copied into new sets, so later additions
        // stay separate.
        clone.tempUsedCellStyleList.addAll(tempUsedCellStyleList);

        clone.tempUsedRowStyleList = new HashSet<String>();
        clone.tempUsedRowStyleList.addAll(tempUsedRowStyleList);

        clone.tempUsedColumnStyleList = new HashSet<String>();
        clone.tempUsedColumnStyleList.addAll(tempUsedColumnStyleList);

        // The counter is copied along with the UID list, so UIDs generated later on the copy
        // cannot collide with the ones carried over.
        clone.csUIDCounter = csUIDCounter;

        clone.conditionalStyleUIDList = new ArrayList<>();
        clone.conditionalStyleUIDList.addAll(conditionalStyleUIDList);

        clone.conditionalStyleMap = new HashMap<>();

        // Formats are visited in UID order. Each one's ranges are rebuilt against the copy and
        // passed with omitOverlaps set to false, so they are kept exactly as they were.
        for (Integer id : conditionalStyleUIDList) {
            ConditionalStyleObject msObj = getConditionalStyleMap().get(id);
            SpecialRange splRange = msObj.getSpecialRange();
            List<Range> absRanges = splRange.getRanges();
            /****Cloning the ranges to the clone Sheet*******/
            List<Range> absClone = new ArrayList<Range>();
            for (Range absRng : absRanges) {
                absClone.add(new Range(clone, absRng.getStartRowIndex(), absRng.getStartColIndex(), absRng.getEndRowIndex(), absRng.getEndColIndex()));
            }
            ConditionalStyle condStyle = msObj.getConditionalStyle();
            // In absolute mode the style is copied for the target workbook. Otherwise the copy
            // uses the same ConditionalStyle instance as the original.
            if (absolute) {
                // In absolute mode the clone gets a copy of the conditional style bound to the
                // target workbook.
                condStyle = condStyle.absoluteClone(workBook);
            }
            clone.addToFormatMap(id.intValue(), absClone, false, condStyle, msObj.getThemeType(), msObj.isChangeTextColor(), msObj.isHideText());
        }

        /* updating content validation details */
        clone.contentValidationRangeMap = new HashMap<ContentValidation, List<Range>>();
        // The copy uses the same validation objects as keys, while each range list is rebuilt
        // against the copy.
        Set<ContentValidation> wValidatePremitive = contentValidationRangeMap.keySet();
        for (ContentValidation wValidatePrimitiveTemp : wValidatePremitive) {
            List<Range> absoluteClone = this.contentValidationRangeMap.get(wValidatePrimitiveTemp).stream().map(currentRange ->
                            new Range(clone,
                                    currentRange.getStartRowIndex(),
                                    currentRange.getStartColIndex(),
                                    currentRange.getEndRowIndex(),
                                    currentRange.getEndColIndex()))
                    .collect(Collectors.<Range>toList());
            clone.contentValidationRangeMap.put(wValidatePrimitiveTemp, absoluteClone);

        }
        /* End of Updating content Validation details */

        /* updating content protection details */
        clone.protectionRangeMap = new HashMap<Protection, List<Range>>();
        // Protected ranges are carried over only by an absolute clone, and a plain clone starts
        // with an empty map.
        if(absolute){
            Set<Protection> wProtectionKeySet = this.protectionRangeMap.keySet();
            for(Protection wProtectionTemp : wProtectionKeySet) {
                List<Range> absoluteClone = protectionRangeMap.get(wProtectionTemp).stream().map(currentRange ->
                            new Range(clone,
                                    currentRange.getStartRowIndex(),
                                    currentRange.getStartColIndex(),
                                    currentRange.getEndRowIndex(),
                                    currentRange.getEndColIndex()))
                        .collect(Collectors.<Range>toList());
                clone.protectionRangeMap.put(wProtectionTemp, absoluteClone);

            }
        }
        /* End of Updating content protection details */

        /* updating Checkbox Ranges */
        clone.checkboxRangeList = new ArrayList<Range>();
        // Checkbox ranges are rebuilt one for one against the copy.
        for (Range wRange : this.getCheckboxRangeList()) {
            Range range = new Range(clone, wRange.getStartRowIndex(), wRange.getStartColIndex(), wRange.getEndRowIndex(), wRange.getEndColIndex());
            clone.checkboxRangeList.add(range);

            workBook.isNamedExpressionChanged();
        }
        /* end of updating Checkbox Ranges */


        /* updating SparkLines */
        clone.sparklinesGroupList = new ArrayList<SparklinesGroup>();
        // Each sparkline group is cloned, so the copy's list holds separate group objects.
        for (SparklinesGroup wSparklineGroup : this.getSparklinesGroupList()) {
            SparklinesGroup sparklineGroup = wSparklineGroup.clone();
            clone.sparklinesGroupList.add(sparklineGroup);
        }
        /* end of updating spark lines */


        if (formRange != null) {
            // The form range keeps its bounds and is rebound to the copy.
            clone.formRange = new FormRange(clone, formRange.getStartRowIndex(), formRange.getStartColIndex(), formRange.getEndRowIndex(), formRange.getEndColIndex());
        }

        clone.discussionRangeMap = new HashMap<String, Range>();
        // Discussion ranges are carried over only by an absolute clone, rebuilt against the copy
        // under the same keys.
        if(absolute){
            for (String key : this.discussionRangeMap.keySet()){
                Range keyVal = new Range(clone,this.discussionRangeMap.get(key).getStartRowIndex(),this.discussionRangeMap.get(key).getStartColIndex(),this.discussionRangeMap.get(key).getEndRowIndex(),this.discussionRangeMap.get(key).getEndColIndex());
                clone.discussionRangeMap.put(key, keyVal);
            }
        }

        if(this.getFilterRange() != null) {
            // The filter range is cloned and its range rebuilt against the copy before it is
            // stored with setFilterRange.
            FilterRange filterRangeClone = this.getFilterRange().clone();
            Range myRange = this.getFilterRange().getRange();
            filterRangeClone.setRange(new Range(clone, myRange.getStartRowIndex(), myRange.getStartColIndex(), myRange.getEndRowIndex(), myRange.getEndColIndex()));
            clone.setFilterRange(filterRangeClone);
        }
        
        // A non-absolute copy is unlocked, so it never inherits the original's sheet protection.
        if(!absolute && clone.isZProtected()){
            clone.unlock();
        }

        // Dependency counts and the fragment pool start empty on the copy.
        clone.sheetFormulaDependencyMap = new HashMap<>();

        clone.fragmentRangePool = new FragmentRangePool();

        return clone;
    }

    ////////////////////////////////////////////////////
    //Temporary Data List

    /***Format Lists added during parsing***/
    transient Set<String> tempUsedCellStyleList = new HashSet<String>();

    /**
     * Row style names gathered during parsing. Like the cell and column sets, it only grows
     * through its add method.
     */
    transient Set<String> tempUsedRowStyleList = new HashSet<String>();

    transient Set<String> tempUsedColumnStyleList = new HashSet<String>();

    /**
     * Content validation IDs gathered during parsing. clone does not replace this set, so a copy
     * keeps referring to the original's set.
     */
    transient Set<String> tempUsedContentValidationList = new HashSet<String>();

    public void addUsedCellStyleName(String styleName) {
        tempUsedCellStyleList.add(styleName);
    }

    public void addUsedRowStyleName(String styleName) {
        tempUsedRowStyleList.add(styleName);
    }

    public void addUsedColumnStyleName(String styleName) {
        tempUsedColumnStyleList.add(styleName);
    }

    public void addUsedContentValidation(String contentValidationId) {
        tempUsedContentValidationList.add(contentValidationId);
    }
    ///////////////////////////////////////////////////////////

    private transient int csUIDCounter = 0;

    /**
     * UIDs come from a pre-incremented counter, so the first is 1. The list keeps them in the
     * order they were generated, and clone replays the formats in that order.
     */
    private transient List<Integer> conditionalStyleUIDList = new ArrayList<Integer>();

    public List<Integer> getConditionalStyleUIDList() {
        return Collections.unmodifiableList(conditionalStyleUIDList);
    }

    private int generateConditionalStyleUID() {
        // Only this method adds to conditionalStyleUIDList, so an ID passed straight to the
        // seven-argument addToFormatMap is not listed unless it came from here.
        conditionalStyleUIDList.add(++csUIDCounter);
        return csUIDCounter;
    }

    /****Map format list:<UID,ConditionalStyleObject>*****/
    private transient Map<Integer, ConditionalStyleObject> conditionalStyleMap = new HashMap<Integer, ConditionalStyleObject>();

    public Map<Integer, ConditionalStyleObject> getConditionalStyleMap() {
        // A read-only view, so formats are added only through addToFormatMap.
        return Collections.unmodifiableMap(conditionalStyleMap);
    }

    public void addMapStyleToFormatMap(List<Range> rangeList, ConditionalStyle mapStyle) {
        // Adds the map style as a new format with no theme and no text-color or hide-text change.
        addToFormatMap(rangeList, mapStyle, ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME, false, false);
    }

    public ConditionalStyleObject addToFormatMap(List<Range> rangeList, ConditionalStyle style, ConditionalStyleObject.CONDITIONALSTYLE_THEME theme, boolean changeTextColor, boolean hideText) {
        // Each call takes a new UID and asks for overlapping ranges to be left out.
        return addToFormatMap(generateConditionalStyleUID(), rangeList, true, style, theme, changeTextColor, hideText);
    }

    public ConditionalStyleObject addToFormatMap(int id, List<Range> inputRanges, boolean omitOverlaps, ConditionalStyle style, ConditionalStyleObject.CONDITIONALSTYLE_THEME theme, boolean changeTextColor, boolean hideText) {
        // An existing ID reuses its object, and every field of that object is then overwritten. A
        // new ID gets a fresh object, which is stored at once.
        ConditionalStyleObject cso = getConditionalStyleMap().get(id);
        if (cso == null) {
            cso = new ConditionalStyleObject();
            conditionalStyleMap.put(id, cso);
        }
        cso.setSpecialRange(new SpecialRange(inputRanges, omitOverlaps));
        cso.setConditionalStyle(style);
        cso.setThemeType(theme);
        cso.setIsChangeTextColor(changeTextColor);
        cso.setIsHideText(hideText);
        return cso;
    }

    public static List<Range> splitRanges(Collection<Range> rangesToSplit, DataRange range) {
        // Removes `range` from each input range. Ranges that do not intersect it are kept as they
        // are. An intersecting range is replaced by up to four bands, top, left, bottom and right,
        // with its bounds shrinking after each band so the pieces never overlap. A range entirely
        // inside `range` leaves nothing behind.
        List<Range> ranges = new ArrayList<Range>();
        for (Range cancRange : rangesToSplit) {
            DataRange canCRG = cancRange.toDataRange();
            if (RangeUtil.intersection(range, canCRG) != null) {
                int startRowIndex = canCRG.getStartRowIndex();
                int startColIndex = canCRG.getStartColIndex();
                int endRowIndex = canCRG.getEndRowIndex();
                int endColIndex = canCRG.getEndColIndex();
                // Example: removing rows 3 to 5, columns 2 to 4 from rows 0 to 9, columns 0 to 9
                // gives a top band (rows 0 to 2, columns 0 to 9), a left band (rows 3 to 9,
                // columns 0 to 1), a bottom band (rows 6 to 9, columns 2 to 9) and a right band
                // (rows 3 to 5, columns 5 to 9).
                for (int k = 0; k < 4; k++) {
                    if (k == 0) {
                        if (startRowIndex < range.getStartRowIndex()) {
                            ranges.add(new Range(cancRange.getSheet(), startRowIndex, startColIndex, range.getStartRowIndex() - 1, endColIndex));
                            startRowIndex = range.getStartRowIndex();
                        }
                    } else if (k == 1) {
                        if (startColIndex < range.getStartColIndex()) {
                            ranges.add(new Range(cancRange.getSheet(), startRowIndex, startColIndex, endRowIndex, range.getStartColIndex() - 1));
                            startColIndex = range.getStartColIndex();
                        }
                    } else if (k == 2) {
                        if (endRowIndex > range.getEndRowIndex()) {
                            ranges.add(new Range(cancRange.getSheet(), range.getEndRowIndex() + 1, startColIndex, endRowIndex, endColIndex));
                            endRowIndex = range.getEndRowIndex();
                        }
                    } else {
                        if (endColIndex > range.getEndColIndex()) {
                            ranges.add(new Range(cancRange.getSheet(), startRowIndex, range.getEndColIndex() + 1, endRowIndex, endColIndex));
                        }
                    }
                }
            } else {
                ranges.add(cancRange);
            }
        }
        return ranges;
    }

    public void removeCheckboxRanges(Range range) {
        DataRange canCRG = range.toDataRange();
        // A whole-sheet range (rows 0 to 65535, columns 0 to 255) simply clears the list. Only the
        // split path sets the workbook's named-expression-changed flag.
        if (canCRG.getStartRowIndex() == 0 && canCRG.getStartColIndex() == 0 && canCRG.getEndRowIndex() == 65535 && canCRG.getEndColIndex() == 255) {
            checkboxRangeList.clear();
        } else {
            checkboxRangeList = splitRanges(checkboxRangeList, canCRG);
            this.getWorkbook().setIsNamedExpressionChanged(true);
        }
    }

    /**
     * <p>
     * Content validation objects with the ranges they apply to.
     * </p>
     */
    private transient Map<ContentValidation, List<Range>> contentValidationRangeMap = new HashMap<ContentValidation, List<Range>>();

    @TargetApi(24)
    public void addContentValidationRangesFromParser(Map<String, Collection<Range>> contentValidationRanges) {
        // The map is keyed by validation ID. IDs the workbook does not know are skipped, and
        // ranges are appended to any list already stored for that validation without merging
        // duplicates.
        contentValidationRanges.entrySet().stream().forEach(entry -> {
            String validationId = entry.getKey();
            ContentValidation validation = getWorkbook().getContentValidation(validationId);
            if (validation != null) {
                Collection<Range> ranges = entry.getValue();
                List<Range> rangeList = contentValidationRangeMap.get(validation);
                if (rangeList == null) {
                    rangeList = new ArrayList<>();
                    contentValidationRangeMap.put(validation, rangeList);
                }
                rangeList.addAll(ranges);
            }
        });
    }

    static private void addMapStyles(Map<String, List<MapStyle>> mapStyles, List<Cell> allCells) {
        // The sheet is taken from the first cell, so that cell must be non-null and every cell
        // must belong to the same sheet.
        if (allCells == null || allCells.isEmpty() == true) {
            return;
        }
        Sheet sheet = allCells.get(0).getRow().getSheet();
        Workbook book = sheet.getWorkbook();
        //Segregate the Cell as per their styles
        Map<List<MapStyle>, List<Cell>> cellList = new HashMap();
        for (Cell cell : allCells) {
            if (cell == null) {
                continue;
            }
            // Each cell is grouped under the map-style list found for its resolved cell style's
            // name. Cells whose style has no map styles are skipped, and lists that compare equal
            // share one group.
            CellStyle wCellStyle = book.getCellStyle(cell.getStyleName());
            List<MapStyle> mapStyleList = mapStyles.get(wCellStyle.getStyleName());
            if (mapStyleList == null) {
                continue;
            }
            List<Cell> cellListValues = cellList.get(mapStyleList);
            if (cellListValues == null) {
                cellListValues = new ArrayList<>();
                cellList.put(mapStyleList, cellListValues);
            }
            cellListValues.add(cell);
        }
        //Merge Cells and add Ranges.
        for (List<MapStyle> mapStyleList : cellList.keySet()) {
            List<Cell> styleCells = cellList.get(mapStyleList);
            // The cells of each group are turned into ranges, and each map style in the list
            // becomes its own conditional format over those ranges.
            RangeUtil.MergeCells rangeBuild = new RangeUtil.MergeCells(styleCells);
            List<Range> newRanges = rangeBuild.toRanges();
            for (MapStyle mapStyle : mapStyleList) {
                sheet.addMapStyleToFormatMap(newRanges, mapStyle);
            }
        }
    }

    public void addConditionalStyleRangesFromParser(Map<String, List<MapStyle>> mapStyles, List<Cell> allCells) {
        // Kept as a separate entry point for the parser.
        addMapStyles(mapStyles, allCells);
    }

    /**
     * <p>
     * Named ranges of this sheet, keyed by name.
     * </p>
     */

    private Map<String, Range> rangeList = new HashMap<String, Range>();

    public Map<String, Range> getRanges() {
        // Returns the stored map itself. clone starts a copy with an empty map.
        return rangeList;
    }

    /**
     * Returns the cell style at given position: the cell's own style if it has
     * one, otherwise the style of the column header.
     *
     */

    public CellStyle getCellStyleReadOnly(int row, int col) {
        // A cell covered by a repeated cell takes that cell's style, because the lookup resolves
        // repeats. With no cell, or a cell whose style name is null, the style of the column
        // header covering the column is used, and with no header the result is null.
        ReadOnlyCell readonlyCell = getReadOnlyCell(row, col);
        CellStyle cellStyle;
        if (readonlyCell.getCell() != null && readonlyCell.getCell().getStyleName() != null) {
            cellStyle = ((CellImpl) readonlyCell.getCell()).getCellStyleReadOnly();
        } else {
            ReadOnlyColumnHeader readonlyHeader = getReadOnlyColumnHeader(col);
            ColumnHeader columnHeader = readonlyHeader.getColumnHeader();
            if (columnHeader != null) {
                cellStyle = columnHeader.getCellStyleReadOnly();
            } else {
                cellStyle = null;
            }
        }
        return cellStyle;
    }

    /**
     * <p>
     * Gives the Content Validation Objects Map
     */
    public Map<ContentValidation, List<Range>> getContentValidationRangeMap() {
        // Returns the stored map itself, so changes made by callers affect this sheet directly.
        return this.contentValidationRangeMap;
    }


    public void addFormRangeFromParser(FormRange formRange) {
        // Replaces any form range set earlier.
        this.formRange = formRange;
    }

    public FormRange getFormRange() {
        return formRange;
    }

    public Map<Protection, List<Range>> getProtectionRangeMap() {
        return protectionRangeMap;
    }

    private transient Map<String,Range> discussionRangeMap = new HashMap<String,Range>();

    /**
     * A raw Map is returned, so callers get no key or value types from the compiler.
     */
    public Map getDiscussionRangeMap() {
        return discussionRangeMap;
    }

    public void unlock() {
        // Unlocking removes the sheet's protection object entirely.
        setProtection(null);
    }

    /**
     * <p>
     * <b>null</b> indicates by default the sheet is not protected.
     * </p>
     */

    private Protection protection = null;

    public void setProtection(Protection protection) {
        this.protection = protection;
        this.setIsModified(true);
    }

    public boolean isZProtected() {
        // The sheet counts as protected only while a protection object is set.
        return this.protection != null;
    }

    /////////
    ///Content Protection

    transient private Map<Protection, List<Range>> protectionRangeMap = new HashMap<>();

    /**
     * <p>Ranges of this sheet that hold checkboxes.</p>
     */

    private transient List<Range> checkboxRangeList = new ArrayList<Range>();

    public List<Range> getCheckboxRangeList() {
        // Returns the stored list itself. removeCheckboxRanges replaces the list outright, so a
        // reference taken earlier can go stale.
        return checkboxRangeList;
    }

    private List<SparklinesGroup> sparklinesGroupList = new ArrayList<SparklinesGroup>();

    public void addSparklinesGroup(SparklinesGroup sparklineGroup) {
        sparklinesGroupList.add(sparklineGroup);
    }

    public List<SparklinesGroup> getSparklinesGroupList() {
        return sparklinesGroupList;
    }

    public int getNewSparklinesGroupID() {
        // Post-increment, so successive calls return 0, 1, 2 and so on.
        return sparklinesGroupCount++;
    }

	/*** Pool to share fragment ranges between ranges to save the memory with their corresponding Datatypes ****/
	private class FragmentRangePool{

	    /**
	     * Both maps are handed out as-is through the sheet's getFragmentPool and
	     * getFragmentRangesMap. clone gives the copy a new pool, so fragments are never shared
	     * between the two sheets.
	     */
	    private final Map<Range,List<FragmentRange>> rangeToFragRangeMap = new HashMap<>();
	    private final Map<Integer,Map<FragmentRange,FragmentRange>> fragmentPool = new HashMap<>();
	    public FragmentRangePool() {
	    
	    }
	    
	    public Map<Range,List<FragmentRange>> getRangeToFragRangeMap(){
		return this.rangeToFragRangeMap;
	    }
	    
	    public Map<Integer,Map<FragmentRange,FragmentRange>> getFragmentPool(){
		return this.fragmentPool;
	    }
	}
	
	private FragmentRangePool fragmentRangePool = new FragmentRangePool();
	
	public Map<Integer,Map<FragmentRange,FragmentRange>> getFragmentPool(){
	    return fragmentRangePool.getFragmentPool();
	}
	
	public Map<Range,List<FragmentRange>> getFragmentRangesMap(){
	    return fragmentRangePool.getRangeToFragRangeMap();
	}
	
	/**
	 * The image and chart flags are set separately from this list, so they are not derived from
	 * the frames it holds.
	 */
	private ArrayList<Frame> frameList = new ArrayList<>();
	private boolean containsImage = false;
	private boolean containsChart = false;
	
	 public ArrayList<Frame> getFrameList() {
	        return frameList;
	    }
	    
	    public void addFrame(Frame frame) {
	            frameList.add(frame);
	    }
	    
	    public void setContainsImage(boolean value) {
	    	containsImage = value;
	    }
	    
	    public void setContainsChart(boolean value) {
	    	containsChart = value;
	    }
	    
	    public boolean isContainsImage() {
	    	return containsImage;
	    }
	    
	    public boolean isContainsChart() {
	    	return containsChart;
	    }

    public void setIsModified(boolean isModified) {
    }

}

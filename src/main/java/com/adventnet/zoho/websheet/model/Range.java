/*
 * Represents a rectangular block on one sheet, bounded by a top-left and a bottom-right cell
 * reference. The row and column indices are read from the referenced cells on every call rather
 * than stored. Ranges are built from those references, from indices, or by parsing an address
 * string into a formula node. Offset-based accessors such as isBound and getValue count from the
 * top-left corner, while isMember and the absolute variants take sheet indices. Around this core
 * the class tracks dependent cells, fragment ranges kept in its sheet's map, chart regeneration,
 * and a static helper that folds two values for aggregate functions.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.GCDLCM;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.Multiply;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;
import com.zoho.sheet.chart.Chart;
import com.zoho.sheet.chart.ChartUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is to represent list of cells. Single cell is also considered as
 * list of cells ex: single range, list of ranges, Cell1 & Cell2 where Cell1 is
 * in range A1:B2 and Cell2 exist in range C4:D5
 *
 */
public class Range implements ZArrayI,Iterable<ReadOnlyCell> {

    public static final Logger LOGGER = Logger.getLogger(Range.class.getName());

    private Sheet sheet;
    private CellReference startCellReference = null;
    private CellReference endCellReference = null;
    /**
     * Cells registered through addDependent and removed through removeDependent; being a Set, a
     * cell added twice is stored once.
     */
    private Set<Cell> dependents = new HashSet<>();
    
    /**
     * Cached lazily by getRangeReEvaluateObject and rebuilt whenever the workbook's ReEvaluate
     * changes.
     */
    private ReEvaluate.RangeReEvaluateObject rangeReEvaluateObject;
    
    /**
     * Creates a Range with the specified container sheet and the Cell
     * references.
     *
     * @param sheet Container sheet
     * @param startCellReference Start CellReference list in the Range
     * @param endCellReference End CellReference list in the Range
     */
    public Range(Sheet sheet, CellReference startCellReference, CellReference endCellReference) {
        this.sheet = sheet;
        this.startCellReference = startCellReference;
        this.endCellReference = endCellReference;
    }

    /**
     * Indices are zero-based sheet positions, the same ones later read back through getRowIndex
     * and getColumnIndex; both corners are fetched with sheet.getCell.
     */
    public Range (Sheet sheet, int rowIndex1, int colIndex1, int rowIndex2, int colIndex2) {
        this.sheet = sheet;
        this.startCellReference = new CellReference(sheet.getCell(rowIndex1, colIndex1), true, true);
        this.endCellReference = new CellReference(sheet.getCell(rowIndex2, colIndex2), true, true);

    }
    /**
     * Parses a cell or range address, optionally prefixed by a sheet name. When referenceSheet is
     * given, it names the sheet and the cell that relative parts are resolved against; otherwise
     * resolution starts at row 0, column 0. Results are held in locals and copied to the fields
     * only after parsing succeeds, so a failed parse throws before any field is set.
     */
    public Range(Workbook workbook, String reference, String referenceSheet, CellReference.ReferenceMode mode, boolean checkValidity) throws SheetEngineException {
        Sheet sheet = null;
        CellReference startCellReference = null;
        CellReference endCellReference = null;
        try {
            int currentRowIndex = 0,currentColIndex = 0;
            if (referenceSheet != null) {
                String strValues[] = CellUtil.getSheetNameAndRef(referenceSheet);
                sheet = workbook.getSheet(strValues[0]);
                String ref = strValues[1];
                currentRowIndex = CellUtil.getRow(ref);
                currentColIndex = CellUtil.getColumn(ref);
            }
            String[] strParts = CellUtil.getSheetNameAndRef(reference);
            String sheetName = strParts[0];
            reference = strParts[1];
            
            String formulaRef = reference;
            if (sheetName != null) {
                // Single quotes in the sheet name are doubled before enclosing, so Bob's becomes
                // Bob''s, which is then joined to the reference with a dot.
                String encloseSheetName = CellUtil.getSheetNameEnclosed(sheetName.replace("'", "''"));
                formulaRef = encloseSheetName + "." + reference;
            }
            reference = formulaRef;
            Node currentNode = ExpressionImpl.generateNode(workbook, formulaRef, currentRowIndex, currentColIndex, false, checkValidity, CellReference.ReferenceMode.A1);
            // The node type decides the branch: a range node gives two corners, a variable node
            // gives one cell, and anything else is rejected.
            if (currentNode instanceof ASTRangeNode) {
                // With no sheet from referenceSheet, a sheet-relative node throws; any other node
                // falls back to the workbook's first sheet.
                if(sheet == null){
                    if(((ASTRangeNode) currentNode).isSheetRelative()) {
                        LOGGER.log(Level.INFO, "The specified sheet in range is invalid : sheetName : {0}",formulaRef);
                        throw new SheetEngineException("The specified sheet in range is invalid : sheetName : "+formulaRef);
                    }
                    sheet = workbook.getSheet(0);
                }
                Range range = CellUtil.getRange((ASTRangeNode)currentNode,sheet,currentRowIndex,currentColIndex);
                sheet = range.getSheet();
                startCellReference = range.startCellReference;
                endCellReference = range.endCellReference;
            } else if (currentNode instanceof ASTVarNode) {
                if(sheet == null){
                    if(((ASTVarNode) currentNode).isSheetRelative()) {
                        LOGGER.log(Level.INFO, "The specified sheet in range is invalid : sheetName : {0}",formulaRef);
                        throw new SheetEngineException("The specified sheet in range is invalid : sheetName : "+formulaRef);
                    }
                    sheet = workbook.getSheet(0);
                }
                // The variable node may name its own sheet, so the sheet is resolved again before
                // the cell reference is built; start and end then share that one reference.
                sheet = ((ASTVarNode) currentNode).getVarSheet(sheet);
                startCellReference = ((ASTVarNode) currentNode).getVarCellRef(sheet,currentRowIndex,currentColIndex);
                endCellReference = startCellReference;
            } else {
                throw new SheetEngineException("Invalid range address" + formulaRef);
            }
        } catch (SheetEngineException e) {
            // An existing SheetEngineException passes through unchanged, while evaluation errors
            // are wrapped with the address text.
            throw e;
        } catch (EvaluationException e) {
            throw new SheetEngineException("Invalid range expression " + reference, e);
        }
        this.sheet = sheet;
        this.startCellReference = startCellReference;
        this.endCellReference = endCellReference;
    }
   
    public Range(Sheet sheet, Cell topLeft, Cell bottomRight) {
        // Wraps both corner cells in new references created with the same flags as the index-based
        // constructor.
        this(sheet, new CellReference(topLeft, true, true), new CellReference(bottomRight, true, true));
    }

    /**
     * These are only stored and returned here; the class never computes them.
     */
    private Double conditionalMinValue;
    private Double conditionalMaxValue;

    /**
     * Sets the conditional Min & Max Values for the range
     * @param minValue
     * @param maxValue 
     */
    public void setConditionalValues(Double minValue, Double maxValue){
        this.conditionalMinValue = minValue;
        this.conditionalMaxValue = maxValue;
    }
    
    public Double getConditionalMinValue(){
        return this.conditionalMinValue;
    }

    public Double getConditionalMaxValue(){
        return this.conditionalMaxValue;
    }
    
    public Sheet getSheet() {
        return this.sheet;
    }

    /**
     * @return the startCellReference
     */
    public CellReference getTopLeft() {
        return this.startCellReference;
    }

    /**
     * @return the endCellReference
     */
    public CellReference getBottomRight() {
        return this.endCellReference;
    }

    /**
     * 
     * @param rowIndex Row offset from the start of the range
     * @param colIndex Column offset from the start of the range
     * @return true if the specified offset lies within the range false otherwise.
     * 
     */
    @Override
    public boolean isBound(int rowIndex, int colIndex) {
        // The offsets are added to the top-left, and the resulting position is tested against both
        // corners, which amounts to 0 ≤ rowIndex < getRowSize() and the same for columns. For
        // B2:D5 (rows 1–4, cols 1–3), isBound(2, 1) checks row 3, col 2 and is true; isBound(-1,
        // 0) checks row 0 and is false.
        int currentRowIndex = getStartRowIndex() + rowIndex;
        int currentColIndex = getStartColIndex() + colIndex;
        return !(currentColIndex < getStartColIndex() || currentColIndex > getEndColIndex() || currentRowIndex < getStartRowIndex() || currentRowIndex > getEndRowIndex());
    }

    public boolean isBoundAbsoluteReference(int rowIndex, int colIndex){
        // Converts sheet indices to offsets so isBound can be reused; for a range starting at row
        // 1, sheet row 4 becomes offset 3.
        rowIndex = rowIndex - this.getStartRowIndex();
        colIndex = colIndex - this.getStartColIndex();
        return isBound(rowIndex, colIndex);
    }
    
    /**
     * Returns the value for the specified cell at the index
     *
     * @param rowIndex Row offset from the start of the range
     * @param colIndex Column offset from the start of the range
     * @return the cell's value, or an error {@link Value} if out of bounds
     */
    @Override
    public Object getValue(int rowIndex, int colIndex) {
        if ((isBound(rowIndex, colIndex))) {
            rowIndex = this.getStartRowIndex() + rowIndex;
            colIndex = this.getStartColIndex() + colIndex;
            Cell cell;
            Object val = null;
            // Positions beyond the sheet's used row or column index return null without fetching a
            // cell, and so do positions that have no Cell object.
            if (rowIndex <= getSheet().getUsedRowIndex() && colIndex <= getSheet().getUsedColumnIndex()) {
                cell = getSheet().getReadOnlyCell(rowIndex, colIndex).getCell();
                if (cell != null) {
                    val = cell.getValue().getValue();
                }
            }
            return val;
        }
        // Out-of-range offsets give an error Value carrying the VALUE error string instead of
        // throwing.
        return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
    }
    
    public Object getValueForAbsoluteReference(int rowIndex, int colIndex){
        // Uses the same conversion as isBoundAbsoluteReference, so a sheet position outside the
        // range gives the error Value.
        rowIndex = rowIndex - this.getStartRowIndex();
        colIndex = colIndex - this.getStartColIndex();
        return getValue(rowIndex, colIndex);    
    }
    
    /**
     * Builds a row-major array of the range's cells. The end corner is clamped to the sheet's last
     * row and column, or to the used indices when onlyUsedRange is set; if clamping leaves the
     * start past the end, the result is empty. For A1:C2 with onlyUsedRange and a used column
     * index of 1, endCol becomes 1 and the array holds A1, B1, A2, B2. inUsedIndex chooses
     * getCellInUsedIndex over getCell at each position.
     */
    private Cell[] getRange(boolean inUsedIndex, boolean onlyUsedRange) {
        int startRow = this.getStartRowIndex();
        int startCol = this.getStartColIndex();
        int endRow = this.getEndRowIndex();
        int endCol = this.getEndColIndex();

        int maxRowIndex = getSheet().getRowNum() - 1;
        int maxColIndex = getSheet().getColNum() - 1;
        if (onlyUsedRange) {
            maxRowIndex = getSheet().getUsedRowIndex();
            maxColIndex = getSheet().getUsedColumnIndex();
        }
        if (endRow > maxRowIndex) {
            endRow = maxRowIndex;
        }
        if (endCol > maxColIndex) {
            endCol = maxColIndex;
        }
        Cell cellArray[] ;
        int index = 0;
        if(startRow > endRow || startCol > endCol){
            cellArray = new Cell[0];
            return cellArray;
        }
        cellArray = new Cell[(endRow - startRow + 1) * (endCol - startCol + 1)];
        for (int rowIndex = startRow; rowIndex <= endRow; rowIndex++) {
            for(int colIndex = startCol; colIndex <= endCol; colIndex++) {
                if (inUsedIndex) {
                    cellArray[index] = sheet.getCellInUsedIndex(rowIndex, colIndex);
                } else {
                    cellArray[index] = sheet.getCell(rowIndex, colIndex);
                }
                index++;
            }
        }
        return cellArray;
    }

    /**
     * Returns the list of all cells in this range
     * @return 
     */
    public Cell[] getRange() {
        // Covers the full range clamped to the sheet size, with each cell fetched through
        // sheet.getCell.
        return getRange(false, false);
    }

    /**
     * Adds the list of values in the range to the stack
     *
     * @param stack Stack to which the values are added
     */
    public void addRangeValues(Stack stack) {
        // Matching the argument order in iterator(...), this walks from the top-left over the
        // whole range rather than only its used part, with skipEmptyCells set and covered cells
        // kept.
        RangeIterator iterator = new RangeIterator(this, RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false, false, true ,false);
        while(iterator.hasNext()){
            ReadOnlyCell unprocessedCell = iterator.next();
            Cell cell = unprocessedCell.getCell();
            Value value = cell == null ? null :cell.getValue();
            // One iterator entry can stand for a block of repeated cells, so its value is pushed
            // once per covered row and column; a cell repeated over 3 rows and 2 columns pushes 6
            // copies. A null is pushed where the entry has no Cell.
            for(int i=0;i<unprocessedCell.getRowsRepeated();i++) {
                for(int j=0;j<unprocessedCell.getColsRepeated();j++) {
                    stack.push(value);
                }
            }
        }
    }

    public String getCellRangeAddress(){
        // Built as a dollar sign, the enclosed sheet name, a dot, the top-left reference, then
        // ':.' and the bottom-right reference.
        return "$"+CellUtil.getSheetNameEnclosed(this.getSheet().getName())+"."+this.getTopLeft().toString()+":."+this.getBottomRight().toString();
    }
    
    public String getSimpleRangeAddress(){
        // Raw indices joined by colons in the order startRow:startCol:endRow:endCol; rows 1–4 and
        // columns 1–3 give 1:1:4:3.
        return this.getStartRowIndex()+":"+this.getStartColIndex()+":"+this.getEndRowIndex()+":"+this.getEndColIndex();
    }
    
    
    @Override
    public Iterator<ReadOnlyCell> iterator() {
        // The default iteration starts at the top-left, covers the full range, skips empty cells
        // and keeps covered ones.
        return this.iterator(RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, true, false);
    }

    public Iterator<ReadOnlyCell> iterator(RangeIterator.IterationStartPositionEnum startPosition,boolean considerUsedRange, boolean skipEmptyCells, boolean skipCoveredCells){
        return new RangeIterator(this,startPosition,considerUsedRange,false, false ,skipEmptyCells ,skipCoveredCells);
    }

    /**
     * This updates the re-generation status for the chart depending upon the range
     * @param considerOnlyVisibleCells Specify whether the update must be made only if the range changes the visible cells (TRUE) or all cells(FALSE)
     */
    public void updateChartReGenStatus(boolean considerOnlyVisibleCells) {
        // Charts on every sheet are checked, not only those on this range's sheet, against a
        // single DataRange built once up front. Published charts also have their godown entries
        // updated; a failure there is logged and the loop goes on to the remaining charts.
        Workbook workbook = getSheet().getWorkbook();                                       // get workbook 
        if (workbook == null) {                                                             // check if workbook is not null
            return;                                                                         // return if workbook is null
        }
        Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();                          // get chart map containing all the charts
        if(chartMap == null){                                                               // check if chartMap is null
            return;                                                                         // return if Chart Map is null
        }
        DataRange changedRange = toDataRange();                                             // convert process range to Data Range
        for (Sheet dataSheet : workbook.getSheets()) {                                      // get all the sheets in workbook
            Map<String, Chart> sheetChartList = chartMap.get(dataSheet.getAssociatedName());// get all the charts in the current sheet
            if (sheetChartList == null) {                                                   // check if sheetChartList is null
                continue;                                                                   // skip this sheet as no charts are present in this sheet
            }
            for (Chart chart : sheetChartList.values()) {                                               // get all the charts in chart list
                if (chart == null ) {                                                       // check if chart is null
                    continue;                                                               // skip this chart
                }
                if(chart.isInDataRanges(changedRange)){
                    if(considerOnlyVisibleCells && chart.getisIncludeHiddenCells()){        // check if only visible cells are to be considered and if chart is specified to consider hidden cells then don't consider this range otherwise consider it
                        continue;
                    }
                    chart.setReGenRequired(true);                                           // set chart as it requires regeneration
                    if (ChartUtils.isChartPublished(chart.getChartId())) {                  // check if chart is published
                        try {
                            ChartUtils.updateChartsGodown(chart.getDocumentId(), chart.getSheetName(), chart.getChartId(), chart.getPublicChartName()); // update the godown entries of chart
                        } catch (Exception ex) {                                            
                            LOGGER.log(Level.INFO, "[CHART] Exception in updating charts godown {0}", ex);
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public int getSize() {
        // Counts include both corners, so B2:D5 has 4 rows, 3 columns and a size of 12.
        return this.getRowSize() * this.getColSize();
    }
    @Override
    public int getRowSize() {
        return this.getEndRowIndex() - this.getStartRowIndex() + 1;
    }
    @Override
    public int getColSize() {
        return this.getEndColIndex() - this.getStartColIndex() + 1;
    }
    
    @Override
    public String toString(){
        return this.getTopLeft().getReference()+":"+this.getBottomRight().getReference();
    }

    public String getRangeString(){
        return this.getTopLeft().getReference()+":"+this.getBottomRight().getReference();
    }

    public String getRangeStringForClient(){
        StringBuilder sb = new StringBuilder();
        sb.append(CellUtil.getSheetNameEnclosed(this.getSheet().getName()));
        sb.append(".");
        // A range spanning rows 0 to 65535 is written with column references only, and one
        // spanning columns 0 to 255 with row references only; when both hold, the row check wins
        // and column references are used.
        if (getStartRowIndex() == 0 && getEndRowIndex() == 65535){
            sb.append(this.getTopLeft().getColReference());
            sb.append(":");
            sb.append(this.getBottomRight().getColReference());
        } else if (this.getStartColIndex() == 0 && this.getEndColIndex() == 255){
            sb.append(this.getTopLeft().getRowReference());
            sb.append(":");
            sb.append(this.getBottomRight().getRowReference());
        } else {
            sb.append(getRangeString());
        }
        return sb.toString();
    }

    /**
     * Converts to Model Data Range
     * @return DataRange 
     */
    public DataRange toDataRange(){
        // Uses the sheet's associated name rather than its display name, the same key
        // updateChartReGenStatus uses to look charts up.
        DataRange range = new DataRange(this.getSheet().getAssociatedName(), this.getStartRowIndex(),this.getStartColIndex(),this.getEndRowIndex(),this.getEndColIndex());
        return range;
    }

    /**
     * Package-private, and returns the live set, so callers see and can change the stored
     * dependents.
     */
    Set<Cell> getDependents() {
        return dependents;
    }

    void addDependent(Cell cell) {
        dependents.add(cell);
    }

    void removeDependent(Cell cell) {
        dependents.remove(cell);
    }

    public boolean isMember(Cell cell) {
        return this.isMember(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex());
    }

    public boolean isMember(Sheet dataSheet, int rowIndex, int colIndex) {
        // Sheets are compared by identity, and cells on both corners count as inside.
        return dataSheet == this.getSheet()
                && rowIndex >= this.getStartRowIndex()
                && rowIndex <= this.getEndRowIndex()
                && colIndex >= this.getStartColIndex()
                && colIndex <= this.getEndColIndex();
    }

    public int getStartRowIndex() {
        // Read from the corner cell on each call rather than cached, so the range reports whatever
        // position that cell currently holds.
        return this.startCellReference.getCell().getRowIndex();
    }

    public int getStartColIndex() {
       return this.startCellReference.getCell().getColumnIndex();
    }

    public int getEndRowIndex() {
        return this.endCellReference.getCell().getRowIndex();
    }

    public int getEndColIndex() {
        return this.endCellReference.getCell().getColumnIndex();
    }
    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if (obj == null || !(obj instanceof Range)) {
            return false;
        }
        Range range = (Range) obj;
        // Equal when both ranges are on the same sheet object with the same four indices; only the
        // corner positions matter, not the reference objects themselves.
        if (this.getSheet() == range.getSheet()
                && this.getStartRowIndex() == range.getStartRowIndex()
                && this.getStartColIndex() == range.getStartColIndex()
                && this.getEndRowIndex() == range.getEndRowIndex()
                && this.getEndColIndex() == range.getEndColIndex()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Combines the sheet's hash and the two corner cells' hashes in a multiply-by-53 chain.
        hash = 53 * hash + (this.sheet.hashCode());
        hash = 53 * hash + (this.startCellReference.getCell().hashCode());
        hash = 53 * hash + (this.endCellReference.getCell().hashCode());
        return hash;
    }

    /**
     * This is to check whether the reference is blank or not. 
     * @return 
     */
    public boolean isEmptyRange() {
        return RangeUtil.isBlankRange(this.getSheet(), this.getStartRowIndex(), this.getStartColIndex(), this.getEndRowIndex(), this.getEndColIndex(), true);
    }
    
    /**
     * Folds two values for one aggregate type and returns the combined result. A null value2
     * returns value1 as it is, or null when value1 is a Value wrapping null, before the type is
     * looked at. Types not listed in the switch return null.
     */
    public static Object getCumulativeValues(RangeFunctions.RangeValType valType, Object value1, Object value2, Locale locale) throws EvaluationException {
        if (value2 == null) {
            if (value1 instanceof Value && ((Value) value1).getValue() == null) {
                return null;
            }
            return value1;
        }
        switch (valType) {
            case SUM:
            case COUNT:
            case COUNTA:
            case COUNTBLANK: {
                Add add = new Add();
                return add.add(value1, value2, locale);
            }
            // Only value1 is squared before value2 is added, so value1 = 3 and value2 = 10 give
            // 19.
            case SUMOFSQ: {
                Add add = new Add();
                double sqr = FunctionUtil.objectToNumber(value1).doubleValue();
                return add.add(sqr * sqr, value2, locale);
            }
            case MIN:
            case MINA:
                if (value2 == null && value1 == null) {
                    return null;
                } else if (value2 == null) {
                    return value1;
                } else if (value1 == null) {
                    return value2;
                }
                // Both sides are converted to numbers and compared as doubles, so the result is a
                // Double; a null value1 instead returns value2 unconverted.
                return Math.min(FunctionUtil.objectToNumber(value2).doubleValue(), FunctionUtil.objectToNumber(value1).doubleValue());
            case MAX:
            case MAXA:
                if (value2 == null && value1 == null) {
                    return null;
                } else if (value2 == null) {
                    return value1;
                } else if (value1 == null) {
                    return value2;
                }
                return Math.max(FunctionUtil.objectToNumber(value2).doubleValue(), FunctionUtil.objectToNumber(value1).doubleValue());
            case PRODUCT: {
                Multiply multiply = new Multiply();
                // A null value1 returns value2 unchanged instead of multiplying.
                if (value1 != null) {
                    return multiply.mul(value1, value2, locale);
                } else {
                    return value2;
                }
            }
            case GCD: {
                // GCD and LCM share GCDLCM and are told apart by its constructor argument.
                GCDLCM gcdlcm = new GCDLCM(1);
                return gcdlcm.gcd_lcm(value1, value2, locale);
            }
            case LCM: {
                GCDLCM gcdlcm = new GCDLCM(2);
                return gcdlcm.gcd_lcm(value1, value2, locale);
            }
        }
        return null;
    }
    
    public void addFragmentRange(FragmentRange fragRange) {
        // The sheet's map is keyed by Range, so lookups go through equals and hashCode and any
        // equal range shares the same list; the list is created on first use.
        List<FragmentRange> fragmentRangeList = (List) sheet.getFragmentRangesMap().get(this);
        if (fragmentRangeList == null) {
            fragmentRangeList = new ArrayList<FragmentRange>();
            sheet.getFragmentRangesMap().put(this, fragmentRangeList);
        }
        fragmentRangeList.add(fragRange);
    }
    
    public ReEvaluate.RangeReEvaluateObject getRangeReEvaluateObject(){
        // The object is rebuilt when none is cached, when it holds no ReEvaluate, or when the
        // workbook now returns a different ReEvaluate instance (compared by identity). This way an
        // object tied to an earlier ReEvaluate is never returned.
        if(rangeReEvaluateObject == null || rangeReEvaluateObject.getReEvaluate() == null || rangeReEvaluateObject.getReEvaluate() != getSheet().getWorkbook().getReEvaluate()){
            rangeReEvaluateObject = new ReEvaluate.RangeReEvaluateObject(getSheet().getWorkbook().getReEvaluate());
        }
        return rangeReEvaluateObject;
    }
}

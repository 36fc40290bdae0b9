/*
 * Builds a Workbook from a stream of ODS parser callbacks. The parser calls startSheet, startRow,
 * updateCell and endRow, then endSheet, in document order, along with style and feature callbacks.
 * The listener tracks the current sheet, row and column with counters, so each cell lands at the
 * right position. Items that point at other items (merges, array spans, content validations, map
 * and conditional styles, sparklines, shared expressions) are buffered in maps keyed by sheet,
 * cell or name. endWorkbook turns these buffers into model objects once every sheet and style
 * exists. constructWorkbook must run first, because every other callback uses the workbook it
 * sets.
 */
package com.adventnet.zoho.websheet.model.parser;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ColorScale;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.DataBar;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.FormRange;
import com.adventnet.zoho.websheet.model.Forms;
import com.adventnet.zoho.websheet.model.Frame;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.MapStyleAdapter;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.style.NumberElement;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.Style;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * Nothing in this class clears its buffers, its maps or sheetIndex, so one instance serves exactly
 * one parse.
 */
public class ODSWorkbookTransformer implements ODSEventListener {
    public static final Logger LOGGER = Logger.getLogger(ODSWorkbookTransformer.class.getName());
    private Workbook workbook = null;
    /**
     * Position of the sheet that callbacks currently target, resolved through
     * workbook.getSheet(sheetIndex). Only endSheet advances it, so the parser must add sheets in
     * the same order it reports them.
     */
    private int sheetIndex = 0;
    /**
     * rowIndex moves forward by rowsRepeated in endRow, colIndex moves forward by colsRepeated in
     * updateCell and returns to 0 in endRow, and colHeaderIndex moves forward by each column
     * header's repeat count. endSheet resets all three.
     */
    private int rowIndex = 0, colIndex = 0, colHeaderIndex = 0;
    /**
     * Starts true for each row. updateCell sets it false when a cell holds a value or an
     * annotation, and endRow reads it and sets it back to true.
     */
    private boolean isRowWithEmptyCell = true;
    /**
     * Last row and last column that held content on the current sheet. endSheet writes them to the
     * sheet as its used indexes and then zeroes them.
     */
    private int rowHasDataIndex = 0, colHasDataIndex = 0;
    
    /**
     * Merge spans stored as {columnSpan, rowSpan} per anchor cell. A later call for the same cell
     * replaces the earlier one, and the spans are applied only in endWorkbook.
     */
    private Map<Cell, int[]> mergeCellDetails = new HashMap<>();
    
    /**
     * Sparkline groups for each sheet. The last group in a list is the one that updateSparkline
     * and updateSparklineProperties are filling.
     */
    private Map<Sheet, List<TempSparklinesGroup>> sparklinesMap = new HashMap<>();
    
    /**
     * Array formula spans stored as {rowSpan, colSpan}. This order is the reverse of the merge
     * map.
     */
    private Map<Cell, int[]> arrayParentCells = new HashMap<>();
    private Map<Cell, int[]> autoArrayParentCells = new HashMap<>();
    
    /**
     * Cells whose pattern endWorkbook moves to the derived pattern once every cell is in place.
     */
    private List<Cell> derivedPatternCells = new ArrayList<>();
    
    /**
     * Content validations keyed by name. A second definition with the same name replaces the
     * first.
     */
    private final Map<String, ContentValidationTemp> contentValidationMap = new HashMap<>();
    /**
     * Column headers whose default cell style carries buffered map styles. Only the path taken
     * when no conditional-formats block was seen reads this map.
     */
    private final Map<Sheet, List<ColumnHeader>> conditionalStyleColumnsMap = new HashMap<>();
    
    /**
     * Set by startConditionalFormats. In endWorkbook it chooses between the map-style path and the
     * priority-ordered conditional-format path.
     */
    private boolean isUpdateConditionStyle = false;
    /**
     * Map-style conditions grouped by the name of the style they belong to. A style name present
     * here means that style has conditions.
     */
    Map<String, List<MapStyleTempOld>> mapStyleTempOldMap = new HashMap<>();
    /**
     * Cells whose cell style, whether their own or inherited from a column, has entries in
     * mapStyleTempOldMap.
     */
    private final Map<Sheet, List<Cell>> conditionalcellStyleMap = new HashMap<>();
    
    /**
     * For each sheet and validation name, the cell-sized ranges that use that validation.
     * endWorkbook combines them into ranges.
     */
    private final Table<Sheet, String, Collection<RangeUtil.SheetRange>> sheetToCVToRanges = HashBasedTable.create();
    
    /**
     * Priority given to the next conditional style. It comes from the explicit priority or, when
     * none is given, from the previous value plus one.
     */
    private int currentPriority = 0;
    /**
     * Becomes true the first time a conditional format arrives without an explicit priority and
     * stays true for the rest of the workbook. It makes endWorkbook apply priorities from high to
     * low.
     */
    private boolean isCFInReverseOrder = false;
    /**
     * Target ranges of the conditional format being read. Every condition, color scale, icon set
     * or data bar that follows attaches to them.
     */
    private List<Range> currentCFTargetRanges = new ArrayList<>();
    // Reuses the target ranges already created for the same range list string
    private final Map<String, List<Range>> existingCFRangeMap = new HashMap<>();
    /**
     * Collects color scale, icon set or data bar entries until the matching container event takes
     * the list and replaces it with a fresh one.
     */
    private List<ConditionalFormatEntryTemp> conditionalStyleList = new ArrayList<>();
    /**
     * Conditional styles for each sheet, keyed by unique priority. Clashes are resolved in
     * addToConditionalStyleMap.
     */
    Map<Sheet, Map<Integer, ConditionalStyleTemp>> conditionalStyleMapForSheets = new HashMap<>();

    /**
     * Expression text for each sheet and expression name. createAndSetExpressionForReferredCells
     * parses it once per name.
     */
    private final Table<Sheet, String, String> sheetExpressionNameToExpressionStringMap = HashBasedTable.create();
    /**
     * Cells on each sheet that refer to a shared expression name. Each of them receives the single
     * parsed Expression.
     */
    private final Table<Sheet, String, Collection<Cell>> sheetExpressionNameRefferredCells = HashBasedTable.create();
    
    /**
     * Must be the first call. The spreadsheetName argument is not stored.
     */
    public void constructWorkbook(Workbook workbook, String spreadsheetName) {
        this.workbook = workbook;
    }

    /**
     * Runs once after the last sheet and turns every buffer into model objects in this order:
     * validations, validation ranges, map styles, conditional formats, merges, shared expressions,
     * array spans, auto-array spans, derived patterns, sparklines. TargetApi(24) covers the stream
     * and lambda calls, which need that Android API level.
     */
    @TargetApi(24)
    public void endWorkbook() {
        // Builds each buffered validation. An IllegalArgumentException, for example from an
        // unmatched display-list value, drops only that validation and the loop goes on.
        for (String name : contentValidationMap.keySet()) { //extracting content for Workbook
            try {
                ContentValidationTemp contentValidationTemp = contentValidationMap.get(name);
                ContentValidation contentValidation = new ContentValidation(workbook, contentValidationTemp.condition, contentValidationTemp.baseCellAddress);
                contentValidation.setName(name);
                contentValidation.setIsAllowEmptyCell(contentValidationTemp.isAllowEmptyCell);
                if(contentValidationTemp.displayList != null){
                    // A hyphenated value cannot be an enum constant name, so "SORT-ASCENDING" is
                    // mapped by hand. Any other value is upper-cased and looked up with valueOf,
                    // which throws for unknown text.
                    ContentValidation.LIST_DISPLAY_TYPE list_display_type = contentValidationTemp.displayList.equalsIgnoreCase("SORT-ASCENDING") ? ContentValidation.LIST_DISPLAY_TYPE.SORT_ASCENDING : ContentValidation.LIST_DISPLAY_TYPE.valueOf(contentValidationTemp.displayList.toUpperCase());
                    contentValidation.setDisplayList(list_display_type);
                }
                contentValidation.setHelpMessage(contentValidationTemp.helpMessage);
                contentValidation.setErrorMessage(contentValidationTemp.errorMessage);
                workbook.addContentValidation(contentValidation);
            } catch(IllegalArgumentException ex) {
                continue;
            }
        }

        // For each sheet, the cell ranges collected under each validation name go through
        // RangeUtil.MergeCells, and the sheet receives the resulting ranges keyed by the same
        // name.
        sheetToCVToRanges.rowMap().entrySet().forEach(sheetEntry -> {
            Sheet sheet = sheetEntry.getKey();
            sheet.addContentValidationRangesFromParser(sheetEntry.getValue().entrySet().stream()
                    .collect(Collectors.toMap(entry -> entry.getKey(), cvEntry -> {
                        Collection<RangeUtil.SheetRange> ranges = cvEntry.getValue();
                        return new RangeUtil.MergeCells(sheet, ranges).toRanges();
                    })));
        });


        // Map styles of cell styles, keyed by style name. Number styles get theirs attached
        // directly inside createAndAddMapStyleToStyle.
        Map<String,List<MapStyle>> nonNumberMapStyleListMap = new HashMap<>();
        for (String styleName : mapStyleTempOldMap.keySet()) {
            List<MapStyleTempOld> list = mapStyleTempOldMap.get(styleName);
            if (list != null) {
                // Without a conditional-formats block, every buffered list is built. With one,
                // only lists whose first entry is a NumberStyle are built, because the priority
                // map below supplies the cell-style conditions.
                if (!isUpdateConditionStyle || (list.size() > 0 && list.get(0).style instanceof NumberStyle)) {
                    for (MapStyleTempOld mapStyleTempOld : list) {
                        mapStyleTempOld.createAndAddMapStyleToStyle(nonNumberMapStyleListMap);
                    }
                }
            }
        }
        if (!isUpdateConditionStyle) {
            // Gives each tracked cell the map styles of its cell style.
            for (Sheet sheet : conditionalcellStyleMap.keySet()) {
                 sheet.addConditionalStyleRangesFromParser(nonNumberMapStyleListMap,conditionalcellStyleMap.get(sheet));
            }
            for (Sheet sheet : conditionalStyleColumnsMap.keySet()) {
                List<ColumnHeader> list = conditionalStyleColumnsMap.get(sheet);
                for (ColumnHeader columnHeader : list) {
                    // Each column with a styled default gets its map styles over rows 0 to 65535
                    // of its column span.
                    List<MapStyle> mapStyles = nonNumberMapStyleListMap.get(workbook.getCellStyle(columnHeader.getDefaultCellStyleName()).getStyleName());
                    if(mapStyles != null && !mapStyles.isEmpty()) {
                        int startIndex = columnHeader.getColumn().getColumnIndex();
                        // For a header at column 3 repeated 300 times, endIndex is 3+300-1=302,
                        // which is clamped to 255 below.
                        int endIndex = startIndex + columnHeader.getColsRepeated() - 1;
                        if (endIndex >= 256) {
                            endIndex = 255;
                        }
                        Range range = new Range(sheet, 0, startIndex, 65535, endIndex);
                        List<Range> ranges = new ArrayList<>();
                        ranges.add(range);
                        for (MapStyle mapStyle : mapStyles) {
                            sheet.addMapStyleToFormatMap(ranges, mapStyle); 
                        }
                    } 
                }
            }
        } else {
            // Priority path. For priorities {2, 1, 3} the styles are created in the order 1, 2, 3,
            // or 3, 2, 1 when isCFInReverseOrder is set.
            for (Map.Entry<Sheet, Map<Integer, ConditionalStyleTemp>> sheetMapEntry : conditionalStyleMapForSheets.entrySet()) {
                Sheet sheet = sheetMapEntry.getKey();
                Map<Integer, ConditionalStyleTemp> map = sheetMapEntry.getValue();
                List<Integer> priorityList = new ArrayList<>(map.keySet());
                if (isCFInReverseOrder) {
                    Collections.sort(priorityList, Collections.reverseOrder());
                } else {
                    Collections.sort(priorityList);
                }
                for(int priority : priorityList) {
                    ConditionalStyleTemp conditionalStyleTemp = map.get(priority);
                    conditionalStyleTemp.createConditionalStyle(sheet);
                }
            }
        }
        // The stored array is {columnSpan, rowSpan} and is passed to the sheet in that order.
        for (Cell cell : mergeCellDetails.keySet()) {
            int[] mergeSize = mergeCellDetails.get(cell);
            Sheet sheet = cell.getRow().getSheet();
            sheet.addMergeCellDetails(cell, mergeSize[0], mergeSize[1]);
        }
        
        createAndSetExpressionForReferredCells();
        
        // The stored array is {rowSpan, colSpan}, which matches the order setArraySpan takes.
        for(Map.Entry<Cell, int[]> entry : arrayParentCells.entrySet()) {
            entry.getKey().setArraySpan(entry.getValue()[0], entry.getValue()[1]);
        }
        
        for(Map.Entry<Cell, int[]> entry : autoArrayParentCells.entrySet()) {
            Cell cell = entry.getKey();
            int rowSpan = entry.getValue()[0]; int colSpan = entry.getValue()[1];
            ((CellImpl)cell).setAutoArraySpan( rowSpan, colSpan, true); // expands the auto-array
        }
        
        for(Cell cell : derivedPatternCells) {
            ((CellImpl)cell).movePatternToDerivedPattern();
        }
        
        // Each sparkline is built from three lists filled side by side. A failure on one entry is
        // logged and skips only that sparkline.
        for (Map.Entry<Sheet, List<TempSparklinesGroup>> listEntry : this.sparklinesMap.entrySet()) {
            for (TempSparklinesGroup tempSparklinesGroup : listEntry.getValue()) {
                // destinationList, sourceList and orientationList all grow together in
                // updateSparkline, so one index addresses the same sparkline in each.
                int numOfSparklines = tempSparklinesGroup.destinationList.size();
                List<SparklinesGroup.Sparkline> sparklineList = new ArrayList<>();
                for(int index = 0; index < numOfSparklines; index++) {
                    try {
                        RangeUtil.SheetRange sheetRange = RangeUtil.getSheetRange(tempSparklinesGroup.destinationList.get(index));
                        Range destination = new Range(listEntry.getKey(), sheetRange.getStartRowIndex(), sheetRange.getStartColIndex(), sheetRange.getEndRowIndex(), sheetRange.getEndColIndex());
                        SparklinesGroup.SparklineOrientation orientation = SparklinesGroup.SparklineOrientation.valueOf(tempSparklinesGroup.orientationList.get(index));
                        SparklinesGroup.SparklineOrientation destinationOrientation = ActionUtil.getDestinationOrientation(destination);
                        // The source text is parsed in R1C1 mode with base position 0,0.
                        ExpressionImpl expressionImpl = new ExpressionImpl(workbook, tempSparklinesGroup.sourceList.get(index), 0, 0, false, CellReference.ReferenceMode.R1C1);
                        SparklinesGroup.Sparkline sparkline = new SparklinesGroup.Sparkline(expressionImpl, destination,orientation, destinationOrientation);
                        sparklineList.add(sparkline);
                    } catch (Exception ex) {
                        LOGGER.log(Level.INFO,"Error while creating SparklinesGroups from XML >> " + ex);
                    }
                }
                // A group whose sparklines all failed is dropped. Otherwise it is added to the
                // sheet of the first sparkline's destination.
                if(!sparklineList.isEmpty()) {
                    SparklinesGroup sparklinesGroup = new SparklinesGroup(sparklineList, tempSparklinesGroup.property, tempSparklinesGroup.minValue, tempSparklinesGroup.maxValue);
                    sparklineList.get(0).getDestinationRange().getSheet().addSparklinesGroup(sparklinesGroup);
                }
            }
        }
    }

    /**
     * Registers the sheet with the workbook. A name already in use throws IllegalStateException,
     * which ends the parse.
     */
    @Override
    public void startSheet(Sheet sheet) {
        List<String> sheetNames = Arrays.asList(workbook.getSheetNames(true));
        if(sheetNames.contains(sheet.getName())) {
            throw new IllegalStateException("Duplicate Sheets attempted to add: "+sheet.getName());
        }
        sheet.setWorkbook(workbook);
        workbook.addSheetFromParser(sheet);
    }

    /**
     * Closes a sheet. When it has fewer than 65536 rows, each column's non-"Default" cell style is
     * copied into that column's cells. The position counters are then reset for the next sheet.
     */
    @Override
    public void endSheet(Sheet sheet) {
        int colNum;
        int numOfRows = sheet.getRowNum();
        if (numOfRows < 65536) {
            colNum = sheet.getColNum();
            
            for (int colIndex = 0; colIndex < colNum; colIndex++) {
                ColumnHeader columnHeader = sheet.getColumnHeaderReadOnly(colIndex);
                if (columnHeader != null && !columnHeader.getDefaultCellStyleName().equals("Default")) {
                    transferCellStyleFromColumnToRange(columnHeader, sheet);
                }
            }
        }
        // Moving sheetIndex forward points every later callback at the next sheet.
        sheetIndex++;
        rowIndex = 0;
        colIndex = 0;
        colHeaderIndex = 0;
        // Publishes the last row that had data before the counter is zeroed. setUsedColumnIndex
        // below does the same for columns.
        sheet.setUsedRowIndex(rowHasDataIndex);
        rowHasDataIndex = 0;
        isRowWithEmptyCell = true;
        sheet.setUsedColumnIndex(colHasDataIndex);
        colHasDataIndex = 0;
        // Marks the newly loaded sheet as unmodified.
        sheet.setIsModified(false);
    }
    
    /**
     * Copies a column's default cell style into each unstyled cell the column covers, row by row,
     * and clears explicit "Default" cell styles. The header's default then becomes "Default" and
     * the header leaves conditionalStyleColumnsMap, so endWorkbook does not apply whole-column map
     * styles for it. Its cells are tracked one by one in conditionalcellStyleMap instead.
     */
    private void transferCellStyleFromColumnToRange(ColumnHeader columnHeader, Sheet sheet) {
        Column column = columnHeader.getColumn();
        int columnNum, endIndex;
        String columnHeaderDefaultStyleName = columnHeader.getDefaultCellStyleName();
        int numOfRows = sheet.getRowNum();
        Style columnHeaderStyle = workbook.getCellStyle(columnHeaderDefaultStyleName);
        boolean isColumnHasMapStyle = false, tempIsColumnHasMapStyle;
        if(columnHeaderStyle!=null) {
            // Records whether the column's style has buffered map-style conditions. If it does,
            // every cell that inherits the style is added to the conditional cell list.
            tempIsColumnHasMapStyle = mapStyleTempOldMap.containsKey(columnHeaderStyle.getStyleName());
            isColumnHasMapStyle = tempIsColumnHasMapStyle;
        }
        columnNum = column.getColumnIndex();
        // endIndex is the number of columns the header spans, not an absolute column index.
        endIndex = columnHeader.getColsRepeated();

        // Only rows that exist are visited. Repeated rows are skipped as a block at the end of
        // each pass.
        for (int rowIndex = 0; rowIndex < numOfRows; rowIndex++) {
            Row thisrow;
            if ((thisrow=sheet.getRowReadOnly(rowIndex))!= null) {
                
                Cell cell = sheet.getCell(rowIndex, columnNum);
                int colTraverse;
                colTraverse = 0;
                
                // colTraverse counts the columns covered so far in this row. For a span of 5 and
                // cells repeating 2 then 3, it reaches 2 and then 5, and the loop stops on exact
                // equality.
                while (colTraverse != endIndex) {
                    colTraverse+=cell.getColsRepeated();
                    // When the current cell's repeat runs past the span, the cell just after the
                    // span is fetched. colTraverse is then recomputed from the cell's colsRepeated
                    // as read afterwards, and the loop ends only when that total lands exactly on
                    // endIndex.
                    if (colTraverse > endIndex) {
                        int prvcol = colTraverse-cell.getColsRepeated();
                        sheet.getCell(rowIndex, columnHeader.getColsRepeated()+columnNum);
                        
                        colTraverse= prvcol+cell.getColsRepeated();
                    }
                    // A cell without its own style takes the column default.
                    if (cell.getStyleName() == null) {
                        ((CellImpl) cell).setStyleNameFromParser(columnHeaderDefaultStyleName);
                        if (isColumnHasMapStyle) {
                            List<Cell> cellList = conditionalcellStyleMap.get(sheet);
                            if (cellList == null) {
                                cellList = new ArrayList<>();
                                conditionalcellStyleMap.put(sheet, cellList);
                            }
                            cellList.add(cell);
                        }
                    } else if (cell.getStyleName().equals("Default")) {
                        ((CellImpl) cell).setStyleNameFromParser(null);
                    }
                    // The next cell starts right after the columns counted so far, at
                    // columnNum+colTraverse.
                    if(colTraverse<endIndex) {
                        cell = sheet.getCell(rowIndex,columnNum+colTraverse);
                    }
                }
                // A row repeated 4 times adds 3 here and the loop adds 1, so the next row read is
                // 4 further on. This rowIndex is the local loop variable, not the field.
                if (thisrow.getRowsRepeated() > 1) {
                    rowIndex += thisrow.getRowsRepeated() - 1;
                }
            }
        }
        // The column default has now been moved into the cells, so the header drops back to
        // "Default".
        columnHeader.setDefaultCellStyleNameFromParser("Default");
        List<ColumnHeader> columnList = conditionalStyleColumnsMap.get(sheet);
        if (columnList != null && columnList.contains(columnHeader)) {
            columnList.remove(columnHeader);
        }
    }

    /**
     * The row takes the current rowIndex. Only endRow moves that index, so every cell event in
     * between lands in this row.
     */
    @Override
    public void startRow(Row row) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        row.setRowIndex(rowIndex);
        row.setSheet(sheet);
        sheet.addRowFromParser(row);
    }

    /**
     * Closes a row. For a row starting at 10 that repeats 3 times and holds data, rowHasDataIndex
     * becomes 12 and rowIndex moves to 13.
     */
    @Override
    public void endRow(Row row) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        int rowsRepeated;
        rowsRepeated = row.getRowsRepeated();
        if (!this.isRowWithEmptyCell) {
            rowHasDataIndex = rowIndex;
            rowHasDataIndex += rowsRepeated-1;
            this.isRowWithEmptyCell = true;
        }
        rowIndex += rowsRepeated;
        colIndex = 0;
        String styleName = row.getStyleName();
        // The stock row style "default_ro" is not recorded as used.
        if(styleName != null && !"default_ro".equals(styleName)){
            sheet.addUsedRowStyleName(styleName);
        }
    }
    
    /**
     * Only spans larger than 1 in either direction are stored. A plain 1×1 cell is ignored.
     */
    @Override
    public void updateMergeCells(Cell cell, int columnSpan, int rowSpan) {
        if(columnSpan > 1 || rowSpan > 1) {
            mergeCellDetails.put(cell,new int[]{columnSpan,rowSpan});
        }
    }
    
    /**
     * Stored only when at least one span is positive, in {rowSpan, colSpan} order.
     */
    @Override
    public void updateArrayParentCells(Cell cell, int rowSpan, int colSpan) {
        if(rowSpan > 0 || colSpan > 0) { 
            arrayParentCells.put(cell, new int[]{rowSpan, colSpan});
        }
    }
    
    @Override
    public void updateAutoArrayParentCells(Cell cell, int rowSpan, int colSpan) {
        if(rowSpan > 0 || colSpan > 0) { 
            autoArrayParentCells.put(cell, new int[]{rowSpan, colSpan});
        }
    }
    
    @Override
    public void updateDerivedPatternCells(Cell cell) {
        derivedPatternCells.add(cell);
    }

    /**
     * Places the cell at the current row and column, then moves colIndex past its repeats. A cell
     * at column 4 with colsRepeated 3 holding a value raises colHasDataIndex to 6 if it was lower,
     * and the next cell starts at column 7.
     */
    @Override
    public void updateCell(Cell cell) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        Row row = sheet.getRow(rowIndex);
        Column column = sheet.getColumn(colIndex);
        cell.setRow(row);
        cell.setColumn(column);
        sheet.addCellFromParser(cell);
        if(cell.isFormula()) {
            sheet.signAsFormulaCell(cell);
        }
        int colsRepeated = cell.getColsRepeated();
        // A value or an annotation marks the whole row as holding data when endRow runs.
        if(cell.getValue().getValue() != null || cell.getAnnotation() != null) {
            isRowWithEmptyCell  =false;
        }
        // colHasDataIndex only ever grows, so it keeps the largest column end with data in any row
        // of the sheet.
        if (colHasDataIndex < colIndex + colsRepeated - 1 && ((cell.getValue().getValue() != null) || cell.getAnnotation() != null)) {
            colHasDataIndex = colIndex;
            colHasDataIndex += colsRepeated - 1;
        }
        colIndex += colsRepeated;
        if (cell.getDrawControlList() != null) {
            sheet.addDrawControlCell(cell);
        }
        String styleName = cell.getStyleName();
        // The stock "Default" style is not recorded as used.
        if(styleName != null && !"Default".equals(styleName)) {
            sheet.addUsedCellStyleName(styleName);
        }
        Style currentStyle = workbook.getCellStyle(styleName);
        boolean boolTemp = false;
        if (currentStyle != null) {
            boolTemp = mapStyleTempOldMap.containsKey(currentStyle.getStyleName());
        }
        
        // Cells whose style has map-style conditions are kept so endWorkbook can attach those
        // conditions to them.
        if (boolTemp) {
            List<Cell> cellList = conditionalcellStyleMap.get(sheet);
            if (cellList == null) {
                cellList = new ArrayList<>();
                conditionalcellStyleMap.put(sheet, cellList);
            }
            cellList.add(cell);
        }
        // A validation is kept only when the cell lies inside the row and column bounds. Outside
        // them the validation name is removed from the cell.
        if (cell.getContentValidationName() != null) {
            if(CellUtil.isRowRangeBound(cell.getRowIndex()) && CellUtil.isColumnRangeBound(cell.getColumnIndex())) {
                sheet.addUsedContentValidation(cell.getContentValidationName());
                Collection<RangeUtil.SheetRange> sheetRanges = sheetToCVToRanges.get(sheet, cell.getContentValidationName());
                if(sheetRanges == null) {
                    sheetRanges = new ArrayList<>();
                    sheetToCVToRanges.put(sheet, cell.getContentValidationName(), sheetRanges);
                }
                // The range covers the cell's repeats, clamped to row 65535 and column 255. A cell
                // at row 65530 in a row repeated 10 times gives row2 = min(65535, 65539) = 65535.
                int row2 = Math.min(65535, cell.getRowIndex() + cell.getRow().getRowsRepeated() - 1);
                int col2 = Math.min(255, cell.getColumnIndex() + cell.getColsRepeated() - 1);
                RangeUtil.SheetRange sheetRange = new RangeUtil.SheetRange(cell.getRowIndex(), cell.getColumnIndex(),row2,col2);
                sheetRanges.add(sheetRange);
            } else
            {
                ((CellImpl)cell).setContentValidationNameFromParser(null);
            }
        }
    }

    /**
     * Adds the style to the workbook. A style flagged as the default also sets the workbook's
     * default-style flag.
     */
    @Override
    public void updateCellStyle(CellStyle cellStyle) {
        workbook.addCellStyle(cellStyle);
        if(cellStyle.isDefaultStyle()) {
            workbook.setIsDefaultStyle(true);
        }
    }

    /**
     * Stores the header at colHeaderIndex and moves that index by the repeat count. A header at 0
     * repeating 4 leaves the next header at 4.
     */
    @Override
    public void updateColumnHeader(ColumnHeader columnHeader) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        sheet.addColumnHeaderFromParser(colHeaderIndex, columnHeader);
        int colsRepeated = columnHeader.getColsRepeated();
        colHeaderIndex += colsRepeated - 1;
        colHeaderIndex++;
        String cellStyleName = columnHeader.getDefaultCellStyleName();
        // A column whose default cell style has map-style conditions is queued so the conditions
        // can be applied over the whole column in endWorkbook.
        if(cellStyleName != null && !"Default".equals(cellStyleName)) {
            sheet.addUsedCellStyleName(cellStyleName);
            Style currentStyle = workbook.getCellStyle(cellStyleName);
            if (currentStyle != null && mapStyleTempOldMap.containsKey(currentStyle.getStyleName())) {
                List<ColumnHeader> columnList = conditionalStyleColumnsMap.get(sheet);
                if (columnList == null) {
                    columnList = new ArrayList<>();
                    conditionalStyleColumnsMap.put(sheet, columnList);
                }
                columnList.add(columnHeader);
            }
        }
        String columnStyleName = columnHeader.getStyleName();
        // The stock column style "default_co" is not recorded as used.
        if(columnStyleName != null && !"default_co".equals(columnStyleName)){
            sheet.addUsedColumnStyleName(columnStyleName);
        }
    }

    /**
     * Column, row, table, paragraph, text and number styles and font faces are workbook-wide, so
     * these callbacks pass them straight to the workbook without any sheet context.
     */
    @Override
    public void updateColumnStyle(ColumnStyle columnStyle) {
        workbook.addColumnStyle(columnStyle);
    }

    @Override
    public void updateFontFace(FontFace fontFace) {
        workbook.addFontFace(fontFace);
    }

    @Override
    public void updateRowStyle(RowStyle rowStyle) {
        workbook.addRowStyle(rowStyle);
    }

    @Override
    public void updateTableStyle(TableStyle tableStyle) {
        workbook.addTableStyle(tableStyle);
    }

    /**
     * Forms belong to the sheet currently being read.
     */
    @Override
    public void updateForms(Forms forms) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        sheet.setForms(forms);
    }

    @Override
    public void updateParagraphStyle(ParagraphStyle paraStyle) {
        workbook.addParagraphStyle(paraStyle);
    }

    @Override
    public void updateTextStyle(TextStyle textStyle) {
        workbook.addTextStyle(textStyle);
    }

    @Override
    public void updateNumberStyle(NumberStyle numberStyle) {
        workbook.addNumberStyle(numberStyle);
    }

    /**
     * Builds the protected range in A1 mode and files it in its sheet's protection map. Ranges
     * whose Protection finds an existing key share that key's list, and otherwise a new list is
     * started. A null locked value passes null into the permission map. A range that cannot be
     * built is logged and skipped.
     */
    @Override
    public void updateProtectedRange(String rangeName, String baseCellAddress, String authorizedUsers, String unuathorizedUsers, String authorizedGroups, String unuathorizedGroups, String locked) {
        Range tempRange;
        try {
            tempRange = new Range(workbook, rangeName, baseCellAddress, CellReference.ReferenceMode.A1, true);
            EnumMap permissionMap = Protection.createPermissionMap(
                    ODSWorkbookParser.createSetFromString(authorizedUsers),
                    ODSWorkbookParser.createSetFromString(unuathorizedUsers),
                    ODSWorkbookParser.createSetFromString(authorizedGroups),
                    ODSWorkbookParser.createSetFromString(unuathorizedGroups),
                    (locked == null ? null : Boolean.parseBoolean(locked))
            );
            Protection protection = new Protection(permissionMap);
            List<Range> list = tempRange.getSheet().getProtectionRangeMap().get(protection);
            if (list == null) {
                list = new ArrayList<>();
                tempRange.getSheet().getProtectionRangeMap().put(protection, list);
            }
            list.add(tempRange);
        } catch (SheetEngineException ex) {
            LOGGER.log(Level.INFO, "Unable to create the protected range {0} : " +
                    "with permissions: AUTHUSERS {1} , UNAUTHUSERS {2}, AUTHGROUPS {3}, UNAUTHGROUPS {4}",
                    new Object[]{rangeName, authorizedUsers, unuathorizedUsers, authorizedGroups, unuathorizedGroups});
        }
    }

    @Override
    public void updateFormRange(String rangeName, String baseCellAddress) {
        FormRange formRange;
        try {
            // The form range finds its own sheet from the address, so this does not depend on
            // sheetIndex.
            formRange = new FormRange(workbook, rangeName, baseCellAddress);
            formRange.getSheet().addFormRangeFromParser(formRange);
        } catch (SheetEngineException ex) {
            LOGGER.log(Level.INFO, "Unable to create the form range {0} : ", new Object[]{rangeName});
        }
    }

    @Override
    public void updateCheckboxRange(String name, String baseCellAddress) {
        try {
            Range checkboxRange = new Range(workbook, name, baseCellAddress, CellReference.ReferenceMode.A1, true);
            // The checkbox range goes through mergeAndAddRangeToList on its sheet's checkbox list,
            // not a plain append.
            RangeUtil.mergeAndAddRangeToList(checkboxRange,checkboxRange.getSheet().getCheckboxRangeList());
        } catch (SheetEngineException ex) {
            LOGGER.log(Level.INFO, "Unable to create checkbox range {0} : ", new Object[]{name});
        }
    }

    @Override
    public void updateNamedExpression(String rangeName, String expression, String baseCellAddress, boolean isLocal) {
        NamedExpression namedExpression;
        try {
             // Any exception while building the name is logged, and the name is left out of the
             // workbook.
             namedExpression = new NamedExpression(workbook, rangeName, expression, baseCellAddress, isLocal, CellReference.ReferenceMode.A1);
             workbook.addNamedExpressionFromParser(namedExpression);
        } catch (Exception e) {
            LOGGER.log(Level.INFO,"********Error in creating NamedRange : {0} :: Expression : {1} :: BaseCellAddress : {2}", new Object[]{rangeName, expression, baseCellAddress});
        }
    }

    @Override
    public void updatePivotTable(PivotTable pivotTable) {
        try {
            // The pivot table is initialised against the workbook before it is added. A failure is
            // logged and leaves it out.
            pivotTable.init(workbook);
            workbook.addPivotTable(pivotTable);
        } catch(Exception e) {
            LOGGER.log(Level.WARNING, "Exception ", e);
        }
    }

    @Override
    public void updateFilterRange(FilterRange filterRange) {
        try {
            // The filter range is attached to the sheet of its own range, not necessarily the
            // current sheet.
            filterRange.initFilterRange(workbook);
            filterRange.getRange().getSheet().setFilterRange(filterRange);
        } catch(Exception e) {
            LOGGER.log(Level.WARNING, "Engine: Parsing... problem creating filter range ", e);
        }
    }

    @Override
    public void updateFrameList(Frame frame) {
        // A frame is kept only when it has an image with a non-empty href.
        if(frame.getImage() != null && !frame.getImage().getXlinkHref().equals("")) {
            Sheet sheet = workbook.getSheet(sheetIndex);
            sheet.addFrame(frame);
        }
    }

    @Override
    public void updateCommentRange(String discussionId, String rangeAddress, String baseCellAddress) {
        Range tempRange;
        try {
            // Maps the discussion id to its range on the range's sheet. A repeated id replaces the
            // earlier range.
            tempRange = new Range(workbook, rangeAddress, baseCellAddress, CellReference.ReferenceMode.A1, true);
            tempRange.getSheet().getDiscussionRangeMap().put(discussionId, tempRange);
        } catch (SheetEngineException e) {
            LOGGER.log(Level.INFO, "********Error in creating NamedRange : {0} :: Expression : {1} :: BaseCellAddress : {2}", new Object[]{discussionId, rangeAddress, baseCellAddress});
        }
    }

    /**
     * Adds one sparkline to the group that updateSparklinesGroup last opened on this sheet, which
     * is why that call must come first. Min and max are overwritten on each call, so the group
     * keeps the values from the last sparkline. parseDouble throws on text that is not numeric.
     */
    @Override
    public void updateSparkline(String source, String destination, String orientationString, String minValue, String maxValue) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        List<TempSparklinesGroup> list = this.sparklinesMap.get(sheet);
        TempSparklinesGroup tempSparklinesGroup = list.get(list.size() - 1);
        tempSparklinesGroup.sourceList.add(source);
        tempSparklinesGroup.destinationList.add(destination);
        tempSparklinesGroup.orientationList.add(orientationString);
        tempSparklinesGroup.minValue = Double.parseDouble(minValue);
        tempSparklinesGroup.maxValue = Double.parseDouble(maxValue);
    }
    
    @Override
    public void updateSparklineProperties(String chartType, String colorString, boolean highPoint, String horizontalGroupOrder, String negativePointColor, String highPointColor, String firstPointColor, String lowPointColor, String lastPointColor, String refAxisVaule, String verticalAxisValue, boolean markersBoolean, String horizontalAxisColValue, String emptyCells, boolean rtDirection) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        List<TempSparklinesGroup> list = this.sparklinesMap.get(sheet);
        TempSparklinesGroup tempSparklinesGroup = list.get(list.size() - 1);
        // A color arrives as the literal text "null" when it is absent. Each has-color flag is
        // derived from that text.
        boolean hasHighColor = !highPointColor.equals("null");
        boolean hasLowColor = !lowPointColor.equals("null");
        boolean hasFirstColor = !firstPointColor.equals("null");
        boolean hasLastColor = !lastPointColor.equals("null");
        boolean hasNegitiveColor = !negativePointColor.equals("null");
        // The chart type is upper-cased before valueOf. The axis and empty-cell values must match
        // enum names exactly, and horizontalAxisColValue becomes true only for the text "true",
        // ignoring case.
        tempSparklinesGroup.property = new SparklinesGroup.SparklineProperties(SparklinesGroup.SparklineType.valueOf(chartType.toUpperCase()), hasHighColor, highPointColor, hasLowColor, lowPointColor, hasFirstColor, firstPointColor, hasLastColor, lastPointColor, hasNegitiveColor, negativePointColor, highPoint, colorString, horizontalGroupOrder, rtDirection,SparklinesGroup.VerticalAxesValue.valueOf(verticalAxisValue),SparklinesGroup.VerticalAxesValue.valueOf(refAxisVaule),SparklinesGroup.EmptyCells.valueOf(emptyCells),Boolean.valueOf(horizontalAxisColValue), markersBoolean);
    }
    
    /**
     * Holds one group's sparklines as three lists filled side by side, plus the group's bounds and
     * its properties.
     */
    static class TempSparklinesGroup {
        
        public List<String> sourceList = new ArrayList<>();
        public List<String> destinationList = new ArrayList<>();
        public List<String> orientationList = new ArrayList<>();
        double maxValue, minValue;
        SparklinesGroup.SparklineProperties property;
    }

    /**
     * Opens a new group on the current sheet. The sparkline and property callbacks that follow
     * fill this group.
     */
    @Override
    public void updateSparklinesGroup() {
        Sheet sheet = workbook.getSheet(sheetIndex);
        List<TempSparklinesGroup> sparklineGrouplist = this.sparklinesMap.get(sheet);
        if (sparklineGrouplist == null) {
            sparklineGrouplist = new ArrayList<>();
            this.sparklinesMap.put(sheet, sparklineGrouplist);
        }
        sparklineGrouplist.add(new TempSparklinesGroup());
    }

    /**
     * After this call, endWorkbook uses the priority-ordered conditional styles for cell styles.
     */
    @Override
    public void startConditionalFormats() {
        isUpdateConditionStyle = true;
    }

    /**
     * Resolves the target ranges, reusing those built earlier for the identical range-list text.
     * The text is split on spaces outside single-quoted parts, so "'My Sheet'.A1:B2 Sheet2.C3"
     * yields two addresses.
     */
    @Override
    public void startConditionalFormat(String rangeList, String extPriority) throws SheetEngineException {
        currentCFTargetRanges = existingCFRangeMap.get(rangeList);
        if(currentCFTargetRanges == null) {
            currentCFTargetRanges = new ArrayList<>(); // re-initialize
            String[] rangeAddresses = rangeList.split(" +(?=(?:[^']*'[^']*')*[^']*$)");
            for(String rangeAddress: rangeAddresses) {
                currentCFTargetRanges.add(new Range(workbook,rangeAddress,null, CellReference.ReferenceMode.A1,true));
            }
            existingCFRangeMap.put(rangeList, currentCFTargetRanges);
        }
        // A single format without an explicit priority turns on reverse ordering for the whole
        // workbook. With the previous priority at 2, a missing priority gives 3.
        this.isCFInReverseOrder = this.isCFInReverseOrder || extPriority == null;
        this.currentPriority = extPriority == null ? this.currentPriority + 1: Integer.parseInt(extPriority);
    }

    /**
     * Buffers a condition under the name of the style it belongs to, which may be a cell style or
     * a number style. It is built in endWorkbook once every style is known.
     */
    @Override
    public void updateMapStyle(String condition, String baseCellAddress, String applyStyleName, Object style) {
        MapStyleTempOld mapStyleTempOld = new MapStyleTempOld(condition, baseCellAddress, applyStyleName, style);
        String styleName;
        if (style instanceof Style) {
            styleName = ((Style) style).getStyleName();
        } else {
            styleName = ((NumberStyle) style).getStyleName();
        }
        List<MapStyleTempOld> list = mapStyleTempOldMap.get(styleName);
        if (list == null) {
            list = new ArrayList<>();
            mapStyleTempOldMap.put(styleName, list);
        }
        list.add(mapStyleTempOld);
    }

    @Override
    public void updateCondition(String applyStyleName, String condition, String baseCellAddress){
        // A classic condition has no entry list and targets the ranges set by
        // startConditionalFormat.
        ConditionalStyleTemp tempClassicStyle = new ConditionalStyleTemp(ConditionalStyleType.CLASSIC, currentCFTargetRanges, null, applyStyleName, condition, baseCellAddress);
        addToConditionalStyleMap(tempClassicStyle);
    }
    
    @Override
    public void updateColorScale(boolean autoColor, boolean isHideText) {
        // The container takes the entries collected so far and a fresh list starts. The entry
        // callbacks therefore have to come before their container callback.
        ConditionalStyleTemp temp = new ConditionalStyleTemp(ConditionalStyleType.COLORSCALE, currentCFTargetRanges, conditionalStyleList, autoColor, isHideText);
        addToConditionalStyleMap(temp);
        conditionalStyleList = new ArrayList<>();
    }

    @Override
    public void updateColorScaleEntry(ConditionalFormatEntry.Entry_Type entryType, String value, String color) {
        ConditionalFormatEntryTemp temp = new ConditionalFormatEntryTemp(entryType, value, color);
        conditionalStyleList.add(temp);
    }

    @Override
    public void updateIconSet(String iconSetName, boolean size, boolean reverseOrder, boolean autoColor, boolean isHideText) {
        ConditionalStyleTemp temp = new ConditionalStyleTemp(ConditionalStyleType.ICONSET, currentCFTargetRanges, conditionalStyleList, iconSetName, size, reverseOrder, autoColor, isHideText);
        addToConditionalStyleMap(temp);
        conditionalStyleList = new ArrayList<>();
    }

    @Override
    public void updateIconSetEntry(ConditionalFormatEntry.Entry_Type entryType, String value, String name, Integer id, String iconCriteria) {
        ConditionalFormatEntryTemp temp = new ConditionalFormatEntryTemp(entryType, value, name, id, iconCriteria);
        conditionalStyleList.add(temp);
    }

    @Override
    public void updateDataBar(DataBar.Direction dbDirection, DataBar.Type fillType, String fillPColor, String fillNColor, DataBar.Type borderType, String borderPColor, String borderNColor, DataBar.Axis axisPosition, String axisColor, boolean autoColor, boolean isHideText) {
        ConditionalStyleTemp temp = new ConditionalStyleTemp(ConditionalStyleType.DATABAR, currentCFTargetRanges, conditionalStyleList, dbDirection, fillType, fillPColor, fillNColor, borderType, borderPColor, borderNColor, axisPosition, axisColor, autoColor, isHideText);
        addToConditionalStyleMap(temp);
        conditionalStyleList = new ArrayList<>();
    }

    @Override
    public void updateDataBarEntry(ConditionalFormatEntry.Entry_Type entryType, String value) {
        ConditionalFormatEntryTemp temp = new ConditionalFormatEntryTemp(entryType, value);
        conditionalStyleList.add(temp);
    }
    
    /**
     * Files the style under the current sheet at currentPriority, moving to the next free priority
     * when the current one is taken.
     */
    private void addToConditionalStyleMap(ConditionalStyleTemp conditionalStyleTemp) {
        Sheet sheet = this.workbook.getSheet(this.sheetIndex);
        Map<Integer, ConditionalStyleTemp> map = conditionalStyleMapForSheets.get(sheet);
        if (map == null) {
            map = new HashMap<>();
            this.conditionalStyleMapForSheets.put(sheet, map);
        }
        // On a priority clash the new entry moves up to the next free priority. With 3 taken and 4
        // free, the new entry goes to 4, and currentPriority stays at 4 for the next call.
        while (map.containsKey(this.currentPriority)) {
            this.currentPriority++;
        }
        map.put(this.currentPriority, conditionalStyleTemp);
    }

    @Override
    public void updateContentValidation(String condition, String baseCellAddress, String name, boolean isAllowEmptyCell, String displayList, DVHelpMessage helpMessage, DVErrorMessage errorMessage){
        // Only the buffered record is kept here. The ContentValidation is built in endWorkbook.
        ContentValidationTemp contentValidationTemp = new ContentValidationTemp(condition, baseCellAddress, name, isAllowEmptyCell, displayList, helpMessage, errorMessage);
        contentValidationMap.put(name, contentValidationTemp);
    }


    @Override
    public void putCellExpressionNameEntry(String expressionName, Cell referringCell) {
        Sheet sheet = this.workbook.getSheet(this.sheetIndex);
        Collection<Cell> referredCells = this.sheetExpressionNameRefferredCells.get(sheet, expressionName);
        if(referredCells == null) {
            referredCells = new ArrayList<>();
            this.sheetExpressionNameRefferredCells.put(sheet, expressionName, referredCells);
        }
        referredCells.add(referringCell);
    }

    @Override
    public void putExpressionNameExpressionEntry(String expressionName, String expressionString) {
        Sheet sheet = this.workbook.getSheet(this.sheetIndex);
        // A second definition of the same name on the same sheet replaces the first.
        this.sheetExpressionNameToExpressionStringMap.put(sheet, expressionName, expressionString);
    }

    /**
     * For each sheet, every expression name with text is parsed once in R1C1 mode at base 0,0
     * through the expression pool, and that one Expression is set on every cell that refers to the
     * name. Names with no referring cells are parsed but used nowhere.
     */
    public void createAndSetExpressionForReferredCells() {
        for (Sheet sheet: this.workbook.getSheets()) {
            Map<String, String> expressionNameToExpressionStringMap = this.sheetExpressionNameToExpressionStringMap.row(sheet);
            Map<String, Collection<Cell>> expressionNameToReferredCellsMap = this.sheetExpressionNameRefferredCells.row(sheet);
            for (Map.Entry<String, String> mapEntry : expressionNameToExpressionStringMap.entrySet()) {
                String expressionName = mapEntry.getKey();
                String expressionString = mapEntry.getValue();
                Expression expression = this.workbook.getExpressionPool().getExpression(this.workbook, expressionString, 0, 0, false, true, CellReference.ReferenceMode.R1C1);
                Collection<Cell> referredCells = expressionNameToReferredCellsMap.get(expressionName);
                if (referredCells != null) {
                    for (Cell cell : referredCells) {
                        cell.setExpression(expression, false);
                    }
                }
            }
        }
    }

    @Override
    public void publishDefaultColumnWidth(String defaultColumnWidth) {
        // Integer.valueOf throws NumberFormatException when the width is not a whole number.
        workbook.setDefaultColumnWidthFromParser(Integer.valueOf(defaultColumnWidth));
    }
    
    public enum ConditionalStyleType {
        CLASSIC, COLORSCALE, ICONSET, DATABAR;
    }
    
    /**
     * Buffered conditional format. Every public constructor chains into the private one that sets
     * the type, the ranges and the entry list. Fields that a type does not use stay null or false.
     */
    private class ConditionalStyleTemp {

        private final ConditionalStyleType type;
        private final List<Range> ranges;
        private final List<ConditionalFormatEntryTemp> csTempList;
        private DataBar.Direction dbDirection;
        private DataBar.Type fillType,borderType;
        private String fillPColor,fillNColor,borderPColor,borderNColor, axisColor;
        private DataBar.Axis axisPosition;
        private String applyStyleName;
        private String condition;
        private String baseCellAddress;
        private String iconSetName;
        private boolean iconDefaultSize;
        private boolean iconReverseOrder;
        private boolean isAutoColor, isHideText;

        /**
         * Classic condition: the entry list is null and the condition text, base address and
         * applied style name are set.
         */
        public ConditionalStyleTemp(
                ConditionalStyleType type,
                List<Range> ranges,
                List<ConditionalFormatEntryTemp> csTempList,
                String applyStyleName,
                String condition,
                String baseCellAddress) {
            this(type, ranges, csTempList);
            this.applyStyleName = applyStyleName;
            this.condition = condition;
            this.baseCellAddress = baseCellAddress;
        }

        /**
         * Color scale: the collected entries plus the auto-color and hide-text flags.
         */
        public ConditionalStyleTemp(
                ConditionalStyleType type,
                List<Range> ranges,
                List<ConditionalFormatEntryTemp> csTempList,
                boolean autoColor,
                boolean isHideText) {
            this(type, ranges, csTempList);
            this.isAutoColor = autoColor;
            this.isHideText = isHideText;
        }

        /**
         * Icon set: the color-scale fields plus the icon set name, size and reverse order.
         */
        public ConditionalStyleTemp(
                ConditionalStyleType type,
                List<Range> ranges,
                List<ConditionalFormatEntryTemp> csTempList,
                String iconSetName,
                boolean size,
                boolean reverseOrder,
                boolean autoColor,
                boolean isHideText) {

            this(type, ranges, csTempList, autoColor, isHideText);
            this.iconSetName = iconSetName;
            this.iconDefaultSize = size;
            this.iconReverseOrder = reverseOrder;
        }

        /**
         * Data bar: the color-scale fields plus direction, fill, border and axis settings.
         */
        public ConditionalStyleTemp(
                ConditionalStyleType type,
                List<Range> ranges,
                List<ConditionalFormatEntryTemp> csTempList,
                DataBar.Direction dbDirection,
                DataBar.Type fillType,
                String fillPColor,
                String fillNColor,
                DataBar.Type borderType,
                String borderPColor,
                String borderNColor,
                DataBar.Axis axisPosition,
                String axisColor,
                boolean autoColor,
                boolean isHideText) {

            this(type, ranges, csTempList, autoColor, isHideText);
            this.dbDirection = dbDirection;
            this.fillType = fillType;
            this.fillPColor = fillPColor;
            this.fillNColor = fillNColor;
            this.borderType = borderType;
            this.borderPColor = borderPColor;
            this.borderNColor = borderNColor;
            this.axisPosition = axisPosition;
            this.axisColor = axisColor;
        }

        private ConditionalStyleTemp(ConditionalStyleType type, List<Range> ranges , List<ConditionalFormatEntryTemp> tempList) {
            this.type = type;
            this.ranges = ranges;
            this.csTempList = tempList;
        }

        @Override
        public String toString() {
            return "ConditionalStyleTemp{" + "ranges=" + ranges + ", csTempList=" + csTempList + ", isAutoColor=" + isAutoColor + ", isHideText=" + isHideText + '}';
        }

        
        /**
         * Builds the model style for the buffered type and adds it to the sheet over the shared
         * target ranges. Any type that is not classic, color scale or icon set falls through to a
         * data bar.
         */
        public void createConditionalStyle(Sheet sheet){
            // An IllegalArgumentException while building leaves this style out without any log
            // entry.
            try {
                ConditionalStyle style;
                if (type.equals(ConditionalStyleType.CLASSIC)) {
                    style = new MapStyleAdapter(workbook, condition, baseCellAddress, applyStyleName, false);
                } else {
                    List<ConditionalFormatEntry> entryList = new ArrayList<>();
                    // Each buffered entry is converted only now, because entry values may be
                    // formulas that need the finished workbook.
                    for (ConditionalFormatEntryTemp tempCs : csTempList) {
                        entryList.add(tempCs.createInstance());
                    }
                    switch (type) {
                        case COLORSCALE:
                            style = new ColorScale(entryList);
                            break;
                        case ICONSET:
                            style = new IconSet(iconSetName, entryList, iconDefaultSize, iconReverseOrder);
                            break;
                        default:
                            style = new DataBar(entryList, dbDirection, fillType, fillPColor, fillNColor, borderType,
                                    borderPColor, borderNColor, axisPosition, axisColor);
                            break;
                    }
                }
                sheet.addToFormatMap(ranges, style, ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME, isAutoColor, isHideText);
            } catch (IllegalArgumentException ex) {
            }
        }
    }

    /**
     * One buffered entry of a color scale, icon set or data bar. The constructor called fixes its
     * type and what it keeps in conditionalFormatEntry.
     */
    private class ConditionalFormatEntryTemp  {
        private final ConditionalStyleType type;
        private final ConditionalFormatEntry.Entry_Type entryType;
        private final String value;
        private Object conditionalFormatEntry;

        // ColorScale
        public ConditionalFormatEntryTemp(ConditionalFormatEntry.Entry_Type entryType, String value, String cellColor) {
            type = ConditionalStyleType.COLORSCALE;
            this.entryType = entryType;
            this.value = value;
            this.conditionalFormatEntry = new ConditionalFormatEntry.ColorScaleObj(cellColor);
        }

        // IconSet
        public ConditionalFormatEntryTemp(ConditionalFormatEntry.Entry_Type entryType, String value, String name, Integer id, String iconCriteria) {
            type = ConditionalStyleType.ICONSET;
            this.entryType = entryType;
            this.value = value;
            this.conditionalFormatEntry = new ConditionalFormatEntry.IconSetObj(name, id, iconCriteria);
        }

        // DataBar
        public ConditionalFormatEntryTemp(ConditionalFormatEntry.Entry_Type entryType, String value) {
            type = ConditionalStyleType.DATABAR;
            this.entryType = entryType;
            this.value = value;
        }

        /**
         * A value starting with "=" becomes a formula parsed in A1 mode. Anything else, such as
         * "50", is passed on as the plain string. The buffered type decides which extra data goes
         * into the entry.
         */
        public ConditionalFormatEntry createInstance() {
            Object t = this.value;
            if(t.toString().startsWith("=")) {
                t = ExpressionImpl.getInstanceFromXMLConditionFormula(workbook, this.value, null, CellReference.ReferenceMode.A1);
            }
            switch (type) {
                case COLORSCALE:
                    return new ConditionalFormatEntry(this.entryType, t,
                            ((ConditionalFormatEntry.ColorScaleObj) conditionalFormatEntry).getColor());
                case ICONSET:
                    return new ConditionalFormatEntry(this.entryType, t,
                            ((ConditionalFormatEntry.IconSetObj) conditionalFormatEntry).getName(),
                            ((ConditionalFormatEntry.IconSetObj) conditionalFormatEntry).getId(),
                            ((ConditionalFormatEntry.IconSetObj) conditionalFormatEntry).getIconCriteria().toString());
                default:
                    return new ConditionalFormatEntry(this.entryType, t);
            }
        }
    }

    /**
     * Fields of one buffered content validation. The name is not stored here, since it is already
     * the key in contentValidationMap.
     */
    private class ContentValidationTemp{
            String condition;
            String baseCellAddress;
            boolean isAllowEmptyCell;
            String displayList;
            DVHelpMessage helpMessage;
            DVErrorMessage errorMessage;

            ContentValidationTemp(String condition, String baseCellAddress, String name, boolean isAllowEmptyCell, String displayList, DVHelpMessage helpMessage, DVErrorMessage errorMessage) {
                this.condition = condition;
                this.baseCellAddress = baseCellAddress;
                this.isAllowEmptyCell = isAllowEmptyCell;
                // "SORTED-ASCENDING", in any letter case, is stored as "SORT-ASCENDING", the form
                // endWorkbook maps to SORT_ASCENDING.
                this.displayList = (displayList != null) && displayList.equalsIgnoreCase("SORTED-ASCENDING") ? "SORT-ASCENDING" : displayList;
                this.helpMessage = helpMessage;
                this.errorMessage = errorMessage;
            }
        }
    
    /**
     * One buffered map-style condition. The style it belongs to is either a NumberStyle or a cell
     * style.
     */
    private class MapStyleTempOld {

        private final String condition;
        private final String baseCellAddress;
        private String applyStyleName;
        private final Object style;

        MapStyleTempOld(String condition, String baseCellAddress, String applyStyleName, Object style) {
            this.condition = condition;
            this.baseCellAddress = baseCellAddress;
            this.applyStyleName = applyStyleName;
            this.style = style;
        }

        @Override
        public String toString() {
            return condition + " : " + applyStyleName;
        }

        /**
         * Number styles get the adapter added straight onto the NumberStyle. Cell styles get it
         * collected into the map under their name, for endWorkbook to apply to cells, columns or
         * ranges. An IllegalArgumentException at the outer level is logged and drops this
         * condition.
         */
        private void createAndAddMapStyleToStyle(Map<String, List<MapStyle>> map) {

            try {
                boolean isNumberStyle = style instanceof NumberStyle;
                if (isNumberStyle) {
                    MapStyleAdapter mapStyleAdapter;
                    try {
                        mapStyleAdapter = new MapStyleAdapter(workbook, condition, baseCellAddress, applyStyleName, isNumberStyle);
                    } catch (IllegalArgumentException ex) {
                        // Retries after registering a copy of the style under applyStyleName. If
                        // the copy's first element is "-", it is removed before the copy is added.
                        NumberStyle tempStyle = ((NumberStyle) style).absoluteClone(workbook);
                        tempStyle.setStyleName(applyStyleName);
                        List<NumberElement> numberElementList = tempStyle.getNumberElementList();
                        if (numberElementList.get(0).getContent() != null && numberElementList.get(0).getContent().equals("-")) {
                            numberElementList.remove(0);
                        }
                        workbook.addNumberStyle(tempStyle);
                        mapStyleAdapter = new MapStyleAdapter(workbook, condition, baseCellAddress, applyStyleName, isNumberStyle);
                    }
                    ((NumberStyle) style).addMapStyle(mapStyleAdapter);
                } else {
                    MapStyleAdapter temp = new MapStyleAdapter(workbook, condition, baseCellAddress, applyStyleName, isNumberStyle);
                    List<MapStyle> list = map.get(((CellStyle) style).getStyleName());
                    if (list == null) {
                        list = new ArrayList<>();
                        map.put(((CellStyle) style).getStyleName(), list);
                    }
                    list.add(temp);
                }
            } catch (IllegalArgumentException ex) {
                LOGGER.log(Level.INFO, ex.toString());
            }
        }
    }
}

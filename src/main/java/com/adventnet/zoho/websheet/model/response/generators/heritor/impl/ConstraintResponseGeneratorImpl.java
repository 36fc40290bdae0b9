/*
 * Builds a viewport-limited response for a spreadsheet action. Each generate call receives one
 * kind of change (cells, freeze panes, hidden rows, conditional formats, sparklines and more),
 * keeps only the parts on sheets or areas the Constraints report as viewed, and stores the result
 * in a ConstraintResponseHolder. The ConstraintJsonResponseCreator is built over that same holder,
 * so generateResponse belongs after the generate calls whose data it should carry. Some calls only
 * store state for later ones: generateRangeInfo keeps the changed ranges, generateAggregatedCells
 * the source and dependent cells, and generateFaultySheets the faulty sheet set.
 * generateCellResponse, generateSparklineInfo and generateDataCleaningInfo then read that state,
 * so the calls are order dependent.
 */
package com.adventnet.zoho.websheet.model.response.generators.heritor.impl;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.creator.ResponseCreator;
import com.adventnet.zoho.websheet.model.response.creator.impl.ConstraintJsonResponseCreator;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.Area;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.response.data.CellResponse;
import com.adventnet.zoho.websheet.model.response.data.CellResponseJsonImpl;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.response.data.Constraints;
import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;
import com.adventnet.zoho.websheet.model.response.data.ImageBean;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.response.generators.ActiveInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.AggregatedCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.AppliedConditionalCellStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ArrayFormulasGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ButtonInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.CellResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ChartInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.CheckBoxGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ColumnHeaderGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ColumnLevelFormatsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ConditionalFormatRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.DataCleaningGenerator;
import com.adventnet.zoho.websheet.model.response.generators.DataValidationRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.FaultySheetsGenerators;
import com.adventnet.zoho.websheet.model.response.generators.FetchDataGenerator;
import com.adventnet.zoho.websheet.model.response.generators.FilterDetailsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.FormRangeGenerators;
import com.adventnet.zoho.websheet.model.response.generators.FreezePanesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.HiddenColumnGenerators;
import com.adventnet.zoho.websheet.model.response.generators.HiddenRowGenerators;
import com.adventnet.zoho.websheet.model.response.generators.HideGridGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ImageInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.InsertDeleteCellGenerator;
import com.adventnet.zoho.websheet.model.response.generators.MaxUsedCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.MergeCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RangeInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RowHeadersGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetViewResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetZoomResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SparklineInfoGenerator;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.response.holder.ConstraintResponseHolder;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Fields are written by some generate methods and read by others, and no method clears them, so
 * one instance carries its state across every call made on it.
 */
public class ConstraintResponseGeneratorImpl implements FreezePanesGenerator, RangeInfoGenerator, AggregatedCellsGenerator, ArrayFormulasGenerator,ResponseGenerator, FormRangeGenerators, FaultySheetsGenerators, ColumnHeaderGenerators, RowHeadersGenerator, HiddenRowGenerators, HiddenColumnGenerators,MergeCellsGenerator, CellResponseGenerator,FetchDataGenerator,ConditionalFormatRangeGenerator, DataValidationRangeGenerator, FilterDetailsGenerator, ColumnLevelFormatsGenerator, ActiveInfoGenerator, InsertDeleteCellGenerator, AppliedConditionalCellStylesGenerator, MaxUsedCellsGenerator, HideGridGenerator, CheckBoxGenerator,ImageInfoGenerator, ButtonInfoGenerator, ChartInfoGenerator, SparklineInfoGenerator, SheetZoomResponseGenerator ,SheetViewResponseGenerator, DataCleaningGenerator {
    private static final Logger LOGGER = Logger.getLogger(ConstraintResponseGeneratorImpl.class.getName());

    /**
     * Cells whose values may change because of the action, set by generateAggregatedCells.
     * trimCellsList removes entries from this same set in place, and mergeCellsList adds the
     * source cells to it.
     */
    HashSet<Cell> dependentCells;
    /**
     * Cells touched directly by the action, stored by reference in generateAggregatedCells.
     * trimCellsList removes entries from this list itself, so it must be modifiable when cell data
     * is generated.
     */
    List<Cell> srcCells;
    /**
     * Set to true only in generateFaultySheets, when the active viewport sheet was in the faulty
     * set. No shown method sets it back to false.
     */
    boolean isActiveSheetFaulty;
    /**
     * Faulty sheet names with the active sheet taken out. It is passed to CellResponseJsonImpl
     * together with the flag above.
     */
    HashSet<String> faultySheets;
    Workbook workbook;
    Constraints constraints;
    /**
     * Changed ranges from generateRangeInfo, kept unfiltered. trimCellsList, generateSparklineInfo
     * and generateDataCleaningInfo read them.
     */
    ArrayList<RangeWrapper> rangeList;
    ResponseCreator responseCreator;
    ConstraintResponseHolder responseHolder;

    /**
     * Almost every generate method calls constraints without checking it, so a non-null
     * Constraints is expected here.
     */
    public ConstraintResponseGeneratorImpl(WorkbookContainer container, Workbook workbook, Constraints constraints) {
        JSONObject jResponse = new JSONObject();
        this.workbook = workbook;
        this.constraints = constraints;
        this.responseHolder = new ConstraintResponseHolder();
        this.responseCreator = new ConstraintJsonResponseCreator(container, workbook, responseHolder);
    }

    @Override
    public Object generateResponse() {
        // Returns whatever the creator builds from the holder it was given, so it should run after
        // the generate methods that fill that holder.
        return responseCreator.getCreatedResponse();
    }

    @Override
    public void generateCellResponse() {
        // getCellData trims the stored cells against rangeList. generateRangeInfo and
        // generateAggregatedCells must therefore have run first, and generateFaultySheets too if
        // faulty sheets should be included.
        CellResponse cellData = getCellData();
        responseHolder.addCellResponse(cellData);
        // Runs after getCellData, so it reads the dependent set after cells inside changed ranges
        // were removed. That set also holds the source cells that mergeCellsList added to it.
        HashMap<String, List<Long>> dependentCellsList = getDependentCellsList();
        responseHolder.addDependentCellsMap(dependentCellsList);
        // The meta header comes from the constraints, not from the cells themselves.
        responseHolder.setCellMetaHeader(constraints.getCellMetaBit());
    }
    
    @Override
    public void generateDataResponse(String sheetName, JSONArray jRange,boolean isCellFormatAction) {
        CellResponse cellData = null;
		// A format action passes the whole JSON array on. Otherwise only its first four entries
		// are read as integers, so the array needs at least four numeric entries; JSONArray.getInt
		// throws when one is missing or not a number.
		if(isCellFormatAction)
            cellData = new CellResponseJsonImpl(workbook, sheetName, jRange ,constraints);
        else
            cellData = new CellResponseJsonImpl(workbook, sheetName, jRange.getInt(0), jRange.getInt(1), jRange.getInt(2), jRange.getInt(3), constraints);
        responseHolder.addCellResponse(cellData);
        responseHolder.setCellMetaHeader(constraints.getCellMetaBit());
    }

    @Override
    public void generateFreezeResponse(List<FreezeWrapper> freezeList) {
        // Keeps freeze settings only for sheets the constraints report as in the viewport. Empty
        // input or no match still hands an empty list to the holder.
        List<FreezeWrapper> freezeInVisiableList = new ArrayList<>();
        for(FreezeWrapper freeze:freezeList){
            if(constraints.isSheetInViewPort(freeze.getAssociatedSheetName())){
                freezeInVisiableList.add(freeze);
            }
        }
        responseHolder.addFreezePanes(freezeInVisiableList);
    }

    @Override
    public void generateHideGrid(List<HideGridWrapper> hideGridList) {
        // Same sheet-level filter as the freeze panes: an entry is kept or dropped by its
        // associated sheet name only.
        List<HideGridWrapper> hideGridInViewList = new ArrayList<>();
        for (HideGridWrapper hideGrid : hideGridList) {
            if (constraints.isSheetInViewPort(hideGrid.getAssociatedSheetName())) {
                hideGridInViewList.add(hideGrid);
            }
        }
        responseHolder.addHideGrid(hideGridInViewList);
    }

    @Override
    public void generateRangeInfo(ArrayList<RangeWrapper> rangeList) {
        // Only stores the list by reference; nothing reaches the holder here. The ranges are used
        // later to trim cell lists and to find sparkline and data cleaning changes.
        this.rangeList = rangeList;
    }

    @Override
    public void generateAggregatedCells(String sheetName, List<Cell> srcCells,HashSet<Cell> dependentCells, ArrayList<RangeWrapper> rangeWrappers, FilterBean filterBean, MacroResponse response, boolean isCalculate) {
        // The active sheet comes from the viewport, not from sheetName, and is null when no sheet
        // has that associated name.
        String sheetAssociatedName = constraints.getContemporaryViewPort().getActiveViewPortSheetName();
        Sheet activeSheet = workbook.getSheetByAssociatedName(sheetAssociatedName);
        this.srcCells = srcCells;
        // A null argument is replaced by a new set. Otherwise the caller's own set is extended in
        // place and then kept as the field.
        if(dependentCells == null)
             dependentCells = new HashSet<>();
        // Each changed range on an existing sheet adds the cells ReEvaluate reports as its
        // dependents, with isCalculate passed through. Ranges naming an unknown sheet are skipped.
        if(rangeWrappers != null && !rangeWrappers.isEmpty()) {
            for(RangeWrapper rangeWrapper : rangeWrappers) {
                Sheet sheet = workbook.getSheetByAssociatedName(rangeWrapper.getSheetName());
                if(sheet != null) {
                    dependentCells.addAll(ReEvaluate.getReEvaluateDependents(Arrays.asList(new Range[]{new Range(sheet, rangeWrapper.getstartRow(),rangeWrapper.getstartCol(),rangeWrapper.getEndRow(), rangeWrapper.getEndCol())}),Collections.EMPTY_LIST, isCalculate));
                }
            }
        }
        if(response != null) {
            // A calculate response adds every formula cell of the active sheet. If the flag is set
            // but no active sheet was found, the response's own dependent list is used instead.
            if (response.IsCalculate() && activeSheet != null) {
                dependentCells.addAll(activeSheet.getFormulaCells());
            } else {
                dependentCells.addAll(response.getDependentCellList());
            }
        }
        Sheet filterSheet = workbook.getSheetByAssociatedName(sheetName);
        // Filter formulas are recalculated only when all of these hold: a filter bean with row
        // details exists, sheetName names an existing sheet, and the criteria were touched. The
        // recalculated cells join the dependents.
        if(filterBean != null && filterSheet != null && filterBean.getRowsDetails() != null && filterBean.isCriteriaTouched()) {
            dependentCells.addAll(workbook.recalculateFilterFormulas());
        }
        this.dependentCells = dependentCells;
    }

    @Override
    public void generateArrayFormulas(List<RangeWrapper> arrayFormulaList) {
        // Array formula ranges on a viewport sheet are sent whole, not clipped to the visible
        // area; the same holds for the header, hidden row and column, merge, checkbox and format
        // lists below.
        List<RangeWrapper> arrayFormulaInVisiableList = new ArrayList<>();
        for(RangeWrapper range:arrayFormulaList){
            if(constraints.isSheetInViewPort(range.getSheetName())){
                arrayFormulaInVisiableList.add(range);
            }
        }
        responseHolder.addArrayFormulas(arrayFormulaInVisiableList);
    }

    @Override
    public void generateFormRangeResponse(RangeWrapper range) {
        // A single form range is stored only when its sheet is in the viewport; otherwise nothing
        // is added to the holder.
        if(constraints.isSheetInViewPort(range.getSheetName())){
            responseHolder.addFormRange(range);
        }
    }

    @Override
    public void generateColumnHeaders(List<RangeWrapper> columnHeaderList) {
        List<RangeWrapper> columnHeaderInViewList = new ArrayList<>();
        for (RangeWrapper columnHeader : columnHeaderList) {
            if (constraints.isSheetInViewPort(columnHeader.getSheetName())) {
                columnHeaderInViewList.add(columnHeader);
            }
        }
        responseHolder.addColumnHeaders(columnHeaderInViewList);
    }

    @Override
    public void generateRowHeaders(List<RangeWrapper> rowHeaderList) {
        List<RangeWrapper> rowHeaderInViewList = new ArrayList<>();
        for (RangeWrapper rowHeader : rowHeaderList) {
            if (constraints.isSheetInViewPort(rowHeader.getSheetName())) {
                rowHeaderInViewList.add(rowHeader);
            }
        }
        responseHolder.addRowHeaders(rowHeaderInViewList);
    }

    @Override
    public void generateHiddenRows(List<RangeWrapper> entryList) {
        List<RangeWrapper> hiddenRowList = new ArrayList<>();
        for (RangeWrapper hiddenRow : entryList) {
            if (constraints.isSheetInViewPort(hiddenRow.getSheetName())) {
                hiddenRowList.add(hiddenRow);
            }
        }
        responseHolder.addHiddenRows(hiddenRowList);
    }

    @Override
    public void generateHiddenColumns(List<RangeWrapper> hiddenCols) {
        List<RangeWrapper> hiddenColList = new ArrayList<>();
        for (RangeWrapper hiddenCol : hiddenCols) {
            if (constraints.isSheetInViewPort(hiddenCol.getSheetName())) {
                hiddenColList.add(hiddenCol);
            }
        }
        responseHolder.addHiddenColumns(hiddenColList);
    }

    @Override
    public void generateMergeCells(List<RangeWrapper> mergeCellList) {
        List<RangeWrapper> mergeCellInViewList = new ArrayList<>();
    	for(RangeWrapper wrapper:mergeCellList) {
        	if(constraints.isSheetInViewPort(wrapper.getSheetName())) {
        		mergeCellInViewList.add(wrapper);
        	}
        }
        responseHolder.addMergeCells(mergeCellInViewList);
    }


    @Override
    public void generateCheckBox(List<RangeWrapper> checkboxCellList) {
        List<RangeWrapper> checkboxCellInViewList = new ArrayList<>();
        for(RangeWrapper wrapper : checkboxCellList){
            if(constraints.isSheetInViewPort(wrapper.getSheetName())){
                checkboxCellInViewList.add(wrapper);
            }
        }
        responseHolder.addCheckBox(checkboxCellInViewList);
    }

    private CellResponse getCellData(){
        // Trims both cell collections first. When the dependentCells field is non-null, the
        // returned set is that same object.
        HashSet<Cell> list = trimCellsList();
        CellResponse cellData = new CellResponseJsonImpl(workbook, rangeList, srcCells, list,constraints, faultySheets, isActiveSheetFaulty);
        return cellData;
    }

    /**
     * Groups dependents lying in the active viewport by associated sheet name, each cell encoded
     * as row*256+column; row 3, column 2 gives 770. The product is computed as an int before being
     * boxed as a Long.
     */
    private HashMap<String, List<Long>> getDependentCellsList() {
        HashMap<String, List<Long>> dependentCellMap = new HashMap<>();
        List<Long> list;
		if(dependentCells != null && !dependentCells.isEmpty()) {
            for ( Cell cell : dependentCells) {
            	// Cells outside the active viewport are left out of the map entirely.
            	if(constraints.isCellInActiveViewPort(cell)) {        	
	                String sheetName = cell.getRow().getSheet().getAssociatedName();
	            	// The list is either fetched or newly created, then put back. For a key that
	            	// already exists, the put stores the same list again.
	            	if(dependentCellMap.containsKey(sheetName)) {
	            		list=dependentCellMap.get(sheetName);
	            	}else {
	            		list= new ArrayList<Long>();
	            	}
	            	list.add(new Long(cell.getRowIndex()*256+cell.getColumnIndex()));
	            	dependentCellMap.put(sheetName,list);
            	}
            }
        }
        return dependentCellMap;
    }

    /**
     * Bounds are inclusive and the sheet must match by associated name. For a range with rows 5 to
     * 10 and columns 1 to 3 on the same sheet, a cell at row 10, column 3 lies inside, while one
     * at row 11 does not.
     */
    private boolean isCellLiesInRange(RangeWrapper range, Cell cell){
        int colIndex = cell.getColumnIndex();
        int rowIndex = cell.getRowIndex();
        return ((range.getSheetName().equals(cell.getRow().getSheet().getAssociatedName())&&(range.getstartRow() <= rowIndex) && (range.getEndRow() >= rowIndex) && (range.getstartCol() <= colIndex) && (range.getEndCol() >= colIndex)));
    }

    private HashSet<Cell> trimCellsList(){
        // Aliases the field, so the removals below change dependentCells itself, not a copy.
        HashSet<Cell> tempDependentList = dependentCells;
        if(tempDependentList != null){
            for (Iterator<Cell> dependentIterator = tempDependentList.iterator(); dependentIterator.hasNext(); ) {
                Cell cell = dependentIterator.next();
                // rangeList is iterated without a null check, so it must be set whenever this set
                // is non-null. A cell inside any changed range is removed once, and the inner loop
                // then stops.
                for(RangeWrapper range : rangeList){
                    if(isCellLiesInRange(range, cell)){
                        dependentIterator.remove();
                        break;
                    }
                }
            }
        }
        // Also aliases the field. Removing through its iterator needs srcCells to be a modifiable
        // list, and rangeList must be set whenever it is non-null.
        List<Cell> tempSourceList = srcCells;
        if(tempSourceList != null){
        	for (Iterator<Cell> sourceIterator = tempSourceList.iterator(); sourceIterator.hasNext(); ) {
                Cell cell = sourceIterator.next();
                for(RangeWrapper range : rangeList){
                    if(isCellLiesInRange(range, cell)){
                    	sourceIterator.remove();
                    	break;
                    }
                }
            }       	
        }
        return mergeCellsList(tempDependentList,tempSourceList);
    }

    /**
     * Adds each source cell into the dependent set, so a cell that is both source and dependent
     * appears once, and the dependentCells object itself is returned.
     */
    private HashSet<Cell> mergeCellsList(HashSet<Cell> dependentCells, List<Cell> srcCells) {
        if(dependentCells == null) {
            return (HashSet<Cell>) srcCells;
        }
        if(srcCells != null) {
            for (Cell cell : srcCells) {
                dependentCells.add(cell);
            }
        }
        return dependentCells;
    }

    @Override
    public void generateConditionalFormatRange(List<RangeWrapper> cfList) {
        // Conditional format ranges are filtered by sheet only; areas on a viewport sheet are not
        // cut to the visible part here.
        List<RangeWrapper> cfListInViewList = new ArrayList<>();
        for(RangeWrapper wrapper : cfList){
            if(constraints.isSheetInViewPort(wrapper.getSheetName())){
                cfListInViewList.add(wrapper);
            }
        }
        responseHolder.addConditionalFormats(cfListInViewList);
    }

    @Override
    public void generateDataValidationRange(List<RangeWrapper> dvList) {
        List<RangeWrapper> dvInViewList = new ArrayList<>();
        for(RangeWrapper wrapper : dvList){
            if(constraints.isSheetInViewPort(wrapper.getSheetName())){
                dvInViewList.add(wrapper);
            }
        }
        responseHolder.addDataValidations(dvInViewList);
    }

    @Override
    public void generateFilterDetails(String sheet, FilterBean filterBean) {
        // Unlike the other list filters, this one tests constraints for null. With null
        // constraints the filter bean is simply not stored.
        if(constraints != null && constraints.isSheetInViewPort(sheet)){
            responseHolder.addFilterBean(sheet, filterBean);
        }
    }

    @Override
    public void generateColumnLevelFormats(List<RangeWrapper> colFormats) {
        List<RangeWrapper> colFormatInViewList = new ArrayList<>();
        for(RangeWrapper wrapper : colFormats){
            if(constraints.isSheetInViewPort(wrapper.getSheetName())){
                colFormatInViewList.add(wrapper);
            }
        }
        responseHolder.addColumnLevelFormats(colFormatInViewList);
    }

    @Override
    public void generateFaultySheets(HashSet<String> faultySheetSet, boolean isClient) {
        // For a client request the given set is ignored and every sheet of the workbook counts as
        // faulty. Otherwise faultySheetSet must be non-null, because it is used directly.
        if(isClient){
            String[] associatedSheetNames = workbook.getAssociatedSheetNames();
            faultySheetSet = new HashSet<>(Arrays.asList(associatedSheetNames));
        }
        this.faultySheets = faultySheetSet;
        String activeSheet = constraints.getContemporaryViewPort().getActiveViewPortSheetName();
        // The active viewport sheet is taken out of the set and flagged separately. For sheets {A,
        // B, C} with B active, the holder gets {A, C} and isActiveSheetFaulty becomes true. When
        // isClient is false, this removes B from the caller's set itself.
        if(faultySheets.contains(activeSheet)){
            faultySheets.remove(activeSheet);
            isActiveSheetFaulty = true;
        }
        responseHolder.setFaultySheets(faultySheets);
    }

	@Override
	public void generateActiveInfo(ActiveInfoBean activeInfoBean) {
        responseHolder.setActiveInfoBean(activeInfoBean);
	}

	@Override
	public void generateInsertDeleteCellsInfo(List<RangeWrapper> rangeWrapperList) {
		// Filters by sheet like the lists above, but hands the result to setInsertDeleteCellRange
		// rather than an add method.
		List<RangeWrapper> insertDeleteCellsRangeWrapper = new ArrayList<>();
		for (RangeWrapper wrapper : rangeWrapperList) {
			if (constraints.isSheetInViewPort(wrapper.getSheetName())) {
				insertDeleteCellsRangeWrapper.add(wrapper);
			}
		}
		responseHolder.setInsertDeleteCellRange(insertDeleteCellsRangeWrapper);
	}

    @Override
    public void generateAppliedConditionalCellStyles(Map<String, List<RangeWrapper>> rangeListMap) {
        Map<String, List<RangeWrapper>> cfRangeListMap = new HashMap<>();
        Map<String, List<RangeWrapper>> cfFaultyRangeListMap = new HashMap<>();
        if(rangeListMap != null && !rangeListMap.isEmpty()){
            for (String sheetName  : rangeListMap.keySet()) {
                List<RangeWrapper> rangeList = rangeListMap.get(sheetName);
                // Sheets with no ranges are skipped before their first range is read.
                if(rangeList.isEmpty()){
                    continue;
                }
                RangeWrapper firstRange = rangeList.get(0);
                // The first range's operation type decides how the whole list for that sheet is
                // handled.
                if(firstRange.getOperationType() == CommandConstants.OperationType.APPLIED_CONDITIONAL_FORMATS){
                    // An applied-formats list on a viewport sheet is sent whole and unclipped. The
                    // break then ends the loop over all sheets, so later sheets get neither
                    // in-view nor faulty entries. After the loop the map is set again with the
                    // same content.
                    if(constraints.isSheetInViewPort(firstRange.getSheetName())){
                        cfRangeListMap.put(sheetName, rangeList);
                        this.responseHolder.setCFRangeList(cfRangeListMap);
                        break;
                    }else{
                        continue;
                    }
                }else {
                    List<RangeWrapper> cfInViewList = new ArrayList<>();
                    List<RangeWrapper> cfFaultyList = new ArrayList<>();
                    ArrayList<Area> activeViewPortAreaList = null;
                    // Active-viewport clipping happens only for a sheet in the active viewport.
                    // Otherwise activeViewPortAreaList stays null and is still passed to
                    // isAreaInViewPort below.
                    if(constraints.isSheetInActiveViewPort(sheetName)){
                        activeViewPortAreaList = constraints.getContemporaryViewPort().getActiveViewPortAreas(sheetName);
                        if (activeViewPortAreaList != null){
                            for (Area area : activeViewPortAreaList){
                                for (RangeWrapper rangeWrapper : rangeList){
                                    // Each range is cut to its intersection with the area; a range
                                    // that misses the area yields null and is skipped. Each piece
                                    // goes through ResponseUtils.mergeAndAddRangeWrapperToList
                                    // rather than a plain add.
                                    DataRange intersection = RangeUtil.intersection(new DataRange(sheetName, rangeWrapper.getstartRow(),rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol()), new DataRange(sheetName, area.getStartRow(), area.getStartCol(), area.getEndRow(), area.getEndCol()));
                                    if (intersection != null){
                                        // In-view pieces keep the operation type of the range they
                                        // were cut from.
                                        RangeWrapper inViewRange = new RangeWrapper(sheetName, intersection.getStartRowIndex(), intersection.getStartColIndex(), intersection.getEndRowIndex(), intersection.getEndColIndex(), rangeWrapper.getOperationType());
                                        ResponseUtils.mergeAndAddRangeWrapperToList(inViewRange, cfInViewList);
                                    }
                                }
                            }
                        }
                    }
                    List<Area> dataViewPortAreaList = constraints.getContemporaryViewPort().getDataViewPortAreas(sheetName);
                    if (dataViewPortAreaList != null){
                        for (Area dataRangeArea : dataViewPortAreaList){
                            // For every data-viewport area, the areas that isAreaInViewPort
                            // returns against the active areas are clipped the same way, and the
                            // pieces are collected as faulty ranges.
                            List<Area> clientNotReceivedAreaList = constraints.getContemporaryViewPort().isAreaInViewPort(activeViewPortAreaList, dataRangeArea);
                            for (Area area : clientNotReceivedAreaList){
                                for (RangeWrapper rangeWrapper : rangeList){
                                    DataRange intersection = RangeUtil.intersection(new DataRange(sheetName, rangeWrapper.getstartRow(),rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol()), new DataRange(sheetName, area.getStartRow(), area.getStartCol(), area.getEndRow(), area.getEndCol()));
                                    if (intersection != null){
                                        // Faulty pieces take the first range's operation type, not
                                        // the type of the range they came from.
                                        RangeWrapper faultyRange = new RangeWrapper(sheetName, intersection.getStartRowIndex(), intersection.getStartColIndex(), intersection.getEndRowIndex(), intersection.getEndColIndex(), firstRange.getOperationType());
                                        ResponseUtils.mergeAndAddRangeWrapperToList(faultyRange,cfFaultyList );
                                    }
                                }
                            }
                        }
                    }

                    // A sheet with no overlapping piece gets no entry in either map.
                    if(!cfInViewList.isEmpty()){
                        cfRangeListMap.put(sheetName, cfInViewList);
                    }
                    if (!cfFaultyList.isEmpty()){
                        cfFaultyRangeListMap.put(sheetName, cfFaultyList);
                    }
                }
            }
        }
        this.responseHolder.setCFRangeList(cfRangeListMap);
        this.responseHolder.setCFFaultyRangeList(cfFaultyRangeListMap);
    }

    @Override
    public void generateMaxUsedCells(RangeWrapper range) {
        // Uses the active viewport test, not the wider sheet viewport test that most list filters
        // here use.
        if(constraints.isSheetInActiveViewPort(range.getSheetName())){
            responseHolder.setMaxUsedCells(range);
        }
    }

    @Override
    public void generateImageInfo(List<ImageBean> imageBeans) {
       // Null or empty input leaves the holder untouched, unlike the list filters above, which
       // always pass a possibly empty list. Charts below behave the same way.
       if (imageBeans != null && !imageBeans.isEmpty()){
            List<ImageBean> imagesInViewPort = new ArrayList<ImageBean>();
            for(ImageBean imageBean : imageBeans) {
                if (constraints.isSheetInViewPort(imageBean.getSheetName())) {
                    imagesInViewPort.add(imageBean);
                    }
            }
        responseHolder.setImageBean(imagesInViewPort);
       }
    }

    @Override
    public void generateChartInfo(List<ChartBean> chartBeans) {
        if (chartBeans != null && !chartBeans.isEmpty()){
            List<ChartBean> chartInViewPort = new ArrayList<ChartBean>();
            for(ChartBean chartBean : chartBeans) {
                if (constraints.isSheetInViewPort(chartBean.getSheetName())) {
                    chartInViewPort.add(chartBean);
                }
            }
            responseHolder.setChartBean(chartInViewPort);
        }
    }

    @Override
    public void generateSparklineInfo(SparklineBean sparklineBean) {
        // Narrows a sparkline update to the active viewport. Groups drawn on other sheets are
        // dropped and their sheets reported as faulty. Cells touched by the action are then
        // gathered to find the sparklines fed by them, and only destinations in the DOM viewport
        // are kept.
        List<SparklinesGroup> modifiedSparklinesGroupList = sparklineBean.getModifiedSparklinesGroupList();

        Collection<Sheet> faultySheetCollection = new HashSet<>();
        CommandConstants.OperationType operationType = sparklineBean.getOperationType();
        String sheetName = sparklineBean.getAssociatedSheetName();

        // The bean's sheet acts as the active sheet. It must exist whenever source cells,
        // dependent cells or ranges are present, because its name and sparkline groups are read
        // below.
        Sheet activeSheet = workbook.getSheetByAssociatedName(sheetName);
        List<RangeWrapper> updatedRanges = new ArrayList<>();
        List<DataRange> viewPortSourceRanges = sparklineBean.getSourceRange();

        List<DataRange> destinationRanges = new ArrayList<>();

        // Only the first sparkline of each group is checked. A group whose destination sheet is
        // outside the active viewport is removed from the bean's list through the iterator, and
        // that sheet is recorded as faulty. Groups with no sparklines stay, and nothing is removed
        // when constraints is null.
        if (modifiedSparklinesGroupList!=null && !modifiedSparklinesGroupList.isEmpty() ){
            Iterator<SparklinesGroup> iterator = modifiedSparklinesGroupList.iterator();
            while (iterator.hasNext()){
                SparklinesGroup sparklinesGroup = iterator.next();
                List<SparklinesGroup.Sparkline> sparklinesList = sparklinesGroup.getSparklinesList();
                if (sparklinesList.isEmpty()){
                    continue;
                }
                Range sparkline1 = sparklinesList.get(0).getDestinationRange();
                if (constraints != null && !constraints.isSheetInActiveViewPort(sparkline1.getSheet().getAssociatedName())){
                    faultySheetCollection.add(sparklinesGroup.getSparklinesList().get(0).getDestinationRange().getSheet());
                    iterator.remove();
                }
            }
        }

        List<DataRange> viewPortModifiedCells = new ArrayList<>();
        List<Cell> srcCells = this.srcCells;
        if (srcCells != null && !srcCells.isEmpty()){
            for (Cell cell : this.srcCells) {
                // Each source and dependent cell becomes a one-cell range labelled with the bean
                // sheet's name, whatever sheet the cell itself is on.
                viewPortModifiedCells.add(new DataRange(activeSheet.getAssociatedName(),cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex()));
            }
        }
        HashSet<Cell> dependentCells = this.dependentCells;
        if (dependentCells != null && !dependentCells.isEmpty()){
            for (Cell cell : this.dependentCells){
                viewPortModifiedCells.add(new DataRange(activeSheet.getAssociatedName(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex()));
            }
        }

        ArrayList<RangeWrapper> rangeList = this.rangeList;
        if (rangeList != null && !rangeList.isEmpty()){
            for (RangeWrapper rangeWrapper : rangeList){
                // Ranges in the active viewport are reported as updated. Every range, in view or
                // not, is still matched against sparkline sources below.
                if (constraints.isSheetInActiveViewPort(rangeWrapper.getSheetName())){
                    updatedRanges.add(rangeWrapper);
                }
                DataRange dataRange = new DataRange(rangeWrapper.getSheetName(), rangeWrapper.getstartRow(), rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol());
                // Only the sparkline groups of the bean's sheet are scanned, whatever sheet the
                // range is on.
                for (SparklinesGroup group : activeSheet.getSparklinesGroupList()){
                    List<SparklinesGroup.Sparkline> sparklinesList = group.getSparklinesList();
                    for (SparklinesGroup.Sparkline sparkline : sparklinesList){
                        DataRange source = null;
                        try{
                            Range sparklineSource = sparkline.getSourceRange();
                            if (sparklineSource != null){
                                source = RangeUtil.intersection(dataRange, sparklineSource.toDataRange());
                            }else{
                                continue;
                            }
                        }catch (Exception e){
                            LOGGER.log(Level.INFO, "Error in creating sparkline source range from expression ::: "+e);
                        }
                        if (source != null){
                            SparklinesGroup.SparklineOrientation sourceOrientation = sparkline.getSourceOrientation();
                            int currentStartRow = source.getStartRowIndex();
                            int currentStartCol = source.getStartColIndex();
                            int endRow = source.getEndRowIndex();
                            int endCol = source.getEndColIndex();
                            // Walks one line of the overlap: horizontal sources step down rows at
                            // the start column, others step across columns at the start row. For
                            // an overlap of rows 2 to 4 in column 5, a horizontal source adds
                            // (2,5), (3,5) and (4,5). A vertical one adds (2,5) and stops once the
                            // column passes 5.
                            while (currentStartRow <= endRow && currentStartCol <= endCol){
                                viewPortModifiedCells.add(new DataRange(source.getAssociatedSheetName(), currentStartRow, currentStartCol, currentStartRow, currentStartCol));
                                if (sourceOrientation == SparklinesGroup.SparklineOrientation.HORIZONTAL){
                                    currentStartRow += 1;
                                }else{
                                    currentStartCol += 1;
                                }
                            }
                        }
                    }
                }
            }
        }
        /*Sparkline destination from sparkline source range*/
        for (DataRange range : viewPortModifiedCells){
            // Every collected one-cell range is checked against every sparkline group of the
            // sheet. A destination is kept only when the constraints place its range in the DOM
            // viewport.
            for (SparklinesGroup group : activeSheet.getSparklinesGroupList()){
                List<DataRange> sparklineDestination = ActionUtil.getSparklineDestinationForSourceRange(group, new DataRange(activeSheet.getAssociatedName(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
                if (sparklineDestination.isEmpty()){
                    continue;
                }else{
                    for (DataRange inViewDestinationRanges : sparklineDestination){
                        RangeWrapper destinationRange = new RangeWrapper(inViewDestinationRanges.getAssociatedSheetName(), inViewDestinationRanges.getStartRowIndex(), inViewDestinationRanges.getStartColIndex(), inViewDestinationRanges.getEndRowIndex(), inViewDestinationRanges.getEndColIndex());
                        if (constraints.isRangeInDomViewPort(destinationRange)){
                            destinationRanges.add(inViewDestinationRanges);
                        }
                    }
                }
            }
        }

        // The filtered groups, faulty sheets, updated ranges and in-view destinations are new. The
        // source ranges, operation type and flags are copied from the incoming bean.
        SparklineBean resultSparklineBean = new SparklineBean(modifiedSparklinesGroupList, faultySheetCollection, viewPortSourceRanges, updatedRanges, sheetName, destinationRanges, operationType, sparklineBean.isValueChanged(), sparklineBean.isFromUndoRedo(), sparklineBean.isSparklineAction());
        responseHolder.setSparklineBean(resultSparklineBean);
    }

    @Override
    public void generateButtonInfo(List<ButtonBean> buttonBeans) {
        if (buttonBeans != null && !buttonBeans.isEmpty()){
            List<ButtonBean> buttonInViewPort = new ArrayList<ButtonBean>();
            for(ButtonBean buttonBean : buttonBeans) {
                // Buttons use the active viewport test. As with images and charts, a null or empty
                // list leaves the holder unchanged.
                if (constraints.isSheetInActiveViewPort(buttonBean.getSheetName())) {
                    buttonInViewPort.add(buttonBean);
                }
            }
            responseHolder.setButtonBean(buttonInViewPort);
        }
    }

    @Override
    public void generateSheetZoomResponse(List<SheetWrapper> sheetZoomWrappers) {
        // Zoom wrappers are passed on without any viewport filtering, as are the view wrappers
        // below.
        responseHolder.setSheetZoomList(sheetZoomWrappers);

    }

    @Override
    public void generateSheetViewResponse(List<SheetWrapper> sheetViewWrappers) {
        responseHolder.setSheetViewList(sheetViewWrappers);
    }

    @Override
    public void generateDataCleaningInfo(DataCleaningBean dataCleaningBean) {
        // Collects one-cell ranges for source and dependent cells on sheets in the active
        // viewport. Unlike the sparkline code, each range uses its own cell's sheet name.
        List<RangeWrapper> viewPortModifiedCells = new ArrayList<>();
        List<Cell> srcCells = this.srcCells;
        if (srcCells != null){
            for (Cell cell : srcCells){
                Sheet sheet = cell.getRow().getSheet();
                String sheetName = sheet.getAssociatedName();
                if(constraints.isSheetInActiveViewPort(sheetName))
                	viewPortModifiedCells.add(new RangeWrapper(sheetName, cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex()));
            }
        }
        HashSet<Cell> dependentCells = this.dependentCells;
        if (dependentCells != null){
            for (Cell cell : dependentCells){
                Sheet sheet = cell.getRow().getSheet();
                String sheetName = sheet.getAssociatedName();
                if(constraints.isSheetInActiveViewPort(sheetName))
                	viewPortModifiedCells.add(new RangeWrapper(sheetName, cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex()));
            }
        }
        // Whole changed ranges are added only for a modify operation or an undo, and only those on
        // active-viewport sheets.
        if (rangeList != null && (dataCleaningBean.getOperationType() == CommandConstants.OperationType.MODIFY || dataCleaningBean.isUndoAction())){
            for (RangeWrapper rangeWrapper : rangeList){
                String sheetName = rangeWrapper.getSheetName();
                if(constraints.isSheetInActiveViewPort(sheetName)) 
                	viewPortModifiedCells.add(rangeWrapper);
            }
        }
        // Everything except the modified-cell list is copied from the incoming bean.
        DataCleaningBean dataCleanBean = new DataCleaningBean(dataCleaningBean.getOperationType(),viewPortModifiedCells,dataCleaningBean.getAssociatedSheetName(), dataCleaningBean.getUpdatedCount(),dataCleaningBean.getDuplicateCount(), dataCleaningBean.isUndoAction(), dataCleaningBean.getActionType());
        responseHolder.setDataCleaningBean(dataCleanBean);
    }

}

/*
 * Collects, for one response, the sheet-level parts a reader pulls back out: filters, freeze
 * panes, range lists such as merges, hidden rows and columns, validations and headers, plus cell
 * data, charts, buttons, sparklines and sheet view and zoom lists. Callers fill it through the add
 * and set methods and then read each part through its getter; nothing here combines, orders or
 * checks the parts. Every object field stays null, and the int stays 0, until its setter runs, so
 * readers must expect null for any part that was not supplied. List and map arguments are stored
 * as the same instances the caller passed.
 */
package com.adventnet.zoho.websheet.model.response.holder;

import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.response.data.CellResponse;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;
import com.adventnet.zoho.websheet.model.response.data.ImageBean;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ConstraintResponseHolder {
    
    /**
     * Keyed by sheet name; the map is only built by the first addFilterBean call, so getFilterBean
     * returns null before that.
     */
    private Map<String,FilterBean> filterBeanMap;
    
    private List<FreezeWrapper> freezePanes;
    
    private List<RangeWrapper> dataValidationRanges;
    
    private List<RangeWrapper> conditionalFormatRanges;
    
    private List<RangeWrapper> arrayFormulasRanges;
    
    private List<RangeWrapper> columnHeaderRanges;
    
    private List<RangeWrapper> rowHeaderRanges;
    
    private List<RangeWrapper> mergeCells;
    
    private List<RangeWrapper> checkBox;
    
    private List<RangeWrapper> hiddenRows;
    
    private List<RangeWrapper> hiddenColumns;
    
    private List<RangeWrapper> columnLevelFormats;
    
    private CellResponse cellsResponse;
    
    private ActiveInfoBean activeInfoBean;
    
    /**
     * A plain int, so it reads 0 when setCellMetaHeader was never called.
     */
    private int cellMetaHeader;
    
    private RangeWrapper formRanges;
    
    private List<RangeWrapper> insertDeleteCellRangeWrapper;
    
    /**
     * Holds the set instance handed to setFaultySheets, so a sheet name appears at most once in
     * it.
     */
    private HashSet<String> faultySheets;

    private List<ButtonBean> buttonBeans;

    private List<ChartBean> chartBean;
    
    private List<HideGridWrapper> hideGrid;
    
    private List<SheetWrapper> sheetViewList;
    
    private RangeWrapper maxUsedCells;
    
    /**
     * Kept separate from cfFaultyRangeList; both map a string key to a list of ranges and are set
     * and read back whole.
     */
    private Map<String, List<RangeWrapper>> cfRangeList;

    private Map<String, List<RangeWrapper>> cfFaultyRangeList;

    private SparklineBean sparklineBean;

    private Map<String, List<String>> ziaInfoList;

    private List<SheetWrapper> sheetZoomList;

    public ConstraintResponseHolder() {

    }

    /**
     * Keeps a single CellResponse; a second call replaces the first rather than merging them.
     */
    public void addCellResponse(CellResponse cellResponse) {
        this.cellsResponse = cellResponse;
    }

    public void addFreezePanes(List<FreezeWrapper> freezePane) {
        this.freezePanes = freezePane;
    }
    public void addHideGrid(List<HideGridWrapper> hideGridList) {
    	this.hideGrid = hideGridList;
    }
    /**
     * The only method here that accumulates: each call adds one entry, and a repeated sheet name
     * overwrites the earlier bean, e.g. calls for sheet names A, B, A leave two entries, with A
     * holding the bean from the third call.
     */
    public void addFilterBean(String sheetName, FilterBean filterBean) {
        if(filterBeanMap == null){
            filterBeanMap = new HashMap<>();
        }
        this.filterBeanMap.put(sheetName, filterBean);
    }
    /**
     * Despite the add prefix, the field ends up pointing at the given list itself, replacing any
     * earlier one, and a null argument leaves the field null.
     */
    public void addColumnHeaders(List<RangeWrapper> columnHeaderRanges){
        if(this.columnHeaderRanges == null){
            this.columnHeaderRanges = new ArrayList<>();
        }
        this.columnHeaderRanges = columnHeaderRanges;
    }
    /**
     * Same replace-by-reference result as addColumnHeaders: the field holds the caller's list
     * after the call.
     */
    public void addRowHeaders(List<RangeWrapper> rowHeaderRanges){
        if(this.rowHeaderRanges == null){
            this.rowHeaderRanges = new ArrayList<>();
        }
        this.rowHeaderRanges = rowHeaderRanges;
    }
    /**
     * The field holds the given list after the call, so two calls keep only the second list.
     */
    public void addArrayFormulas(List<RangeWrapper> arrayFormulasRange) {
        if(this.arrayFormulasRanges == null){
            this.arrayFormulasRanges = new ArrayList<>();
        }
        this.arrayFormulasRanges = arrayFormulasRange;
    }

    /**
     * Stores the given list as the one read back by getCondtionalFormatRanges; a second call
     * replaces it.
     */
    public void addConditionalFormats(List<RangeWrapper> rangeList){
        if(this.conditionalFormatRanges == null){
            this.conditionalFormatRanges = new ArrayList<>();
        }
        this.conditionalFormatRanges = rangeList;
    }

    public void addDataValidations(List<RangeWrapper> dataValidationRanges) {
        if(this.dataValidationRanges == null){
            this.dataValidationRanges = new ArrayList<>();
        }
        this.dataValidationRanges = dataValidationRanges;
    }

    /**
     * The stored list is the caller's own, so ranges the caller adds later also show up through
     * getMergeCells.
     */
    public void addMergeCells(List<RangeWrapper> mergeRanges) {
        if(this.mergeCells == null){
            this.mergeCells = new ArrayList<>();
        }
        this.mergeCells = mergeRanges;
    }
    public void addCheckBox(List<RangeWrapper> checkBoxRanges) {
        if (this.checkBox == null) {
            this.checkBox = new ArrayList<>();
        }
        this.checkBox = checkBoxRanges;
    }


    public void addColumnLevelFormats(List<RangeWrapper> columnLevelFormatRangeWrapper) {
        if(this.columnLevelFormats == null){
            this.columnLevelFormats = new ArrayList<>();
        }
        this.columnLevelFormats = columnLevelFormatRangeWrapper;
    }

    /**
     * Replaces any earlier hidden-row list with the given one; a null argument leaves the field
     * null.
     */
    public void addHiddenRows(List<RangeWrapper> hiddenRowsList) {
        if(this.hiddenRows == null){
            this.hiddenRows = new ArrayList<>();
        }
        this.hiddenRows = hiddenRowsList;
    }

    public void addHiddenColumns(List<RangeWrapper> hiddenColumnsList) {
        if(this.hiddenColumns == null){
            this.hiddenColumns = new ArrayList<>();
        }
        this.hiddenColumns = hiddenColumnsList;
    }

    /**
     * Overwrites the previous value; there is no unset state apart from the default 0.
     */
    public void setCellMetaHeader(int cellMetaHeader) {
        this.cellMetaHeader = cellMetaHeader;
    }
    public void setActiveInfoBean(ActiveInfoBean activeInfo)
    {
        this.activeInfoBean = activeInfo;
    }
    
    /**
     * Set-named but built like the add methods: the field ends up holding the given list, or null
     * if null is passed.
     */
    public void setInsertDeleteCellRange(List<RangeWrapper> insertDeleteCellRange) {
        if(this.insertDeleteCellRangeWrapper == null){
            this.insertDeleteCellRangeWrapper = new ArrayList<>();
        }
        this.insertDeleteCellRangeWrapper = insertDeleteCellRange;
   }
    
    /**
     * Takes one RangeWrapper, not a list, so each call replaces the stored range.
     */
    public void addFormRange(RangeWrapper formRange) {
    	this.formRanges=formRange;
    }
    
    public void setMaxUsedCells(RangeWrapper maxUsedCellRange) {
            this.maxUsedCells = maxUsedCellRange;
    }
    
    /**
     * Stores the caller's set itself; later edits to that set change what getFaultySheets returns.
     */
    public void setFaultySheets(HashSet<String> faultySheet) {
    	this.faultySheets=faultySheet;
    }

    public void setButtonBean(List<ButtonBean> buttonBeans) {
        this.buttonBeans = buttonBeans;
    }

    public void setChartBean(List<ChartBean> chartBean) {
        this.chartBean = chartBean;
    }
    
    public void setImageBean(List<ImageBean> image) {
        
    }

    public void addDependentCellsMap (HashMap<String , List<Long>> depCellsMap) {

    }

    public void setDataCleaningBean(DataCleaningBean dataCleaningBean){

    }

    public List<RangeWrapper> getColumnHeaderRanges() {
        return this.columnHeaderRanges;
    }

    public List<RangeWrapper> getRowHeaderRanges() {
        return this.rowHeaderRanges;
    }

    public Map<String, FilterBean> getFilterBean() {
        return filterBeanMap;
    }

    public List<FreezeWrapper> getFreezePanes() {
        return this.freezePanes;
    }

    public List<RangeWrapper> getDataValidationRanges() {
        return dataValidationRanges;
    }

    /**
     * Returns the list from addConditionalFormats, or null if that was never called; callers must
     * use this exact spelling.
     */
    public List<RangeWrapper> getCondtionalFormatRanges() {
        return conditionalFormatRanges;
    }

    public List<RangeWrapper> getArrayFormulasRanges() {
        return arrayFormulasRanges;
    }

    public List<RangeWrapper> getHiddenRows() {
        return hiddenRows;
    }

    public List<RangeWrapper> getHiddenColumns() {
        return hiddenColumns;
    }

    public List<RangeWrapper> getMergeCells() {
        return mergeCells;
    }
    public List<RangeWrapper> getColumnLevelFormats() {
        return columnLevelFormats;
    }

    /**
     * Returns whatever addCellResponse last stored, or null.
     */
    public CellResponse getCellsReponse() {
        return cellsResponse;
    }

    public int getCellMetaHeader() {
        return cellMetaHeader;
    }

    public ActiveInfoBean getActiveInfoBean() {
        return activeInfoBean;
    }

    public List<RangeWrapper> getinsertDeleteCellRangeWrapper() {
        return insertDeleteCellRangeWrapper;
    }

    public RangeWrapper getFormRanges() {
        return formRanges;
    }

    public RangeWrapper getMaxUsedCells() {
        return maxUsedCells;
    }

    public HashSet<String> getFaultySheets() {
    	return faultySheets;
    }

    public List<HideGridWrapper> getHideGrid(){
    	return hideGrid;
    }

    public List<RangeWrapper> getCheckBoxRanges(){
        return checkBox;
    }

    public List<ButtonBean> getButtonBeans(){
        return buttonBeans;
    }

    public List<ChartBean> getChartBean(){
        return chartBean;
    }
    /**
     * Replaces the whole map; entries are not merged with an earlier one.
     */
    public void setCFRangeList(Map<String, List<RangeWrapper>> cfRangeList) {
        this.cfRangeList = cfRangeList;
    }

    public Map<String, List<RangeWrapper>> getCFRangeList() {
        return this.cfRangeList;
    }

    public void setCFFaultyRangeList(Map<String, List<RangeWrapper>> cfFaultyRangeList) {
        this.cfFaultyRangeList = cfFaultyRangeList;
    }

    public Map<String, List<RangeWrapper>> getCFFaultyRangeList() {
        return this.cfFaultyRangeList;
    }

    public SparklineBean getSparklineBean() {
        return this.sparklineBean;
    }
    public void setSparklineBean(SparklineBean sparklineBean) {
        this.sparklineBean = sparklineBean;
    }
    public Map<String, List<String>> getZiaInfoList() {
        return ziaInfoList;
    }

    /**
     * Held apart from sheetZoomList, though both take SheetWrapper lists and are set and read back
     * whole.
     */
    public void setSheetViewList(List<SheetWrapper> sheetViewList){
    	this.sheetViewList = sheetViewList;
    }
    public List<SheetWrapper> getSheetViewList(){
    	return this.sheetViewList;
    }
    public void setSheetZoomList(List<SheetWrapper> sheetZoomList){
        this.sheetZoomList = sheetZoomList;
    }
    public List<SheetWrapper> getSheetZoomList(){
        return this.sheetZoomList;
    }
}

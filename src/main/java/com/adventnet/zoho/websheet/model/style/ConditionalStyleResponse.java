/*
 * Works out which conditional styles apply to which cells of a sheet and turns the result into
 * JSON. For a viewport, getViewPortDataRange picks the visible rectangle and also writes the
 * frozen rows' styles. The requested ranges are clipped to that rectangle, and getResponse then
 * walks the sheet's conditional styles from the last UID to the first, letting each one write into
 * a per-cell map keyed by CellObject. createResponseCellStyleMap groups cells whose
 * ResponseCellStyles are equal, and getResponseFromCellStyleMap or
 * getAppliedConditionalCellStylesToRanges writes each group as merged rectangles. The
 * getResponseJson variant taking a list of applied ranges instead collects the ranges that must be
 * resent after conditional-style intervals are refreshed.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Condition;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.DataBar;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SpecialRange;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.adventnet.zoho.websheet.model.util.ViewPort;
import com.brarovel.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Holder of static helpers, plus the nested key and value types used while building
 * conditional-style responses.
 */
@SuppressWarnings("serial")
public class ConditionalStyleResponse {
    
    /**
     * Returns the rectangle to evaluate, or null only when both viewport and sheet are null. With
     * a viewport this is its bounds clamped to the active sheet; without one it is the sheet's
     * used area from the origin. In the viewport case it also writes the frozen rows' styles into
     * jsonArray, before the caller handles the main range.
     */
    private static DataRange getViewPortDataRange(Workbook workbook, Sheet activeSheet, ViewPort viewPort, JSONArray jsonArray) {
        Sheet associatedSheet = activeSheet;
        int viewStartRow = 0, viewStartColumn = 0, viewEndRow, viewEndColumn;
        if (Objects.nonNull(viewPort)) {
            viewStartRow = viewPort.getStartRow();
            viewStartColumn = viewPort.getStartCol();
            // The end is clamped to the active sheet's last index: 100 rows and a viewport end row
            // of 150 give 99.
            viewEndRow = Math.min( activeSheet.getRowNum()-1, viewPort.getEndRow());
            viewEndColumn = Math.min( activeSheet.getColNum()-1, viewPort.getEndCol() );
            // The returned range is named after the viewport's associated sheet, which may differ
            // from activeSheet.
            associatedSheet = workbook.getSheetByAssociatedName(viewPort.getAssociatedSheetName());
            // Frozen rows 0 to freezedRows - 1 across columns 0 to viewEndColumn; with 3 frozen
            // rows and end column 20 this is rows 0-2, columns 0-20.
            List<DataRange> freezedDataRanges = Arrays.asList(new DataRange(associatedSheet.getAssociatedName(), 0, 0, viewPort.getFreezedRows() - 1, viewEndColumn));
            // Evaluated as active and with no prime view range; the results go straight into
            // jsonArray.
            getResponseJson(associatedSheet, freezedDataRanges, true, jsonArray, null, new Date().getTime());
        }
        else if(Objects.nonNull(associatedSheet)){
            viewStartRow = 0;
            viewStartColumn = 0;
            // Without a viewport the whole used area is projected, which can be large; the warning
            // and stack trace show which caller took this path.
            viewEndRow = activeSheet.getUsedRowIndex();
            viewEndColumn = activeSheet.getUsedColumnIndex();
            Condition.LOGGER.log(Level.WARNING, "ConditionalStyleResponse.getViewPortDataRange() projecting endRow to: {0} and endCol to: {1}", new Object[]{viewEndRow, viewEndColumn});
            new Exception().printStackTrace();
        }
        else {
            Condition.LOGGER.log(Level.INFO, "Both ViewPort and ActiveSheet are null.");
            return null;
        }
        
        return new DataRange(associatedSheet.getAssociatedName(), viewStartRow, viewStartColumn, viewEndRow, viewEndColumn);
    }
    
    /**
     * Collects the ranges whose conditional styling must be resent after edits to appliedCSRanges.
     * A style is included when its intervals are reported as changed or when it asks for a
     * range-level reset, and all of its ranges are then merged into the result. Styles are visited
     * from the last UID to the first. A style whose intervals cannot be evaluated is logged and
     * skipped. The applied ranges are merged in at the end.
     */
    public static List<Range> getResponseJson(final Workbook workbook, final Sheet sheet, List<DataRange> appliedCSRanges, boolean isActiveSheet) {
        List<Range> csRanges = new ArrayList<>();
        // One timestamp is shared by every interval update in this pass.
        long now = new Date().getTime();
        
        List<Integer> csUIDList = sheet.getConditionalStyleUIDList();
        Map<Integer, ConditionalStyleObject> conditionalStyleObjects = sheet.getConditionalStyleMap();
        
        for(int count = csUIDList.size() - 1 ; count >= 0 ; count--) {
            try {
                int csUID = csUIDList.get(count);
                ConditionalStyleObject csObject = conditionalStyleObjects.get(csUID);
                boolean intervalModified = false;
                ConditionalStyle cs = csObject.getConditionalStyle();

                // Percentile and formula entries depend on values beyond a single cell. A MapStyle
                // with such entries counts as modified without any update call, because the ||
                // short-circuits; other styles count only when the update reports a change.
                if ((cs.hasPercentileEntry() || cs.hasFormulaEntry()) && (cs instanceof MapStyle || ConditionalFormatEntry.updateConditionalStyleIntervals(sheet, csObject, now))) {
                    intervalModified = true;
                }
                if (!intervalModified) {
                    // Otherwise the intervals are refreshed once for each style range that
                    // overlaps any applied range. The break leaves only the inner loop, so a style
                    // with two overlapping ranges is updated twice.
                    for (Range csRange : csObject.getSpecialRange().getRanges()) {
                        for (DataRange dataRange : appliedCSRanges) {
                            if (RangeUtil.intersection(dataRange, csRange.toDataRange()) != null) {
                                intervalModified |= ConditionalFormatEntry.updateConditionalStyleIntervals(sheet, csObject, now);
                                break;
                            }
                        }
                    }
                }
                // isResetRangeLevel forces the style's ranges in even when no interval changed.
                if (csObject.isResetRangeLevel() || intervalModified) {
                    for (Range csRange : csObject.getSpecialRange().getRanges()) {
                        RangeUtil.mergeAndAddRangeToList(csRange, csRanges);
                    }
                }
            } 
            catch(EvaluationException err) {
                Condition.LOGGER.log(Level.WARNING, "ConditionalStyleResponse.getResponseJson() could not evaluate conditional style intervals", err);
            }
        }
        // The edited ranges are added even when no style touches them, so the caller also resends
        // the edited area.
        for (DataRange dataRange : appliedCSRanges) {
            try {
                // Any failure while building a Range is ignored, and that applied range is left
                // out.
                RangeUtil.mergeAndAddRangeToList(new Range(sheet, dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex()), csRanges);
            } catch (Exception err) {
            }
        }
        return csRanges;
    }

    /**
     * Builds the response for one viewport. validRanges are clipped to the view range, or the
     * whole view is used when validRanges is null. An empty validRanges list gives no cells at
     * all. Returns the per-cell map, or null when no view range was found.
     */
    public static Map<CellObject, ConditionalStyleCellStyles> getResponseJson(final Workbook workbook, final Sheet activeSheet, ViewPort viewPort, final List<Range> validRanges, final boolean isActiveSheet, final JSONArray jsonArray, long now) {
        final DataRange primeViewPortDataRange = getViewPortDataRange(workbook, activeSheet, viewPort, jsonArray);
        Map<CellObject, ConditionalStyleCellStyles> cellStyleMap = null;
        
        if (Objects.nonNull(primeViewPortDataRange)) {
            Sheet associatedSheet = workbook.getSheetByAssociatedName( primeViewPortDataRange.getAssociatedSheetName() );
            // The clipped rectangles go into a HashSet, so the order of evaluation follows
            // hashing, not the order of validRanges.
            Collection<DataRange> conditionalStyleDataRanges = new HashSet<>();
            if ( Objects.nonNull(validRanges) ) {
                for ( int csRInd = 0; csRInd < validRanges.size(); csRInd++ ) {
                    Range csRange = validRanges.get(csRInd);
                    // A range outside the view gives null and is dropped: with view rows 0-40, a
                    // range at rows 50-60 contributes nothing.
                    DataRange intersectionRange = RangeUtil.intersection(primeViewPortDataRange, csRange.toDataRange());
                    if ( intersectionRange != null ) {
                        conditionalStyleDataRanges.add( intersectionRange );
                    }
                }
            }
            else {
                conditionalStyleDataRanges.add( primeViewPortDataRange );
            }
            // The view range is passed on so that a style found to apply re-evaluates its whole
            // part inside the view, not only the clipped piece.
            cellStyleMap = getResponseJson( associatedSheet, conditionalStyleDataRanges, isActiveSheet, jsonArray, primeViewPortDataRange, now );
        }
        return cellStyleMap;
    }
 
    /**
     * Evaluates the ranges into a per-cell map, then appends that map's JSON to jsonArray. A
     * warning is logged when both steps together take more than 2000 ms. The map is returned so
     * that callers can reuse the evaluated styles.
     */
    public static Map<CellObject, ConditionalStyleCellStyles> getResponseJson(Sheet activeSheet, Collection<DataRange> dataRanges, boolean isActive, JSONArray jsonArray, DataRange primeViewPortDataRange, long now) {
        long startTimeStamp = System.currentTimeMillis();
        Map<CellObject, ConditionalStyleCellStyles> cellStyleMap = getValidatedConditionalStyles(activeSheet, dataRanges, isActive, primeViewPortDataRange, now);
        getResponseFromCellStyleMap(activeSheet, cellStyleMap, jsonArray, isActive);
        long finishTimeStamp = System.currentTimeMillis();
        long totalTime = finishTimeStamp - startTimeStamp;
        if(totalTime > 2000){
            Condition.LOGGER.log(Level.WARNING, "ConditionalStyleResponse.getResponseJson() took {0} ms!!!", totalTime);
        }
        return cellStyleMap;
    }

    /**
     * Convenience form for one rectangle, with no view range and the current time.
     */
    public static Map<CellObject, ConditionalStyleCellStyles> getValidatedConditionalStyles(final Sheet sheet, int startRow, int startCol, int endRow, int endCol, boolean isActiveSheet) {
        List<DataRange> dataRanges = Arrays.asList(new DataRange(sheet.getAssociatedName(), startRow, startCol, endRow, endCol));
        return getValidatedConditionalStyles(sheet, dataRanges, isActiveSheet, null, new Date().getTime());
    }

    /**
     * This method returns the Map containing CellObject(RowIndex, ColIndex) as KEY and
     * ConditionalStyleCellStyles as Value. Every cell of the given data ranges gets an entry.
     * @param sheet - the sheet
     * @param dataRanges - the affected data ranges
     * @param isActive - whether the cell's own style and pattern text color are added
     * @param primeViewPortDataRange - the view range; when set, a satisfied CS is re-evaluated
     * for its part inside this view
     * @param now - a timestamp for CS interval updates
     * @return the map with the CF objects
     */
    private static Map<CellObject, ConditionalStyleCellStyles> getValidatedConditionalStyles(final Sheet sheet, Collection<DataRange> dataRanges, boolean isActive, DataRange primeViewPortDataRange, long now) {
        Map<Integer, ConditionalStyleObject> conditionalStyles = sheet.getConditionalStyleMap();
        Map<CellObject, ConditionalStyleCellStyles> cellStyleMap = new HashMap<>();
        List<Integer> csUIDList = sheet.getConditionalStyleUIDList();
        // csLayer is the list size, which is larger than any index, so no MapStyle is skipped on
        // this top-level pass; hidden rows are ignored.
        getResponse(sheet, dataRanges, csUIDList, conditionalStyles, cellStyleMap, isActive, now, csUIDList.size(), primeViewPortDataRange, true);
        return cellStyleMap;
    }

    /**
     * Core evaluation. For each data range, styles are tried from the last UID to the first, and
     * each style records its effect through updateConditionalStyle, which writes into
     * cellStyleMap. Afterwards every visible cell of the range that has no entry gets one. csLayer
     * limits only MapStyles, to those whose position is at most csLayer.
     */
    private static void getResponse(Sheet sheet, Collection<DataRange> dataRanges, List<Integer> csUIDList, Map<Integer, ConditionalStyleObject> conditionalStyles, 
            Map<CellObject, ConditionalStyleCellStyles> cellStyleMap, boolean isActive, long now, int csLayer, DataRange primeViewPortDataRange, boolean ignoreHiddenRows) {
        for(DataRange dataRange : dataRanges ) {
            for(int count = csUIDList.size() - 1 ; count >= 0 ; count--) {
                int csUID = csUIDList.get(count);
                ConditionalStyleObject csObject = conditionalStyles.get(csUID);
                SpecialRange cSRange = csObject.getSpecialRange();
                ConditionalStyle cs = csObject.getConditionalStyle();

                // Data bar styles are not evaluated here.
                if (cs instanceof DataBar) {
                    continue;
                }
                
                /**
                 * We need to pick only those cell styles which is having lesser priority number than
                 * currently updated CS.
                 */

                if (csLayer < count && cs instanceof MapStyle) {
                    // After recursion sets csLayer to a style's position, for example 2, MapStyles
                    // at positions 3 and above are skipped, while other style types are still
                    // tried.
                    continue;
                }
                
                // Only the overlap of each style range with the data range is visited.
                for (Range csRange : cSRange.getRanges()) {
                    DataRange intersectionRange = RangeUtil.intersection(dataRange, csRange.toDataRange());
                    if ( intersectionRange != null ) {
                        int rangeStartRow = intersectionRange.getStartRowIndex();
                        int rangeStartCol = intersectionRange.getStartColIndex();
                        int rangeEndRow = intersectionRange.getEndRowIndex();
                        int rangeEndCol = intersectionRange.getEndColIndex();
                        // Cells are read from the top left; hidden rows are skipped when
                        // ignoreHiddenRows is true.
                        RangeIterator rI = new RangeIterator(sheet, rangeStartRow, rangeStartCol, rangeEndRow, rangeEndCol, RangeIterator.IterationStartPositionEnum.TOP_LEFT, ignoreHiddenRows, false, false, false, false);
                        ReadOnlyCell cell = rI.next();
                        while ( cell != null ) {
                            // A true result means the style changed something for this cell;
                            // cellStyleMap and the timestamp are shared with the style's own
                            // update.
                            if (cs.updateConditionalStyle(sheet, cell, csObject, now, csUID, cellStyleMap, isActive)) {
                                if (primeViewPortDataRange != null) {
                                    // With a view range, the recursion covers the style range
                                    // clipped to the view rather than the overlap with the data
                                    // range.
                                    intersectionRange = RangeUtil.intersection(primeViewPortDataRange, csRange.toDataRange());
                                }
                                // The recursive pass runs with csLayer = count, so MapStyles after
                                // this one are left out, while this style and every style before
                                // it are evaluated again over the range.
                                getResponse(sheet, Arrays.asList(intersectionRange), csUIDList, conditionalStyles, cellStyleMap, isActive, now, count, primeViewPortDataRange, ignoreHiddenRows);
                                // After one triggering cell, the rest of this style range is left
                                // to the recursive pass and not scanned here.
                                break;
                            }
                            cell = rI.next();
                        }
                    }
                }
            }

            // Fills entries for cells that no style touched, so every visible cell in the range
            // ends up in the map.
            for( int startRow = dataRange.getStartRowIndex() ; startRow <= dataRange.getEndRowIndex() ; startRow++ ) {
                ReadOnlyRow rdRow = sheet.getReadOnlyRow(startRow);
                Row rowEle = rdRow.getRow();
                boolean isVisible = true;
                /*
                 * hidden rows are skipped only when they are to be ignored
                 * */
                if(ignoreHiddenRows && rowEle != null && rowEle.getVisibility() != null && !"visible".equals(rowEle.getVisibility())){
                    isVisible = false;
                }
                if( !isVisible ){
                    // Skips the whole repeated block: a hidden row at 10 repeated 5 times moves
                    // startRow to 14, and the loop increment then goes on to 15.
                    startRow += rdRow.getRowsRepeated() - 1;
                    continue;
                }
                
                
                for ( int startCol = dataRange.getStartColIndex() ; startCol <= dataRange.getEndColIndex() ; startCol++ ) {
                    CellObject cellObj = new CellObject(startRow, startCol);
                    ConditionalStyleCellStyles csCellStyles = cellStyleMap.get(cellObj);
                    // Entries already created by a style keep their contents; only new entries get
                    // the cell's own style here.
                    if( csCellStyles == null ) {
                        csCellStyles = new ConditionalStyleCellStyles();

                        // Only active responses carry the cell's own style and content color,
                        // which are later appended after the conditional style holders.
                        if (isActive) {
                            csCellStyles.setCellStyle(sheet.getCellStyleReadOnly(startRow, startCol));
                            Cell cell = sheet.getReadOnlyCell(startRow, startCol).getCell();
                            if (cell != null) {
                                csCellStyles.setPatternTextColor(cell.getContentColor());
                            }
                        }
                        cellStyleMap.put(cellObj, csCellStyles);
                    }
                }
            }
        }
    }

    /**
     * Map key for one cell position; two keys are equal when row and column match and both are
     * exactly CellObject.
     */
    public static class CellObject {
        
        private final int rowIndex, colIndex;

        public CellObject (int rIdx, int cIdx) {
            rowIndex = rIdx;
            colIndex = cIdx;
        }

        public int getRowIndex() {
            return rowIndex;
        }
        
        public int getColIndex() {
            return colIndex;
        }
        
        @Override
        public int hashCode() {
            // For example (2, 3): 53 * 5 + 2 = 267, then 53 * 267 + 3 = 14154.
            int hash = 5;
            hash = 53 * hash + this.rowIndex;
            hash = 53 * hash + this.colIndex;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            
            if( obj == null ) {
                return false;
            }
            
            // The classes must match exactly, so a subclass instance never equals a CellObject.
            if( getClass() != obj.getClass() ) {
                return false;
            }
            
            final CellObject other = (CellObject) obj;
            
            if( this.rowIndex != other.rowIndex ) {
                return false;
            }
            
            if( this.colIndex != other.colIndex ) {
                return false;
            }
            
            return true;
        }
    }

    /**
     * Mutable per-cell record filled while styles are evaluated. It holds the ordered style
     * holders, the cell's own style and content color, and any data bar, icon and hide-text flag.
     * createResponseCellStyleMap later turns it into a ResponseCellStyles.
     */
    public static class ConditionalStyleCellStyles {
        /**
         * The cell's content color, filled only for active responses.
         */
        private String patternTextColor;
        /**
         * The cell's own style, set only for active responses.
         */
        private CellStyle cellStyle;
        
        private ConditionalFormatEntry.DataBarObj databar;
        private ConditionalFormatEntry.IconSetObj icon;
        private boolean defaultIconSize;
        private Boolean isHideText;
        
        /**
         * -1 means no UID has been recorded yet; see iscsUidExists.
         */
        private int csUID = -1;
        /**
         * Serialized from last to first, so the first entry is written last.
         */
        private final List<CellStyleHolder> cellStylesHolder = new ArrayList<>();
        /**
         * Position recorded by setColorCellStyle; it stays -1 until the first call.
         */
        private int csIndex = -1;
        
        public void setCSUID(int uid) {
            csUID = uid;
        }
        
        public CellStyle getCellStyle() {
            return cellStyle;
        }
        
        public void setCellStyle(CellStyle cellStyle) {
            this.cellStyle = cellStyle;
        }
        
        public List<CellStyleHolder> getCellStylesHolder() {
            return cellStylesHolder;
        }
        
        public void addCfCellStyles(CellStyleHolder csHolder) {
            cellStylesHolder.add(csHolder);
        }
        
        /**
         * Inserts at the recorded position, shifting later entries, once a position exists and the
         * list is not empty; otherwise it appends. Either way the last index is then recorded.
         * Example: [A] becomes [A, C1] with csIndex 1. Adding B gives [A, C1, B], and a second
         * color C2 gives [A, C2, C1, B] with csIndex 3.
         */
        public void setColorCellStyle(CellStyleHolder csHolder) {
            if (this.csIndex > -1 && !this.cellStylesHolder.isEmpty()) {
                cellStylesHolder.add(csIndex, csHolder);
            }
            else {
                cellStylesHolder.add(csHolder);
            }
            this.csIndex = cellStylesHolder.size() - 1;
        }
        
        public ConditionalFormatEntry.IconSetObj getIcon() {
            return icon;
        }
        
        public void setIcon(ConditionalFormatEntry.IconSetObj icon, boolean isDefaultSize) {
            this.icon = icon;
            defaultIconSize = isDefaultSize;
        }
        
        public ConditionalFormatEntry.DataBarObj getDatabar() {
            return databar;
        }

        public void setDatabar(ConditionalFormatEntry.DataBarObj databar) {
            this.databar = databar;
        }
        
        public void setPatternTextColor(String patternColor){
            patternTextColor = patternColor;
        }
        public String getPatternTextColor(){
            return patternTextColor;
        }
        
        /**
         * Null means the flag was never set, and it reads as false.
         */
        public boolean isHideText() {
            return isHideText == null ? false : isHideText;
        }
        
        /**
         * Once true, the flag stays true; later calls with false are ignored.
         */
        public void setIsHideText(boolean isHideText) {
            if (this.isHideText == null || !this.isHideText){
                this.isHideText = isHideText;
            }
        }
        
        public boolean isIconExists() {
            return icon != null;
        }
        
        public boolean isDefaultIconSize() {
            return defaultIconSize;
        }
        
        public boolean isDataBarExists() {
            return databar != null;
        }
        
        /**
         * True only when a UID was recorded and it differs from the argument; with none recorded
         * (-1) the result is false.
         */
        public boolean iscsUidExists(int csUID) {
            return this.csUID != -1 && this.csUID != csUID;
        }
        
        /**
         * True when any holder's style has a background color; an empty list gives false.
         */
        public boolean isBGExists() {
            for (CellStyleHolder csHolder : cellStylesHolder) {
                if (csHolder.getCellStyle().getBackgroundColor() != null) {
                    return true;
                }
            }
            return false;
        }
        
    }
    
    /**
     * Serializes a cell map into responseArray. Cells are grouped by equal ResponseCellStyles, and
     * for each group one style object is built. That object is emitted once per merged rectangle
     * of the group's cells, along with data bar, icon, hide-text and bounds keys. Grouping appends
     * holders to the lists held in the map, so a second call on the same map adds them again.
     */
    public static void getResponseFromCellStyleMap(Sheet sheet, Map<CellObject, ConditionalStyleCellStyles> cellStyleMap, JSONArray responseArray, boolean isActive){
        Map<ResponseCellStyles, List<Cell>> finalConditionalStyles = createResponseCellStyleMap(sheet, cellStyleMap);
        for(Map.Entry<ResponseCellStyles, List<Cell>> dataRange: finalConditionalStyles.entrySet()){
            JSONObject styleObj = new JSONObject();

            ResponseCellStyles responseCellStyles = dataRange.getKey();
            final List<CellStyleHolder> cellStylesHolder = responseCellStyles.getCellStylesHolder();
            if(isActive){
                // Active responses start from the workbook's "Default" style, and the holders
                // below are written over it.
                ResponseObject.updateCellStyleJson(sheet.getWorkbook().getCellStyle("Default"), sheet.getWorkbook(), styleObj);
            }
            if (cellStylesHolder != null) {
                // Reverse order means the first holder in the list is written last. The cell's own
                // style sits at the end of the list, so it is written first and the conditional
                // styles after it.
                for (int i = cellStylesHolder.size() - 1; i >= 0; i--) {
                    ResponseObject.updateCellStyleJson(cellStylesHolder.get(i).getCellStyle(), sheet.getWorkbook(), styleObj);
                }
            }

            // The group's cells are combined into rectangles, and each rectangle becomes one JSON
            // entry.
            List<DataRange> mergedCells = new RangeUtil.MergeCells(dataRange.getValue()).toDataRanges();
            for ( DataRange mergedDataRange : mergedCells ) {
                JSONObject currMergedCellsObj = new JSONObject(styleObj);
                responseArray.put(currMergedCellsObj);

                // Data bar values are written as they are, except fill and border types, which are
                // lower-cased.
                if(responseCellStyles.getDataBar() != null){
                    currMergedCellsObj.put("db_axisp", responseCellStyles.getDataBar().getAxisPoint());
                    currMergedCellsObj.put("db_w", responseCellStyles.getDataBar().getWidth());
                    currMergedCellsObj.put("db_fill", responseCellStyles.getDataBar().getFillType().toString().toLowerCase());
                    currMergedCellsObj.put("db_fillc", responseCellStyles.getDataBar().getFillColor());
                    currMergedCellsObj.put("db_border", responseCellStyles.getDataBar().getBorderType().toString().toLowerCase());
                    currMergedCellsObj.put("db_borderc", responseCellStyles.getDataBar().getBorderColor());
                    currMergedCellsObj.put("db_axisc", responseCellStyles.getDataBar().getAxisColor());
                }

                if(responseCellStyles.getIconId() != null){
                    currMergedCellsObj.put("icon_name", responseCellStyles.getIconName());
                    currMergedCellsObj.put("icon_id", responseCellStyles.getIconId());
                    currMergedCellsObj.put("dis", responseCellStyles.isDefaultIconSize());
                }
                else{
                    // With no icon, the entry carries an explicit flag to clear one.
                    currMergedCellsObj.put("isIconClear", true);
                }

                // hcc is sent only when there is something to show: a style key, a data bar or an
                // icon.
                if(!styleObj.isEmpty() || responseCellStyles.getDataBar() != null || responseCellStyles.getIconId() != null){
                    currMergedCellsObj.put("hcc", responseCellStyles.isHideText());
                }
                // Bounds are inclusive row and column indexes.
                currMergedCellsObj.put("sr", mergedDataRange.getStartRowIndex());
                currMergedCellsObj.put("sc", mergedDataRange.getStartColIndex());
                currMergedCellsObj.put("er", mergedDataRange.getEndRowIndex());
                currMergedCellsObj.put("ec", mergedDataRange.getEndColIndex());
            }
        }
    }
    
    /**
     * Groups cells by their final appearance. For each cell, the content color (as a text-color
     * style) and then the cell's own style are appended to its holder list. A ResponseCellStyles
     * built from that list is the key, so cells with equal holders, icon, data bar and flags share
     * one list of cells. Throws ConditionalStyleResponseFailedException when more than 2000 ms
     * have passed, checked before each cell.
     */
    private static Map<ResponseCellStyles, List<Cell>> createResponseCellStyleMap(Sheet sheet, Map<CellObject, ConditionalStyleCellStyles> cellStyles){
        long timeCreated = System.currentTimeMillis();
        Map<ResponseCellStyles, List<Cell>> responseCellStyleMap = new HashMap<>();
        for (Map.Entry<CellObject, ConditionalStyleCellStyles> csCellObject : cellStyles.entrySet()) {
            if ((System.currentTimeMillis() - timeCreated) > 2000) {
                // Give up once building the map has taken more than 2 seconds
                ConditionalStyleResponseFailedException responseFailedException = new ConditionalStyleResponseFailedException();
                Condition.LOGGER.log(Level.SEVERE, "ConditionalStyleResponse Timed Out for Sheet: " + sheet.getName(), responseFailedException);
                throw responseFailedException;
            }
            
            CellObject cellObj = csCellObject.getKey();
            ConditionalStyleCellStyles currentAppliedStyle = csCellObject.getValue();
            List<CellStyleHolder> cellStylesHolder = currentAppliedStyle.getCellStylesHolder();
            // Set only for active responses, so inactive ones add neither of these two holders.
            if(currentAppliedStyle.getPatternTextColor() != null){
                CellStyle existingCSStyle = new CellStyle();
                TextStyle textStyleFinal = new TextStyle();
                textStyleFinal.setColor(currentAppliedStyle.getPatternTextColor());
                existingCSStyle.setTextStyle(textStyleFinal);
                cellStylesHolder.add(new CellStyleHolder(existingCSStyle, false));
            }
            CellStyle existingCellStyle = currentAppliedStyle.getCellStyle();
            if (existingCellStyle != null) {
                cellStylesHolder.add(new CellStyleHolder(existingCellStyle, false));
            }
            // The holder list is passed by reference and becomes part of the key, so it must not
            // change after this point.
            final ResponseCellStyles responseCellStyle = new ResponseCellStyles(cellStylesHolder, currentAppliedStyle.getIcon(), currentAppliedStyle.getDatabar(), currentAppliedStyle.isHideText(), currentAppliedStyle.isDefaultIconSize());
            List<Cell> cellList = responseCellStyleMap.get(responseCellStyle);
            if(cellList == null){
                cellList = new ArrayList<>();
                responseCellStyleMap.put(responseCellStyle, cellList);
            }
            // Row and Column objects are built from the indexes alone, so that
            // RangeUtil.MergeCells can group the positions.
            cellList.add(new CellImpl(new Row(sheet, cellObj.getRowIndex()), new Column(sheet, cellObj.getColIndex())));
        }
        return responseCellStyleMap;
    }

    /**
     * Returns the conditional styles that apply in dataRanges as compact arrays. Evaluation runs
     * as inactive with no view range, so the cells' own styles are left out. Each entry is
     * [startRow, startCol, endRow, endCol, extraStyles] for one merged rectangle.
     */
    public static JSONArray getAppliedConditionalCellStylesToRanges( Sheet activeSheet, Set<DataRange> dataRanges ) {

        Map<CellObject, ConditionalStyleCellStyles> cellStyleMap = getValidatedConditionalStyles(
                activeSheet, dataRanges, false, null, new Date().getTime());

        JSONArray appliedResColForszones = new JSONArray();
        
        Map<ResponseCellStyles, List<Cell>> finalConditionalStyles = createResponseCellStyleMap(activeSheet, cellStyleMap);
        for ( Map.Entry<ResponseCellStyles, List<Cell>> cellStyleRanges : finalConditionalStyles.entrySet() ) {
            
            ResponseCellStyles responseCellStyles = cellStyleRanges.getKey();
            List<CellStyleHolder> cellStylesHolder = responseCellStyles.getCellStylesHolder();
            JSONArray extraStyles = new JSONArray();
            if ( cellStylesHolder != null && !cellStylesHolder.isEmpty() ) {
                for ( int i = cellStylesHolder.size() - 1; i >= 0; i-- ) {
                    CellStyleHolder cellStyleHolder = cellStylesHolder.get(i);
                    // Color-scale holders carry their colors directly: key "140" maps to
                    // [background color, text color, hideText].
                    if ( cellStyleHolder.isColorScaleStyle() ) {
                        CellStyle cellStyle = cellStyleHolder.getCellStyle();
                        JSONArray colorScaleStylesArr = new JSONArray();
                        JSONObject styleObject = new JSONObject();
                        colorScaleStylesArr.put( cellStyle.getBackgroundColor() );
                        colorScaleStylesArr.put( cellStyle.getTextStyle().getColor() );
                        colorScaleStylesArr.put( responseCellStyles.isHideText() );
                        styleObject.put(Integer.toString(140), colorScaleStylesArr);
                        extraStyles.put(styleObject);
                    }
                    else {
                        // Other holders are sent by style name under key "74".
                        Style style = cellStyleHolder.getCellStyle();
                        JSONObject styleObject = new JSONObject();
                        styleObject.put(Integer.toString(74), style.getStyleName());
                        extraStyles.put(styleObject);
                    }
                }
            }
            // Key "212" holds [icon id, icon name, default size, hideText].
            if(responseCellStyles.getIconId() != null){
                JSONObject iconObject = new JSONObject();
                JSONArray itemArray = new JSONArray();
                itemArray.put(responseCellStyles.getIconId());
                itemArray.put(responseCellStyles.getIconName());
                itemArray.put(responseCellStyles.isDefaultIconSize());
                itemArray.put(responseCellStyles.isHideText());
                iconObject.put("212",itemArray);
                extraStyles.put(iconObject);
            }
            
            // The same extraStyles array instance is placed in every rectangle of this group.
            List<DataRange> mergedCells = new RangeUtil.MergeCells(cellStyleRanges.getValue()).toDataRanges();
            for ( DataRange mergedDataRange : mergedCells ) {
                JSONArray rangeStruct = new JSONArray();
                rangeStruct.put( 0, mergedDataRange.getStartRowIndex() );
                rangeStruct.put( 1, mergedDataRange.getStartColIndex() );
                rangeStruct.put( 2, mergedDataRange.getEndRowIndex() );
                rangeStruct.put( 3, mergedDataRange.getEndColIndex() );
                rangeStruct.put( 4, extraStyles );
                appliedResColForszones.put( rangeStruct );
            }
        }
        return appliedResColForszones;
    }
    
    /**
     * Grouping key for cells that render alike. Equality and hash cover all five fields, so two
     * cells share a group only when icon, data bar, holder list, hide-text flag and icon-size flag
     * are all equal.
     */
    public static class ResponseCellStyles {
        private final ConditionalFormatEntry.IconSetObj icon;
        private final ConditionalFormatEntry.DataBarObj databar;
        private final List<CellStyleHolder> cellStylesHolder;
        private final boolean isHideText;
        private final boolean isDefaultIconSize;

        /**
         * Stores the given list itself, not a copy, so later changes to that list change this
         * key's hash.
         */
        public ResponseCellStyles(List<CellStyleHolder> cellStylesHolder, ConditionalFormatEntry.IconSetObj icon, ConditionalFormatEntry.DataBarObj databar, boolean isHideText, boolean isDefaultIconSize) {
            this.icon = icon;
            this.databar = databar;
            this.cellStylesHolder = cellStylesHolder;
            this.isHideText = isHideText;
            this.isDefaultIconSize = isDefaultIconSize;
        }


        public String getIconName() {
            return icon == null ? null : icon.getName();
        }

        /**
         * Null when there is no icon; callers test this to decide whether an icon exists.
         */
        public Integer getIconId() {
            return icon == null ? null : icon.getId();
        }

        public List<CellStyleHolder> getCellStylesHolder() {
            return cellStylesHolder;
        }

        public ConditionalFormatEntry.DataBarObj getDataBar() {
            return databar;
        }
        
        public boolean isHideText() {
            return isHideText;
        }
        
        public boolean isDefaultIconSize() {
            return isDefaultIconSize;
        }
        
        @Override
        public int hashCode() {
            int hash = 3;
            hash = 89 * hash + Objects.hashCode(this.icon);
            hash = 89 * hash + Objects.hashCode(this.databar);
            hash = 89 * hash + Objects.hashCode(this.cellStylesHolder);
            hash = 89 * hash + (this.isHideText ? 1 : 0);
            hash = 89 * hash + (this.isDefaultIconSize ? 1 : 0);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final ResponseCellStyles other = (ResponseCellStyles) obj;
            if (!Objects.equals(this.icon, other.icon)) {
                return false;
            }
            if (!Objects.equals(this.databar, other.databar)) {
                return false;
            }
            if (!Objects.equals(this.cellStylesHolder, other.cellStylesHolder)) {
                return false;
            }
            if (this.isHideText != other.isHideText) {
                return false;
            }
            if (this.isDefaultIconSize != other.isDefaultIconSize) {
                return false;
            }
            return true;
        }        
    }

    /**
     * Unchecked, so it passes out of the response methods without being declared;
     * createResponseCellStyleMap throws it on timeout.
     */
    public static class ConditionalStyleResponseFailedException extends RuntimeException{
        
    }
}

/*
 * Builds a cell response by pushing cells into a ResponseListenerImpl, which gathers the processed
 * cells, faulty ranges and faulty cells that the three getters return. All work runs in the
 * constructor, so the getters only read what the listener collected. The request constructor
 * filters the requested ranges against the viewport Constraints and then adds the created and
 * updated cells. The fetch constructor decodes per-row bit masks of missed cells, and the third
 * constructor emits every cell of one rectangle. Positions reach the listener as CellInfo objects,
 * while added and updated cells go to it as Cell objects.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CellResponseJsonImpl implements CellResponse{

    private Workbook workbook;
    /**
     * Receives every cell and faulty range produced here. Each constructor creates it before any
     * processing, because every process method writes into it.
     */
    ResponseListener listener;
    private static final Logger LOGGER = Logger.getLogger(CellResponseJsonImpl.class.getName());

    /**
     * Duplicate ranges are dropped before processing, so an identical range requested twice is
     * handled once.
     */
    public CellResponseJsonImpl(Workbook wb, List<RangeWrapper> requestRanges, List<Cell> addedCells, HashSet<Cell> updatedCells, Constraints constr, HashSet<String> queuedSheetset, Boolean responseActiveViewPort) {
        workbook = wb;
        listener = new ResponseListenerImpl(wb, constr);
        requestRanges = removeRedundantRange(requestRanges);
        processCellResponse(requestRanges, addedCells, updatedCells, constr, queuedSheetset, responseActiveViewPort);
    }

    /**
     * HashSet judges duplicates by RangeWrapper's equals and hashCode. Passing through the set
     * also means the returned list does not keep the request order.
     */
    private List<RangeWrapper> removeRedundantRange(List<RangeWrapper> requestRanges) {
        List<RangeWrapper> uniquerangeList = new ArrayList<>(new HashSet<>(requestRanges));
        return uniquerangeList;
    }

    public CellResponseJsonImpl(Workbook wb, String sheetName, JSONArray boundaryRows, Constraints constr) {
        workbook = wb;
        listener = new ResponseListenerImpl(wb, constr);
        generateFetchDataResponse(sheetName, boundaryRows);
    }

    /**
     * Emits every cell of the rectangle with status ACTIVE, with no viewport filtering.
     */
    public CellResponseJsonImpl(Workbook wb, String sheetName, int startRowIndex,int startColIndex,int endRowIndex, int endColIndex, Constraints constr) {
        workbook = wb;
        listener = new ResponseListenerImpl(wb, constr);
        processCellResponseForDummyConstraints(sheetName,startRowIndex,startColIndex, endRowIndex, endColIndex);
    }

    @Override
    public Object getCellResponse() {
        return listener.getProcessedCellResponse();
    }

    @Override
    public Object getFaultyRanges() {
        return listener.getFaultyRangeList();
    }

    @Override
    public Object getFaultyCells() {
        return listener.getFaultyCellList();
    }

    private void processCellResponseForDummyConstraints(String sheetName, int startRow, int startCol, int endRow, int endCol) {
        Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
        processRangeResponse(sheet, startRow, startCol, endRow, endCol);
    }

    /**
     * Runs three passes in order: the active viewport of the active sheet when asked, then each
     * requested range, then the added and updated cells. The last two passes skip sheets listed in
     * queuedSheetset.
     */
    private void processCellResponse(List<RangeWrapper> requestRanges, List<Cell> addedCells, HashSet<Cell> updatedCells, Constraints constr, HashSet<String> queuedSheetset, boolean responseActiveViewPort) {
        String activeSheet = constr.getContemporaryViewPort().getActiveViewPortSheetName();
        Sheet activeSheetObj = workbook.getSheetByAssociatedName(activeSheet);

        // Cells of the active areas are emitted. The parts of each data viewport area that
        // isAreaInViewPort returns against the active areas are reported as faulty ranges.
        if(responseActiveViewPort) {
            ArrayList<Area> activeAreaList = constr.getContemporaryViewPort().getActiveViewPortAreas(activeSheet);
            IterateArea activeIterator = new IterateArea(activeSheet);

            for (Area activeArea : activeAreaList) {
                activeIterator.addActiveAreas(activeArea);
            }
            ArrayList<Area> dataAreaList = constr.getContemporaryViewPort().getDataViewPortAreas(activeSheet);
            for(Area dataArea : dataAreaList){
                ArrayList<Area> subDataAreaList = constr.getContemporaryViewPort().isAreaInViewPort(activeAreaList,dataArea);
                for (Area area : subDataAreaList) {
                    RangeWrapper subrange = new RangeWrapper(activeSheet, area.getStartRow(),area.getStartCol(),area.getEndRow(),area.getEndCol());
                    listener.updateFaultyRangeList(subrange);
                }
            }

            activeSheetObj = workbook.getSheetByAssociatedName(activeSheet);
            // A failure on one cell is printed and the loop moves on to the next cell, so one bad
            // cell does not cut the response short.
            while(activeIterator.hasNext()) {
                try {
                    CellInfo ci = activeIterator.next();
                    listener.updateCellInfo(activeSheetObj, ci);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        if(requestRanges != null &&  !requestRanges.isEmpty()) {

            for(RangeWrapper currentRange : requestRanges) {
                boolean isRangeInDomViewPort =false;
                String sheetName = currentRange.getSheetName();
                // A range on a queued sheet, or on a sheet outside the viewport, produces nothing:
                // neither cells nor faulty ranges.
                if (constr != null && !queuedSheetset.contains(sheetName)) {
                    if(constr.isSheetInViewPort(sheetName)) {
                        // With dummy constraints the whole range is emitted directly, without the
                        // DOM or data viewport checks.
                        if(constr.isDummyConstraints()) {
                            activeSheetObj = workbook.getSheetByAssociatedName(sheetName);
                            processRangeResponse(activeSheetObj, currentRange.getstartRow(), currentRange.getstartCol(), currentRange.getEndRow(), currentRange.getEndCol());
                        } else {
                            // The range goes on to the emitting step when isRangeInDomViewPort is
                            // true or isRangeInDataViewPort is false. A range inside the data
                            // viewport goes on only if it also intersects the DOM viewport;
                            // otherwise the whole range is reported faulty.
                            if (!constr.isRangeInDomViewPort(currentRange)) {
                                if (constr.isRangeInDataViewPort(currentRange)) {
                                    isRangeInDomViewPort = constr.isRangeIntersectWithDOMViewPort(currentRange);
                                    if (!isRangeInDomViewPort) {
                                        listener.updateFaultyRangeList(currentRange);
                                    }
                                } else {
                                    isRangeInDomViewPort = true;
                                }
                            }
                            else{
                                isRangeInDomViewPort = true;
                            }
                            if(isRangeInDomViewPort) {
                                List<RangeWrapper> rangeInDomViewPortList = null;
                                rangeInDomViewPortList = constr.getRangeIntersectingWithDOMViewPort(currentRange);
                                // the parts of the range lying outside each intersecting DOM range are reported as faulty
                                for (RangeWrapper intersectingDOM : rangeInDomViewPortList) {
                                    // Example: a request for rows 0-20, cols 0-10 against DOM rows
                                    // 5-15, cols 0-5 gives faulty bands at rows 0-4 and rows 16-20
                                    // across cols 0-10, plus rows 0-20 at cols 6-10. No left band
                                    // is added, because both ranges start at col 0.
                                    if(currentRange.getstartRow() < intersectingDOM.getstartRow()) {
                                        RangeWrapper newRangeToServer = new RangeWrapper(intersectingDOM.getSheetName() ,currentRange.getstartRow(), currentRange.getstartCol(), (intersectingDOM.getstartRow() -1) ,currentRange.getEndCol());
                                        listener.updateFaultyRangeList(newRangeToServer);
                                    }
                                    if(currentRange.getEndRow() > intersectingDOM.getEndRow()) {
                                        RangeWrapper newRangeToServer = new RangeWrapper(intersectingDOM.getSheetName() ,(intersectingDOM.getEndRow() +1) , currentRange.getstartCol() , currentRange.getEndRow() , currentRange.getEndCol());
                                        listener.updateFaultyRangeList(newRangeToServer);
                                    }
                                    if(currentRange.getstartCol() < intersectingDOM.getstartCol()) {
                                        RangeWrapper newRangeToServer = new RangeWrapper(intersectingDOM.getSheetName() , currentRange.getstartRow(), currentRange.getstartCol(), currentRange.getEndRow(), (intersectingDOM.getstartCol() -1));
                                        listener.updateFaultyRangeList(newRangeToServer);
                                    }
                                    if(currentRange.getEndCol() > intersectingDOM.getEndCol()) {
                                        RangeWrapper newRangeToServer = new RangeWrapper(intersectingDOM.getSheetName() , currentRange.getstartRow(), intersectingDOM.getEndCol()+1, currentRange.getEndRow(), currentRange.getEndCol());
                                        listener.updateFaultyRangeList(newRangeToServer);
                                    }

                                }
                                // Cells are emitted only when some DOM range intersects.
                                // activeSheetObj is set to sheetName's sheet before the cells
                                // are emitted.
                                if(rangeInDomViewPortList.size() > 0) {
                                    activeSheetObj = workbook.getSheetByAssociatedName(sheetName);
                                    // The iterator spans the whole requested range, not only its
                                    // intersection with the DOM viewport. Which cells it yields is
                                    // left to Constraints.getAreaIterator.
                                    IterateArea areaIterator = constr.getAreaIterator(sheetName, currentRange.getstartRow(), currentRange.getstartCol(), currentRange.getEndRow(), currentRange.getEndCol());
                                    while(areaIterator.hasNext()) {
                                        try {
                                            CellInfo ci = areaIterator.next();
                                            listener.updateCellInfo(activeSheetObj, ci);
                                        } catch (Exception e) {
                                            // As in the active pass, a failing cell is printed and
                                            // skipped so the remaining cells still reach the
                                            // listener.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A cell present in both addedCells and updatedCells is passed to updateCell twice, once
        // in each pass.
        if(addedCells != null && !addedCells.isEmpty()) {
            Iterator it = addedCells.iterator();
            while(it.hasNext()) {
                Cell cell = ((Cell) it.next());
                if (queuedSheetset.contains(cell.getRow().getSheet().getAssociatedName())) {
                    continue;
                }
                listener.updateCell(cell);
            }
        }

        if(updatedCells != null && !updatedCells.isEmpty()) {
            Iterator iterator = updatedCells.iterator();
            while(iterator.hasNext()) {
                Cell cell = ((Cell) iterator.next());
                if (queuedSheetset.contains(cell.getRow().getSheet().getAssociatedName())) {
                    continue;
                }
                listener.updateCell(cell);
            }
        }
    }

    /**
     * Stepping by the repeat counts visits each run of repeated columns or rows once, at its first
     * cell. Example: at column 250 with a repeat of 10, the step is cut from 10 to 6 and lands on
     * column 256.
     */
    private void processRangeResponse(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        for(int currentRow =startRow; currentRow <= endRow; ) {
            for (int currentCol = startCol; currentCol <= endCol; ) {
                CellInfo ci = new CellInfo(currentRow, currentCol, ViewPortStatus.ACTIVE);
                listener.updateCellInfo(sheet, ci);
                int colsRepeated = sheet.getCell(currentRow, currentCol).getColsRepeated();
                // the step never goes past the sheet's last column
                if (colsRepeated + currentCol > 256) {
                    colsRepeated = 256 - currentCol;
                }
                currentCol += colsRepeated;
            }
            int rowsRepeated = sheet.getReadOnlyRow(currentRow).getRowsRepeated();
            // the step never goes past the sheet's last row
            if (rowsRepeated + currentRow > 65536) {
                rowsRepeated = 65536 - currentRow;
            }
            currentRow += rowsRepeated;
        }
    }

    /**
     * Each entry holds a "boundry" array and may hold a "missed" array; entries without "missed"
     * emit nothing. This path looks the sheet up by name with getSheet, while the other paths use
     * getSheetByAssociatedName.
     */
    private void generateFetchDataResponse(String sheetName, JSONArray boundaryRows) {
        Sheet sheet= workbook.getSheet(sheetName);
        for(int c=0; c< boundaryRows.length(); c++) {
            JSONObject boundaryRow= boundaryRows.getJSONObject(c);
            JSONArray boundaries= boundaryRow.getJSONArray("boundry");
            JSONArray missed= null;
            if(boundaryRow.has("missed") ) {
                missed= boundaryRow.getJSONArray("missed");
            }
            if(missed != null) {
                generateCellResponse(sheet, boundaries, missed);
            }
        }
    }

    /**
     * boundaries holds startRow, startCol, endRow and endCol in that order, and row r of missed
     * maps to sheet row startRow + r.
     */
    private void generateCellResponse(Sheet sheet, JSONArray boundaries, JSONArray missed) {
        int startRow = boundaries.getInt(0);
        int startCol = boundaries.getInt(1);
        int endRow = boundaries.getInt(2);
        int endCol = boundaries.getInt(3);
        // each number in a missed row holds one bit per column for a block of 8 columns
        int missedColStart = (int) (Math.floor(startCol / 8) * 8);
        int deltaRow = startRow;
        // Rows in missed beyond endRow are ignored, and a shorter missed array simply ends the
        // scan early.
        for (int r = 0; r < missed.length() && deltaRow <= endRow; r++, deltaRow++) {
            JSONArray missedBits = missed.getJSONArray(r);
            int deltaCol = missedColStart;
            for (int index = 0; index < missedBits.length(); index++) {
                int temp = missedBits.getInt(index);
                // deltaCol keeps counting across the numbers of one row, so once it passes endCol
                // every remaining number in that row is ignored.
                for (int j = 0; j < 8 && deltaCol <= endCol; j++, deltaCol++) {
                    if (deltaCol >= startCol && ResponseUtils.getBit(temp, 8, j)) {
                        CellInfo ci = new CellInfo(deltaRow, deltaCol, ViewPortStatus.ACTIVE);
                        listener.updateCellInfo(sheet, ci);
                        // For cells on the window's first row or first column, the cell returned
                        // by ResponseUtils.getMergeParentCellIfCovered, if any, is emitted as well
                        // at its own row and column index. The non-short-circuit | gives the same
                        // result as || here, because both sides are plain comparisons.
                        if(deltaRow ==startRow | deltaCol == startCol) {
                            Cell mergeCell = ResponseUtils.getMergeParentCellIfCovered(sheet, deltaRow, deltaCol);
                            if(mergeCell !=null) {
                                CellInfo ci1 = new CellInfo(mergeCell.getRowIndex(), mergeCell.getColumnIndex(), ViewPortStatus.ACTIVE);
                                listener.updateCellInfo(sheet, ci1);
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Answers viewport and permission questions for response building by delegating to a
 * ContemporaryViewPort held in a replaceable field and to a stored permission bit value. Cell
 * lookups swallow any exception from the viewport and fall back to INACTIVE. Range checks return
 * false, and the intersection list comes back empty, when no viewport is set.
 * updateContemporaryViewPort swaps the viewport in place, so every later query on this object
 * reads the new one.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

public class ConstraintsImpl implements Constraints {

    private ContemporaryViewPort contemporaryViewPort;
    /**
     * Bit value handed to ResponseUtils.checkPermission by isPermissible and returned as is by
     * getCellMetaBit.
     */
    private int cellMetaOffsetBit;

    public ConstraintsImpl(ContemporaryViewPort contemporaryViewPort, boolean citationEnabled, int cellMetaOffsetBit) {
        this.contemporaryViewPort = contemporaryViewPort;
        this.cellMetaOffsetBit = cellMetaOffsetBit;
    }

    @Override
    public boolean isCellInActiveViewPort(Cell cell) {
        ViewPortStatus status = ViewPortStatus.INACTIVE;
        try {
            // The sheet lookup is inside the try block too, so any exception while resolving the
            // sheet or the status leaves INACTIVE in place and reads as outside the viewport.
            status = this.contemporaryViewPort.getCellStatus(cell.getRow().getSheet().getAssociatedName(), cell.getRowIndex(), cell.getColumnIndex());
        } catch (Exception e) {
        }
        // Only ACTIVE counts; any other status gives false.
        return (ViewPortStatus.ACTIVE == status) ? true : false;
    }

    @Override
    public boolean isSheetInActiveViewPort(String associatedSheetName) {
        // Needs the active sheet name set by ContemporaryViewPort.updateAreaToViewPort; while it
        // is still null this call throws NullPointerException.
        return this.contemporaryViewPort.getActiveViewPortSheetName().equals(associatedSheetName);
    }

    @Override
    public IterateArea getAreaIterator(String sheetName, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
        return contemporaryViewPort.getAreaIterator(sheetName, startRowIndex, startColIndex, endRowIndex, endColIndex);
    }

    @Override
    public boolean isSheetInViewPort(String associatedSheetName) {
        return contemporaryViewPort.isSheetInViewPort(associatedSheetName);
    }

    @Override
    public ViewPortStatus getCellStatusInViewPort(Cell cell) {
        ViewPortStatus status = ViewPortStatus.INACTIVE;
        // Unlike isCellInActiveViewPort, the sheet name is resolved outside the try block, so a
        // failure there reaches the caller; only the status lookup falls back to INACTIVE.
        String associatedSheetName = cell.getRow().getSheet().getAssociatedName();
        try {
            status = this.contemporaryViewPort.getCellStatus(associatedSheetName, cell.getRowIndex(), cell.getColumnIndex());
        } catch (Exception e) {

        }
        return status;
    }

    @Override
    public ContemporaryViewPort getContemporaryViewPort() {
        return contemporaryViewPort;
    }

    @Override
    public void updateContemporaryViewPort(ContemporaryViewPort conViewPort) {
        this.contemporaryViewPort = conViewPort;
    }

    @Override
    public boolean isRangeInDataViewPort(RangeWrapper rangeWrapper) {
        // Every cell of the range must be covered by the sheet's data viewport areas.
        return (contemporaryViewPort != null && contemporaryViewPort.isAreaBelongsToDataViewPort(rangeWrapper.getSheetName(), rangeWrapper.getstartRow(), rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol()));
    }

    @Override
    public boolean isPermissible(CellMeta.CellMetaType permissionType) {
        return ResponseUtils.checkPermission(permissionType, this.cellMetaOffsetBit);
    }

    @Override
    public int getCellMetaBit() {
        return this.cellMetaOffsetBit;
    }

    @Override
    public boolean isRangeInDomViewPort(RangeWrapper rangeWrapper) {
        return (contemporaryViewPort != null && contemporaryViewPort.isAreaBelongsToDomViewPort(rangeWrapper.getSheetName(), rangeWrapper.getstartRow(), rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol()));
    }

    @Override
    public boolean isRangeIntersectWithDOMViewPort(RangeWrapper rangeWrapper) {
        return (contemporaryViewPort != null && contemporaryViewPort.isRangeIntersectWithDomViewPort(rangeWrapper.getSheetName(), rangeWrapper.getstartRow(), rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol()));

    }

    @Override
    public List<RangeWrapper> getRangeIntersectingWithDOMViewPort(RangeWrapper rangeWrapper) {
        List<RangeWrapper> ranges = new ArrayList<RangeWrapper>();
        // The intersection check runs first because it confirms the sheet has DOM areas, which
        // getRangeIntersectingWithDomViewPort reads without a null check; otherwise an empty list
        // is returned instead of null.
        return isRangeIntersectWithDOMViewPort(rangeWrapper) ? this.contemporaryViewPort.getRangeIntersectingWithDomViewPort(rangeWrapper.getSheetName(), rangeWrapper.getstartRow(), rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol()) : ranges;
    }

    @Override
    public boolean isDummyConstraints() {
        return false;
    }
}

/*
 * Answers the viewport questions CellResponseJsonImpl asks while building a response: whether a
 * sheet, range or cell lies in the active, DOM or data viewport, which DOM ranges a request
 * overlaps, and which cells getAreaIterator visits. When isDummyConstraints returns true, that
 * caller emits whole ranges without the viewport checks. isPermissible takes a CellMeta type.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface Constraints {

    public IterateArea getAreaIterator(String newSheetName, int newStartrow, int newStartcol, int newEndrow,int newEndcol);

    public boolean isSheetInActiveViewPort(String sheetName);

    public boolean isCellInActiveViewPort(Cell cell);

    public ViewPortStatus getCellStatusInViewPort(Cell cell);

    public boolean isSheetInViewPort(String sheetName);

    public List<RangeWrapper> getRangeIntersectingWithDOMViewPort(RangeWrapper range);

    public boolean isRangeIntersectWithDOMViewPort(RangeWrapper request);

    public boolean isRangeInDomViewPort(RangeWrapper request);

    public boolean isRangeInDataViewPort(RangeWrapper request);

    public void updateContemporaryViewPort(ContemporaryViewPort cvp);

    public ContemporaryViewPort getContemporaryViewPort();

    public int getCellMetaBit();

    public boolean isDummyConstraints();

    public boolean isPermissible(CellMeta.CellMetaType type);
}

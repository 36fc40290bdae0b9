package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

/**
 * The Interface ResponseListener.
 */
public interface ResponseListener {

	/**
	 * Gets the faulty cell list.
	 *
	 * @return the faulty cell list
	 */
	Object getFaultyCellList();

	/**
	 * Gets the processed cell response.
	 *
	 * @return the processed cell response
	 */
	Object getProcessedCellResponse();

	Object getFaultyRangeList();

	/**
	 * Adds the cell to the response or marks it faulty, depending on its view port status.
	 */
	void updateCell(Cell cell);

	/**
	 * Callers pass a position that is already known instead of a Cell.
	 */
	void updateCellInfo(Sheet sheet, CellInfo ci);

	void updateFaultyRangeList(RangeWrapper range);


}

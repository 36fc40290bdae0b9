/*
 * One void step receives, for a named sheet, the aggregated cells, the outgoing referred cells,
 * date ranges, filter and macro state, and a clipboard flag. The signature requires HashSet and
 * ArrayList, not their interfaces.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public interface AggregatedCellsGenerator extends ResponseGenerator {
    void generateAggregatedCells(String sheetName, List<Cell> aggregatedCellList, HashSet<Cell> outcomingReferredCellSet, ArrayList<RangeWrapper> datesRangeArrObj, FilterBean filterBean, MacroResponse macroResponse, boolean isCopyTOClip);
}

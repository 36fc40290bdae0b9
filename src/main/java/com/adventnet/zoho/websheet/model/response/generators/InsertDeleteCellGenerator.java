/*
 * Receives the insert/delete cell list as RangeWrapper objects through one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface InsertDeleteCellGenerator extends ResponseGenerator {
    void generateInsertDeleteCellsInfo(List<RangeWrapper> insertDeleteList);
}

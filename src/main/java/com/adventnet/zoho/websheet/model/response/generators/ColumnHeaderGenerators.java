/*
 * Receives column header information as RangeWrapper entries; unlike generateResponse, the method
 * returns nothing.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface ColumnHeaderGenerators extends ResponseGenerator {
    void generateColumnHeaders(List<RangeWrapper> columnHeaderInfoList);
}

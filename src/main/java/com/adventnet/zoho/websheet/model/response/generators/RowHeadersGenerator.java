/*
 * Stands apart from ResponseGenerator; it receives row header information as a RangeWrapper list.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface RowHeadersGenerator {
    void generateRowHeaders(List<RangeWrapper> rowHeaderInfoList);
}

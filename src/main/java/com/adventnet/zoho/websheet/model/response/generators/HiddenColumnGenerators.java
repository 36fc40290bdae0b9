/*
 * Receives hidden column ranges as RangeWrapper objects through a single void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface HiddenColumnGenerators extends ResponseGenerator {
    void generateHiddenColumns(List<RangeWrapper> hiddenColumnsList);
}

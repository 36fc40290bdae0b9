/*
 * Receives hidden row ranges as a list of RangeWrapper in one void call.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface HiddenRowGenerators extends ResponseGenerator {
    void generateHiddenRows(List<RangeWrapper> hiddenRowList);
}

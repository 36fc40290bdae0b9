/*
 * Receives the ranges that carry conditional formats as RangeWrapper objects through one void
 * method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface ConditionalFormatRangeGenerator extends ResponseGenerator {
    void generateConditionalFormatRange(List<RangeWrapper> conditionalFormatList);
}

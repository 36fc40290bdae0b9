/*
 * Receives the ranges under data validation as a list of RangeWrapper objects.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface DataValidationRangeGenerator extends ResponseGenerator {
    void generateDataValidationRange(List<RangeWrapper> dataValidationList);
}

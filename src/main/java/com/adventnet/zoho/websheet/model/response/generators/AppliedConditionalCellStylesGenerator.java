/*
 * Takes a map from string keys to range lists in one void step; what the keys mean is left to
 * implementations.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;
import java.util.Map;

public interface AppliedConditionalCellStylesGenerator extends ResponseGenerator {
    void generateAppliedConditionalCellStyles(Map<String, List<RangeWrapper>> appliedConditionalCellStylesMap);
}

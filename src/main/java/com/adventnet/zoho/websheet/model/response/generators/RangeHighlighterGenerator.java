/*
 * Receives the ranges to highlight as RangeWrapper objects; its method is named
 * generateHighlightRange.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface RangeHighlighterGenerator extends ResponseGenerator {
    void generateHighlightRange(List<RangeWrapper> rangeHighlightsList);
}

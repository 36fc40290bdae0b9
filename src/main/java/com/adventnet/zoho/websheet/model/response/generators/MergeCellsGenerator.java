/*
 * Receives merged ranges as a list of RangeWrapper objects in one void call.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface MergeCellsGenerator extends ResponseGenerator {
    void generateMergeCells(List<RangeWrapper> mergeList);
}

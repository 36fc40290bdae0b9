/*
 * Does not extend ResponseGenerator; it takes one RangeWrapper for the max used cells.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

public interface MaxUsedCellsGenerator {
    void generateMaxUsedCells(RangeWrapper maxUsedCells);
}

/*
 * Its one added step takes no parameters and returns nothing.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface CellStyleGenerator extends ResponseGenerator {
    void generateCellStyles();
}

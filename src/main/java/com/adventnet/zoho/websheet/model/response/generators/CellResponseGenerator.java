/*
 * Takes no arguments, so any data it uses comes from the implementing object.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface CellResponseGenerator extends ResponseGenerator {
    void generateCellResponse();
}

/*
 * A single void, argument-free step is all this contract adds.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface RowStylesGenerator extends ResponseGenerator {
    void generateRowStyles();
}

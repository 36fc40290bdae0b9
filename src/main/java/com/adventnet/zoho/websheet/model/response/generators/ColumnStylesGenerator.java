/*
 * Extends ResponseGenerator with one void step that takes no arguments.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface ColumnStylesGenerator extends ResponseGenerator {
    void generateColumnStyles();
}

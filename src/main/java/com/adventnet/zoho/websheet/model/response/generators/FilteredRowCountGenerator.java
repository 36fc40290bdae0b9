/*
 * Stands alone: it does not extend ResponseGenerator, and it takes an int count.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface FilteredRowCountGenerator {
    void generateFilteredRowCountResponse(int filteredRowCount);
}

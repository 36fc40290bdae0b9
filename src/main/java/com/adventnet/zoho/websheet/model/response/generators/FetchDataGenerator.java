/*
 * Receives one sheet's cells as a JSON array, plus a hasMore flag.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import net.sf.json.JSONArray;

public interface FetchDataGenerator extends ResponseGenerator {
    void generateDataResponse(String sheetName, JSONArray cellArray, boolean hasMore);
}

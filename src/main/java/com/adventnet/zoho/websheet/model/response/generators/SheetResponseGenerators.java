/*
 * Receives sheet data as a list of SheetWrapper objects in one void call.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public interface SheetResponseGenerators extends ResponseGenerator {
    void generateSheetResponse(List<SheetWrapper> sheetResponse);
}

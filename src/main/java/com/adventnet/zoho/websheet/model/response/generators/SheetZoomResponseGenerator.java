/*
 * Receives zoom data for sheets as a list of SheetWrapper objects through one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public interface SheetZoomResponseGenerator extends ResponseGenerator {
    void generateSheetZoomResponse(List<SheetWrapper> sheetResponse);
}

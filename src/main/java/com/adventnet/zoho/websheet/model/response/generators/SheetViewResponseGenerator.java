/*
 * Takes the same SheetWrapper list shape as the sheet and zoom generators, in one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public interface SheetViewResponseGenerator extends ResponseGenerator {
    void generateSheetViewResponse(List<SheetWrapper> sheetResponse);
}

/*
 * Receives protected sheets as SheetWrapper objects, the same element type the sheet generators
 * use.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public interface ProtectedSheetGenerator extends ResponseGenerator {
    void generateProtectedSheet(List<SheetWrapper> protectedSheetList);
}

/*
 * Command that carries a list of SheetWrapper entries for sheet operations and, when executed,
 * forwards the list to a SheetResponseGenerators instance, which builds the sheet response from
 * it.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetResponseGenerators;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public class SheetOperationCommandImpl implements Command {
    /**
     * Holds the caller's list reference unchanged; an empty list is forwarded without any check
     * here.
     */
    private List<SheetWrapper> sheetList;
    
    public SheetOperationCommandImpl(List<SheetWrapper> sheetList) {
        this.sheetList = sheetList;
    }
    /**
     * Requires a SheetResponseGenerators instance; another generator type makes the cast throw
     * ClassCastException before generateSheetResponse runs.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((SheetResponseGenerators) generator).generateSheetResponse(sheetList);
    }
    
    /**
     * Fixed label printed for this command.
     */
    @Override
    public String toString() {
        return "SheetOperationCommand";
    }
}

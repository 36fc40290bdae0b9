/*
 * Command that carries a list of SheetWrapper entries and, when executed, forwards the list to a
 * SheetViewResponseGenerator, which produces the sheet view response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetViewResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public class SheetViewCommandImpl implements Command {
    
    /**
     * Same list reference the caller passed; later changes to it are visible when execute runs.
     */
    private List<SheetWrapper> sheetList;
    
    public SheetViewCommandImpl(List<SheetWrapper> sheetList) {
        this.sheetList = sheetList;
    }
    
    /**
     * The generator must be a SheetViewResponseGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((SheetViewResponseGenerator) generator).generateSheetViewResponse(sheetList);
    }
    
    /**
     * Fixed label used when the command appears in logs.
     */
    @Override
    public String toString() {
        return "SheetViewCommand";
    }
}

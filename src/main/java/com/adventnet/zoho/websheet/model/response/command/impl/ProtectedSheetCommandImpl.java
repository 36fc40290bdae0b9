/*
 * Command that carries a list of SheetWrapper entries for protected sheets and, when executed,
 * hands the list to a ProtectedSheetGenerator, which produces the sheet protection response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ProtectedSheetGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.HashMap;
import java.util.List;

public class ProtectedSheetCommandImpl implements Command {

	/**
	 * Caller's list reference stored as is; the generator receives exactly this list.
	 */
	List<SheetWrapper> sheetList;
	public ProtectedSheetCommandImpl(List<SheetWrapper> sheetList) {
		new HashMap<String, Integer>();
		this.sheetList = sheetList;
	}
	
	/**
	 * Requires a ProtectedSheetGenerator; any other type makes the cast throw ClassCastException
	 * before generateProtectedSheet runs.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ProtectedSheetGenerator)generator).generateProtectedSheet(sheetList);
	}
	
	/**
	 * Fixed label used for logging.
	 */
	@Override
    public String toString() {
    	return "ProtectedSheetCommand" ;
    }

}

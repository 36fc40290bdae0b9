/*
 * Wraps a list of sheet wrappers as a command. On execute it casts the given generator to
 * SheetZoomResponseGenerator and hands it the stored list, so a generator of any other type fails
 * with a ClassCastException.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetZoomResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public class SheetZoomCommandImpl implements Command{
	
	private List<SheetWrapper> sheetList;
	
	
	
	public SheetZoomCommandImpl(List<SheetWrapper> sheetList) {
		super();
		this.sheetList = sheetList;
	}


	@Override
	public void execute(ResponseGenerator generator) {
		((SheetZoomResponseGenerator)generator).generateSheetZoomResponse(sheetList);
		
	}


	@Override
	public String toString() {
		return "SheetZoomCommand";
	}

}

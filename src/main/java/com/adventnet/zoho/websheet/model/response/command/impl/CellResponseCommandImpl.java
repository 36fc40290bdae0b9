/*
 * Carries no data of its own: execute simply calls generateCellResponse on a
 * CellResponseGenerator, so this command only selects which generator step runs.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.CellResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.HashMap;

public class CellResponseCommandImpl implements Command {
	
	public CellResponseCommandImpl() {
		HashMap<String, Cell> cells =  new HashMap<String, Cell>(); 
	}

	/**
	 * A generator of any other type makes the cast throw ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((CellResponseGenerator)generator).generateCellResponse();
	}
	
	@Override
	public String toString(){
		return "CellResponseCommand";
	}

}

/*
 * Data-free command: execute calls generateColumnStyles on a ColumnStylesGenerator, and nothing
 * from this object is passed along.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ColumnStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.HashMap;

public class ColumnStyleCommandImpl implements Command {

	public ColumnStyleCommandImpl() {
		HashMap<String, Cell> cells =  new HashMap<String, Cell>(); 
	}

	/**
	 * Throws ClassCastException when the generator does not implement ColumnStylesGenerator.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ColumnStylesGenerator)generator).generateColumnStyles();
	}
}

/*
 * Command with no stored data that, when executed, asks a RowStylesGenerator to produce row style
 * information; without a toString override it prints in Object's default form.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RowStylesGenerator;

import java.util.HashMap;

public class RowStyleCommandImpl implements Command {

	

	
	public RowStyleCommandImpl() {

		new HashMap<>();
	}

	/**
	 * Requires a RowStylesGenerator; any other type makes the cast throw ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((RowStylesGenerator) generator).generateRowStyles();
	}

	
}

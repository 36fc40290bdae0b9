/*
 * Command that holds one FormBean and, when executed, hands it to a FormSheetsGenerator to produce
 * the form sheets output; the bean set in the constructor is its only state.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.response.generators.FormSheetsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class FormSheetsCommandImpl implements Command {
		
		/**
		 * Same reference the caller supplied; the command does no copying or null checks of its
		 * own.
		 */
		FormBean formBean;

	public FormSheetsCommandImpl(FormBean formBean) {
		this.formBean=formBean;
	}
	
	/**
	 * The generator must be a FormSheetsGenerator, or the cast throws ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
	 ((FormSheetsGenerator)generator).generateFormSheets(formBean);	
	}

	@Override
   public String toString() {
	return "FormSheetsCommandImpl";
	}

}

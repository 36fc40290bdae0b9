/*
 * Holds one data-validation message info object and, on execute, forwards it to
 * generateDataValidationMessage on a DataValidationMessageGenerators instance.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.DataValidationMessageInfo;
import com.adventnet.zoho.websheet.model.response.generators.DataValidationMessageGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class DataValidationMessageCommandImpl implements Command{
	/**
	 * Kept by reference from the constructor; no copy or null check.
	 */
	DataValidationMessageInfo dataValidationMessageInfo;

	public DataValidationMessageCommandImpl(DataValidationMessageInfo dataValidationMessageInfo) {
		this.dataValidationMessageInfo = dataValidationMessageInfo;
	}

	/**
	 * A generator lacking that interface fails the cast with ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((DataValidationMessageGenerators)generator).generateDataValidationMessage(dataValidationMessageInfo);
	}
	
	@Override
	public String toString(){
		return "DataValidationMessageCommand";
	}
}

/*
 * Wraps a document-settings wrapper and passes it to generateDocSettingsInfo on a
 * DocSettingsGenerator when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.DocSettingsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;

public class DocumentSettingsCommandImpl implements Command {
	
	/**
	 * Stored by reference, so settings changed before execute are what the generator receives.
	 */
	DocumentSettingsWrapper docSettingsWrapper;
	
	public DocumentSettingsCommandImpl(DocumentSettingsWrapper docSettingsWrapper) {
		this.docSettingsWrapper = docSettingsWrapper;
	}

	/**
	 * Throws ClassCastException if the generator is not a DocSettingsGenerator.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((DocSettingsGenerator)generator).generateDocSettingsInfo(docSettingsWrapper);
	}
	
	@Override
	public String toString(){
		return "DocumentSettingsCommand";
	}

}

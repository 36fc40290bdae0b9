/*
 * Wraps a document-meta bean and forwards it to generateDocumentMeta on a DocumentMetaGenerators
 * instance when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;
import com.adventnet.zoho.websheet.model.response.generators.DocumentMetaGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class DocumentMetaCommandImpl implements Command {
	
	/**
	 * Starts as null but the only constructor always assigns the argument, which itself may be
	 * null.
	 */
	DocumentMetaBean documentMetaBean = null;
	
	public DocumentMetaCommandImpl(DocumentMetaBean documentMetaBean) {
		this.documentMetaBean = documentMetaBean;
	}

	/**
	 * Other generator types make the cast throw.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((DocumentMetaGenerators)generator).generateDocumentMeta(documentMetaBean);
	}
	
	@Override
	public String toString(){
		return "DocumentMetaCommand";
	}

}

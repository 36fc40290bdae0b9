/*
 * Command with no state that, when executed, asks an IsContainsOleObjGenerator to report whether
 * the document contains OLE objects.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.IsContainsOleObjGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class IsContainsOleObjCommandImpl
		implements
		Command
{

	/**
	 * The generator must be an IsContainsOleObjGenerator, or the cast throws ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator)
	{
		((IsContainsOleObjGenerator) generator).isDocumentContainsOleObjects();
	}
	
	/**
	 * Fixed label used when the command is printed.
	 */
	@Override
    public String toString() {
    	return "IsContainsOleObjCommand" ;
    }

}

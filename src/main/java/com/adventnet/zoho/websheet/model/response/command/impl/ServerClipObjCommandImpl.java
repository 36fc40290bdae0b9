/*
 * Command with no state that, when executed, asks a ServerClipObjGenerator to produce the server
 * clipboard object information for the response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ServerClipObjGenerator;

public class ServerClipObjCommandImpl implements Command
{

	/**
	 * The generator must be a ServerClipObjGenerator, or the cast throws ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator)
	{
		((ServerClipObjGenerator) generator).generateServerClipObj();
	}
	
	/**
	 * Fixed label used for logging.
	 */
	@Override
   public String toString() {
	return "ServerClipObjCommand" ;
	}

}

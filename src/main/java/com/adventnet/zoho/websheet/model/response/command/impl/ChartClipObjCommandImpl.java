/*
 * Stateless command with only the implicit no-argument constructor; execute asks a
 * ChartServerClipObjGenerator to run generateServerStyleClipObj.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ChartServerClipObjGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ChartClipObjCommandImpl implements Command{

	/**
	 * Any generator not implementing that interface fails the cast.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ChartServerClipObjGenerator)generator).generateServerStyleClipObj();
	}

	@Override
	public String toString(){
		return "ChartClipObjCommandImpl";
	}
}

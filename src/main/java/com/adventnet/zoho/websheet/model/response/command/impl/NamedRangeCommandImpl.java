/*
 * Command that holds one NamedRangeWrapper and, when executed, passes it to a NamedRangeGenerator
 * to produce the named range response; the wrapper set at construction is its only state.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.NamedRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;

public class NamedRangeCommandImpl implements Command {

	/**
	 * Reference supplied by the caller, stored without copying, so later changes to the wrapper
	 * reach the generator.
	 */
	NamedRangeWrapper namedRangeWrapper;
	
	public NamedRangeCommandImpl(NamedRangeWrapper namedRangeWrapper) {
		this.namedRangeWrapper = namedRangeWrapper;
	}
	
	/**
	 * Only a NamedRangeGenerator is accepted; any other generator type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((NamedRangeGenerator)generator).generateNamedRangeResponse(namedRangeWrapper);
	}
	
	/**
	 * Fixed label printed for this command.
	 */
	@Override
    public String toString() {
    	return "NamedRangeCommand" ;
    }
}

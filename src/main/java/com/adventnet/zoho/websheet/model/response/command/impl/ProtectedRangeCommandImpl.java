/*
 * Command that carries a list of RangeWrapper entries for protected ranges and, when executed,
 * forwards the list to a ProtectedRangeGenerator, which builds the protected-range response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ProtectedRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ProtectedRangeCommandImpl implements Command {

	/**
	 * Same list the caller passed in; an empty list is passed on as is, since the command does no
	 * checks.
	 */
	List<RangeWrapper> protectRangeList;

	public ProtectedRangeCommandImpl(List<RangeWrapper> protectRangeList) {
		this.protectRangeList=protectRangeList ;
	}
	/**
	 * The generator must be a ProtectedRangeGenerator, or the cast throws ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ProtectedRangeGenerator)generator).generateProtectedRange(protectRangeList);
	}
	
	/**
	 * Fixed label used when the command is printed.
	 */
	@Override
    public String toString() {
    	return "ProtectedRangeCommand" ;
    }
}

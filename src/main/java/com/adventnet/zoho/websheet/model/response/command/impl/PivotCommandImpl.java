/*
 * Command that holds one PivotBean and, when executed, passes it to a PivotResponseGenerator to
 * build the pivot response; the bean is its only state.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.response.generators.PivotResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class PivotCommandImpl implements Command
{

	/**
	 * Kept as the caller's reference; the command does no copying or validation.
	 */
	PivotBean pivotBean;
	
	public PivotCommandImpl(PivotBean pivotBean)
	{
		this.pivotBean=pivotBean;
	}
	
	/**
	 * Requires a PivotResponseGenerator; another generator type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator)
	{
		((PivotResponseGenerator)generator).generatePivotResponse(pivotBean);
	}

	/**
	 * Fixed label used in logs.
	 */
	@Override
    public String toString() {
    	return "PivotCommand" ;
    }
}

/*
 * Command that holds an ArrayList of RangeWrapper entries and, when executed, forwards it to a
 * RangeInfoGenerator, which produces range information for the response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.RangeInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.ArrayList;

public class RangeAccumulatorCommandImpl implements Command
{
	/**
	 * Typed as ArrayList rather than List, so only that concrete type can be supplied through the
	 * constructor.
	 */
	ArrayList<RangeWrapper> rangeWrapperList;
	
	public RangeAccumulatorCommandImpl(ArrayList<RangeWrapper> rangeWrapperList)
	{
		this.rangeWrapperList = rangeWrapperList;
	}
	
	/**
	 * The generator must be a RangeInfoGenerator, or the cast throws ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator)
	{
		((RangeInfoGenerator)generator).generateRangeInfo(rangeWrapperList);
	}
	
	/**
	 * The label reads RangeWrapperCommand, not the class name, so log searches must use that text.
	 */
	@Override
    public String toString() {
    	return "RangeWrapperCommand" ;
    }

}

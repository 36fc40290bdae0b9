/*
 * Bundles the inputs for the aggregated-cells response: sheet name, source cells, dependent cells,
 * range wrappers, filter details, a macro response and an evaluate flag. execute forwards all
 * seven to generateAggregatedCells in one call, so the command itself does no computation.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.AggregatedCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AggregateDependentCellCommandImpl implements Command {

	ArrayList<RangeWrapper> rangeWrapper;
	HashSet <Cell> dependentCells;
	List<Cell> srCells;
	MacroResponse macroResponse;
	FilterBean filterBean;
	boolean isEvaluate;
	String  actionSheetName;
	
	/**
	 * Parameters arrive in a different order from the field declarations; each is stored by
	 * reference without copying or null checks.
	 */
	public AggregateDependentCellCommandImpl(String actionSheetName, List<Cell> srCells,HashSet <Cell> dependentCells, 
												ArrayList<RangeWrapper> rangeWrapper,FilterBean filterBean, MacroResponse macroResponse,
												boolean isEvaluate){
		this.rangeWrapper = rangeWrapper;
		this.dependentCells = dependentCells;
		this.srCells = srCells;
		this.macroResponse = macroResponse;
		this.filterBean = filterBean;
		this.isEvaluate = isEvaluate;
		this.actionSheetName=actionSheetName;
	}

	/**
	 * Argument order here matches the constructor, not the field list; the generator must
	 * implement AggregatedCellsGenerator.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		
		((AggregatedCellsGenerator)generator).generateAggregatedCells(actionSheetName, srCells,dependentCells, rangeWrapper,filterBean, macroResponse, isEvaluate);
	
	}
	
	@Override
	public String toString()
	{
		return "AggregateDependentCellsCommand";
	}

}

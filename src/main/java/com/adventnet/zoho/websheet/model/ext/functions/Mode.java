package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

import java.util.List;

/**
 * Mode variant of MedianOrMode: getResult hands the collected numbers to getMode, giving the most
 * frequent value, or #N/A when none repeats.
 */
public class Mode extends MedianOrMode implements ArrayFunctionI
{
	public Mode()
	{
		numberOfParameters = -1;
		
	}
	@Override
	public double getResult(List<Double> list) throws EvaluationException 
	{
		return this.getMode(list);
	}
	

}

/*
 * Negative binomial distribution over exactly three numeric arguments, which getResult passes in
 * order to getNegBinomDist from Distribution; checkNumberOfParameters accepts only a count of
 * three.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

public class NegBinomDist extends Distribution 
{
	public NegBinomDist()
	{
		this.numberOfParameters = 3;
	}

	@Override
	public double getResult(Number[] values) throws EvaluationException 
	{
		return getNegBinomDist(values[0].doubleValue(),values[1].doubleValue(), values[2].doubleValue());
	}

	@Override
	public boolean checkNumberOfParameters(int i) 
	{
		return i == 3;
	}
}

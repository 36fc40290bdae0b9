/*
 * Binomial distribution function that takes exactly four arguments: the success count and the
 * trial count truncated to int, the probability, and a cumulative flag that is true for any
 * nonzero value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

public class BinomDist extends Distribution {

	public BinomDist() {
		numberOfParameters = 4;
	}
	
	@Override
	public double getResult(Number[] params) throws EvaluationException{
		return getBinomDist(params[0].intValue(), params[1].intValue(), params[2].doubleValue(), params[3].doubleValue()!=0);
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return (n == 4);
	}

}

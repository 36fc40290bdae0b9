/*
 * Hands probability and degrees of freedom to Distribution's getTInv; checkNumberOfParameters
 * accepts exactly two arguments.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

/**
 * TINV(probability, degrees_freedom): the two-tailed inverse of the t-distribution.
 */
public class TInv extends Distribution {

	public TInv() {
		numberOfParameters = 2;
	}

	@Override
	public double getResult(Number[] args) throws EvaluationException {
		return getTInv(args[0].doubleValue(), args[1].doubleValue());
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n == 2;
	}
}

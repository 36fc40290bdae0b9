/*
 * Adapts FINV to the Distribution base: exactly three arguments are accepted, and the probability
 * and both degrees of freedom are passed as doubles to the inherited getFInv.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

/**
 * FINV(probability, degrees_freedom1, degrees_freedom2): the inverse of the right-tailed F distribution.
 */
public class FInv extends Distribution {

	public FInv() {
		numberOfParameters = 3;
	}

	@Override
	public double getResult(Number[] args) throws EvaluationException {
		return getFInv(args[0].doubleValue(), args[1].doubleValue(), args[2].doubleValue());
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n == 3;
	}
}

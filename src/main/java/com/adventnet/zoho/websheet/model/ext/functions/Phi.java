package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

/**
 * PHI(x): the density of the standard normal distribution at x.
 */
public class Phi extends Distribution {

	public Phi() {
		numberOfParameters = 1;
	}

	@Override
	public double getResult(Number[] args) throws EvaluationException {
		return getPhi(args[0].doubleValue());
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n == 1;
	}
}

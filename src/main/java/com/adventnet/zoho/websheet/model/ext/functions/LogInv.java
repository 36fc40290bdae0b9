/*
 * Adapts LOGINV to Distribution: exactly three arguments are accepted and passed as doubles to the
 * inherited getLogInv.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

/**
 * LOGINV(probability, mean, sd): the inverse of the lognormal distribution.
 */
public class LogInv extends Distribution {

	public LogInv() {
		numberOfParameters = 3;
	}

	@Override
	public double getResult(Number[] args) throws EvaluationException {
		return getLogInv(args[0].doubleValue(), args[1].doubleValue(), args[2].doubleValue());
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n == 3;
	}
}

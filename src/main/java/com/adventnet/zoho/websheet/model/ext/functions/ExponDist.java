/*
 * EXPONDIST built on Distribution: getResult reads x, l and a cumulative flag, where any nonzero
 * flag counts as true. Exactly three arguments are accepted, and only the first is non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class ExponDist extends Distribution implements PartiallyExclusiveFunctionI {
	public ExponDist() {
		this.numberOfParameters = 3;
	}

	@Override
	public double getResult(Number[] input) throws EvaluationException {
		double x = input[0].doubleValue();
		double l = input[1].doubleValue();
		boolean cumulative = (input[2].doubleValue() == 0) ? false : true;
		return Distribution.getExponDist(x, l, cumulative);
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return (n == 3);
	}

	@Override
	public boolean isNonExclusiveArgument(int argIdx, int node) {
		return (argIdx == 0);
	}
}

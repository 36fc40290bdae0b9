/*
 * Evaluates the four-argument WEIBULL function by reading x, alpha, beta and a flag from the
 * numbers passed to getResult and delegating to Distribution.getWeiBull.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

/**
 *WEIBULL Implements the ods function WEIBULL.
 */
public class WeiBull extends Distribution implements PartiallyExclusiveFunctionI{
	/**
	 *  Set the number of parameters for the function to 4.
	 */
	public WeiBull() {
		numberOfParameters = 4;
	}

	@Override
	public double getResult(Number[] numbers) throws EvaluationException {
		double x = numbers[0].doubleValue();
		double alpha = numbers[1].doubleValue();
		double beta = numbers[2].doubleValue();
		// Any non-zero fourth number sets the flag; 0 clears it.
		boolean flag = numbers[3].doubleValue() != 0;
		return Distribution.getWeiBull(x, alpha, beta, flag);
	}
	
	@Override
	public boolean checkNumberOfParameters(int numArgs) {
		return numArgs == 4;
	}

	@Override
	public boolean isNonExclusiveArgument(int arg, int objectCount) {
		// Only the first argument, x, counts as non-exclusive.
		return (arg == 0)? true : false;
	}
}

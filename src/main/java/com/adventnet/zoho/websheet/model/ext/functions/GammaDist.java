/*
 * Passes the first three inputs as doubles, in order, to Distribution.getGammaDist. The fourth
 * input becomes a flag that is true when nonzero, and exactly four arguments are required.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class GammaDist extends Distribution implements PartiallyExclusiveFunctionI{
	public GammaDist() {
		numberOfParameters = 4;
	}
	@Override
	public double getResult(Number[] inputGot) throws EvaluationException{
		return Distribution.getGammaDist(inputGot[0].doubleValue(), inputGot[1].doubleValue(), inputGot[2].doubleValue(), inputGot[3].doubleValue() != 0);
	}

	@Override
	public boolean checkNumberOfParameters(int number) {
		return number == 4;
	}

	/**
	 * Only the first argument, index 0, is reported as non-exclusive.
	 */
	@Override
	public boolean isNonExclusiveArgument(int argNum, int totalArgCount) {
		return argNum==0;
	}
}

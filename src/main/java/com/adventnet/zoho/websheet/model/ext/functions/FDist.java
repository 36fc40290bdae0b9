/*
 * FDIST built on Distribution: getResult passes x, v1 and v2 in argument order to getFDist.
 * Exactly three arguments are accepted, and only x is non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class FDist extends Distribution implements PartiallyExclusiveFunctionI{
	
	public FDist() {
		this.numberOfParameters = 3;
	}
	
	@Override
	public boolean checkNumberOfParameters(int n) {
        return (n == 3);
    }
   
	@Override
	public double getResult(Number[] input) throws EvaluationException {
		double x = input[0].doubleValue();
		double v1 = input[1].doubleValue();
		double v2 = input[2].doubleValue();
		return Distribution.getFDist(x, v1, v2);
	}

	@Override
	public boolean isNonExclusiveArgument(int argIdx, int node) {
		return ( argIdx == 0);
	}
}

package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

/**
 * <BR>
 * <B>LOGNORMDIST</B><BR>
 * Computes the cumulative lognormal distribution for the argument X.<BR>
 * A variable is log normally distributed if its logarithm is  normally distributed.<BR>
 * The following three parameters are mandatory.<BR>
 */
public class LogNormDist extends Distribution implements PartiallyExclusiveFunctionI {

	public LogNormDist() {

		numberOfParameters = 3;

	}
	public double getResult(Number[] args) throws EvaluationException {
	 
		return Distribution.getLogNormDist(args[0].doubleValue(), args[1].doubleValue(),args[2].doubleValue());
	}
	/**
	 * Exactly three arguments are accepted.
	 */
	public boolean checkNumberOfParameters(int n) {
		if (n != 3) {
			return false;
		}
		return true;
	}

	/**
	 * Only argument 0 (X) is reported as non-exclusive; the parameters for mean and deviation are
	 * not.
	 */
	public boolean isNonExclusiveArgument(int arg0, int arg1) {
		if (arg0 == 0) {
			return true;
		} else {
			return false;
		}
	}

	
	
}

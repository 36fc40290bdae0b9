/*
 * Passes its one input as a double to the inherited getGauss and returns the result; only a count
 * of exactly one passes the check.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class Gauss extends Distribution implements NonExclusiveFunctionI{

	public Gauss() {
		numberOfParameters = 1;
	}
        
        
        @Override
	public double getResult(Number[] inputGot) throws EvaluationException{
		return getGauss(inputGot[0].doubleValue());
	}

	@Override
	public boolean checkNumberOfParameters(int number) {
		return number == 1;
	}

}

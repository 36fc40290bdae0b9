/*
 * Passes its three inputs as doubles, in order, to the inherited getGammaInv; the count check
 * accepts exactly three.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

public class GammaInv extends Distribution {

	public GammaInv() {
		numberOfParameters = 3;
	}
        
        
        @Override
	public double getResult(Number[] inputGot) throws EvaluationException{
		return getGammaInv(inputGot[0].doubleValue(), inputGot[1].doubleValue(), inputGot[2].doubleValue());
	}

	@Override
	public boolean checkNumberOfParameters(int number) {
		return number == 3;
	}

}

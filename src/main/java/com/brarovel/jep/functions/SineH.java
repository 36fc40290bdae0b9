/*
 * Returns a result for one number by converting it to double and passing it to the inherited
 * getSinH helper.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.brarovel.jep.EvaluationException;

public class SineH extends TrignometricUnary
{
    public SineH() {
    	numberOfParameters = 1;
    }
    
    public Number getResult(Number value) throws EvaluationException {
    	
    	return getSinH(value.doubleValue());
    }
}

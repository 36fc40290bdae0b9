/*
 * Registers a three-argument statistical function whose value comes from the inherited
 * getCritBinom, which receives the first argument truncated to an int and the other two as
 * doubles.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

public class CritBinom extends Distribution {
    public CritBinom() {
        numberOfParameters = 3;
    }


    @Override
    public double getResult(Number[] parameters) throws EvaluationException {
        return getCritBinom(parameters[0].intValue(), parameters[1].doubleValue(), parameters[2].doubleValue());            
    }
    
    
    @Override
    public boolean checkNumberOfParameters(final int n) {
        return n == 3;
    }
}

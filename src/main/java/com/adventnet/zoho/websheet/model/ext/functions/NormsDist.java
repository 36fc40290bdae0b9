/*
 * Exposes Distribution's getNormsDist as a function of exactly one number, which getResult passes
 * on.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class NormsDist extends Distribution implements NonExclusiveFunctionI {

    public NormsDist() {
        numberOfParameters = 1;
    }

    @Override
    public double getResult(Number[] values) throws EvaluationException {
        return getNormsDist(values[0].doubleValue());
    }

    @Override
    public boolean checkNumberOfParameters(int parameters) {
        // Any count other than one is rejected.
        return parameters == 1;
    }
}

/*
 * Exposes Distribution's getNormInv as a function of exactly three numbers, passed in argument
 * order.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class NormInv extends Distribution implements PartiallyExclusiveFunctionI {

    public NormInv() {
        numberOfParameters = 3;
    }

    @Override
    public double getResult(Number[] values) throws EvaluationException {
        return getNormInv(values[0].doubleValue(), values[1].doubleValue(), values[2].doubleValue());
    }

    @Override
    public boolean checkNumberOfParameters(int parameters) {
        // Any count other than three is rejected.
        return parameters == 3;
    }

    /**
     * Only the first argument is marked non-exclusive, whatever the argument count.
     */
    @Override
    public boolean isNonExclusiveArgument(int argNum, int numberOfArguments) {
        return argNum == 0;
    }
}

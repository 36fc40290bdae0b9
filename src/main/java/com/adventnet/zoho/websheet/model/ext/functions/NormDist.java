/*
 * Exposes Distribution's getNormDist as a four-argument function, passing the four numbers in
 * order with the fourth turned into a boolean.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class NormDist extends Distribution implements PartiallyExclusiveFunctionI {

    public NormDist() {
        numberOfParameters = 4;
    }

    @Override
    public double getResult(Number[] values) throws EvaluationException {
        // Any nonzero fourth value becomes true and zero becomes false.
        return getNormDist(values[0].doubleValue(), values[1].doubleValue(), values[2].doubleValue(), values[3].doubleValue() != 0);
    }

    @Override
    public boolean checkNumberOfParameters(int parameters) {
        return parameters == 4;
    }

    /**
     * Only the first argument is marked non-exclusive, whatever the argument count.
     */
    @Override
    public boolean isNonExclusiveArgument(int argNum, int numberOfArguments) {
        return argNum == 0;
    }
}

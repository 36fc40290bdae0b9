/*
 * Computes CONFIDENCE from exactly three numeric arguments by passing them in order to
 * Distribution.getConfidence. Only the second argument, at index 1, is reported as non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class Confidence extends Distribution implements PartiallyExclusiveFunctionI {

    public Confidence() {
        this.numberOfParameters = 3;
    }

    @Override
    public double getResult(Number[] args) throws EvaluationException {
        return Distribution.getConfidence(args[0].doubleValue(), args[1].doubleValue(), args[2].doubleValue());
    }

    @Override
    public boolean checkNumberOfParameters(int i) {
        return i == 3;
    }

    @Override
    public boolean isNonExclusiveArgument(int i, int i1) {
        return (i == 1) ? true : false;
    }
}

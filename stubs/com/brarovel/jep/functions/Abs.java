/* Stand-in for the outside Jep core (not served by any registry), written from how the engine calls it. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.brarovel.jep.EvaluationException;

/** ABS: the value without its sign. */
public class Abs extends TrignometricUnary {
    public Abs() {
        numberOfParameters = 1;
    }

    public Number getResult(Number value) throws EvaluationException {
        return Math.abs(value.doubleValue());
    }
}

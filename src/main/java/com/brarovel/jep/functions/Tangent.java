/*
 * Single-argument tangent operator: getResult converts the number to a double and returns
 * TrignometricUnary.getTan of it.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.brarovel.jep.EvaluationException;

public class Tangent extends TrignometricUnary {
    public Tangent() {
        super();
        numberOfParameters = 1;
    }

    public Number getResult(Number val) throws EvaluationException {
        final double d = val.doubleValue();
        return TrignometricUnary.getTan(d);
    }
}

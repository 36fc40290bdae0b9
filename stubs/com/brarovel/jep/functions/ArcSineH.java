/* Stand-in for the outside Jep core (not served by any registry), written from how the engine calls it. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.brarovel.jep.EvaluationException;

public class ArcSineH extends TrignometricUnary {
    public ArcSineH() {
        numberOfParameters = 1;
    }

    public Number getResult(Number value) throws EvaluationException {
        return getASinH(value.doubleValue());
    }
}

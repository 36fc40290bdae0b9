/* Stand-in for the outside Jep core (not served by any registry), written from how the engine calls it. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.brarovel.jep.EvaluationException;

/** ATAN: the arc tangent in radians. */
public class ArcTangent extends TrignometricUnary {
    public ArcTangent() {
        numberOfParameters = 1;
    }

    public Number getResult(Number value) throws EvaluationException {
        return getATan(value.doubleValue());
    }

    public Object atan(Object value) throws EvaluationException {
        return getATan(FunctionUtil.objectToNumber(value).doubleValue());
    }
}

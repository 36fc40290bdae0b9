/* Stand-in for the outside Jep core (not served by any registry), written from how the engine calls it. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;

/** EXP: e raised to the value; an overflow gives the NUM error. */
public class Exp extends TrignometricUnary {
    public Exp() {
        numberOfParameters = 1;
    }

    public Number getResult(Number value) throws EvaluationException {
        double d = Math.exp(value.doubleValue());
        if (Double.isInfinite(d)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return d;
    }
}

/* Stand-in for the outside Jep core (not served by any registry), written from how the engine calls it. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.BinaryOperator;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;

import java.util.Locale;

/** ATAN2(x; y): the angle of the point (x, y); both zero gives the DIV error. */
public class ArcTangent2 extends BinaryOperator {
    @Override
    protected Object getResult(Object x, Object y, Locale locale) throws EvaluationException {
        double dx = FunctionUtil.objectToNumber(x == null ? 0 : x).doubleValue();
        double dy = FunctionUtil.objectToNumber(y == null ? 0 : y).doubleValue();
        if (dx == 0 && dy == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        return Math.atan2(dy, dx);
    }
}

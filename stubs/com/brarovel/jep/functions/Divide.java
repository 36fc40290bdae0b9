/* Stand-in for the outside Jep core (not served by any registry): the / operator; dividing by
   zero gives the DIV error. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.BinaryOperator;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;

public class Divide extends BinaryOperator {

    @Override
    protected Object getResult(Object param1, Object param2, Locale locale) throws EvaluationException {
        return div(param1, param2, locale);
    }

    public Object div(Object part1, Object part2, Locale locale) throws EvaluationException {
        Object a = Add.toNumber(part1, locale), b = Add.toNumber(part2, locale);
        if (a instanceof Complex || b instanceof Complex) {
            Complex cb = Add.toComplex(b);
            if (cb.re() == 0 && cb.im() == 0) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
            }
            return Add.toComplex(a).div(cb);
        }
        return div(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }

    public Double div(double part1, double part2) throws EvaluationException {
        if (part2 == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        return part1 / part2;
    }
}

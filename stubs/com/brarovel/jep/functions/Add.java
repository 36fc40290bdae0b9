/* Stand-in for the outside Jep core (not served by any registry): the + operator (binary, and
   unary plus) and the adding the engine's range functions use; empty counts as 0, text is read
   as a number in the locale or gives the VALUE error. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.BinaryOperator;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;

public class Add extends BinaryOperator {

    @Override
    public Object evaluate(Node node, Object target, Evaluator evaluator) throws EvaluationException {
        if (node.jjtGetNumChildren() == 1) {
            Object v = ((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(0), (Cell) target, true, false);
            return Value.getInstance(Cell.Type.FLOAT, FunctionUtil.objectToNumber(toNumber(v, ((Cell) target).getFunctionLocale())));
        }
        return super.evaluate(node, target, evaluator);
    }

    @Override
    protected Object getResult(Object param1, Object param2, Locale locale) throws EvaluationException {
        return add(param1, param2, locale);
    }

    static Object toNumber(Object value, Locale locale) throws EvaluationException {
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }
        if (value == null) {
            return 0.0;
        }
        if (value instanceof Throwable) {
            throw new EvaluationException(((Throwable) value).getMessage());
        }
        if (value instanceof Complex) {
            return value;
        }
        if (value instanceof String) {
            Object parsed = Value.getInstance((String) value, locale).getValue();
            if (parsed == null || parsed instanceof String || parsed instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            value = parsed;
        }
        return FunctionUtil.objectToNumber(value);
    }

    static Complex toComplex(Object number) {
        return number instanceof Complex ? (Complex) number : new Complex(((Number) number).doubleValue(), 0);
    }

    public Object add(Object part1, Object part2, Locale locale) throws EvaluationException {
        Object a = toNumber(part1, locale), b = toNumber(part2, locale);
        if (a instanceof Complex || b instanceof Complex) {
            return Add.toComplex(a).add(Add.toComplex(b));
        }
        return add((Number) a, (Number) b);
    }

    public Object add(double part1, Object part2, Locale locale) throws EvaluationException {
        return add((Object) part1, part2, locale);
    }

    public Double add(Number part1, Number part2) {
        return part1.doubleValue() + part2.doubleValue();
    }

    public Double add(Double part1, Double part2) {
        return part1 + part2;
    }
}

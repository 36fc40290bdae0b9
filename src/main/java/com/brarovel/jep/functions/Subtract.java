/*
 * Implements binary subtraction: getResult, called through BinaryOperator, forwards to sub, which
 * coerces both operands to Numbers and then dispatches on their runtime types to a real, complex
 * or element-wise vector overload. Null operands count as 0 and numeric text is parsed with the
 * given locale, so "5" minus null gives 5.0. An operand carried as a Throwable aborts the whole
 * operation with its message.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.BinaryOperator;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;
import java.util.Vector;

public class Subtract extends BinaryOperator {

    protected Object getResult(Object val1, Object val2,Locale locale) throws EvaluationException {
        return sub(val1, val2,locale);
    }

    public Object sub(Object val1, Object val2, Locale locale) throws EvaluationException {
        Object objList[] = {val1,val2};
        Number[] numList = new Number[objList.length];
        Object val;
        // Each operand is coerced in turn: null becomes 0, a Throwable is rethrown by message, and
        // text must parse to a value that is neither null, text nor an error, else the VALUE
        // error.
        for (int i=0; i<2 ; i++) {
            val= objList[i];
            if (val == null) {
                val = 0;
            }

            if (val instanceof Throwable) {
                throw new EvaluationException(((Throwable) val).getMessage());
            } else if (val instanceof String) {
                val = Value.getInstance((String) val,locale).getValue();
                if (val == null || (val instanceof String) || (val instanceof Throwable)) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            
            // Only the converted Numbers are stored, so the type dispatch below sees the output of
            // objectToNumber, not the raw operands.
            Number number = FunctionUtil.objectToNumber(val);
            numList[i] = number;

        }
        
        final Object o1 = numList[0];
        final Object o2 = numList[1];

        // Mixed real and complex operands are promoted to a complex result, for example (3+4i)
        // minus 1 gives 2+4i.
        if (o1 instanceof Complex) {
            if (o2 instanceof Complex) {
                return sub((Complex) o1, (Complex) o2);
            } else if (o2 instanceof Number) {
                return sub((Complex) o1, (Number) o2);
            }
    } else if (o1 instanceof Number) {
        if (o2 instanceof Complex) {
            return sub((Number) o1, (Complex) o2);
        } else if (o2 instanceof Number) {
            return sub((Number) o1, (Number) o2);
        }
    } else if (o1 instanceof Vector && o2 instanceof Vector) {
        return sub((Vector) o1, (Vector) o2, locale);
    }
        // Reached when the coerced operands match none of the branches above.
        throw new EvaluationException("Invalid parameter type");
    }

    /**
     * Sizes must match; each element pair is passed back through sub(Object, Object, Locale), so
     * elements get the same coercion, for example [5, 3] minus [1, 1] gives [4.0, 2.0].
     */
    public Vector sub(Vector o1, Vector o2, Locale locale) throws EvaluationException {
        if (o1.size() != o2.size()) {
            throw new EvaluationException("Add: dimensions of vectors do not match, " + o1.size() + ", " + o2.size());
        } else {
            Vector ret = new Vector(o1.size());
            for (int i=0 ; i<o1.size() ; i++) {
                ret.add(i, sub(o1.get(i), o2.get(i), locale));
            }
            return ret;
        }
    }

    /**
     * The result is always a Double, even for integer operands: 7 minus 2 gives 5.0.
     */
    public Double sub(Number a, Number b) {
        return a.doubleValue() - b.doubleValue();
    }

    public Complex sub(Complex a, Complex b) {
        return new Complex(a.re() - b.re(), a.im() - b.im());
    }

    public Complex sub(Complex a, Number b) {
        return new Complex(a.re() - b.doubleValue(), a.im());
    }

    /**
     * The real number has no imaginary part, so the result's imaginary part is the negated one: 1
     * minus (3+4i) gives -2-4i.
     */
    public Complex sub(Number a, Complex b) {
        return new Complex(a.doubleValue() - b.re(), -b.im());
    }

}

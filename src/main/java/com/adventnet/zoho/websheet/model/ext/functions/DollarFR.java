/*
 * Converts a decimal price back into an integer part plus a fraction in units of 1/fraction, the
 * inverse of the DE conversion. For example, 1.125 with fraction 16 becomes 1.02. The tree path
 * (evaluate) and the stack path (run) both normalise the two arguments: empty becomes 0, text is
 * parsed in the locale, and error values are rethrown. They then call dollarFR and report its
 * IllegalArgumentException as an EvaluationException. The returned or pushed number is wrapped as
 * a FLOAT Value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class DollarFR extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    private static final Logger LOG = Logger.getLogger(DollarFR.class.getName());

    public DollarFR() {
        numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int noc = node.jjtGetNumChildren();
        if (noc != 2) {
            // The child count is checked before evaluation; any count other than two yields VALUE.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        double value;
        int fraction;
        Object valueTemp = null, fractionTemp = null;
        for (int i = 0; i < noc; i++) {
            final Node child = node.jjtGetChild(i);
            final ZSEvaluator zSEvaluator = (ZSEvaluator) evaluator;
            final Cell cell = (Cell) data;
            // Child 0 supplies the decimal value and child 1 the fraction denominator.
            final Object tempVal = zSEvaluator.evaluate(child,cell, true, false);
            Object temp = tempVal;
            if (temp instanceof Value) {
                temp = ((Value) temp).getValue();
            }
            if (temp == null) {
                // An empty argument counts as 0; for the fraction this leads to DIV in dollarFR.
                temp = 0;
            }
            if (temp instanceof Throwable) {
                throw new EvaluationException(((Throwable) temp).getMessage());
            }
            if (temp instanceof String) {
                // Text is parsed using the cell's function locale; anything that does not become a
                // number gives VALUE.
                temp = Value.getInstance((String) temp, cell.getFunctionLocale()).getValue();
                if (temp == null || temp instanceof String || temp instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            if (i == 0) {
                valueTemp = temp;
            } else {
                fractionTemp = temp;
            }
        }

        value = FunctionUtil.objectToNumber(valueTemp).doubleValue();

        // The fraction is truncated toward zero, so 8.7 acts as 8 and any value below 1 becomes 0,
        // which then fails with DIV.
        fraction = FunctionUtil.objectToNumber(fractionTemp).intValue();

        try {
            final Value finalValue = Value.getInstance(Cell.Type.FLOAT, Double.valueOf(dollarFR(value, fraction)));
            return finalValue;
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        if (curNumberOfParameters != 2) {
            // On the stack path a wrong argument count reports NAME instead of the VALUE used in
            // evaluate.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        double value;
        int fraction;
        Object valueTemp = null, fractionTemp = null;

        // arguments come off the stack in reverse order
        for (int i = 0; i < curNumberOfParameters; i++) {
            Object temp = stack.pop();
            if (temp instanceof Value) {
                temp = ((Value) temp).getValue();
            }
            if (temp == null) {
                temp = 0;
            }
            if (temp instanceof Throwable) {
                throw new EvaluationException(((Throwable) temp).getMessage());
            }
            if (temp instanceof String) {
                temp = Value.getInstance((String) temp, locale).getValue();
                if (temp == null || temp instanceof String || temp instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            if (i == 0) {
                // The fraction was pushed last, so it is popped first; the value comes off second.
                fractionTemp = temp;
            } else {
                valueTemp = temp;
            }
        }

        value = FunctionUtil.objectToNumber(valueTemp).doubleValue();

        fraction = FunctionUtil.objectToNumber(fractionTemp).intValue();

        try {
            stack.push(Value.getInstance(Cell.Type.FLOAT, Double.valueOf(dollarFR(value, fraction))));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }

    }

    /**
     * Keeps the truncated integer part and multiplies the remainder by the fraction scaled into
     * (0, 1]. Trace 1.125 with fraction 16: intValue 1, decimals 0.125, fractionValue 0.16, 0.125
     * * 0.16 = 0.02, result 1.02. A negative value keeps its sign in both parts because the long
     * cast truncates toward zero.
     */
    public double dollarFR(double value, int fraction) throws IllegalArgumentException {
        // Negative fractions give NUM and zero gives DIV; both checks must come before the loop,
        // which would never end for values that are not positive.
        if (fraction < 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        if (fraction == 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        long intValue = (long) value;
        double decimals = (value - intValue);
        double fractionValue = fraction, tempNuemrator = 0;
        // scale the fraction down into (0, 1]
        while (!(fractionValue > 0 && fractionValue <= 1)) {
            // Dividing by 10 until the value is at most 1 means fractions 1 and 10 both leave the
            // remainder unchanged, while 100 becomes 1.0.
            fractionValue /= 10;
        }
        tempNuemrator = decimals * fractionValue;
        return intValue + tempNuemrator;
    }
}

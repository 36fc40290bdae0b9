/*
 * Converts a price written as an integer part plus a fraction in units of 1/fraction into a
 * decimal number. For example, 1.02 with fraction 16 becomes 1.125. Both the parse-tree path
 * (evaluate) and the postfix-stack path (run) reduce their two arguments to numbers the same way:
 * empty becomes 0, text is parsed with the locale, and carried errors are rethrown. Both then call
 * dollarDE and turn its IllegalArgumentException into an EvaluationException with the same error
 * string. A successful result is wrapped as a FLOAT Value.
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

public class DollarDE extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    private static final Logger LOG = Logger.getLogger(DollarDE.class.getName());

    public DollarDE() {
        numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int noc = node.jjtGetNumChildren();
        if (noc != 2) {
            // A call with any other number of children fails with VALUE before either argument is
            // evaluated.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        double value;
        int fraction;
        Object valueTemp = null, fractionTemp = null;
        for (int i = 0; i < noc; i++) {
            final Node child = node.jjtGetChild(i);
            final ZSEvaluator zSEvaluator = (ZSEvaluator) evaluator;
            final Cell cell = (Cell) data;
            // Each child is evaluated against the current cell; child 0 is the value and child 1
            // is the fraction.
            final Object tempVal = zSEvaluator.evaluate(child,cell, true, false);
            Object temp = tempVal;
            if (temp instanceof Value) {
                temp = ((Value) temp).getValue();
            }
            if (temp == null) {
                // An empty fraction argument becomes 0, which later ends in the DIV error from
                // dollarDE.
                temp = 0;
            }
            if (temp instanceof Throwable) {
                throw new EvaluationException(((Throwable) temp).getMessage());
            }
            if (temp instanceof String) {
                // Text is reparsed in the cell's function locale; text that still comes back as
                // text, nothing or an error gives VALUE.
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

        // The fraction is truncated to an int, so 16.9 acts as 16 and 0.5 becomes 0, which then
        // fails with DIV.
        fraction = FunctionUtil.objectToNumber(fractionTemp).intValue();

        try {
            final Value finalValue = Value.getInstance(Cell.Type.FLOAT, Double.valueOf(dollarDE(value, fraction)));
            return finalValue;
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        if (curNumberOfParameters != 2) {
            // Unlike evaluate, a wrong argument count on this path reports NAME rather than VALUE.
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
                // The first pop is the last argument, so it is the fraction; the second pop is the
                // value.
                fractionTemp = temp;
            } else {
                valueTemp = temp;
            }
        }

        value = FunctionUtil.objectToNumber(valueTemp).doubleValue();

        fraction = FunctionUtil.objectToNumber(fractionTemp).intValue();

        try {
            stack.push(Value.getInstance(Cell.Type.FLOAT, Double.valueOf(dollarDE(value, fraction))));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }

    }

    /**
     * Splits value into its truncated integer part and the remainder, then divides the remainder
     * by the fraction scaled into (0, 1]. Trace 1.02 with fraction 16: intValue 1, decimals 0.02,
     * fractionValue 16 → 1.6 → 0.16, 0.02 / 0.16 = 0.125, result 1.125. For a negative value both
     * parts carry the sign, because the long cast truncates toward zero.
     */
    public double dollarDE(double value, int fraction) throws IllegalArgumentException {
        // Rejecting negatives (NUM) and zero (DIV) first guarantees the scaling loop ends, since
        // repeated division of a positive number eventually lands in (0, 1].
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
            // Fraction 10 scales to 1.0 and fraction 1 never enters the loop, so in both cases the
            // remainder is returned unchanged.
            fractionValue /= 10;
        }

        tempNuemrator = decimals / fractionValue;
        return intValue + tempNuemrator;
    }
}

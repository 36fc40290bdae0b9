/*
 * Computes a nominal rate from an effective rate and a number of compounding periods. evaluate
 * reduces both arguments to single values, unwraps them, parses strings in the cell's locale and
 * converts them to a double rate and an int period count. nominal then does the arithmetic, and
 * the result is returned as a PERCENTAGE Value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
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

public class Nominal extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Nominal.class.getName());

    public Nominal()
    {
        super();
        // Exactly two arguments: the rate, then the periods.
        numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator)
            throws EvaluationException {
        int numberOfChildren = node.jjtGetNumChildren();
        Stack stack = new Stack();
        Node child;
        Object periods, rate;
        for (int i = 0; i < numberOfChildren; i++) {
            child = node.jjtGetChild(i);
            stack.push(((ZSEvaluator) evaluator).evaluate(child, (Cell) context, true, false));
        }
        // Children were pushed in order, so the last one, the periods, comes off first.
        periods = stack.pop();
        rate = stack.pop();
        if (rate instanceof Value) {
            rate = ((Value) rate).getValue();
        }
        if (periods instanceof Value) {
            periods = ((Value) periods).getValue();
        }
        if (rate instanceof Throwable) {
            throw new EvaluationException(((Throwable) rate).getMessage());
        }
        if (periods instanceof Throwable) {
            throw new EvaluationException(((Throwable) periods).getMessage());
        }
        // Error contents are rethrown first; after that an empty argument gives a VALUE error and
        // a null value gives a NUM error.
        if (rate instanceof ASTEmptyNode || periods instanceof ASTEmptyNode) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if (rate == null || periods == null) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        if (rate != null) {
            if (rate instanceof String) {
                rate = Value.getInstance((String) rate, ((Cell) context).getFunctionLocale()).getValue();
                if (rate == null || rate instanceof String || rate instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            rate = FunctionUtil.objectToNumber(rate).doubleValue();
        }
        if (periods != null) {
            if (periods instanceof String) {
                periods = Value.getInstance((String) periods, ((Cell) context).getFunctionLocale()).getValue();
                if (periods == null || periods instanceof String || periods instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // Periods are truncated to int, so 2.9 counts as 2.
            periods = FunctionUtil.objectToNumber(periods).intValue();
        }
        try {
            return Value.getInstance(Cell.Type.PERCENTAGE, nominal(((Number) rate).doubleValue(), ((Number) periods).intValue()));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("NOMINAL : should not call run.");
    }

    /**
     * Solves (1 + result / periods) ^ periods = 1 + rate for the result; a rate of zero or less,
     * or fewer than one period, is a NUM error. Example: rate 0.1 and periods 2 give 2 *
     * (sqrt(1.1) - 1), about 0.0976.
     */
    public double nominal(double rate, int periods) throws IllegalArgumentException {
        if (rate <= 0 || periods < 1) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return periods * (Math.pow(rate + 1, 1.0 / periods) - 1);
    }
}

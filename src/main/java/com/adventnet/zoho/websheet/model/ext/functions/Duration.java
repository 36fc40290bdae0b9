/*
 * Produces a FLOAT from a rate, a present value and a future value by passing the ratio future /
 * present and the base rate + 1 to StrictNaturalLogarithm.ln. The tree path (evaluate) and the
 * stack path (run) both demand exactly three arguments. Unlike the dollar conversions, they reject
 * empty arguments and any text with NUM instead of converting them. Error values carried by an
 * argument are rethrown with their message.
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
import com.brarovel.jep.functions.StrictNaturalLogarithm;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Duration extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    public Duration() {
        // Three arguments in order: rate, present value and future value.
        numberOfParameters = 3;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        final int noc = node.jjtGetNumChildren();
        // checkNumberOfParameters accepts only 3, so two or four arguments fail with VALUE before
        // any child is evaluated.
        if (!checkNumberOfParameters(noc)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        final Number nums[] = new Number[noc];
        for (int i = 0; i < noc; i++) {
            final Node child = node.jjtGetChild(i);
            final ZSEvaluator zSEvaluator = (ZSEvaluator) evaluator;
            final Cell cell = (Cell) data;
            Object eval = zSEvaluator.evaluate(child,cell, true, false);
            if (eval instanceof Value) {
                eval = ((Value) eval).getValue();
            }
            // Empty cells or empty argument slots are not treated as 0 here; they give NUM.
            if (eval == null || eval instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }

            if (eval instanceof Throwable) {
                throw new EvaluationException(((Throwable) eval).getMessage());
            }

            // Text is never parsed, so even numeric-looking text gives NUM.
            if (eval instanceof String) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }

            nums[i] = FunctionUtil.objectToNumber(eval);
        }

        Object value = getDuration(nums[0].doubleValue(), nums[1].doubleValue(), nums[2].doubleValue(),((Cell)data).getFunctionLocale());
        final Value finalValue = Value.getInstance(Cell.Type.FLOAT, value);
        return finalValue;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        // The count is validated before the stack is checked or popped.
        if (!checkNumberOfParameters(curNumberOfParameters)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);

        final Number nums[] = new Number[curNumberOfParameters];
        // arguments come off the stack in reverse order
        for (int i = 0; i < curNumberOfParameters; i++) {
            Object eval = stack.pop();
            if (eval instanceof Value) {
                eval = ((Value) eval).getValue();
            }
            if (eval == null || eval instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }

            if (eval instanceof Throwable) {
                throw new EvaluationException(((Throwable) eval).getMessage());
            }

            if (eval instanceof String) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }

            // Filling from the end undoes the reverse pop order, so nums[0] is the rate, nums[1]
            // the present value and nums[2] the future value, matching evaluate.
            nums[curNumberOfParameters - i - 1] = FunctionUtil.objectToNumber(eval);
        }

        Object value = getDuration(nums[0].doubleValue(), nums[1].doubleValue(), nums[2].doubleValue(), locale);
        stack.push(Value.getInstance(Cell.Type.FLOAT, value));
    }

    /**
     * The ratio uses plain double division, so a zero present value yields Infinity or NaN before
     * ln receives it. Whatever ln returns is passed back unchanged for the callers to wrap as a
     * FLOAT. Example: rate 0.1, present 100 and future 121 hand ln the values 1.21 and 1.1.
     */
    public Object getDuration(double rate, double presentValue, double futureValue, Locale locale) throws EvaluationException {
        double value = futureValue / presentValue;
        Object naturalVal = new StrictNaturalLogarithm().ln(Double.valueOf(value), Double.valueOf(rate + 1), locale);
        return naturalVal;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 3;
    }
}

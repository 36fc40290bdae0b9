/*
 * Implements unary negation along two paths: evaluate evaluates its single child against the
 * calling cell with a new ZSEvaluator, while run pops one operand from the postfix stack. Both
 * unwrap a Value, turn a carried Throwable into an EvaluationException with its message, and wrap
 * the result of umin as a FLOAT Value. umin treats null as 0 and parses text with the locale, so
 * "3" becomes -3.0.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

public class UMinus extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    public UMinus() {
        super();
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object dataEvalArg, Evaluator eval) throws EvaluationException {
        // Exactly one child is accepted; any other count is the VALUE error.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        // The new evaluator is built from whether the cell is an array cell, so dataEvalArg must
        // be a CellImpl or the cast throws.
        ZSEvaluator evaluator = new ZSEvaluator(((CellImpl) dataEvalArg).isArrayCell());
        Object val = evaluator.evaluate(child, (Cell) dataEvalArg, true, false);
        if (val instanceof Value) {
            val = ((Value) val).getValue();
        }

        if (val instanceof Throwable) {
            final String message = ((Throwable) val).getMessage();
            throw new EvaluationException(message);
        } else {
            return Value.getInstance(Cell.Type.FLOAT, (umin(val,((Cell) dataEvalArg).getFunctionLocale())));
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // The count is checked before checkStack and the pop, so a bad count leaves the stack as
        // it was.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        checkStack(stack);
        Object val = stack.pop();
        if (val instanceof Value) {
            val = ((Value) val).getValue();
        }

        if (val instanceof Throwable) {
            final String message = ((Throwable) val).getMessage();
            throw new EvaluationException(message);
        } else {
            stack.push(Value.getInstance(Cell.Type.FLOAT, umin(val,locale)));
        }
    }

    public Object umin(Object val,Locale locale) throws EvaluationException {
        // A Complex operand is negated by neg and returned without numeric coercion.
        if (val instanceof Complex) {
            return ((Complex) val).neg();
        } else {
            if (val == null) {
                val = 0;
            }

            // Text must parse to a value that is neither null, text nor an error; text such as
            // "abc" gives the VALUE error.
            if ((val instanceof String)) {
                val = Value.getInstance((String) val,locale).getValue();
                if (val == null || (val instanceof String) || (val instanceof Throwable)) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            Number number = FunctionUtil.objectToNumber(val);

            Object o = number;
            if (o instanceof Number) {
                // The result is always a Double: negating the Integer 2 gives -2.0.
                return -((Number) o).doubleValue();
            }
        }
        // Reached when coercion does not produce a Number.
        throw new EvaluationException("Invalid parameter type");
    }
}

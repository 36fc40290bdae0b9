/*
 * Implements IFS as a callback function, so the evaluator hands it the unevaluated parse node.
 * evaluate walks the children in condition/value pairs and evaluates each condition in turn. Only
 * the value child of the first condition that holds is evaluated. An error in a condition ends the
 * search at once. run exists only to satisfy PostfixMathCommand and always throws.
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

/**
 * IFS(condition1, value1, ...): the value of the first true condition, only that one evaluated;
 * #N/A! when none is true.
 */
public class Ifs extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public Ifs() {
        this.numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object precedent, Evaluator evaluator) throws EvaluationException {
        int numOfChildren = node.jjtGetNumChildren();
        // An odd count, or fewer than two children, cannot form condition/value pairs, so the call
        // fails with the NAME error string.
        if (numOfChildren < 2 || numOfChildren % 2 != 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        for (int i = 0; i < numOfChildren; i += 2) {
            Object cond = ((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(i), (Cell) precedent, true, false);
            if (cond instanceof Value) {
                cond = ((Value) cond).getValue();
            }
            // An error produced by a condition propagates as an EvaluationException with its
            // message; it is not skipped as false.
            if (cond instanceof Throwable) {
                throw new EvaluationException(((Throwable) cond).getMessage());
            }
            // Text counts only when, after trimming, it reads TRUE or FALSE in any case. Other
            // text, such as "yes", gives the VALUE error.
            if (cond instanceof String) {
                String s = ((String) cond).trim();
                if ("TRUE".equalsIgnoreCase(s) || "FALSE".equalsIgnoreCase(s)) {
                    cond = Boolean.valueOf(s.toLowerCase());
                } else {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // A blank (null) condition is false. Anything else goes through objectToNumber, so 2
            // or TRUE selects the pair, while 0 or FALSE moves on to the next.
            if (cond != null && FunctionUtil.objectToNumber(cond).doubleValue() != 0) {
                return ((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(i + 1), (Cell) precedent, true, false);
            }
        }
        // When no condition holds, N/A is returned as an error Value, not thrown.
        return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("IFS: run methods should not have been called");
    }
}

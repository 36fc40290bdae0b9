/*
 * Implements CODE, which returns, as a number, the character code of the first character of its
 * argument's text form. evaluate and run both unwrap the Value, rethrow embedded errors and turn
 * numbers into text before calling code. A missing argument yields 0.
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

public class Code extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    private static Logger LOGGER = Logger.getLogger(Code.class.getName());

    public Code() {
        this.numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object object, Evaluator evaluator) throws EvaluationException {

        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Object obj = null;
        Node child = null;
        Cell cell = (Cell) object;
        child = node.jjtGetChild(0);
        ZSEvaluator zsEvaluator = ((ZSEvaluator) evaluator);
        obj = zsEvaluator.evaluate(child, cell, true, false);
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }

        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }

        Integer val = 0;
        if (obj != null) {
            // Numbers are converted through String.valueOf, so only the first character of their
            // text matters. For 12 that is the digit 1, and for a negative number it is the minus
            // sign.
            final String str = String.valueOf(obj instanceof String ? obj : FunctionUtil.objectToNumber(obj));
            final int code = Code.code(str);
            val = code;
        }

        return Value.getInstance(Cell.Type.FLOAT, val);
    }

    @Override
    public void run(Stack<Object> stack, Locale lcl) throws EvaluationException {
        checkStack(stack);

        Object obj = stack.pop();
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }

        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }

        Integer val = 0;
        if (obj != null) {
            final String str = String.valueOf(obj instanceof String ? obj : FunctionUtil.objectToNumber(obj));
            final int code = Code.code(str);
            val = code;
        }

        stack.push(Value.getInstance(Cell.Type.FLOAT, val));
    }

    /**
     * Empty text returns 0 instead of failing on charAt. Otherwise the result is the first UTF-16
     * unit, so "A" gives 65 and a character outside the Basic Multilingual Plane gives its high
     * surrogate.
     */
    public static int code(String text) {
        if ("".equals(text)) {
            return 0;
        }
        return ((int) text.charAt(0));
    }
}

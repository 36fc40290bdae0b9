/*
 * Implements a one-argument spreadsheet function that turns a numeric code from 0 to 255 into a
 * one-character string. Both entry points work the same way: the callback evaluate on a parse-tree
 * node and the stack-based run each unwrap a Value, rethrow an embedded error and truncate the
 * number with intValue. Each then passes the number to getChar and turns its
 * IllegalArgumentException into an EvaluationException that carries the same #NUM! text.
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

public class Char extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    private static Logger LOGGER = Logger.getLogger(Char.class.getName());

    public Char() {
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
        int primitiveInt = 0;
        child = node.jjtGetChild(0);
        ZSEvaluator zsEvaluator = ((ZSEvaluator) evaluator);
        obj = zsEvaluator.evaluate(child, cell, true, false);
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }

        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }

        // A null or text argument leaves the code at 0, so it produces the character with code 0.
        // A number such as 65.9 is truncated to 65.
        if (obj != null && !(obj instanceof String)) {
            primitiveInt = FunctionUtil.objectToNumber(obj).intValue();
        }

        try {
            return Value.getInstance(Cell.Type.STRING, getChar(primitiveInt));
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale lcl) throws EvaluationException {
        checkStack(stack);

        // The parameter count is checked only after checkStack, and any count other than one gives
        // #VALUE!.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Object obj = null;
        int primitiveInt = 0;

        obj = stack.pop();
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }

        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }

        if (obj != null && !(obj instanceof String)) {
            primitiveInt = FunctionUtil.objectToNumber(obj).intValue();
        }

        try {
            stack.push(Value.getInstance(Cell.Type.STRING, getChar(primitiveInt)));
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

    /**
     * The range check runs before the cast, so 256 or -1 throws with the #NUM! error text instead
     * of wrapping. Codes from 0 to 255 are cast straight to a char with their value unchanged.
     */
    public static String getChar(int code) {
        if (code < 0 || code > 255) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return String.valueOf((char) code);
    }

}

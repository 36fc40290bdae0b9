/*
 * Implements a lower-case text function. The single argument is unwrapped from Value, a blank
 * becomes the empty string and an error value is rethrown. Anything other than text is turned into
 * a number, and whole numbers print without a fraction, so 3.0 gives "3". The result is returned
 * as a STRING Value. evaluate does this from the parse tree; run does the same for a stack-based
 * caller.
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

public class Lower extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    private static final Logger LOGGER = Logger.getLogger(Lower.class.getName());

    public Lower() {
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        Object obj = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false);
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj == null) {
            obj = "";
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        if (!(obj instanceof String)) {
            Number num = FunctionUtil.objectToNumber(obj);
            obj = num;
            // The fraction is dropped only when the value is whole, so 2.5 keeps its decimal text
            // while 2.0 prints as 2.
            if (num.doubleValue() - num.longValue() == 0) {
                obj = num.longValue();
            }
        }
        return Value.getInstance(Cell.Type.STRING, lower(obj.toString()));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // curNumberOfParameters is the argument count of this call; any count other than one gives
        // VALUE.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);
        Object obj = stack.pop();
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj == null) {
            obj = "";
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        if (!(obj instanceof String)) {
            Number num = FunctionUtil.objectToNumber(obj);
            obj = num;
            if (num.doubleValue() - num.longValue() == 0) {
                obj = num.longValue();
            }
        }
        stack.push(Value.getInstance(Cell.Type.STRING, lower(obj.toString())));
    }

    /**
     * String.toLowerCase() without a locale argument uses the JVM default locale.
     */
    public static String lower(String val) {
        return val.toLowerCase();
    }

}

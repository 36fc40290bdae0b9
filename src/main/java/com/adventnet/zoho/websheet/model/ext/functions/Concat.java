/*
 * Implements CONCAT for exactly two arguments, joining their locale-formatted text. evaluate
 * formats with the cell's function locale and run with the locale it is handed. Both pass the
 * unwrapped values to concat(Object, Object, Locale).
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

public class Concat extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    public Concat() {
        this.numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object object, Evaluator evaluator) throws EvaluationException {

        int numberOfParams = node.jjtGetNumChildren();
        // Any count other than two gives #VALUE!.
        if (numberOfParams != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Node child = null;
        // Each argument is unwrapped from its Value. An error value is not rethrown here but is
        // passed on to concat as it is.
        Object obj[] = new Object[numberOfParams];
        for (int i = 0; i < numberOfParams; i++) {
            child = node.jjtGetChild(i);
            obj[i] = ((ZSEvaluator) evaluator).evaluate(child, (Cell) object, true, false);
            if (obj[i] instanceof Value) {
                obj[i] = ((Value) obj[i]).getValue();
            }
        }

        return Value.getInstance(Cell.Type.STRING, concat(obj[0], obj[1], ((Cell) object).getFunctionLocale()));
    }

    @Override
    public void run(Stack<Object> stack, Locale lcl) throws EvaluationException {
        checkStack(stack);

        int numberOfParams = curNumberOfParameters;
        if (numberOfParams != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Object obj[] = new Object[numberOfParams];
        // Popping from the last slot down restores the argument order, since the second argument
        // sits on top of the stack.
        for (int i = numberOfParams; i > 0; i--) {
            obj[i - 1] = stack.pop();
            if (obj[i - 1] instanceof Value) {
                obj[i - 1] = ((Value) obj[i - 1]).getValue();
            }
        }

        stack.push(Value.getInstance(Cell.Type.STRING, concat(obj[0], obj[1], lcl)));
    }

    public static String concat(Object obj1, Object obj2, Locale lcl) throws EvaluationException {
        String firstArg = "";
        String secondArg = "";

        // A null argument is skipped and keeps its empty default, so CONCAT of nothing and "b"
        // gives "b". Other values go through FunctionUtil.objectToString with the given locale.
        for (int i = 0; i < 2; i++) {
            Object obj = i == 0 ? obj1 : obj2;
            if (obj == null) {
                continue;
            }
            if (i == 0) {
                firstArg = FunctionUtil.objectToString(obj, lcl);
            } else {
                secondArg = FunctionUtil.objectToString(obj, lcl);
            }
        }

        return concat(firstArg, secondArg);
    }

    public static String concat(String firstArg, String secondArg) {
        return firstArg.concat(secondArg);
    }
}

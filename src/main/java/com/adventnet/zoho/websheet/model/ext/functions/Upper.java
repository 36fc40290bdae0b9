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

/**
 * <p>
 * This class represents the UPPER function.
 * </p>
 * <p>
 * Converts all letters in a text string to upper case.
 * </p>
 * Syntax: <code>=UPPER(text)</code>
 * <p>
 * where, Text is an expression or a text string to be converted to upper case.
 * </p>
 *
 */
public class Upper extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    final static Logger LOGGER = Logger.getLogger(Upper.class.getName());

    /**
     * <p>
     * Constructor.
     * </p>
     */
    public Upper() {
        numberOfParameters = 1;
    }

    /**
     * <p>
     * evaluates the result.
     * </p>
     *
     * @param node the evaluation tree that contains all child nodes and their values.
     * @param data the additional argument to be passed.
     * @param eval the <code>Evaluator</code> class.
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {

        Object argObj1 = null;

        // if it has not one parameter then exception must be thrown
        String msg = null;
        if (node.jjtGetNumChildren() != 1) {
            msg = CellUtil.getErrorString(Cell.Error.VALUE);
            throw new EvaluationException(msg);
        }

        Node child1 = node.jjtGetChild(0);

        // The argument is evaluated as a scalar, so a range reduces to a single value before
        // conversion.
        argObj1 = ((ZSEvaluator) eval).evaluate(child1, (Cell) data, true, false);

        if (argObj1 instanceof Value) {
            argObj1 = ((Value) argObj1).getValue();
        }
        // An error value is passed on as its own error message, not converted to text.
        if (argObj1 instanceof Throwable) {
            throw new EvaluationException(((Throwable) argObj1).getMessage());
        }

        // An empty cell gives empty text, so UPPER of a blank is "".
        if (argObj1 == null) {
            argObj1 = "";
        }
        if (!(argObj1 instanceof String)) {
            Number arg1 = FunctionUtil.objectToNumber(argObj1);

            // whole numbers are shown without a fraction part
            if (arg1.doubleValue() - arg1.longValue() == 0) {
                argObj1 = arg1.longValue();
            } else {
                argObj1 = arg1;
            }
        }
        return Value.getInstance(Cell.Type.STRING, upper(argObj1.toString()));
    }

    /**
     * <p>
     * evaluates the result for the given stack.
     * </p>
     *
     * @param s The stack.
     * @param l the locale.
     */
    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {
        Object argObj1 = null, result = null;

        String msg = null;
        if (curNumberOfParameters != 1) {
            msg = CellUtil.getErrorString(Cell.Error.VALUE);
            throw new EvaluationException(msg);
        }
        checkStack(s);// check the stack

        argObj1 = s.pop();

        if (argObj1 instanceof Value) {
            argObj1 = ((Value) argObj1).getValue();
        }
        if (argObj1 instanceof Throwable) {
            throw new EvaluationException(((Throwable) argObj1).getMessage());
        }

        if (argObj1 == null) {
            argObj1 = "";
        }
        if (!(argObj1 instanceof String)) {
            Number arg1 = FunctionUtil.objectToNumber(argObj1);

            // whole numbers are shown without a fraction part
            if (arg1.doubleValue() - arg1.longValue() == 0) {
                argObj1 = arg1.longValue();
            } else {
                argObj1 = arg1;
            }
        }
        result = argObj1.toString();
        s.push(Value.getInstance(Cell.Type.STRING, upper(result.toString())));

    }

    /**
     * This function converts the given text to uppercase.
     * @param text
     * @return returns the uppercased string.
     */
    public static String upper(String text) {
        // This uses String.toUpperCase with no argument, so case mapping follows the JVM default
        // locale, not the function locale.
        return text.toUpperCase();
    }
}

/*
 * Implements ISNONTEXT as a one-argument function with two entry points. evaluate takes the parse
 * node and evaluates its single child itself. run works on an operand stack that already holds the
 * evaluated argument. Both unwrap a Value to its content and answer FALSE only when that content
 * is a String, so numbers, booleans, dates, null and error objects all give TRUE.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Returns TRUE if value is not text.
 * <BR>
 * Format : ISNONTEXT(value) value Required. The value you want tested
 * (returned). <BR>
 * 
 * The values blank (empty text), TRUE, FALSE, numbers, and error values are
 * values that are not text.
 */
public class IsNonText extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {
    final static Logger logger = Logger.getLogger(IsNonText.class.getName());

    // Constructor - IsNonText
    public IsNonText() {
        // Declares one parameter, yet both entry points still return a result rather than throwing
        // when more arguments arrive.
        numberOfParameters = 1;
    }

    public Object evaluate(Node node, Object bindObj, Evaluator eval) throws EvaluationException {

        Object result = null;
        Value value = null;
        int size = -1;
        Node subNode = null;

        size = node.jjtGetNumChildren();
        // With more than one child, no argument is evaluated and TRUE is returned at once.
        if (size > 1) {
            value = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
            return value;
        }

        subNode = node.jjtGetChild(0);
        // The third flag asks for scalar evaluation, so a reference comes back as a single value
        // whose type can be tested.
        result = ((ZSEvaluator) eval).evaluate(subNode, (Cell) bindObj, true, false);
        // The Value wrapper is unwrapped to its content; a null content is not a String and
        // therefore counts as non-text.
        if (result instanceof Value) {
            value = (Value) result;
            result = value.getValue();
        }
        // Example: "abc" gives FALSE, while 42 or TRUE gives TRUE.
        if (result instanceof String) {
            value = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        } else {
            value = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        }
        return value;

    }

    public void run(Stack<Object> inStack, Locale loc) throws EvaluationException {
        checkStack(inStack);
        Object result = null;
        Value value = null;
        // For more than one argument the whole stack is cleared, not just this call's operands,
        // and a single TRUE is pushed in their place.
        if (curNumberOfParameters > 1) {
            inStack.clear();
            value = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
            inStack.push(value);
            return;
        }
        // get topmost value
        result = inStack.pop();
        // Same unwrap-and-test rule as evaluate, so both paths agree for a single argument.
        if (result instanceof Value) {
            value = (Value) result;
            result = value.getValue();
        }
        if (result instanceof String) {
            value = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);

        } else {
            value = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        }
        // push back the result
        inStack.push(value);
    }
}

/*
 * Implements ISTEXT, the mirror of ISNONTEXT. evaluate evaluates the single child node in scalar
 * mode, and run pops an operand that was already evaluated. Both unwrap a Value and return TRUE
 * only when the content is a String. Blanks (null content), numbers, booleans and errors give
 * FALSE.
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
 * Returns TRUE if value is Text.
 * <BR>
 * Format : ISTEXT(value) value Required. The value you want tested
 * (returned). <BR>
 * 
 */
public class IsText extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {
    final static Logger logger = Logger.getLogger(IsText.class.getName());

    // Constructor - IsText
    public IsText() {
        // Declares one parameter; more arguments produce FALSE rather than an error.
        numberOfParameters = 1;
    }

    public Object evaluate(Node node, Object bindObj, Evaluator eval) throws EvaluationException {

        Object result = null;
        Node subNode = null;
        Value retValue = null;
        int size = -1;
        size = node.jjtGetNumChildren();
        // More than one child returns FALSE before any argument is evaluated.
        if (size > 1) {
            retValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
            return retValue;
        }

        subNode = node.jjtGetChild(0);
        // Scalar evaluation reduces a reference to one value so its type can be checked.
        result = ((ZSEvaluator) eval).evaluate(subNode, (Cell) bindObj, true, false);
        if (result instanceof Value) {
            result = ((Value) result).getValue();
        }
        // Example: "abc" gives TRUE, while 5, TRUE or a blank cell gives FALSE.
        if (result instanceof String) {
            retValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        } else {
            retValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }

        return retValue;

    }

    public void run(Stack<Object> inStack, Locale loc) throws EvaluationException {
        checkStack(inStack);
        Object result = null;
        Value retValue = null;
        // The whole stack is cleared, not only this call's operands, and a single FALSE is pushed.
        if (curNumberOfParameters > 1) {
            inStack.clear();
            retValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
            inStack.push(retValue);
            return;
        }

        // get topmost value
        result = inStack.pop();
        // Same unwrap-and-test rule as evaluate.
        if (result instanceof Value) {
            result = ((Value) result).getValue();
        }

        if (result instanceof String) {
            retValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        } else {
            retValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }

        // push back the result
        inStack.push(retValue);
    }
}

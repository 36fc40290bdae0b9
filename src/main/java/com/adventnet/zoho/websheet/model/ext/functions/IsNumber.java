/*
 * Implements ISNUMBER with the same two entry points as the other IS functions. evaluate evaluates
 * the single child node in scalar mode, and run pops the argument from an operand stack that was
 * already evaluated. Each unwraps a Value and answers TRUE when the content is a Number or a
 * java.util.Date, otherwise FALSE. Extra arguments give FALSE here, where ISNONTEXT gives TRUE.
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

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Returns TRUE if value is a number.
 * <BR>
 * Format : ISNUMBER(value) value Required. The value you want tested
 * (returned). <BR>
 * 
 */
public class IsNumber extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {
    final static Logger logger = Logger.getLogger(IsNumber.class.getName());

    // Constructor - IsNumber
    public IsNumber() {
        // Declares one parameter; the argument-count checks below return FALSE instead of raising
        // an error.
        numberOfParameters = 1;
    }

    public Object evaluate(Node node, Object bindObj, Evaluator eval) throws EvaluationException {

        Object result = null;
        Value tmpValue = null;
        int size = -1;
        Node subNode = null;

        size = node.jjtGetNumChildren();
        // More than one child gives FALSE without evaluating any argument.
        if (size > 1) {
            tmpValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
            return tmpValue;
        }

        subNode = node.jjtGetChild(0);
        // Scalar evaluation, so a cell reference yields that cell's value rather than a range.
        result = ((ZSEvaluator) eval).evaluate(subNode, (Cell) bindObj, true, false);
        if (result instanceof Value) {
            result = (((Value) result).getValue());
        }

        // Example: 42 or 3.5 gives TRUE, "42" as text gives FALSE, and a blank (null content)
        // gives FALSE.
        if (result instanceof Number) {
            tmpValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        } else if (result instanceof Date) {
            tmpValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE); // Number
        } else {
            tmpValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }

        return tmpValue;

    }

    public void run(Stack<Object> inStack, Locale loc) throws EvaluationException {
        checkStack(inStack);
        Object result = null;
        Value tmpValue = null;
        // Clears every operand on the stack before pushing FALSE, so the stack ends holding one
        // result.
        if (curNumberOfParameters > 1) {
            inStack.clear();
            tmpValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
            inStack.push(tmpValue);
            return;
        }
        // The top of the stack is the single evaluated argument.
        result = inStack.pop();
        if (result instanceof Value) {
            result = (((Value) result).getValue());
        }
        // Same Number-or-Date rule as evaluate, so the tree path and the stack path agree.
        if (result instanceof Number) {
            tmpValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        } else if (result instanceof Date) {
            tmpValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE); // Number
        } else {
            tmpValue = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }

        // push back the result
        inStack.push(tmpValue);
    }
}

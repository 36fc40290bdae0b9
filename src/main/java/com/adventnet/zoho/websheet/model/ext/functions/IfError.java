/*
 * IFERROR function. It evaluates the first argument and, only when that yields an error, evaluates
 * the second argument and uses it instead; otherwise the second argument is never evaluated. The
 * chosen value is wrapped in a typed Value according to its Java type, and a blank counts as 0.
 * run always throws, so the function works only through the callback path in evaluate.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class IfError extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public IfError() {
        // Exactly two arguments are declared; evaluate enforces this itself.
        this.numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // A wrong count raises a plain message rather than a spreadsheet error code.
        if (node.jjtGetNumChildren() != 2) {
            throw new EvaluationException("IfError function must have 2 arguments.");
        }
        ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
        Node child = node.jjtGetChild(0);
        Object jepValue = zsEvaluator.evaluate(child, (Cell) data, true, false);
        if (jepValue instanceof Value) {
            jepValue = ((Value) jepValue).getValue();
        }
        // Only an error result switches to the fallback. The second argument goes through
        // evaluator.eval rather than the ZSEvaluator overload used for the first, so it is not
        // given the scalar flags.
        if (jepValue instanceof Throwable) {
            child = node.jjtGetChild(1);
            jepValue = evaluator.eval(child, data);
            if (jepValue instanceof Value) {
                jepValue = ((Value) jepValue).getValue();
            }
        }
        Value value = null;
        // A blank from either branch becomes the number 0 and is returned as FLOAT 0.
        if (jepValue == null || jepValue instanceof ASTEmptyNode) {
            jepValue = 0;
        }
        // An error from the fallback is not caught again. It fails the evaluation with its own
        // message.
        if (jepValue instanceof Throwable) {
            throw new EvaluationException(((Throwable) jepValue).getMessage());
        }
        if (jepValue instanceof Boolean) {
            value = Value.getInstance(Cell.Type.BOOLEAN, jepValue);
        }
        else if (jepValue instanceof String) {
            value = Value.getInstance(Cell.Type.STRING, jepValue);
        }
        else if (jepValue instanceof Number) {
            value = Value.getInstance(Cell.Type.FLOAT, jepValue);
        }
        else if (jepValue instanceof Date) {
            // A Date is converted back into a date value through DateUtil rather than returned as
            // a raw Date.
            value = DateUtil.convertDateToDateValue((Date) jepValue);
        }
        else {
            // Any type other than Boolean, String, Number or Date gives VALUE.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        return value;
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        throw new EvaluationException("IfError: run methods should not have been called");
    }

}

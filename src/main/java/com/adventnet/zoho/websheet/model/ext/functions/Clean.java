/*
 * Implements CLEAN, which strips control characters from the text form of its single argument.
 * evaluate and run share the same conversion: a missing value becomes empty text, an embedded
 * error is rethrown and a number becomes text. clean then does the removal, so a blank argument
 * yields an empty string.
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

public class Clean extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    public Clean() {
        this.numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object object, Evaluator evaluator) throws EvaluationException {

        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Node child = node.jjtGetChild(0);
        ZSEvaluator zsEvaluator = ((ZSEvaluator) evaluator);
        Cell cell = (Cell) object;
        Object obj = zsEvaluator.evaluate(child, cell, true, false);
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj == null) {
            obj = "";
        }

        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }

        // Whole numbers are turned into a long first, so 5.0 yields "5" rather than "5.0". A value
        // like 2.5 leaves a nonzero difference and keeps its decimal text.
        if (!(obj instanceof String)) {
            obj = FunctionUtil.objectToNumber(obj);
            if (((Number) obj).doubleValue() - ((Number) obj).longValue() == 0) {
                obj = ((Number) obj).longValue();
            }
        }

        return Value.getInstance(Cell.Type.STRING, clean(obj.toString()));
    }

    @Override
    public void run(Stack<Object> stack, Locale lcl) throws EvaluationException {

        // Any count other than one gives #VALUE! before the stack is checked or popped.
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
            obj = FunctionUtil.objectToNumber(obj);
            if (((Number) obj).doubleValue() - ((Number) obj).longValue() == 0) {
                obj = ((Number) obj).longValue();
            }
        }

        stack.push(Value.getInstance(Cell.Type.STRING, clean(obj.toString())));
    }

    public static String clean(String text) {
        // The \p{Cntrl} class matches the ASCII control characters 0 to 31 and 127, so tabs and
        // line breaks are removed. Control characters outside that ASCII range stay in the text.
        return text.replaceAll("\\p{Cntrl}", "");
    }

}

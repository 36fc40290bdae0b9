package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * ISREF(value): TRUE when the argument is a reference to a cell or range (also one a function such
 * as OFFSET returns), FALSE for any other value, errors included.
 */
public class IsRef extends PostfixMathCommand implements CallbackEvaluationI {

    public IsRef() {
        this.numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        Object ev;
        try {
            ev = ((ZSEvaluator) eval).evaluate(node.jjtGetChild(0), (Cell) data, false, true);
        } catch (EvaluationException e) {
            ev = e;
        }
        return Value.getInstance(Cell.Type.BOOLEAN, ev instanceof Range);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        Object value = stack.pop();
        stack.push(Value.getInstance(Cell.Type.BOOLEAN, value instanceof Range));
    }
}

/*
 * Implements ISBLANK, which returns TRUE only when the single argument evaluates to no value at
 * all; an empty string, zero or an error value all give FALSE. evaluate handles the parse-tree
 * path and run handles the stack path, both with the same rule.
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

public class IsBlank extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {

    public IsBlank() {

        this.numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // Extra arguments raise no error; the result is simply FALSE.
        if( node.jjtGetNumChildren() > 1 )
        {
            return Value.getInstance(Cell.Type.BOOLEAN, false);
        }
        Node subnode = node.jjtGetChild(0);
        Object ev = ((ZSEvaluator)eval).evaluate(subnode, (Cell)data,true,false);
        ev = ev instanceof Value ? ((Value)ev).getValue() : ev;
        if (ev == null) {
            return Value.getInstance(Cell.Type.BOOLEAN, true);
        } else {
            return Value.getInstance(Cell.Type.BOOLEAN, false);
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        checkStack(stack);
        if( curNumberOfParameters > 1 )
        {
            // Clearing the stack discards every surplus operand, so only the FALSE result remains.
            stack.clear();
            stack.push( Value.getInstance( Cell.Type.BOOLEAN, false) );
            return;
        }
        Object value = stack.pop();
        value = value instanceof Value ? ((Value) value).getValue() : value;
        // Value wrappers are removed first, so a Value holding null counts as blank just like a
        // bare null.
        if (value == null) {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, true));
        } else {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, false));
        }
    }
}

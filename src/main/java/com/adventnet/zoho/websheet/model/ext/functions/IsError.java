/*
 * Implements ISERROR, which returns TRUE when the single argument evaluates to an error value and
 * FALSE for everything else, including blanks. The error value arrives as a Throwable object
 * rather than being thrown. evaluate serves the parse-tree path and run serves the stack path.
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

public class IsError extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {

    static {
        Logger.getLogger(IsError.class.getName());
    }

    public IsError() {
        this.numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // Extra arguments are reported as TRUE, the reverse of how IsBlank treats the same case.
        if( node.jjtGetNumChildren() > 1 )
        {
            return Value.getInstance( Cell.Type.BOOLEAN , true);
        }
        Node subnode = node.jjtGetChild(0);
        Object ev = ((ZSEvaluator)eval).evaluate(subnode, (Cell)data,true,false);
        // An error result may come wrapped in a Value, so the wrapper is removed before the
        // Throwable test.
        ev = ev instanceof Value ? ((Value)ev).getValue() : ev;
        if (ev instanceof Throwable) {
            return Value.getInstance(Cell.Type.BOOLEAN, true);
        }
        return Value.getInstance(Cell.Type.BOOLEAN, false);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        checkStack(stack);
        if( curNumberOfParameters > 1 )
        {
            // Clearing the stack drops every surplus operand, so only the TRUE result is left.
            stack.clear();
            stack.push( Value.getInstance( Cell.Type.BOOLEAN , true) );
            return;
        }
        Object value = stack.pop();
        value = value instanceof Value ? ((Value) value).getValue() : value;
        if (value instanceof Throwable) {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, true));
        } else {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, false));
        }
    }
}

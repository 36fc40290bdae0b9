/*
 * Implements ISLOGICAL, which returns TRUE only when the single argument's value is a Boolean once
 * any Value wrapper is removed. Numbers, text, blanks and errors give FALSE. evaluate serves the
 * parse-tree path and run serves the stack path with the same test.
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
import java.util.logging.Logger;

public class IsLogical extends PostfixMathCommand implements CallbackEvaluationI 
{

    static {
        Logger.getLogger(IsLogical.class.getName());
    }

    public IsLogical() {

        // -1 leaves the count open; both paths then require exactly one argument and report any
        // other count as a REF error.
        this.numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException
    {

        if( node.jjtGetNumChildren() != 1 )
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        Node subnode = node.jjtGetChild(0);
        // The argument is evaluated with the scalar flag off, unlike the other IS functions here.
        // Any result that is not a Boolean, including a Range, gives FALSE.
        Object ev = ((ZSEvaluator)eval).evaluate(subnode, (Cell)data,false,false);
        ev = ev instanceof Value ? ((Value)ev).getValue() : ev;

        if (ev instanceof Boolean) {
            return Value.getInstance(Cell.Type.BOOLEAN, true);
        }
        return Value.getInstance(Cell.Type.BOOLEAN, false);
    }

    @Override
    public void run(final Stack<Object> stack, Locale locale) throws EvaluationException
    {
        checkStack(stack);
        if( curNumberOfParameters != 1 )
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        Object value = stack.pop();
        value = value instanceof Value ? ((Value) value).getValue() : value;
        // Operands on the stack may be Value wrappers or bare objects, so the Boolean test runs on
        // the unwrapped value.
        if (value instanceof Boolean) {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, true));
        } else {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, false));
        }
    }
}

/*
 * Implements ISEVEN. The argument is turned into a number and tested by isEven; blanks count as
 * zero, and text is parsed as a number in the relevant locale. evaluate and run repeat the same
 * checks for the parse-tree and stack paths. Both end in getResult, so a change to the test there
 * affects both paths.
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

public class IsEven extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {

    static {
        Logger.getLogger(IsEven.class.getName());
    }

    public IsEven() {

        this.numberOfParameters = 1;
    }

    /**
     * Only the integer part matters, because the absolute value modulo 2 is below 1 exactly when
     * the integer part is even: 2.7 gives 0.7 (TRUE), 3.2 gives 1.2 (FALSE) and -4.5 gives 0.5
     * (TRUE).
     */
    public static boolean isEven(double number) {
        return (Math.abs(number) % 2 < 1);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // Any count other than exactly one argument is a VALUE error here.
        if( node.jjtGetNumChildren() != 1 )
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node subnode = node.jjtGetChild(0);
        Object ev = ((ZSEvaluator)eval).evaluate(subnode, (Cell)data,true,false);
        if( ev instanceof Value )
        {
            ev = ((Value)ev).getValue();
        }
        // A blank argument becomes 0, so an empty cell reports TRUE.
        ev = ev == null ? 0 : ev;        
        // An error value in the argument is raised again as an exception with the same message
        // rather than being reported as FALSE.
        if (ev instanceof Throwable) {
            throw new EvaluationException(((Throwable)ev).getMessage());
        }
        if( ev instanceof String )
        {
            // Numeric text is parsed in the cell's function locale; text that stays text or fails
            // to parse gives VALUE.
            ev = Value.getInstance((String)ev,((Cell)data).getFunctionLocale()).getValue();
            if( ev == null || (ev instanceof String) || (ev instanceof Throwable))
            {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        double value = FunctionUtil.objectToNumber(ev).doubleValue();
        return Value.getInstance(Cell.Type.BOOLEAN, getResult(value));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        checkStack(stack);
        if( curNumberOfParameters != 1 )
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object value = stack.pop();
        value = value instanceof Value ? ((Value) value).getValue() : value;
        value = value == null ? 0 : value;
        if (value instanceof Throwable) {
            throw new EvaluationException(((Throwable)value).getMessage());
        }
        if( value instanceof String )
        {
            // The stack path parses text with the locale passed to run instead of the cell's
            // function locale.
            value = Value.getInstance((String)value,locale).getValue();
            if( value == null || (value instanceof String) || (value instanceof Throwable))
            {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        double number = FunctionUtil.objectToNumber(value).doubleValue();
        stack.push(Value.getInstance(Cell.Type.BOOLEAN,getResult(number)));
    }

    /**
     * Both evaluation paths use this method; it is package-private, so only a subclass in this
     * package can override it.
     */
    boolean getResult(double number)
    {
        return isEven(number);
    }
}

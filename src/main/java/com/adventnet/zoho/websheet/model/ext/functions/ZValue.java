/*
 * Converts one argument to a number and returns it as a FLOAT value. evaluate serves the callback
 * path and run serves the stack path. Both unwrap a Value, turn an error value into an
 * EvaluationException, and hand the rest to value. value maps null to 0, parses text with the
 * given locale and converts everything else through FunctionUtil.objectToNumber.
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

public class ZValue extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    private static Logger logger = Logger.getLogger(ZValue.class.getName());

    public ZValue() {
        this.numberOfParameters = 1;
    }

    public Object evaluate(Node node, Object o, Evaluator ezr) throws EvaluationException {

        int noOfChild = node.jjtGetNumChildren();
        // Exactly one argument is allowed; any other count gives the VALUE error.
        if (noOfChild != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node n = node.jjtGetChild(0);
        ZSEvaluator eval = (ZSEvaluator) ezr;
        Cell cell = (Cell) o;
        Object evalValue = eval.evaluate(n, cell, true, false);
        
        if (evalValue instanceof Value) {
            evalValue = ((Value) evalValue).getValue();
        }
        if (evalValue instanceof Throwable) {
            throw new EvaluationException(((Throwable) evalValue).getMessage());
        }
        // evaluate takes the parsing locale from the calling cell, while run uses the locale
        // passed to it.
        return Value.getInstance(Cell.Type.FLOAT,value(evalValue,cell.getFunctionLocale()));
    }

    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // On the stack path the argument count is checked here, before anything is popped.
        if (this.curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);
        Object obj = stack.pop();

        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        stack.push(Value.getInstance(Cell.Type.FLOAT, value(obj, locale)));
    }

    public static Number value(Object obj,Locale locale) throws EvaluationException {
        if (obj == null) {
            // An empty argument counts as 0.
            return 0;
        }
        if (obj instanceof String) {
            Object value = Value.getInstance((String)obj,locale).getValue();
                    
            // Text that stays text after parsing, gives null or gives an error value raises the
            // VALUE error; any other parsed value goes on to objectToNumber.
            if (value == null || value instanceof String || value instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            } else {
                obj = value;
            }
        }
        return FunctionUtil.objectToNumber(obj);
    }
}

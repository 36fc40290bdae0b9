/*
 * Spreadsheet function that returns the hour of day, 0 to 23, of a date-time argument as a FLOAT
 * value. The engine can call it in two ways: evaluate walks the argument node itself, using the
 * calling cell as context, while run pops an already evaluated operand off the stack. Both paths
 * unwrap a Value and hand an error object back unchanged. A missing argument counts as serial
 * number 0, and text is reparsed with a locale, before the resulting Date goes to hour.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Hour extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    private static Logger LOGGER = Logger.getLogger(Hour.class.getName());

    public Hour() {
        // Fixed count of one argument; evaluate checks it through checkNumberOfParameters.
        this.numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        if (!checkNumberOfParameters(node.jjtGetNumChildren())) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
        Cell cell = (Cell) data;
        Node child = node.jjtGetChild(0);
        // The argument is evaluated in the calling cell's context with the scalar flag true, the
        // same position where Index passes isScalarArgument.
        Object result = zsEvaluator.evaluate(child, cell, true, false);
        if (result instanceof Value) {
            result = ((Value) result).getValue();
        }
        // An error from the argument becomes this function's result unchanged, so the original
        // error passes through instead of becoming VALUE.
        if (result instanceof Throwable) {
            return result;
        }
        // A blank argument leaves this fallback in place, so HOUR of an empty cell gives the hour
        // of the date for serial number 0.
        Date date = DateUtil.convertNumberToDate(0);
        if (result != null) {
            if (result instanceof String) {
                // Text is reparsed in the cell's function locale so that text holding a number or
                // date can still be used. If the parse still yields text, null or an error, the
                // result is VALUE.
                result = Value.getInstance((String) result, cell.getFunctionLocale()).getValue();
                if (result == null || result instanceof String || result instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            date = FunctionUtil.objectToDate(result);
        }
        return Value.getInstance(Cell.Type.FLOAT, hour(date));
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        // run gets pre-evaluated operands. curNumberOfParameters is the count set for this call,
        // and any count other than one gives VALUE.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(inStack);
        Object param = inStack.pop();
        if (param instanceof Value) {
            param = ((Value) param).getValue();
        }
        // An error operand is pushed back as the result, which mirrors evaluate returning it.
        if (param instanceof Throwable) {
            inStack.push(param);
            return;
        }
        Date date = DateUtil.convertNumberToDate(0);
        if (param != null) {
            if (param instanceof String) {
                // This path parses text with the locale passed in by the caller rather than the
                // cell's function locale.
                param = Value.getInstance((String) param, locale).getValue();
                if (param == null || param instanceof String || param instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            date = FunctionUtil.objectToDate(param);
        }
        inStack.push(Value.getInstance(Cell.Type.FLOAT, hour(date)));
    }

    /**
     * HOUR_OF_DAY is read through a Calendar built with the JVM's default time zone, so the result
     * depends on that zone. For example, a Date at 13:45 local time gives 13.
     */
    public int hour(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.HOUR_OF_DAY);
    }
}

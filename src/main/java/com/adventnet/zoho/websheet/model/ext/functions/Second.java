/*
 * Returns the seconds part (0 to 59) of a date-time argument, rounded to the nearest second.
 * evaluate and run resolve the single argument the same way: they unwrap Value, rethrow errors,
 * parse text through the locale and convert the result to a Date. Both then call second, which
 * reads the fields from a Calendar.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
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

public class Second extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    private static final Logger LOGGER = Logger.getLogger(Second.class.getName());
    public Second() {
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
        // Any argument count other than one gives #VALUE, not the #NAME that the other functions
        // here use.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        Object val = ((ZSEvaluator) ev).evaluate(child, (Cell) data, true, false);
        if (val instanceof Value) {
            val = ((Value) val).getValue();
        }
        if (val instanceof Throwable) {
            throw new EvaluationException(((Throwable) val).getMessage());
        }
        // This Date is used when the argument is empty, so an empty cell gives the seconds of
        // serial 0.
        Date d = DateUtil.convertNumberToDate(0);
        if (val != null) {
            // Text must parse as a non-text value in the cell's function locale, or the result is
            // #VALUE.
            if (val instanceof String) {
                val = Value.getInstance((String) val, ((Cell) data).getFunctionLocale()).getValue();
                if (val == null || val instanceof String || val instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                }
            }
            d = FunctionUtil.objectToDate(val);
        }
        return Value.getInstance(Type.FLOAT, second(d) );
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
        }
        // The argument count is checked before checkStack, so a wrong count gives #VALUE before
        // any stack check.
        checkStack(stack);
        Object val = stack.pop();
        if (val instanceof Value) {
            val = ((Value) val).getValue();
        }
        if (val instanceof Throwable) {
            throw new EvaluationException(((Throwable) val).getMessage());
        }
        Date d = DateUtil.convertNumberToDate(0);
        if (val != null) {
            if (val instanceof String) {
                val = Value.getInstance((String) val, locale).getValue();
                if (val == null || val instanceof String || val instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                }
            }
            d = FunctionUtil.objectToDate(val);
        }
        stack.push(Value.getInstance(Type.FLOAT, second(d) ));
    }

    /**
     * Calendar.getInstance uses the default time zone. Rounding up past 59 wraps to 0 and does not
     * carry into the minute.
     */
    public int second(Date d) {
        Calendar cal_temp = Calendar.getInstance();
        cal_temp.setTime(d);
        int second = cal_temp.get(Calendar.SECOND);
        int milli = cal_temp.get(Calendar.MILLISECOND);
        // Rounding to the nearest second: 12.5 s gives 13. At 59.5 s this wraps to 0.
        if(milli >= 500){
            return (second+1) % 60;
        }
        return second;
    }
}

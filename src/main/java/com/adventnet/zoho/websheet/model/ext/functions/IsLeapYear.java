/*
 * Implements ISLEAPYEAR and returns 1 or 0 as a FLOAT number rather than a boolean. evaluate
 * serves the parse-tree path and parses text in the cell's function locale. run serves the stack
 * path and uses the locale it is given. Both turn the argument into a Date and pass it to
 * isLeapYear.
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

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;

public class IsLeapYear extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {

    public IsLeapYear() {
        this.numberOfParameters = 1;
    }

    public static int isLeapYear(Date date) {
        // The calendar uses the JVM default time zone, so the year read from the instant depends
        // on that zone. isLeapYear then applies GregorianCalendar's rule: 2000 and 2024 are leap
        // years, 1900 is not.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        if (cal.isLeapYear(cal.get(Calendar.YEAR))) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // Exactly one argument is required; any other count gives VALUE.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node subnode = node.jjtGetChild(0);
        Object ev = ((ZSEvaluator)eval).evaluate(subnode, (Cell) data,true,false);
        if (ev instanceof Value) {
            ev = ((Value) ev).getValue();
        }
        if (ev instanceof Throwable) {
            throw new EvaluationException(((Throwable) ev).getMessage());
        }
        if (ev instanceof String) {
            ev = Value.getInstance((String) ev,((Cell)data).getFunctionLocale()).getValue();
            if( ev == null || (ev instanceof String) || (ev instanceof Throwable))
            {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        // A blank argument maps to the epoch instant Date(0), which falls in 1969 or 1970
        // depending on the default time zone. Neither year is a leap year, so a blank gives 0.
        Date min = new Date(0);
        Date d = (ev != null) ? FunctionUtil.objectToDate(ev) : min;
        return Value.getInstance(Cell.Type.FLOAT, isLeapYear(d));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);
        Object ev = stack.pop();
        ev = ev instanceof Value ? ((Value) ev).getValue() : ev;
        if (ev instanceof Throwable) {
            throw new EvaluationException(((Throwable) ev).getMessage());
        }
        if (ev instanceof String) {
            // Unlike evaluate, this path parses text with the locale passed to run; text that
            // stays text or fails to parse gives VALUE.
            ev = Value.getInstance((String) ev,locale).getValue();
            if( ev == null || (ev instanceof String) || (ev instanceof Throwable))
            {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Date min = new Date(0);
        Date d = (ev != null) ? FunctionUtil.objectToDate(ev) : min;
        stack.push(Value.getInstance(Cell.Type.FLOAT, isLeapYear(d)));
    }
}

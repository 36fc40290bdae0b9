/*
 * Computes the serial number of the last day of the month that lies a given number of months away
 * from a start date. evaluate works from the call node and the current cell, and run works from
 * values already on the stack with a passed locale. Both paths unwrap Value holders, rethrow error
 * values, parse text, default null arguments and then call the static eoMonth for the calendar
 * arithmetic. isNonExclusiveArgument flags only the start-date argument.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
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

public class EOMonth extends PostfixMathCommand implements ScalarFunctionI, PartiallyExclusiveFunctionI, CallbackEvaluationI {

    public EOMonth() {
        this.numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        Node nodeStartDate, nodeMonths;
        Object objectStartDate, objectMonths;
        Date startDate;
        int months;

        // Exactly two argument nodes are required; any other count fails with the VALUE error
        // string instead of defaulting the missing one.
        if(node.jjtGetNumChildren() != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        nodeStartDate = node.jjtGetChild(0);
        nodeMonths = node.jjtGetChild(1);

        objectStartDate = ((ZSEvaluator) eval).evaluate(nodeStartDate, (Cell) data, true, false);
        objectMonths = ((ZSEvaluator) eval).evaluate(nodeMonths, (Cell) data, true, false);

        // Value holders are unwrapped first so that the Throwable and String checks below see the
        // raw payload; an error value in either argument is rethrown with its own message.
        if(objectStartDate instanceof Value) {
            objectStartDate = ((Value) objectStartDate).getValue();
        }
        if(objectMonths instanceof Value) {
            objectMonths = ((Value) objectMonths).getValue();
        }
        if(objectStartDate instanceof Throwable) {
            throw new EvaluationException(((Throwable) objectStartDate).getMessage());
        }
        if(objectMonths instanceof Throwable) {
            throw new EvaluationException(((Throwable) objectMonths).getMessage());
        }
        // Text is reparsed with the cell's function locale; if the result is still text, an error
        // or null, the argument is not numeric and the call fails with VALUE.
        if(objectStartDate instanceof String) {
            objectStartDate = Value.getInstance((String) objectStartDate, ((Cell) data).getFunctionLocale()).getValue();
            if(objectStartDate == null || objectStartDate instanceof String || objectStartDate instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        if(objectMonths instanceof String) {
            objectMonths = Value.getInstance((String) objectMonths, ((Cell) data).getFunctionLocale()).getValue();
            if(objectMonths == null || objectMonths instanceof String || objectMonths instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        // These defaults apply when an argument is null: serial 0 for the start and no month
        // shift, so two null arguments yield the month end of the date for serial 0.
        startDate = DateUtil.convertNumberToDate(0);
        months = 0;

        if(objectStartDate != null) {
            // Both arguments are truncated with intValue, so a fractional time-of-day part of the
            // start is dropped and months 2.9 becomes 2, while -1.5 becomes -1.
            startDate = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(objectStartDate).intValue());
        }
        if(objectMonths != null) {
            months = FunctionUtil.objectToNumber(objectMonths).intValue();
        }
        return Value.getInstance(Cell.Type.FLOAT, eoMonth(startDate, months));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        Object objectStartDate, objectMonths;
        Date startDate;
        int months;

        checkStack(stack);
        if(curNumberOfParameters != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        // Arguments were pushed left to right, so months comes off the stack before the start
        // date.
        objectMonths = stack.pop();
        objectStartDate = stack.pop();

        if(objectStartDate instanceof Value) {
            objectStartDate = ((Value) objectStartDate).getValue();
        }
        if(objectMonths instanceof Value) {
            objectMonths = ((Value) objectMonths).getValue();
        }
        if(objectStartDate instanceof Throwable) {
            throw new EvaluationException(((Throwable) objectStartDate).getMessage());
        }
        if(objectMonths instanceof Throwable) {
            throw new EvaluationException(((Throwable) objectMonths).getMessage());
        }
        if(objectStartDate instanceof String) {
            objectStartDate = Value.getInstance((String) objectStartDate, locale).getValue();
            if(objectStartDate == null || objectStartDate instanceof String || objectStartDate instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        if(objectMonths instanceof String) {
            objectMonths = Value.getInstance((String) objectMonths, locale).getValue();
            if(objectMonths == null || objectMonths instanceof String || objectMonths instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        startDate = DateUtil.convertNumberToDate(0);
        months = 0;

        if(objectStartDate != null) {
            startDate = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(objectStartDate).intValue());
        }
        if(objectMonths != null) {
            months = FunctionUtil.objectToNumber(objectMonths).intValue();
        }
        stack.push(Value.getInstance(Cell.Type.FLOAT, eoMonth(startDate, months)));
    }

    public static long eoMonth(Date stDate,int months) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(stDate);
        // add shifts by whole months and clamps the day when the target month is shorter, so day
        // 31 moved into a 30-day month lands on day 30. Setting DAY_OF_MONTH to getActualMaximum
        // then reaches the real last day whatever the start day was, leap-year February included.
        // Negative months move backward.
        cal.add(Calendar.MONTH,months);
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH,lastDay);
        Date endDate = cal.getTime();

        // The month-end date is turned back into a serial number and truncated to long, and
        // evaluate and run store it as FLOAT rather than DATE.
        return DateUtil.convertDateToNumber(endDate).longValue();
    }

    @Override
    public boolean isNonExclusiveArgument(int i, int argCount) {
        // Only index 0, the start date, reports true; the months argument and any other index
        // report false.
        if(i == 0) {
            return true;
        }
        return false;
    }
}

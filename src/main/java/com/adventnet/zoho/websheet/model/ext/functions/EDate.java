/*
 * Shifts a date by a whole number of months and returns the result as a date serial number. The
 * tree path (evaluate) and the stack path (run) both unwrap their two arguments, rethrow error
 * values and parse text in the function locale. They truncate the start serial to a whole day and
 * the month count to an int, then call eDate. Month arithmetic is done by java.util.Calendar, so a
 * day missing from the target month is clamped to that month's last day; January 31 plus one month
 * lands at the end of February.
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

public class EDate extends PostfixMathCommand implements ScalarFunctionI, PartiallyExclusiveFunctionI, CallbackEvaluationI {

    public EDate() {
        numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        if (node.jjtGetNumChildren() != 2) {
            // A call with any other number of children fails with VALUE before anything is
            // evaluated.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        final Node child1 = node.jjtGetChild(0);
        final Node child2 = node.jjtGetChild(1);
        final ZSEvaluator zSEvaluator = ((ZSEvaluator) evaluator);
        Object arg1 = zSEvaluator.evaluate(child1,(Cell)data, true, false);
        // Both arguments are evaluated up front; the checks below test arg1 first, so its error is
        // the one reported when both carry errors.
        Object arg2 = zSEvaluator.evaluate(child2,(Cell)data, true, false);
        
        if (arg1 instanceof Value) {
            arg1 = ((Value) arg1).getValue();
        }
        if (arg2 instanceof Value) {
            arg2 = ((Value) arg2).getValue();
        }

        if (arg1 instanceof Throwable) {
            throw new EvaluationException(((Throwable) arg1).getMessage());
        }
        if (arg2 instanceof Throwable) {
            throw new EvaluationException(((Throwable) arg2).getMessage());
        }
        if (arg1 instanceof String) {
            arg1 = Value.getInstance((String) arg1,((Cell)data).getFunctionLocale()).getValue();
            if (arg1 == null || arg1 instanceof String || arg1 instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        if (arg2 instanceof String) {
            arg2 = Value.getInstance((String) arg2,((Cell)data).getFunctionLocale()).getValue();
            if (arg2 == null || arg2 instanceof String || arg2 instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        // Null arguments are not turned into 0 first; these defaults apply instead: the date for
        // serial 0 and a shift of 0 months.
        Date date1 = DateUtil.convertNumberToDate(0);
        int month = 0;
        if (arg1 != null) {
            // The start serial is cut to an int before conversion, so a time-of-day fraction is
            // dropped: 45000.75 is treated as 45000.
            date1 = FunctionUtil.objectToDate(Integer.valueOf(FunctionUtil.objectToNumber(arg1).intValue()));
        }
        if (arg2 != null) {
            // Month counts are truncated toward zero: 2.9 shifts by 2 and -1.5 by -1.
            month = FunctionUtil.objectToNumber(arg2).intValue();
        }
        long result = eDate(date1, month);
        // The serial is computed as a long but stored in a FLOAT value.
        final Value finalValue = Value.getInstance(Cell.Type.FLOAT, Long.valueOf(result));
        return finalValue;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        if (curNumberOfParameters != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // arguments come off the stack in reverse order
        Object arg2 = stack.pop();
        // arg1 was pushed first, so it comes off second and is the start date.
        Object arg1 = stack.pop();
        if (arg1 instanceof Value) {
            arg1 = ((Value) arg1).getValue();
        }
        if (arg2 instanceof Value) {
            arg2 = ((Value) arg2).getValue();
        }

        if (arg1 instanceof Throwable) {
            throw new EvaluationException(((Throwable) arg1).getMessage());
        }
        if (arg2 instanceof Throwable) {
            throw new EvaluationException(((Throwable) arg2).getMessage());
        }
        if (arg1 instanceof String) {
            arg1 = Value.getInstance((String) arg1,locale).getValue();
            if (arg1 == null || arg1 instanceof String || arg1 instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        if (arg2 instanceof String) {
            arg2 = Value.getInstance((String) arg2,locale).getValue();
            if (arg2 == null || arg2 instanceof String || arg2 instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Date date1 = DateUtil.convertNumberToDate(0);
        int month = 0;
        if (arg1 != null) {
            date1 = FunctionUtil.objectToDate(Integer.valueOf(FunctionUtil.objectToNumber(arg1).intValue()));
        }
        if (arg2 != null) {
            month = FunctionUtil.objectToNumber(arg2).intValue();
        }
        long result = eDate(date1, month);
        stack.push(Value.getInstance(Cell.Type.FLOAT, Long.valueOf(result)));
    }

    /**
     * Uses a Calendar in the default time zone; add carries the shift across year boundaries and
     * moves backwards for negative counts. For example, November 15 plus 3 months gives February
     * 15 of the next year.
     */
    public static long eDate(Date date, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, month);
        date = calendar.getTime();
        return DateUtil.convertDateToNumber(date).longValue();
    }

    @Override
    public boolean isNonExclusiveArgument(int i, int lastchildid) {
        return i == 0;
    }

}

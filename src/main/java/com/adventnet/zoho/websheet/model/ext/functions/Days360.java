/*
 * Counts the days between two dates on a 360-day year of twelve 30-day months. evaluate needs at
 * least two arguments, converts any text argument with the cell's function locale, uses the date
 * for serial 0 when a date is missing, and reads an optional third argument as the method switch.
 * days360 then adjusts the days of month and combines the year, month and day differences.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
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

/**
 * Returns the difference between two dates in number of days based on a 360-day year.
 */
public class Days360 extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Days360.class.getName());

    public Days360() {
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
        int numChildren = node.jjtGetNumChildren();
        if (numChildren < 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object[] paramList = new Object[numChildren];
        Integer num = 0;
        for (int i = 0; i < numChildren; i++) {
            Node child = node.jjtGetChild(i);
            Object obj = ((ZSEvaluator) ev).evaluate(child, (Cell) data, true, false);
            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            } else if (obj instanceof String) {
                // Any text argument, literal or from a cell, must parse into a non-text, non-error
                // value, otherwise VALUE is thrown.
                obj = Value.getInstance(((String) obj), ((Cell) data).getFunctionLocale()).getValue();
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            paramList[i] = obj;
        }
        Date st_dt = DateUtil.convertNumberToDate(num);
        Date end_dt = DateUtil.convertNumberToDate(num);
        st_dt = (paramList[0] != null) ? FunctionUtil.objectToDate(paramList[0]) : st_dt;
        end_dt = (paramList[1] != null && !(paramList[1] instanceof ASTEmptyNode)) ? FunctionUtil.objectToDate(paramList[1]) : end_dt;
        // The European method applies only when there are exactly three arguments and the third is
        // non-null and converts to a nonzero integer. A third argument of 0.5 truncates to 0 and
        // keeps the US method.
        boolean isEuropean = (numChildren == 3 && paramList[2] != null && !(paramList[2] instanceof String) && FunctionUtil.objectToNumber(paramList[2]).intValue() != 0);
        return Value.getInstance(Cell.Type.FLOAT, days360(st_dt, end_dt, isEuropean));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("DAYS360 : should not call run.");
    }

    /**
     * US example: from 15 Jan to 31 Mar, the end moves to 1 Apr because the start day is below 30,
     * giving (0 * 12 + 3) * 30 + (1 - 15) = 76.
     */
    public static long days360(Date st_dt, Date end_dt, boolean isEuropean) {
        Calendar startC, endC;
        startC = Calendar.getInstance();
        startC.setTime(st_dt);
        endC = Calendar.getInstance();
        endC.setTime(end_dt);

        int sdate, edate;
        // These are the original days of month, so the US end rule below tests the original start
        // day and not the adjusted one.
        sdate = startC.get(Calendar.DATE);
        edate = endC.get(Calendar.DATE);

        if (!isEuropean) {
            if (sdate > 30) {
                startC.add(Calendar.DATE, -1);
            }

            // A 31st end moves forward to the 1st of the next month when the start day is below
            // 30, and back to the 30th otherwise. For example, 31 Jan to 31 Mar becomes 30 Jan to
            // 30 Mar, giving 60.
            if (edate == 31 && sdate < 30) {
                endC.add(Calendar.DATE, 1);
            } else if (edate == 31) {
                endC.add(Calendar.DATE, -1);
            }
        } else {
            if (sdate > 30) {
                startC.add(Calendar.DATE, -1);
            }
            // The European method moves any 31st back to the 30th at both ends.
            if (edate > 30) {
                endC.add(Calendar.DATE, -1);
            }
        }

        // After the adjustments, in the US method a start on the last day of February counts as day
        // 30, and so does an end on the last day of February when the start is too; MONTH 1 is
        // February in Calendar.
        boolean sFebEnd = !isEuropean && startC.get(Calendar.MONTH) == 1 && startC.getActualMaximum(Calendar.DAY_OF_MONTH) == startC.get(Calendar.DATE);
        // Example: a start on the last day of February in a non-leap year, with an end on 15 Mar,
        // counts the start as day 30, giving 1 * 30 + (15 - 30) = 15.
        sdate = sFebEnd ? 30 : startC.get(Calendar.DATE);
        edate = (sFebEnd && endC.get(Calendar.MONTH) == 1 && endC.getActualMaximum(Calendar.DAY_OF_MONTH) == endC.get(Calendar.DATE)) ? 30 : endC.get(Calendar.DATE);
        int sMonth, eMonth;
        sMonth = startC.get(Calendar.MONTH);
        eMonth = endC.get(Calendar.MONTH);
        int sYear, eYear;
        sYear = startC.get(Calendar.YEAR);
        eYear = endC.get(Calendar.YEAR);
        // A month is worth 30 days and a year 360, so the total is negative when the end comes
        // before the start.
        return (((eYear - sYear) * 12) + (eMonth - sMonth)) * 30 + (edate - sdate);
    }
}

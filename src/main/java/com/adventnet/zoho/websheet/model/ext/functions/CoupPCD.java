/*
 * Implements the COUPPCD spreadsheet function and the previous-coupon calculation that CoupNCD and
 * CoupDays call. evaluate turns three or four arguments into dates, a frequency and an optional
 * basis, and returns the result as a date serial number. coupPCD starts at maturity and steps back
 * one coupon period at a time until it reaches a date on or before settlement. Along the way it
 * keeps maturity's day of month where the month allows it, or its month-end position.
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
 * COUPPCD(settlement;maturity;frequency;[day_count_convention]) Returns the
 * previous coupon date before the settlement date. ptional
 * Day_count_convention has to be either 0, 1, 2, 3, or 4:
 *
 * 0 - 30/360 - The 30/360 month-calendar convention.USA (NASD) 1 - 31/360 2
 * - 31/360 - 3 - 365/30 4 - 30/366
 *
 * Example: =COUPPCD( "2013-01-04";"2013-06-30";2;1)
 */
public class CoupPCD extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(CoupPCD.class.getName());

    /**
     * -1 lets any argument count through; evaluate rejects anything but three or four with a name
     * error.
     */
    public CoupPCD() {
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int children = node.jjtGetNumChildren();
        if ((children != 3) && (children != 4)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] obj = new Object[children];
        int basis = 0;
        // A missing required argument or an empty node gives a number error, and an error result
        // passes its message on. Text that does not parse to a non-text value gives a value error.
        // A null basis keeps the default 0.
        for (int i = 0; i < children; i++) {
            Node tempNode = node.jjtGetChild(i);
            Object res = ((ZSEvaluator) eval).evaluate(tempNode, (Cell) data, true, false);
            if (res instanceof Value) {
                res = ((Value) res).getValue();
            }
            if ((i != 3 && res == null) || res instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            } else if (res instanceof Throwable) {
                throw new EvaluationException(((Throwable) res).getMessage());
            } else if (res instanceof String) {
                res = Value.getInstance((String) res, ((Cell) data).getFunctionLocale()).getValue();
                if (res == null || res instanceof String || res instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            obj[i] = res;
        }
        Date date = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(obj[0]).intValue());
        Date date2 = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(obj[1]).intValue());
        int frequency = FunctionUtil.objectToNumber(obj[2]).intValue();
        if ((children == 4) && (obj[3] != null)) {
            basis = FunctionUtil.objectToNumber(obj[3]).intValue();
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, coupPCD(date, date2, frequency, basis));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inp, Locale locale) throws EvaluationException {
        logger.info("coupPCD : should not call run.");
    }

    /**
     * Calculation for previous coupon date, Result will be the date number of
     * the previous coupon date
     */
    public static long coupPCD(Date settlement, Date maturity, int frequency, int basis) {
        // Settlement must fall before maturity; equal dates are rejected as well.
        if ((!settlement.before(maturity)) || (basis < 0) || (basis > 4) || ((frequency != 1) && (frequency != 2) && (frequency != 4))) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        boolean isEndOfMonth = false;
        Calendar settC = Calendar.getInstance();
        settC.setTime(settlement);
        settC.set(Calendar.HOUR_OF_DAY, 0);  //reset time to zero
        settC.set(Calendar.MINUTE, 0);
        settC.set(Calendar.SECOND, 0);

        // Maturity gets the same hour, minute and second reset, so the loop compares both dates on
        // the same footing.
        Calendar matC = Calendar.getInstance();
        matC.setTime(maturity);
        matC.set(Calendar.HOUR_OF_DAY, 0);
        matC.set(Calendar.MINUTE, 0);
        matC.set(Calendar.SECOND, 0);
        // End-of-month is decided once, from maturity: a maturity of 2013-06-30 keeps every
        // earlier coupon on the last day of its month.
        if (matC.getActualMaximum(Calendar.DATE) == matC.get(Calendar.DATE)) {
            isEndOfMonth = true;
        }
        // The original day is kept so that a day clipped in a short month can come back later.
        // Maturity 2013-08-30 steps to 2013-02-28, then to 2012-08-28, which is set back to
        // 2012-08-30.
        int day = matC.get(Calendar.DATE);
        int months = 12 / frequency;
        // The loop stops on the first date not after settlement, so a settlement exactly on a
        // coupon date is returned as that date. Example: settlement 2013-01-04, maturity
        // 2013-06-30 and frequency 2 step from 2013-06-30 to 2012-12-30. That date is set to
        // 2012-12-31, and the loop stops there.
        while (matC.after(settC)) {
            matC.add(Calendar.MONTH, -months);
            if (isEndOfMonth) {
                matC.set(Calendar.DATE, matC.getActualMaximum(Calendar.DATE));
            } else if (day <= matC.getActualMaximum(Calendar.DATE)) {
                matC.set(Calendar.DATE, day);
            }
        }
        return DateUtil.convertDateToNumber(matC.getTime()).longValue();
    }
}

/*
 * Implements the COUPNCD spreadsheet function, which returns the next coupon date as a date serial
 * number. evaluate turns three or four arguments into settlement and maturity dates, a frequency
 * and an optional basis. The four-argument coupNCD asks CoupPCD for the coupon date on or before
 * settlement. It then uses the two-argument overload to move that date forward one coupon period,
 * keeping month-end alignment; CoupDays calls that overload directly.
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
 * COUPNCD(settlement;maturity;frequency;[day_count_convention]) Returns the
 * next coupon date after the settlement date. optional Day_count_convention has
 * to be either 0, 1, 2, 3, or 4:
 *
 * 0 - 30/360 - The 30/360 month-calendar convention.USA (NASD) 1 - 31/360 2 -
 * 31/360 - 3 - 365/30 4 - 30/366
 *
 * Example: =COUPNCD( "2013-01-04";"2013-06-30";2;1)
 */
public class CoupNCD extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(CoupNCD.class.getName());

    /**
     * -1 lets any argument count through; evaluate itself narrows it to three or four and reports
     * a name error otherwise.
     */
    public CoupNCD() {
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
        // Each argument is evaluated and unwrapped. A missing required argument or an empty node
        // gives a number error, and an error result passes its message on. Text must parse in the
        // cell's function locale to a non-text value, or a value error follows. A null fourth
        // argument is allowed and leaves the basis at 0.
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
        // intValue cuts the serials to whole days before they become dates, so any time fraction
        // is dropped.
        Date date = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(obj[0]).intValue());
        Date date2 = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(obj[1]).intValue());
        int frequency = FunctionUtil.objectToNumber(obj[2]).intValue();
        if ((children == 4) && (obj[3] != null)) {
            basis = FunctionUtil.objectToNumber(obj[3]).intValue();
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, coupNCD(date, date2, frequency, basis));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }

    @Override
    public void run(Stack<Object> inp, Locale locale) throws EvaluationException {
        logger.info("coupNCD : should not call run.");
    }

    /**
     * returns the next coupon date after the specified date i.e for calculating
     * Actual/Actual basis
     */
    public static long coupNCD(Date date, int frequency) {
        // Period length in months: frequency 1, 2 or 4 gives 12, 6 or 3, so frequency must not be
        // zero here.
        int months = 12 / frequency;
        Date nextDate;
        Calendar cal = Calendar.getInstance();
        boolean isEndOfMonth = false;
        cal.setTime(date);
        // A date on the last day of its month stays on month ends: 2013-02-28 plus 6 months gives
        // 2013-08-28, which is then moved to 2013-08-31.
        if (cal.get(Calendar.DATE) == cal.getActualMaximum(Calendar.DATE)) {
            isEndOfMonth = true;
        }

        cal.add(Calendar.MONTH, months);
        if (isEndOfMonth) {
            cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        }

        nextDate = cal.getTime();
        return DateUtil.convertDateToNumber(nextDate).longValue();
    }

    public static long coupNCD(Date settlement, Date maturity, int frequency, int basis) {
        // Maturity must be strictly after settlement, basis 0 to 4 and frequency 1, 2 or 4;
        // otherwise evaluate turns the IllegalArgumentException into a number error.
        if ((!maturity.after(settlement)) || (basis < 0) || (basis > 4) || ((frequency != 1) && (frequency != 2) && (frequency != 4))) {
            throw new IllegalArgumentException("Illegal Arguments");
        }

        // Example: settlement 2013-01-04, maturity 2013-06-30 and frequency 2 give a previous
        // coupon of 2012-12-31. Stepping six months from that month end yields 2013-06-30.
        Date pcd = DateUtil.convertNumberToDate(CoupPCD.coupPCD(settlement, maturity, frequency, basis));
        long res = coupNCD(pcd, frequency);
        return res;
    }
}

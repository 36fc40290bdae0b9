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

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * COUPDAYS(settlement;maturity;frequency;[mode]
 *
 * Returns the number of days in the coupon period that contains the Settlement
 * date. Optional Mode (the day count convention) gives the type of day count to
 * use. Can be omitted, 0, 1, 2, 3, or 4.
 *
 * COUPDAYS( settlement; maturity; frequency; mode )
 *
 * 0: 30/360 (NASD); default value. 1: Actual days/Actual days (ISMA) 2:
 * Actual/360 (ISDA) 3: Actual/365 (ISDA) 4: 30E/360 (ISMA, ICMA)
 *
 * Example: =COUPDAYS(A2;A3;1) returns 360.
 */
public class CoupDays extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(CoupDays.class.getName());

    public CoupDays() {
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int children = node.jjtGetNumChildren();
        // Only the three- and four-argument forms exist; any other count reports a name error
        // rather than a number error.
        if ((children != 3) && (children != 4)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] obj = new Object[children];
        int basis = 0;
        for (int i = 0; i < children; i++) {
            Node tempNode = node.jjtGetChild(i);
            Object res = ((ZSEvaluator) eval).evaluate(tempNode, (Cell) data, true, false);
            if (res instanceof Value) {
                res = ((Value) res).getValue();
            }
            // A null result in any required argument is rejected as a number error; an empty mode
            // stays null and falls back to the default.
            if ((i != 3 && res == null) || res instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            } else if (res instanceof Throwable) {
                throw new EvaluationException(((Throwable) res).getMessage());
            } else if (res instanceof String) {
                // Text arguments are parsed with the cell's function locale; text that still is
                // not a number or date becomes a value error.
                res = Value.getInstance((String) res, ((Cell) data).getFunctionLocale()).getValue();
                if (res == null || res instanceof String || res instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            obj[i] = res;
        }
        // Dates arrive as serial day numbers and are truncated to whole days before conversion, so
        // any time fraction is dropped.
        Date date = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(obj[0]).intValue());
        Date date2 = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(obj[1]).intValue());
        int frequency = FunctionUtil.objectToNumber(obj[2]).intValue();
        // Mode defaults to 0 when the fourth argument is absent.
        if ((children == 4) && (obj[3] != null)) {
            basis = FunctionUtil.objectToNumber(obj[3]).intValue();
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, coupDays(date, date2, frequency, basis));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inp, Locale locale) throws EvaluationException {
        logger.info("coupDays : should not call run.");
    }

    /**
     * returns the number of days in the coupon period that contains the date
     * when the coupon is calculated. i.e for calculating Actual/Actual basis
     */
    public static double coupDays(Date date, int frequency, int basis) {
        // Mode 1 measures the real length from the given coupon date to the next one; mode 3
        // spreads 365 days evenly; every other mode uses 360.
        switch (basis) {
            case 1:
                Date nextCouponDate = DateUtil.convertNumberToDate(CoupNCD.coupNCD(date, frequency));
                return Days.days(nextCouponDate, date);
            case 3:
                return 365.0 / (double) frequency;
            default:
                // Integer division, so 360 divided by 1, 2 or 4 gives 360, 180 or 90 exactly.
                return 360 / frequency;
        }
    }

    public static double coupDays(Date settlement, Date maturity, int frequency, int basis) throws IllegalArgumentException {
        // Validation happens here so direct callers get the same number error as spreadsheet
        // users; equal settlement and maturity are accepted.
        if ((maturity.before(settlement)) || (basis < 0) || (basis > 4) || ((frequency != 1) && (frequency != 2) && (frequency != 4))) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        if ((basis == 0) || (basis == 2) || (basis == 4)) {
            // Modes 0, 2 and 4 share a fixed 360-day year, so no calendar walk is needed.
            return 360 / frequency;
        }
        if (basis == 3) {
            return 365.0 / frequency;
        }
        // Only mode 1 reaches this point; the period starting at the previous coupon date is the
        // one containing settlement.
        long pcd = CoupPCD.coupPCD(settlement, maturity, frequency, basis);
        Date couponDate = DateUtil.convertNumberToDate(pcd);

        return coupDays(couponDate, frequency, basis);
    }
}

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
 * COUPDAYSNC(settlement;maturity;frequency;[mode]) Returns the number of days
 * from the settlement date to the next coupon date. Optional Mode (the day
 * count convention) gives the type of day count to use. Can be omitted, 0, 1,
 * 2, 3, or 4. COUPDAYSNC( settlement; maturity; frequency; mode )
 *
 * 0: 30/360 (NASD); default value. Use days.days360(date,dueDate) 1: Actual
 * days/Actual days (ISMA); Use days.days(date,dueDate) 2: Actual/360
 * (ISDA); same as 1 3: Actual/365 (ISDA); same as 1 4: 30E/360 (ISMA,
 * ICMA) Use days.days360(date,dueDate,true)
 */
public class CoupDaysNC extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(CoupDaysNC.class.getName());

    public CoupDaysNC() {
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
        // Serial numbers are truncated to whole days, as in the other coupon functions.
        Date date = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(obj[0]).intValue());
        Date date2 = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(obj[1]).intValue());
        int frequency = FunctionUtil.objectToNumber(obj[2]).intValue();
        // Mode stays 0 unless a fourth argument is given.
        if ((children == 4) && (obj[3] != null)) {
            basis = FunctionUtil.objectToNumber(obj[3]).intValue();
        }
        try {
            // An illegal-argument failure is mapped to a number error.
            return Value.getInstance(Cell.Type.FLOAT, coupDaysNC(date, date2, frequency, basis));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }

    @Override
    public void run(Stack<Object> inp, Locale locale) throws EvaluationException {
        logger.info("coupDaysNC : should not call run.");
    }

    /**
     * returns the number of days from the date when the coupon is calculated
     * till the next coupon date i.e for calculating Actual/Actual basis
     *
     * @param dueDate,next coupon date
     */
    public static long coupDaysNC(Date date, Date dueDate, int basis) {
        // Mode 0 counts with the US 30/360 rule, so the result can differ from the real day count
        // near month ends.
        if (basis == 0) {
            return Days360.days360(date, dueDate, false);
        }
        if (basis == 4) {
            // Mode 4 uses the European 30/360 variant, selected by the true flag.
            return Days360.days360(date, dueDate, true);
        }
        // Modes 1, 2 and 3 all count actual calendar days between the two dates.
        return ((long) Days.days(dueDate, date));
    }

    /**
     * returns the number of days from the settlement till the next coupon date
     * i.e for calculating Actual/Actual basis
     */
    public static long coupDaysNC(Date settlement, Date maturity, int frequency, int basis) {
        // Equal settlement and maturity pass this check but are rejected by the next-coupon-date
        // calculation, which requires maturity strictly after settlement.
        if ((maturity.before(settlement)) || (basis < 0) || (basis > 4) || ((frequency != 1) && (frequency != 2) && (frequency != 4))) {
            throw new IllegalArgumentException("Illegal Arguments");
        }
        Date date;
        Calendar cal = Calendar.getInstance();
        cal.setTime(settlement);
        // Clearing the time of day keeps a leftover time on settlement from shifting the day
        // count; milliseconds are left unchanged.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        date = cal.getTime();

        // The next coupon date is taken from the untrimmed settlement value, while the count
        // starts from the trimmed copy.
        long res = CoupNCD.coupNCD(settlement, maturity, frequency, basis);
        Date dueDate = DateUtil.convertNumberToDate(res);

        long coupDaysNC = (coupDaysNC(date, dueDate, basis));
        return coupDaysNC;
    }
}

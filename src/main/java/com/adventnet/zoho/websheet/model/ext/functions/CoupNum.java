/*
 * Implements the COUPNUM spreadsheet function. evaluate turns three or four arguments into
 * settlement and maturity dates, a frequency and an optional basis. coupNum then uses
 * calculateMonths to turn the span between the dates into a month count. It divides that count by
 * the period length and rounds any partial period up. The basis is only checked for range and does
 * not change the count.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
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
 * COUPNUM(settlement;maturity;frequency;[basis])
 *
 * Returns the number of coupons between settlement and maturity. Optional Mode
 * (the day count convention) gives the type of day count to use. Can be
 * omitted, 0, 1, 2, 3, or 4
 *
 * Example: =COUPNUM("01/01/11";"03/31/11";1;0) = 1
 */
public class CoupNum extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(CoupNum.class.getName());

    /**
     * -1 lets any argument count through; evaluate rejects anything but three or four with a name
     * error.
     */
    public CoupNum() {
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
        // coupNum's failures carry the number error string, so their message is passed on
        // unchanged.
        try {
            return Value.getInstance(Cell.Type.FLOAT, coupNum(date, date2, frequency, basis));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inp, Locale locale) throws EvaluationException {
        logger.info("coupNum : should not call run.");
    }

    /**
     * returns the number of coupons between settlement and maturity
     */
    public static int coupNum(Date settlement, Date maturity, int frequency, int basis) {
        // Arguments are checked here, so an invalid frequency or basis, or a settlement not
        // before maturity, fails with a number error.
        if ((frequency != 1 && frequency != 2 && frequency != 4) || basis < 0 || basis > 4
                || !settlement.before(maturity)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // Ceiling division: 7 months with frequency 2 gives a divisor of 6 and a remainder of 1,
        // so 7 / 6 = 1 plus one partial period makes 2 coupons.
        int months = calculateMonths(settlement, maturity);
        int monthdivisor = 12 / frequency;
        int remainder = months % monthdivisor;
        int result;
        if (remainder != 0) {
            result = months / monthdivisor;
            result = result + 1;
        } else {
            result = months / monthdivisor;
        }
        return result;
    }

    private static int calculateMonths(Date settlement, Date maturity) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(settlement);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(maturity);

        // Calendar months are 0-based, but only their difference is used. It is negative when
        // maturity's month comes earlier in the year than settlement's.
        int diffMonth = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);

        // The whole-year count from Years.years adds 12 months per year to the month difference.
        int months = Years.years(settlement, maturity, 1);
        months = months * 12 + diffMonth;
        // A later day of month in maturity counts the partial month as one more. For 2011-01-01 to
        // 2011-03-31 with a year count of 0, months is 2 and 31 > 1 makes it 3, so frequency 1
        // gives 1 coupon.
        if (c2.get(Calendar.DATE) > c1.get(Calendar.DATE)) {
            months++;
        }
        return months;

    }
}

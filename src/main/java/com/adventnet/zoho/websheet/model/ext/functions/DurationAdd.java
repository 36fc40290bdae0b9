/*
 * Computes a bond's duration, or its modified duration when the id given at construction is not 0.
 * The inputs are settlement and maturity dates, an annual coupon rate, a yield, a payment
 * frequency and an optional day-count basis. Only the tree path works: evaluate converts five or
 * six arguments and dispatches on id, while run always throws. duration weights each discounted
 * coupon-period cash flow by its time in years, walking the coupon dates with CoupNum, CoupNCD and
 * YearFrac. mDuration divides that result by one plus the yield per period.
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

import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class DurationAdd extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    /**
     * Selects the formula: 0 means duration, any other value mDuration.
     */
    private int id;

    public DurationAdd(int id) {
        // -1 marks a variable argument count, and checkNumberOfParameters then allows 5 or 6.
        this.numberOfParameters = -1;
        this.id = id;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        final int noc = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(noc)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object objs[] = new Object[noc];

        for (int i = 0; i < noc; i++) {
            final Node child = node.jjtGetChild(i);
            final ZSEvaluator zSEvaluator = (ZSEvaluator) evaluator;
            final Cell cell = (Cell) data;
            Object eval = zSEvaluator.evaluate(child,cell, true, false);
            if (eval instanceof Value) {
                eval = ((Value) eval).getValue();
            }
            if (eval == null || eval instanceof ASTEmptyNode) {
                // Empty arguments become 0; a zero frequency, for instance, later fails the 1, 2
                // or 4 check with NUM.
                eval = 0;
            }
            if (eval instanceof Throwable) {
                throw new EvaluationException(((Throwable) eval).getMessage());
            }

            if (eval instanceof String) {
                eval = Value.getInstance((String) eval,cell.getFunctionLocale()).getValue();
                if (eval == null || eval instanceof String || eval instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            objs[i] = eval;        
        }
        
        Date settlement = FunctionUtil.objectToDate(objs[0]);
        Date maturity = FunctionUtil.objectToDate(objs[1]);
        double coupon = FunctionUtil.objectToNumber(objs[2]).doubleValue();
        double yield = FunctionUtil.objectToNumber(objs[3]).doubleValue();
        int frequency = FunctionUtil.objectToNumber(objs[4]).intValue();
        // Basis defaults to 0 when the sixth argument is omitted.
        int basis = 0;
        if (noc == 6) {
            basis = FunctionUtil.objectToNumber(objs[5]).intValue();
        }

        try {
            if (id == 0) {
                return duration(settlement, maturity, coupon, yield, frequency, basis);
            } else {
                return mDuration(settlement, maturity, coupon, yield, frequency, basis);
            }
        } catch (IllegalArgumentException ex) {
            // The range checks in duration and mDuration throw IllegalArgumentException carrying
            // the NUM string, rethrown here as an EvaluationException.
            throw new EvaluationException(ex.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Stack evaluation is not supported, so this function must be evaluated through evaluate.
        throw new EvaluationException("DURATION_ADD : should not call run.");
    }

    /**
     * Validates exactly like duration, then divides by 1 + yld / frequency. For example, a
     * duration of 4.0 with yield 0.1 and frequency 2 gives 4.0 / 1.05 ≈ 3.81.
     */
    public static double mDuration(Date settlement, Date maturity, double coupon, double yld, int frequency, int basis) throws EvaluationException {
        if ((coupon < 0) || (yld < 0) || (basis < 0) || (basis > 4) || (settlement.before(maturity) == false) || (frequency != 1 && frequency != 2 && frequency != 4)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double duration = duration(settlement, maturity, coupon, yld, frequency, basis);
        duration /= (1 + (yld / frequency));
        return duration;
    }

    public static double duration(Date settlement, Date maturity, double coupon, double yld, int frequency, int basis) throws EvaluationException {
        // Settlement must be strictly before maturity, frequency 1, 2 or 4, basis 0 to 4, and
        // coupon and yield non-negative; otherwise NUM.
        if ((coupon < 0) || (yld < 0) || (basis < 0) || (basis > 4) || (settlement.before(maturity) == false) || (frequency != 1 && frequency != 2 && frequency != 4)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        double duration = 0.0;
        // The coupon becomes the payment per period on a face value of 100: 0.08 annual with
        // frequency 2 gives 4.
        coupon = coupon * 100 / frequency;
        // Per-period discount factor: yield 0.1 with frequency 2 gives 1 / 1.05.
        double r = 1 / (1 + (yld / frequency));

        // discounted cash flows per coupon period, the last one including the redemption
        int n = CoupNum.coupNum(settlement, maturity, frequency, basis);
        double t[] = new double[n];
        double sumT = 0.0;
        for (int i = 0; i < n - 1; i++) {
            t[i] = coupon * Math.pow(r, i + 1);
            sumT += t[i];
        }

        // The last period also repays the face value of 100, so with coupon 4, r = 1/1.05 and n =
        // 2 this is 104 / 1.05².
        t[n - 1] = (coupon + 100) * Math.pow(r, n);
        sumT += t[n - 1];

        // CoupNCD returns the next coupon date as a serial number; the year fraction from
        // settlement to it under the basis is the time weight for the first cash flow.
        double settlementDateObj = CoupNCD.coupNCD(settlement, maturity, frequency, basis);
        Date settlementDate = FunctionUtil.objectToDate(new Double(settlementDateObj));
        double n2 = YearFrac.yearFrac(settlement, settlementDate, basis);

        // Each step adds this period's share of the total present value times its time in years.
        // It then advances to the following coupon date and adds the year fraction between the two
        // dates to n2.
        for (int i = 0; i < n - 1; i++) {
            duration += (n2 * (t[i] / sumT));
            settlementDateObj = CoupNCD.coupNCD(settlementDate, maturity, frequency, basis);
            Date nextCouponDate = FunctionUtil.objectToDate(new Double(settlementDateObj));
            n2 += YearFrac.yearFrac(settlementDate, nextCouponDate, basis);
            settlementDate = nextCouponDate;
        }

        // The final cash flow is weighted by n2 as left after the loop, the time to the last
        // coupon date reached.
        duration += (n2 * (t[n - 1] / sumT));

        return duration;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 5 || n == 6;
    }
}

/*
 * Computes a coupon bond's price from a yield (id 0) or its yield from a price (any other id). The
 * inputs are settlement and maturity dates, coupon rate, redemption, coupon frequency and an
 * optional basis. evaluate reduces the arguments to numbers and dates and calls the static price
 * or yield method. Both check their inputs, fill a fresh TempValues through updateTempFields, and
 * then call getPrice directly or run getYield's search, which calls getPrice many times. Stack
 * evaluation through run is not supported.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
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
import java.util.logging.Logger;

public class Security extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI, PartiallyExclusiveFunctionI {
    private static final Logger LOGGER = Logger.getLogger(Security.class.getName());
    /**
     * 0 selects price; any other value selects yield. The same value decides which arguments
     * isNonExclusiveArgument reports.
     */
    private int id;


    public Security(int id){
        this.id = id;
        numberOfParameters = -1;
    }
    @Override
        public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {

            int numOfChildren = node.jjtGetNumChildren();

            // Only six or seven arguments are accepted; anything else gives #NAME.
            if (!(checkNumberOfParameters(numOfChildren))){
                throw new EvaluationException(CellUtil.getErrorString(Error.NAME));
            }
            Object[] paramObj = new Object[numOfChildren];
            for (int i = 0; i < numOfChildren; i++) {
                Node temp = node.jjtGetChild(i);
                Object value = ((ZSEvaluator)ev).evaluate(temp, (Cell)data, true, false);
                if (value instanceof Value) {
                    value = ((Value) value).getValue();
                }
                // An empty argument becomes 0 before the error and text checks, so an omitted
                // basis or an empty rate counts as 0.
                if( value == null || value instanceof ASTEmptyNode){
                    value = 0;
                }
                if (value instanceof Throwable) {
                    throw new EvaluationException(((Throwable) value).getMessage());
                }
                if (value instanceof String) {
                    value = Value.getInstance((String) value, ((Cell) data).getFunctionLocale()).getValue();
                    if (value == null || value instanceof String || value instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                    }
                }
                paramObj[i] = value;
            }

            //Date-s
            Date settlement = FunctionUtil.objectToDate(paramObj[0]);
            // The argument order is settlement, maturity, coupon rate, yield-or-price, redemption,
            // frequency and optional basis.
            Date maturity = FunctionUtil.objectToDate(paramObj[1]);
            //Number-s
            double rate = FunctionUtil.objectToNumber(paramObj[2]).doubleValue();
            double value = FunctionUtil.objectToNumber(paramObj[3]).doubleValue();
            double redemption = FunctionUtil.objectToNumber(paramObj[4]).doubleValue();
            int frequency = FunctionUtil.objectToNumber(paramObj[5]).intValue();
            //Int-s
            int basis = 0;
            // Without a seventh argument the basis is 0.
            if(numOfChildren == 7){
                basis = FunctionUtil.objectToNumber(paramObj[6]).intValue();
            }
            try{
                // Argument 3 is the yield when computing price and the price when computing yield.
                // IllegalArgumentException carries the #NUM text and becomes an
                // EvaluationException.
                return (id==0)?price(settlement, maturity, rate, value, redemption, frequency, basis):Security.yield(settlement, maturity, rate, value, redemption, frequency, basis);
            }
            catch(IllegalArgumentException ex){
                throw new EvaluationException(ex.getMessage());
            }
        }

    /**
     * Stores the coupon figures that getPrice needs: the coupon count N, the fraction DSC/E of the
     * current period until the next coupon, periodsToGo = N - 1 + DSC/E, the coupon per 100 face
     * value (rate 0.06 at frequency 2 gives 3), and the accrued interest, which is that coupon
     * times coupDayBS/coupDays.
     */
    private static void updateTempFields(TempValues temp, Date settlement, Date maturity, double rate, double redemption, int frequency, int basis){
        temp.sRedemption = redemption;
        temp.sFrequency = frequency;
        temp.coupNum = CoupNum.coupNum(settlement, maturity, frequency, basis);
        double coupDaysNC = CoupDaysNC.coupDaysNC(settlement, maturity, frequency, basis);
        double coupDays = CoupDays.coupDays(settlement, maturity, frequency, basis);
        temp.coupDaysNC_CoupDaysBS = (coupDaysNC / coupDays);
        temp.periodsToGo = temp.coupNum - 1 + temp.coupDaysNC_CoupDaysBS;
        temp.numerator = (rate / frequency) * 100;
        double coupDayBS = CoupDayBS.coupDayBS(settlement, maturity, frequency, basis);
        temp.accruedCoupInterest = temp.numerator * (coupDayBS / coupDays);
    }

    /**
     * Rejects a non-positive price or redemption, a negative rate, a basis outside 0 to 4, a
     * settlement on or after maturity, and any frequency other than 1, 2 or 4, all with #NUM.
     */
    public static double yield(Date settlement, Date maturity, double rate, double price, double redemption, int frequency, int basis){
        if(price <= 0 || rate < 0 || redemption <= 0 || basis < 0 || basis > 4 || !(settlement.before(maturity)) || (frequency != 1 && frequency != 2 && frequency != 4)){
            throw new IllegalArgumentException(CellUtil.getErrorString(Error.NUM));
        }
        TempValues temp = new TempValues();
        updateTempFields(temp, settlement, maturity, rate, redemption, frequency, basis);
        return getYield(temp, price);
    }

    /**
     * Searches for the yield whose getPrice equals valPrice. It starts at yield 0 and uses a step
     * that begins at 1e19 and shrinks by a factor of 10 each time a move is rejected. The search
     * returns when a price matches exactly, after 36 shrinks, or at the 150-evaluation cap.
     */
    private static double getYield(TempValues temp, double valPrice){
        double dYtm1 = 0.0;
        double dPrice2, dPriceNew;
        double step2 = 1.0E+19;

        int swCount = 0;
        int maxIter = 1;
        int nCoupDemand = 1;
        int nIntervallHalf = 0;

        double dPrice1 = getPrice(temp, dYtm1);

        // lower the yield until the price reaches the requested price
        while (dPrice1 < valPrice) {
            // Lowering the yield raises the price, because each discount factor 1 +
            // yield/frequency gets smaller, so the loop stops once the price is at or above the
            // target.
            dYtm1 -= 0.1;
            dPrice1 = getPrice(temp, dYtm1);
            ++maxIter;
        }
        // refine the yield with a shrinking step
        while (swCount < 36) {
            // After a jump, the price at the new yield is computed again. If it has fallen below
            // the target, the yield backs off half the jump in integer steps, so a one-step jump
            // is not undone.
            if (nCoupDemand == 0) {
                dPrice1 = getPrice(temp, dYtm1);
                ++maxIter;
                if (dPrice1 < valPrice) {
                    dYtm1 -= nIntervallHalf / 2 * step2;
                    dPrice1 = getPrice(temp, dYtm1);
                    ++maxIter;
                }
            }
            if (dPrice1 == valPrice) {
                return dYtm1;
            }

            // The price one step further up in yield, which shows how much a single step lowers
            // the price.
            dPrice2 = getPrice(temp, (dYtm1 + step2));
            // Past 150 price evaluations, the current yield is accepted if its price is no more
            // than 0.1 above the target; otherwise the result is #NUM.
            if (++maxIter > 150) {
                if ((dPrice1 - 0.1) <= valPrice) {
                    return dYtm1;
                }
                else
                throw new IllegalArgumentException(CellUtil.getErrorString(Error.NUM));
            }

            dPriceNew = dPrice1 - dPrice2;
            // Equal prices give no slope, so the step is doubled to reach a region where the price
            // changes.
            if (dPriceNew == 0) {
                step2 *= 2;
            }
            else {
                // The number of whole steps that would bring the price down to the target, based
                // on the price drop over one step.
                nIntervallHalf = (int) ((dPrice1 - valPrice) / dPriceNew);
                // If one step already overshoots or no whole step fits, the step shrinks by 10.
                // After 36 shrinks from 1e19 it is 1e-17 and the loop ends.
                if ((dPrice2 < valPrice) || (nIntervallHalf <= 0)) {
                    step2 /= 10;
                    swCount++;
                }
                else {
                    dYtm1 += nIntervallHalf * step2;
                    nCoupDemand = 0;
                    continue;
                }
            }
            nCoupDemand = 1;
        }
        return dYtm1;
    }
    @Override
        public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
            throw new EvaluationException("PRICE/ YIELD : should not call run.");
        }

    public static double price(Date settlement, Date maturity, double rate, double yield, double redemption, int frequency, int basis){
        if(yield < 0 || rate < 0 || redemption <= 0 || basis < 0 || basis > 4 || !(settlement.before(maturity)) || (frequency != 1 && frequency != 2 && frequency != 4)){
            throw new IllegalArgumentException(CellUtil.getErrorString(Error.NUM));
        }
        TempValues temp = new TempValues();
        updateTempFields(temp, settlement, maturity, rate, redemption, frequency, basis);
        return getPrice(temp, yield);
    }

    /**
     * Holds per-call coupon figures shared by updateTempFields, getPrice and getYield; price and
     * yield each build their own instance.
     */
    private static class TempValues {
        private double sRedemption;
        private int sFrequency;
        private double coupDaysNC_CoupDaysBS;
        private double numerator;
        private double accruedCoupInterest;
        private double periodsToGo;
        private int coupNum;

    }

    @Override
        public boolean isNonExclusiveArgument(int index, int prevAccessCount) {
            if(id==0){
                return (index==4);
            }
            return (index==3 || index==4);
        }

    /**
     * Price = redemption / (1+y/f)^periodsToGo, plus each coupon discounted by (1+y/f)^(i + DSC/E)
     * for i from 0 to N-1, minus accrued interest. Example with N = 1, DSC/E = 0.5, y/f = 0.03,
     * redemption 100, coupon 3 and coupDayBS/coupDays = 0.5: 98.533 + 2.956 - 1.5 = 99.989.
     */
    private static double getPrice(TempValues temp, double yield){
        double dYieldN = yield / temp.sFrequency;
        double dRet = temp.sRedemption / Math.pow(1.0 + dYieldN, temp.periodsToGo);
        double dCoupDemand = 0.0;
        for (int i = 0; i < temp.coupNum; i++) {
            dCoupDemand += temp.numerator / Math.pow(1.0 + dYieldN, i + temp.coupDaysNC_CoupDaysBS);
        }
        dRet += dCoupDemand;
        dRet -= temp.accruedCoupInterest;
        // A non-finite price gives #NUM, which also ends a yield search.
        if(Double.isNaN(dRet) || Double.isInfinite(dRet)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Error.NUM));
        }
        return dRet;
    }

    @Override
        public boolean checkNumberOfParameters(int n) {
            return ((n == 6) || (n == 7));
        }

}

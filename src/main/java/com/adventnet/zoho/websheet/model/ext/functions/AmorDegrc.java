/*
 * Computes depreciation for one accounting period with a degressive rate scaled by asset life, as
 * the AMORDEGRC formula function. evaluate collects six or seven arguments, requires every
 * argument except salvage and basis, converts them and calls the static amorDegrc. amorDegrc
 * scales the rate by a coefficient chosen from 1/rate and takes a rounded first-period share based
 * on YearFrac. It then steps through the periods, applying the rate to the remaining cost and
 * rounding each charge to a whole number. isNonExclusiveArgument tells the
 * PartiallyExclusiveFunctionI contract which argument positions are non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.functions.Round;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Evaluates the AmorDegrc function
 *
 */
public class AmorDegrc extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, PartiallyExclusiveFunctionI {
    
    private static final java.util.logging.Logger LOGGER = Logger.getLogger(AmorDegrc.class.getName());
    
    public AmorDegrc() {
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object userCtx, Evaluator jepEvaluator) throws EvaluationException {
        int size = node.jjtGetNumChildren();
        if ((size < 6) || (size > 7)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] result = new Object[size]; //AmorDegrc function will have many arguments depending on input requirement.
        for (int i = 0; i < size; i++) {
            Object tempResult;
            Node childAt = node.jjtGetChild(i);
            tempResult = ((ZSEvaluator) jepEvaluator).evaluate(childAt, (Cell) userCtx, true, false);
            if (tempResult instanceof Value) {
                tempResult = ((Value) tempResult).getValue();
            }
            if (tempResult instanceof Throwable) {
                throw new EvaluationException(((Throwable) tempResult).getMessage());
            }
            else if ((i != 6 && i != 3) && (tempResult == null || tempResult instanceof ASTEmptyNode)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (tempResult instanceof String) {
                Value v = Value.getInstance((String) tempResult, ((Cell) userCtx).getFunctionLocale());
                tempResult = v.getValue();
                if (tempResult == null || tempResult instanceof String || tempResult instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            result[i] = tempResult;
        }

        double cost = FunctionUtil.objectToNumber(result[0]).doubleValue();
        // Dates are converted straight from the argument value rather than from a truncated
        // integer first.
        Date purchaseDate = FunctionUtil.objectToDate(result[1]);
        Date firstPeriod = FunctionUtil.objectToDate(result[2]);
        int period = FunctionUtil.objectToNumber(result[4]).intValue();
        double rate = FunctionUtil.objectToNumber(result[5]).doubleValue();
        int basis = 0;
        double salvage = 0;
        // Missing salvage counts as 0 and missing basis as 0.
        if (result[3] != null && !(result[3] instanceof ASTEmptyNode)) {
            salvage = FunctionUtil.objectToNumber(result[3]).doubleValue();
        }
        if (size == 7 && result[6] != null && !(result[6] instanceof ASTEmptyNode)) {
            basis = FunctionUtil.objectToNumber(result[6]).intValue();
        }


        return Value.getInstance(Cell.Type.FLOAT, amorDegrc(cost, purchaseDate, firstPeriod, salvage, period, rate, basis));
    }
    
    @Override
    public boolean isNonExclusiveArgument(int index, int size) {
        // Cost (index 0) and salvage (index 3) are the positions reported as non-exclusive; every
        // other index returns false.
        if (index == 0) {
            return true;
        }
        else if (index == 3) {
            return true;
        }
        return false;
    }

    public static double amorDegrc(double cost, Date purchaseDate, Date firstPeriod, double salvage, int period, double rate, int basis) throws EvaluationException {
        // Basis 2, salvage above cost, a non-positive rate, or a purchase date after the first
        // period end each give a NUM error.
        if (basis == 2 || cost < salvage || rate <= 0 || purchaseDate.after(firstPeriod)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // The coefficient follows the asset life 1/rate: under 3 gives 1, 3 to under 5 gives 1.5,
        // 5 to 6 gives 2, and above 6 gives 2.5. Rate 0.15 has a life of about 6.67, so the
        // effective rate is 0.375.
        double rateMultiplier = 2.5;
        double rate1 = 1 / rate;
        if (rate1 < 3) {
            rateMultiplier = 1;
        }
        else if (rate1 < 5) {
            rateMultiplier = 1.5;
        }
        else if (rate1 <= 6) {
            rateMultiplier = 2;
        }
        rate = rate * rateMultiplier;
        // The first-period charge is the year fraction times the rate times the cost, rounded to 0
        // decimals: cost 2400, rate 0.375 and fraction 0.5 give 450.
        double firstPeriodDeduction = Double.valueOf(Round.round(Double.valueOf((YearFrac.yearFrac(purchaseDate, firstPeriod, basis)) * rate * cost), 0));
        cost = cost - firstPeriodDeduction;
        // totalCost tracks how much can still be depreciated before the value reaches salvage.
        double totalCost = cost - salvage;
        double depreciation = firstPeriodDeduction;
        // The loop runs period times and returns the last charge, so period 0 returns the
        // first-period charge. Continuing the example, period 1 gives round(0.375 * 1950) = 731.
        for (int i = 0; i < period; i++) {
            depreciation = Double.valueOf(Round.round(Double.valueOf(rate * cost), 0));
            totalCost = totalCost - depreciation;
            // Once a charge would take the asset below salvage, the last loop step (period - i
            // equal to 1) returns half the remaining cost, rounded; any earlier step returns 0.
            if (totalCost < 0) {
                int remainingPeriod = period - i;
                if (remainingPeriod != 0 && remainingPeriod != 1) {
                    return 0;
                }
                else {
                    return Double.valueOf(Round.round(Double.valueOf(cost * 0.5), 0));
                }
            }
            cost = cost - depreciation;
        }
        return depreciation;
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        // Evaluation happens in evaluate()
    }
}

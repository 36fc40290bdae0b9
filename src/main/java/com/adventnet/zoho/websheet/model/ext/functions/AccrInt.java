/*
 * Computes accrued interest for a security that pays periodic interest, as a formula function.
 * evaluate evaluates each child node against the calling cell, unwraps Value results and parses
 * text in the cell's function locale. It rejects error results and missing required arguments
 * before it turns the first three arguments into dates. The static accrint does the arithmetic:
 * par times rate over frequency, times the day count from issue to settlement divided by the year
 * length, times frequency again. The stack-based run path throws, so evaluation goes only through
 * evaluate.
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
 * Evaluates the AccrInt function
 *
 */
public class AccrInt extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static final Logger LOGGER = Logger.getLogger(AccrInt.class.getName());

    public AccrInt() {
        // In the parser library -1 marks a variable argument count; checkNumberOfParameters then
        // limits it to six or seven.
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object userCtx, Evaluator jepEvaluator) throws EvaluationException {
        int size = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(size)) {
            LOGGER.info("Accrint operator must have 6 or 7 arguments.");
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] result = new Object[size];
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
            else if ((i != 6 && tempResult == null) || (i != 4 && tempResult instanceof ASTEmptyNode)) {
                LOGGER.info("All the required parameters to the function AccrInt not given");
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            // Text must parse to a non-text value such as a number; text that stays text, or
            // parses to null or an error, gives a VALUE error.
            if (tempResult instanceof String) {
                Value v = Value.getInstance((String) tempResult, ((Cell) userCtx).getFunctionLocale());
                tempResult = v.getValue();
                if (tempResult == null || tempResult instanceof String || tempResult instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            result[i] = tempResult;
        }

        // Dates are read as whole serial numbers, so a time part is dropped: 40000.75 becomes
        // 40000 before conversion.
        int intArg1 = FunctionUtil.objectToNumber(result[0]).intValue();
        int intArg2 = FunctionUtil.objectToNumber(result[1]).intValue();
        int intArg3 = FunctionUtil.objectToNumber(result[2]).intValue();
        Date args1 = FunctionUtil.objectToDate(intArg1);
        Date args2 = FunctionUtil.objectToDate(intArg2);
        Date args3 = FunctionUtil.objectToDate(intArg3);
        double args4 = FunctionUtil.objectToNumber(result[3]).doubleValue();
        int args6 = FunctionUtil.objectToNumber(result[5]).intValue();
        int args7 = 0;
        // Basis is read only when a seventh argument exists and is not null; otherwise it stays 0.
        if (size == 7 && result[6] != null) {
            args7 = FunctionUtil.objectToNumber(result[6]).intValue();
        }
        double args5 = 1000;
        if (!(result[4] instanceof ASTEmptyNode)) {
            args5 = FunctionUtil.objectToNumber(result[4]).doubleValue();
        }
        return Value.getInstance(Cell.Type.FLOAT, accrint(args1, args2, args3, args4, args5, args6, args7));
    }

    public static Object accrint(Date issue, Date firstInterest, Date settlement, double rate, double par, int frequency, int basis) throws EvaluationException {
        // Rate and par must be positive, basis must be 0 to 4, frequency must be 1, 2 or 4, and
        // issue must not be after settlement; anything else gives a NUM error.
        if ((rate - 0) <= 0 || (par - 0) <= 0 || basis < 0 || basis > 4 || frequency == 3 || frequency < 1 || frequency > 4 || issue.after(settlement)) {
            // Invalid arguments
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        double frequen = frequency;
        
        double argument1 = par * (rate / frequen);

        Calendar cal = Calendar.getInstance();
        cal.setTime(settlement);
        double nc;
        double daysInThisYear;
        // Basis 0 and 4 use Days360, with basis 4 passing true; the other bases count days with
        // Days.days.
        if (basis == 0 || basis == 4) {
            nc = Days360.days360(issue, settlement, basis == 4);
        } else {
            nc = Days.days(settlement, issue);
        }

        // Year length is 360 by default and 365 for basis 3; basis 1 replaces it with the real
        // length of the settlement year, 365 or 366.
        if (basis == 3) {
            daysInThisYear = 365;
        } else {
            daysInThisYear = 360;
        }
        if (basis == 1) {
            daysInThisYear = cal.getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        nc = nc / daysInThisYear;
        // Frequency cancels out, so the result is par times rate times the year fraction: par
        // 1000, rate 0.1, frequency 2 and 180 days on basis 0 give 50 * 0.5 * 2 = 50.
        return argument1 * nc * frequen;
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        throw new EvaluationException("ACCRINT" + " should not call run");
    }

    @Override
    public boolean checkNumberOfParameters(int i) {
        // Any count other than six or seven makes evaluate throw a NAME error.
        return (i == 6 || i == 7);
    }
}

/*
 * Implements YEARS: the whole years between two dates under a basis, returned as a FLOAT value.
 * evaluate evaluates each argument as a scalar. It parses only literal text constants; other text
 * stays a String and is ignored, so the defaults apply. The defaults are serial day 0 for both
 * dates and 0 for the basis. years orders the dates, calls calculateYears, and negates the count
 * when the end is not after the start.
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
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Years extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Years.class.getName());

    public Years() {
        numberOfParameters = 3;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int noc = node.jjtGetNumChildren();
        Object[] params = new Object[noc];
        for (int i = 0; i < noc; i++) {
            Node inode = node.jjtGetChild(i);
            Object param = ((ZSEvaluator) eval).evaluate(inode, (Cell) data, true, false);
            /* If param is a value, then get its value */
            if (param instanceof Value) {
                param = ((Value) param).getValue();
            }

            if (param instanceof Throwable) {
                throw new EvaluationException(((Throwable) param).getMessage());
            }
            /* If param is a constant String, then try to parse it */
            if (inode instanceof ASTConstant && param instanceof String) {
                param = Value.getInstance((String) param, ((Cell) data).getFunctionLocale()).getValue();
                /*If param is not valid*/
                if (param == null || param instanceof String || param instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            params[i] = param;
        }

        Date startDate, endDate;
        int basis = 0;
        startDate = DateUtil.convertNumberToDate(0);
        endDate = DateUtil.convertNumberToDate(0);

        // A blank or text start or end date keeps the serial-0 default; an empty end argument is
        // treated the same way.
        if (params[0] != null && !(params[0] instanceof String)) {
            startDate = FunctionUtil.objectToDate(params[0]);
        }
        if (params[1] != null && !(params[1] instanceof ASTEmptyNode) && !(params[1] instanceof String)) {
            endDate = FunctionUtil.objectToDate(params[1]);
        }

        // Basis is read only from a third argument that is neither blank nor text.
        if (noc == 3) {
            if (params[2] != null && !(params[2] instanceof String)) {
                Number basisTemp = FunctionUtil.objectToNumber(params[2]);
                basis = basisTemp.intValue();
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, Years.years(startDate, endDate, basis));
    }

    @Override
    public void run(Stack stack, Locale lcl) throws EvaluationException {
        logger.info("YEARS : should not call run.");
    }

    /**
     * Basis 1 counts the difference between calendar year numbers, so 31 Dec 2020 to 1 Jan 2021
     * gives 1. Any other basis counts completed years, subtracting one when the end month, or the
     * end day within the same month, comes before the start's. For example, 10 May 2020 to 9 May
     * 2023 gives 3 - 1 = 2.
     */
    private static int calculateYears(Date startDate, Date endDate, int basis) {
        Calendar sdcal = Calendar.getInstance(), ldcal = Calendar.getInstance();

        sdcal.setTime(startDate);
        ldcal.setTime(endDate);
        int diffYears = ldcal.get(Calendar.YEAR) - sdcal.get(Calendar.YEAR);
        if (basis == 1) {
            return diffYears;
        } else {
            // A later end month, or both dates in the same year, needs no correction.
            if (ldcal.get(Calendar.MONTH) > sdcal.get(Calendar.MONTH) || diffYears == 0) {
                return diffYears;
            } else {
                if (ldcal.get(Calendar.MONTH) == sdcal.get(Calendar.MONTH)) {
                    if (ldcal.get(Calendar.DAY_OF_MONTH) >= sdcal.get(Calendar.DAY_OF_MONTH)) {
                        return diffYears;
                    } else {
                        return (diffYears - 1);
                    }
                } else {
                    return (diffYears - 1);
                }
            }
        }
    }

    // Return the actual difference between the given two dates in years 
    public static int years(Date startDate, Date endDate, int basis) {
        // Reversed dates are swapped and the count negated; equal dates take this branch and give
        // 0.
        if (endDate.after(startDate)) {
            return calculateYears(startDate, endDate, basis);
        } else {
            return -calculateYears(endDate, startDate, basis);
        }
    }
}

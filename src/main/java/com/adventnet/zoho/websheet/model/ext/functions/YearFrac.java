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
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class YearFrac extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(YearFrac.class.getName());

    public YearFrac() {
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int noc = node.jjtGetNumChildren();
        // Accepts 2 or 3 arguments, otherwise NAME error.
        if (noc < 2 || noc > 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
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
            /* If param is a String, then try to parse it */
            if (param instanceof String) {
                param = Value.getInstance((String) param, ((Cell) data).getFunctionLocale()).getValue();
                /*If param is not valid*/
                if (param == null || param instanceof String || param instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                params[i] = param;
            } else {
                params[i] = param;
            }
        }

        Date startDate, endDate;
        int basis = 0;
        startDate = DateUtil.convertNumberToDate(0);
        endDate = DateUtil.convertNumberToDate(0);
        if (params[0] != null) {
            // Both dates are truncated to whole days before the fraction is computed.
            startDate = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(params[0]).intValue());
        }
        if (params[1] != null && !(params[1] instanceof ASTEmptyNode)) {
            endDate = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(params[1]).intValue());
        }

        // Dates are swapped so the result never depends on argument order.
        if (endDate.before(startDate)) {
            Date temp = startDate;
            startDate = endDate;
            endDate = temp;
        }

        if (noc == 3) {
            if (params[2] != null) {
                Number basisTemp = FunctionUtil.objectToNumber(params[2]);
                basis = basisTemp.intValue();
            }
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, yearFrac(startDate, endDate, basis));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack stack, Locale lcl) throws EvaluationException {
        logger.info("YEARFRAC : should not call run.");
    }

    /*
     Function  to calculate the year frac(number of days between two dates
     expressed as fraction of a year)
     between startDate and endDate with specified basis(day count basis).
     */
    public static double yearFrac(Date startDate, Date endDate, int basis) throws IllegalArgumentException {
        // Only bases 0 to 4 are valid; any other basis raises IllegalArgumentException, which
        // evaluate turns into a NUM error.
        if (basis >= 0 && basis <= 4) {
            double frac = 0, daysDifference;
            daysDifference = basis == 0 ? Days360.days360(startDate, endDate, false)
                    : basis == 4 ? Days360.days360(startDate, endDate, true)
                            : Double.valueOf(Days.days(endDate, startDate)).longValue();
            double diff = Math.abs(daysDifference);
            // if two dates are equal, returns 0.
            if (diff < 1) {
                return 0;
            }
            switch (basis) {
                case 0:
                    //Days360 count/360
                    frac = diff / 360;
                    break;
                case 1:
                    /*
                     In Case 1, fraction is calculated such that actual days are 
                     considered divisor and average days are considered whole(like 365/366).
                     */

                    int fiscalYear = Year.year(startDate), lastYear = Year.year(endDate);
                    double yearDays = 0;
                    GregorianCalendar cal = new GregorianCalendar();
                    cal.setTime(endDate);
                    // An end date on January 1 leaves out its own year, so 2020-01-01 to
                    // 2021-01-01 averages over 2020 only.
                    if (cal.get(Calendar.DAY_OF_YEAR) == 1) {
                        /*
                         If end Date is start date of the year then that year is not considered in loop,
                         So that days of that year not added to numerator.
                         */
                        lastYear--;
                    }
                    for (int i = fiscalYear; i <= lastYear; i++) {
                        cal.set(Calendar.YEAR, i);
                        yearDays += DaysInYear.daysInYear(cal.getTime());

                    }
                    //Denominator is average year days', calculating averageDays by dividing count of years.
                    frac = diff / (yearDays / (lastYear - fiscalYear + 1));
                    break;
                case 2:
                    //Actual days/360
                    frac = diff / 360;
                    break;
                case 3:
                    //Actual days/365
                    frac = diff / 365;
                    break;
                case 4:
                    //Days360 count/360
                    frac = daysDifference / 360;
                    break;
            }
            return Math.abs(frac);

        } else {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }
}

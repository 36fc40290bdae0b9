/*
 * Computes the week-of-year number of a date for the WEEKNUM family of functions. evaluate runs
 * both arguments through the ZSEvaluator and reduces each to a plain value. It turns the first
 * into a Date through its integer serial and the second into a return type. It then calls weekNum,
 * whose calendar rules depend on the id given at construction and on that return type. run only
 * logs.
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
 * Returns the week of the year for the date value provided. It shows how many weeks have gone from the 1st
 * day of the year.
 *
 */

public class WeekNum extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI  {
    public static Logger logger = Logger.getLogger(WeekNum.class.getName());
    /**
     * An id of 0, the no-argument default, makes weekNum require four days of the new year in week
     * 1; any other id leaves the calendar's locale default.
     */
    private int id;

    public WeekNum(int id) {
        this.id = id;
        numberOfParameters = 2;
    }

    public WeekNum() {
        this(0);
    }

    @Override
    public Object evaluate(Node node, Object dc, Evaluator ev) throws EvaluationException {
        int numberOfNodes = node.jjtGetNumChildren();
        Object[] data = new Object[numberOfNodes];
        for(int i = 0; i < numberOfNodes; i++){
            Node childNode = node.jjtGetChild(i);
            ZSEvaluator evaluator = (ZSEvaluator) ev;
            Cell cell = (Cell) dc;
            Object v = evaluator.evaluate(childNode, cell, true, false);
            if(v instanceof Value){
                v = ((Value) v).getValue();
            }
            if(v instanceof Throwable){
                throw new EvaluationException(((Throwable) v).getMessage());
            }
            if(v == null){
                v = 0;
            }
            // An empty second argument becomes 0, which weekNum treats as a week that starts on
            // Monday.
            if(v instanceof ASTEmptyNode){
                // The date argument may not be left empty
                if(i == 0){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                v = 0;
            }
            if(v instanceof String){
                v = Value.getInstance((String) v, cell.getFunctionLocale()).getValue();
                if(v == null || v instanceof String || v instanceof Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            data[i] = v;
        }
        // The serial is cut to an int first, so any time-of-day fraction is dropped before the
        // conversion to a date.
        Date date = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(data[0]).intValue());
        int weekNumber = FunctionUtil.objectToNumber(data[1]).intValue();
        int numberOfDays = weekNum(date, weekNumber);
        return Value.getInstance(Cell.Type.FLOAT, numberOfDays);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("WEEKNUM : should not call run.");
    }

    /**
     * This method will return how many weeks have been consumed.
     * A week 1 that falls outside January (end of December) is reported as week 53.
     */
    public int weekNum(Date dateValue, int retType) throws EvaluationException {
        Calendar calfromDate = Calendar.getInstance();
        calfromDate.setTime(dateValue);
        if (id == 0) {
            calfromDate.setMinimalDaysInFirstWeek(4);
        }
        // Return type 1 keeps the default locale's first day of week; every other value, including
        // 0 and 2, starts weeks on Monday.
        if (retType != 1) {
            calfromDate.setFirstDayOfWeek(Calendar.MONDAY);
        }
        int week = calfromDate.get(Calendar.WEEK_OF_YEAR);
        // Only week 1 is adjusted: an early-January date that Calendar places in the previous
        // year's last week keeps that 52 or 53.
        if (week == 1) {
            week = (calfromDate.get(Calendar.MONTH) != Calendar.JANUARY) ? 53 : week;
        }
        return week;
    }
}

/*
 * Counts the weeks between two dates, signed by their order, with an optional third argument that
 * rounds partial weeks up. evaluate evaluates each argument and parses text only when it was
 * written as a constant in the formula. It falls back to the date for serial 0 when a date is
 * missing, empty or still text. weeks then orders the dates, and calculateWeeks turns the day
 * count from Days.days into weeks.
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

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * This function returns the number of weeks in the period between two dates.
 *
 */

public class Weeks extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {
    public static Logger logger = Logger.getLogger(Weeks.class.getName());

    public Weeks() {
        // -1 leaves the argument count open; the type argument is read only when exactly three
        // arguments are given.
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object dc, Evaluator ev) throws EvaluationException {
        int numberOfNodes = node.jjtGetNumChildren();
        Object[] values = new Object[numberOfNodes];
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
            // Only text typed directly into the formula is parsed
            if(childNode instanceof ASTConstant && v instanceof String){
                v = Value.getInstance((String) v, cell.getFunctionLocale()).getValue();
                if(v == null || v instanceof String || v instanceof Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            values[i] = v;
        }

        Date date1 = DateUtil.convertNumberToDate(Integer.valueOf(0));
        Date date2 = DateUtil.convertNumberToDate(Integer.valueOf(0));
        // Nulls are not turned into 0 in the loop above, so both null and leftover text from a
        // non-constant argument select the serial-0 date.
        Date startDate = (values[0] == null || values[0] instanceof String)? date1 : FunctionUtil.objectToDate(values[0]);
        Date endDate = (values[1] == null || values[1] instanceof ASTEmptyNode || values[1] instanceof String) ? date2 : FunctionUtil.objectToDate(values[1]);

        // A missing, null or text third argument gives type 0, which truncates partial weeks.
        int weekType = (numberOfNodes == 3 && (values[2] != null && (!(values[2] instanceof String)))) ? FunctionUtil.objectToNumber(values[2]).intValue() : 0;
        return Value.getInstance(Cell.Type.FLOAT, weeks(startDate, endDate, weekType));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("WEEKS : should not call run");
    }

    /**
    * Returns the number of whole weeks between the dates; with weekType 1 a
    * remaining partial week is counted as a full week.
    */

    public long calculateWeeks(Date startDate, Date endDate, int weekType) {
        long numberOfDays = (long) Days.days(endDate, startDate);
        // Long division truncates: with a day count of 10, type 0 gives 1 week, and type 1 gives 2
        // because the remainder of 3 is non-zero.
        long weeks = numberOfDays/7;
        if((weekType == 1) && (!((numberOfDays%7) == 0))){
            weeks = weeks + 1;
        }
        return weeks;
    }

    /**
     * If endDate is greater than startDate, calculate weeks and return value.
     * If endDate is lesser than startDate, swap the values and calculate weeks
     * and return a negative value.
     */

    public long weeks(Date startDate, Date endDate, int weekType) {
        // Equal dates also take the else branch, so their count is computed with the dates swapped
        // and then negated; if Days.days reports 10 days between reversed dates, type 1 gives -2.
        if(endDate.after(startDate)){
            return calculateWeeks(startDate, endDate, weekType);
        }
        else{
            return (-calculateWeeks(endDate, startDate, weekType));
        }
    }

}

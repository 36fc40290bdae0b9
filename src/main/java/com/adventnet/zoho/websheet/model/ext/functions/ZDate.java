/*
 * Builds a date value from the year, month and day arguments of a formula call. evaluate evaluates
 * each child of the call node as a scalar in the context of the calling cell. It turns text into a
 * number using the cell's function locale, and stops with an error on anything that is not
 * numeric. It then passes the three integers to date, which applies them to a calendar, and wraps
 * the result as a DATE value. run only logs, so evaluation always goes through evaluate.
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
import com.brarovel.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Evaluates the DATE() function.
 */
public class ZDate extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static final Logger LOGGER = Logger.getLogger(ZDate.class.getName());
    
    /**
     * Creates a new instance of ZDate
     */
    public ZDate() {
        // Three arguments, in the order year, month and day.
        this.numberOfParameters = 3;
    }

    /**
     * @see com.brarovel.jep.functions.CallbackEvaluationI#evaluate(com.brarovel.jep.parser.Node, Object, com.brarovel.jep.Evaluator) 
     */

    public Object evaluate(Node node, Object o, Evaluator ezr) throws EvaluationException {

        int noOfChild = node.jjtGetNumChildren();
        // There is one slot per argument; a slot left null because fewer children were given is
        // read as 0 further down.
        Object[] eval_values = new Object[3];
        for(int i=0; i<noOfChild; i++){
            Node n = node.jjtGetChild(i);
            ZSEvaluator eval = (ZSEvaluator)ezr;
            Cell cell = (Cell)o;
            // The true flag asks for a single value for each argument, the same flag ZTest passes
            // for its scalar arguments.
            Object evalValue = eval.evaluate(n,cell,true,false);
            if(evalValue instanceof Value) {
                evalValue = ((Value)evalValue).getValue();
            }
            if (evalValue instanceof Throwable) {
                throw new EvaluationException(((Throwable)evalValue).getMessage());
            } else if (evalValue instanceof String) {
                // Text is reparsed with the cell's function locale; text that stays text, gives
                // null or gives an error value ends evaluation with the VALUE error string.
                evalValue = Value.getInstance((String)evalValue,cell.getFunctionLocale()).getValue();
                if (evalValue == null || evalValue instanceof Throwable || evalValue instanceof String) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            eval_values[i] = evalValue;
        }
        int year = 0,month = 0,day=0;
        if(eval_values[0] != null){
            year = FunctionUtil.objectToNumber(eval_values[0]).intValue();            
        }
        if(eval_values[1] != null && !(eval_values[1] instanceof ASTEmptyNode)){
            month = FunctionUtil.objectToNumber(eval_values[1]).intValue();
        }
        if(eval_values[2] != null){
            day = FunctionUtil.objectToNumber(eval_values[2]).intValue();
        }
        try {
            return Value.getInstance(Cell.Type.DATE, date(year, month, day));
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

    /**
     * Not used; only logs that it was called.
     */
    public void run(Stack<Object> stack,Locale locale) throws EvaluationException {
        LOGGER.log(Level.INFO, "DATE : should not call run.");
   }

    /* 
     * This methods validates the input and ends up with error or the calculated value
     */
 
    public static Date date(int year, int month, int day) throws IllegalArgumentException {

        // Negative years give the NUM error; year 0 is accepted and handled by the offset branch
        // below.
        if(year<0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        Calendar calendar = new GregorianCalendar();
        // The calendar starts from the date for serial number 0, so every field not set below,
        // such as the time of day, comes from that base.
        calendar.setTime(DateUtil.convertNumberToDate(0));

        if(year < 1900) {
            // Years below 1900 are offsets from the base year plus one; for example, year 5 adds 6
            // years to the base year.
            calendar.add(Calendar.YEAR,year+1);
        } else {
            calendar.set(Calendar.YEAR,year);
        }
        // Calendar months are zero-based, hence the minus one; a GregorianCalendar is lenient by
        // default, so month 13 rolls into January of the next year and day 0 becomes the last day
        // of the previous month.
        calendar.set(Calendar.MONTH,month-1);
        calendar.set(Calendar.DATE,day);
        return calendar.getTime();
    }
}

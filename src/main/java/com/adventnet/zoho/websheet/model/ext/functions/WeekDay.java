/*
 * Computes a spreadsheet weekday number for a date, with an optional second argument that chooses
 * the numbering scheme. evaluate runs each argument through the ZSEvaluator against the current
 * cell and reduces it to a plain value. It then converts the first argument to a Date and the
 * second to an int, and hands both to the static weekDay, which maps Calendar.DAY_OF_WEEK onto the
 * chosen scheme. run only logs, so the result comes from evaluate.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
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

public class WeekDay extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI {

    public static Logger logger = Logger.getLogger(WeekDay.class.getName());

    public WeekDay() {
        // -1 leaves the argument count open; evaluate itself enforces one or two arguments.
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object dc, Evaluator ev) throws EvaluationException {
        int numberOfNodes = node.jjtGetNumChildren();
        int weekNumber = 1;
        // Zero arguments, or more than two, are rejected as a NAME error before any argument is
        // evaluated.
        if((numberOfNodes < 1) || (numberOfNodes > 2)){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] data = new Object[numberOfNodes];
        for(int i = 0; i < numberOfNodes; i++){
            Node childNode = node.jjtGetChild(i);
            ZSEvaluator evaluator = (ZSEvaluator) ev;
            Cell cell = (Cell) dc;
            Object v = evaluator.evaluate(childNode, cell, true, false);
            if(v instanceof Value){
                v = ((Value) v).getValue();
            }
            // An empty result counts as 0, so a blank date becomes serial 0 and a blank type
            // becomes 0, which falls to the default branch of weekDay.
            if(v == null){
                v = 0;
            }
            if(v instanceof Throwable){
                throw new EvaluationException(((Throwable) v).getMessage());
            }
            // Text is parsed with the cell's function locale; if parsing yields nothing, text
            // again or an error, the function fails with VALUE.
            if(v instanceof String){
                v = Value.getInstance((String) v, cell.getFunctionLocale()).getValue();
                if(v == null || v instanceof String || v instanceof Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            data[i] = v;
        }
        Date date = FunctionUtil.objectToDate(data[0]);
        // Without a second argument the type stays 1.
        weekNumber = (numberOfNodes == 2) ? FunctionUtil.objectToNumber(data[1]).intValue() : weekNumber;
        try{
            return Value.getInstance(Cell.Type.FLOAT, weekDay(date, weekNumber));
        }
        catch(IllegalArgumentException e){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("WEEKDAY : should not call run.");
    }

    public static int weekDay(Date dateValue,int flag) throws IllegalArgumentException{
        Calendar gregoCal = Calendar.getInstance();
        gregoCal.setTime(dateValue);

        int daysOfWeek;
        // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Type 1 keeps it, type 2 shifts it
        // to Monday=1 through Sunday=7, and every other type takes type 2 minus one, giving
        // Monday=0 through Sunday=6; a Wednesday (4) yields 4, 3 and 2.
        switch(flag){
            case 1 :
                daysOfWeek = gregoCal.get(Calendar.DAY_OF_WEEK);
                break;
            case 2 :
                daysOfWeek =  gregoCal.get(Calendar.DAY_OF_WEEK);
              if (daysOfWeek > 1) {
                  daysOfWeek = daysOfWeek - 1;
              } else {
                  daysOfWeek = 7;
              }
              break;
            default :
                daysOfWeek = weekDay(dateValue, 2);
                daysOfWeek = daysOfWeek - 1;
                break;
        }
        return daysOfWeek;
    }

}

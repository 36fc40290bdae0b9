/*
 * Returns the minute (0 to 59) of a date-time given as a serial number, a date value or parseable
 * text. evaluate serves the callback path and run serves the stack path. Both unwrap the argument,
 * pass error values through unchanged and treat a blank argument as serial 0. Both parse text with
 * Value.getInstance under a locale, convert the result with FunctionUtil.objectToDate and read the
 * field in minute.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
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
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Minute extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI
{
	   private static Logger logger = Logger.getLogger(Minute.class.getName());
	    
	    public Minute()
	    {
	        numberOfParameters = 1;
	    }

	    @Override
	    public Object evaluate(Node node, Object formulaObj, Evaluator evaluator) throws EvaluationException
	    {
	    	// Exactly one argument is required; any other count is a #VALUE error.
	    	if(node.jjtGetNumChildren() != 1)
	    	{
	    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	    	}
	        Node intNode=node.jjtGetChild(0);
	        Object res=((ZSEvaluator)evaluator).evaluate(intNode, ((Cell) formulaObj),true, false);
	        if(res instanceof Value)
	        {
	            res = ((Value)res).getValue();
	        }
	        // An error value from the argument is returned as the result instead of being thrown,
	        // so the error passes through to the cell.
	        if(res instanceof Throwable)
	        {
	            return res;
	        }
	        // A blank argument falls back to the date at serial 0.
	        Date date=DateUtil.convertNumberToDate(0);
	        if(res != null)
	        {
	            if(res instanceof String)
	            {
	                // Text is parsed with the formula cell's function locale. If it still yields
	                // text, nothing or an error, it is neither a number nor a date, and #VALUE is
	                // raised.
	                res = Value.getInstance((String)res, ((Cell)formulaObj).getFunctionLocale()).getValue();
	                if(res == null || res instanceof String || res instanceof Throwable)
	                {
	                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	                }
	            }
	            date=FunctionUtil.objectToDate(res);
	        }
	        return Value.getInstance(Cell.Type.FLOAT, minute(date));
	    }

	    @Override
	    public void run(Stack inputStack, Locale locale) throws EvaluationException
	    {
	    	// The count recorded for this call must be one before the single operand is popped;
	    	// text here is parsed with the locale the caller passes in.
	    	if(curNumberOfParameters!=1)
	    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	    	checkStack(inputStack);//check the stack
	    	Object res =  inputStack.pop(); //get the parameter value from the stack
	    	if(res instanceof Value)
	        {
	            res = ((Value)res).getValue();
	        }
	        if(res instanceof Throwable)
	        {
	            // Error operands are pushed back so the error becomes the result.
	            inputStack.push(res);
	            return;
	        }
	        Date date=DateUtil.convertNumberToDate(0);
	        if(res != null)
	        {
	            if(res instanceof String)
	            {
	                res = Value.getInstance((String)res, locale).getValue();
	                if(res == null || res instanceof String || res instanceof Throwable)
	                {
	                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	                }
	            }
	            date=FunctionUtil.objectToDate(res);
	        }
	        inputStack.push(Value.getInstance(Cell.Type.FLOAT, minute(date)));
	    }

	    /**
	     * Reads MINUTE from a Calendar set to the date in the default time zone, so a time of
	     * 10:45 yields 45.
	     */
	    public int minute(Date date)
	    {
	    	Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.MINUTE);
	    }
	    
}

/*
 * Returns the month number (1 to 12) of a date given as a serial number, a date value or parseable
 * text. evaluate serves the callback path and run serves the stack path. Both unwrap the argument,
 * return error values unchanged and treat a blank argument as serial 0. Both parse text with
 * Value.getInstance under a locale, convert the result through FunctionUtil.objectToDate and read
 * the field in month.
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

public class Month extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI
{
	   private static Logger logger = Logger.getLogger(Month.class.getName());
	    
	    public Month()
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
	        Object res=((ZSEvaluator)evaluator).evaluate(intNode, ((Cell) formulaObj), true, false);
	        if(res instanceof Value)
	        {
	            res = ((Value)res).getValue();
	        }
	        // An error value is returned as the result rather than thrown, so it propagates to the
	        // cell.
	        if(res instanceof Throwable)
	        {
	            return res;
	        }
	        Date date = DateUtil.convertNumberToDate(0);
	        if(res != null)
	        {
	            if(res instanceof String)
	            {
	                // Text is parsed with the formula cell's function locale and must become a
	                // number or date, otherwise #VALUE is raised.
	                res = Value.getInstance((String)res, ((Cell)formulaObj).getFunctionLocale()).getValue();
	                if(res == null || res instanceof String || res instanceof Throwable)
	                {
	                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	                }
	            }
	            date=FunctionUtil.objectToDate(res);
	        }
	        return Value.getInstance(Cell.Type.FLOAT, month(date));
	    }

	    @Override
	    public void run(Stack inputStack, Locale locale) throws EvaluationException
	    {
	    	// The parser-recorded argument count must be one before the operand is popped; text is
	    	// parsed with the locale passed to run.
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
	            // Error operands go back on the stack as the result.
	            inputStack.push(res);
	            return;
	        }
	        Date date = DateUtil.convertNumberToDate(0);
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
	        inputStack.push(Value.getInstance(Cell.Type.FLOAT, month(date)));
	    }

	    public int month(Date date)
	    {
	    	Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar.MONTH counts from 0 for January, so one is added; a March date yields 2 + 1
            // = 3.
            return cal.get(Calendar.MONTH)+1;
	    }
	    
}

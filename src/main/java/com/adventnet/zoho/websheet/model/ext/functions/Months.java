/*
 * Counts the months between two dates, negative when the second is earlier, with an optional third
 * argument choosing the counting mode. evaluate gathers and unwraps the arguments and turns
 * literal text into numbers or dates. It then maps the first two positions to Dates, using serial
 * 0 for blanks and text, and passes them to months. months orders the pair before calculateMonths
 * does the counting. The stack-based run only logs, so evaluate is the only path that produces a
 * result.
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

public class Months extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI 
{
	public static Logger logger = Logger.getLogger(Months.class.getName());
	public Months() 
	{
		numberOfParameters = -1;
	}

	@Override
	public Object evaluate(Node node, Object formulaObj, Evaluator evaluator)throws EvaluationException 
	{
		int count = node.jjtGetNumChildren();
		Object val[] = new Object[count];
		int i, basis = 0;
		Integer tmp = 0;
		for(i=0; i<count; i++)
		{
			Node intNode = node.jjtGetChild(i);
			Object res = ((ZSEvaluator)evaluator).evaluate(intNode, ((Cell)formulaObj), true, false);
			if(res instanceof Value)
			{
				res = ((Value)res).getValue();
			}
			if(res instanceof Throwable)
			{
				throw new EvaluationException(((Throwable)res).getMessage());
			}	
			// Only text written directly in the formula is parsed; text from a referenced cell is
			// kept as text and later treated as serial 0.
			if(intNode instanceof ASTConstant && res instanceof String)
			{	
				Locale locale = ((Cell)formulaObj).getFunctionLocale();
				res = Value.getInstance((String)res, locale).getValue();
				if(res == null || res instanceof String || res instanceof Throwable)
				{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			val[i] = res;
		}
		Date date1 = DateUtil.convertNumberToDate(tmp);
		Date date2 = DateUtil.convertNumberToDate(tmp);
		// All arguments are evaluated before this check, so an error in any argument wins over the
		// count error.
		if(count < 2)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		date1 = (val[0] == null || val[0] instanceof String) ? date1 : FunctionUtil.objectToDate(val[0]);
		// The first two arguments are indexed after the count check, so at least two are required.
		date2 = (val[1] == null || (val[1] instanceof ASTEmptyNode) || val[1] instanceof String) ? date2 : FunctionUtil.objectToDate(val[1]);
		// The mode is read only when exactly three arguments are given and the third is a non-text
		// value, truncated to int; otherwise it stays 0.
		basis = (count == 3 && (val[2] != null && !(val[2] instanceof String))) ? FunctionUtil.objectToNumber(val[2]).intValue() : basis;
		return Value.getInstance(Cell.Type.FLOAT, months(date1, date2, basis));
	}

	@Override
	public void run(Stack arg0, Locale arg1) throws EvaluationException {
		// This path only logs and leaves the stack untouched.
		logger.info("MONTHS : should not call run.");
	}

	/**
	 * Adds twelve times the year count from Years.years (mode 1) to the difference of the
	 * zero-based month fields. Mode 1 stops there. Any other mode drops one month when the end
	 * day-of-month is smaller than the start's, unless both dates are the last day of their
	 * months. With a zero year term, Jan 30 to Feb 28 of a non-leap year gives 1 - 1 = 0, while
	 * Jan 31 to Feb 28 keeps 1.
	 */
	private static int calculateMonths(Date start, Date end, int mode) 
	{
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        int startMonth = startCal.get(Calendar.MONTH);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        int endMonth = endCal.get(Calendar.MONTH);
        int diffMonth = endMonth - startMonth;
        int diffYears = Years.years(start, end, 1);
        if(mode == 1)
		{
			return diffYears*12 + diffMonth;
		}
		if(endCal.get(Calendar.DAY_OF_MONTH) < startCal.get(Calendar.DAY_OF_MONTH) &&
              !(endCal.getActualMaximum(Calendar.DAY_OF_MONTH)==endCal.get(Calendar.DAY_OF_MONTH) && startCal.getActualMaximum(Calendar.DAY_OF_MONTH)==startCal.get(Calendar.DAY_OF_MONTH)))
        {
            return diffYears*12 + diffMonth - 1;
        }
		else
		{
			return diffYears*12 + diffMonth;
		}
    }

	/**
	 * calculateMonths always receives the earlier date first, and the count is negated when the
	 * arguments came in reverse order; equal dates take the second branch.
	 */
	public static int months(Date start, Date end,int mode)
	{
        if (end.after(start))
        {
            return calculateMonths(start, end, mode);
        }
        else
        {
            return -calculateMonths(end, start, mode);
        }
	}

}

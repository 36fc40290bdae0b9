/*
 * Implements a one-argument spreadsheet function that returns the number of days in the year
 * holding a given date, as a FLOAT value. evaluate gets the argument by evaluating its only child
 * node against the calling cell, and run pops it from the operand stack. Both then unwrap a Value,
 * rethrow an error value, treat a missing value as serial 0, parse text with a locale, and pass
 * the Date to daysInYear.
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

public class DaysInYear extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {

	public DaysInYear() {
		super();
		// The fixed argument count of one is the same count that evaluate and run check before
		// reading the argument.
		numberOfParameters =1;
	}
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int count = node.jjtGetNumChildren();
		if(count != 1 )
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		Node child = node.jjtGetChild(0);
		// Whatever comes back (a Value wrapper, a Throwable with an error text, or null) is
		// normalised by the checks that follow.
		Object arg = ((ZSEvaluator)evaluator).evaluate(child ,(Cell)data, true , false);
		if(arg instanceof Value)
		{
				arg = ((Value)arg).getValue();
		}
		// An error value already present in the argument keeps its message, so the original error
		// kind is what the cell shows.
		if(arg instanceof Throwable)
		{
			throw new EvaluationException( ((Throwable)arg).getMessage());
	    }
		// A blank argument is read as serial number 0, so the answer is the length of the year of
		// the date DateUtil gives for 0, not an error.
		if(arg == null) {
			arg = 0;
		}
		Date day1 = DateUtil.convertNumberToDate(0);
		if (arg != null) {
			if (arg instanceof String) {
	                // Text is parsed with the cell's function locale. If the parse yields nothing,
	                // text again, or an error, the VALUE error is raised.
	                Value value = Value.getInstance((String) arg, ((Cell)data).getFunctionLocale());
	                arg = value.getValue();
	                if (arg == null) {
	                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	                }
	                if (arg instanceof String ) {
	                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	                }
	                if (arg instanceof Throwable) {
	                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	                }
	            }
	            day1 = FunctionUtil.objectToDate(arg);
		}
		return (Value.getInstance(Cell.Type.FLOAT,(daysInYear(day1))));
	}
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		Object arg;
		checkStack(stack);
		// The arity check uses the argument count the parser recorded, so a call with the wrong
		// number of arguments fails before anything is popped.
		if(curNumberOfParameters != 1 )
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		arg = stack.pop();
		if (arg instanceof Value) {
			arg = ((Value) arg).getValue();
		}
		if(arg instanceof Throwable)
		{
			throw new EvaluationException( ((Throwable)arg).getMessage());
	    }
		if (arg == null) {
			arg = 0;
		}
		Date day1 = DateUtil.convertNumberToDate(0);
		if (arg != null) {
			if (arg instanceof String) {
	                // On this path, text is parsed with the locale given to run, not with a cell's
	                // locale.
	                Value value = Value.getInstance((String) arg, locale);
	                arg = value.getValue();
	                if (arg == null) {
	                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	                }
	                if (arg instanceof String) {
	                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	                }
	                if (arg instanceof Throwable) {
	                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	                }
	            }
	            day1 = FunctionUtil.objectToDate(arg);
		}
		stack.push(Value.getInstance(Cell.Type.FLOAT,(daysInYear(day1))));

	}
	public static int daysInYear(Date date)
	{
		// The year is read in the JVM default time zone through Calendar.getInstance.
		// getActualMaximum of DAY_OF_YEAR gives 366 for a leap year such as 2024 and 365 for 2023.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return (calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
	}

}

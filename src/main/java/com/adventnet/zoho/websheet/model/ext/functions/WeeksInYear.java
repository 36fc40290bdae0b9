/*
 * Reports whether a date's year has 52 or 53 ISO weeks. evaluate, for the formula tree, and run,
 * for a value stack, apply the same steps: exactly one argument, Value unwrapped, errors rethrown,
 * null read as serial 0 and text parsed by locale. Each then turns the number into a Date and
 * passes it to weeksInYear, which inspects the week number of 31 December.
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

/**
 *WEEKSINYEAR Implements the ods function WEEKSINYEAR.
 * For a given date this function returns the number of weeks in year of the date value.
 */
public class WeeksInYear extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {
 	private static Logger logger = Logger.getLogger(WeeksInYear.class.getName());

 	/**
 	 *  Set the number of parameters for the function to 1.
 	 */
 	public WeeksInYear() {
 		numberOfParameters = 1;
 	}

 	@Override
 	public Object evaluate(Node node, Object dc, Evaluator ev) throws EvaluationException {
 		// Any other argument count is a VALUE error, matching the single parameter set in the
 		// constructor.
 		if(node.jjtGetNumChildren() != 1){
 			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
 		}
 		ZSEvaluator evaluator = (ZSEvaluator) ev;
 		Node getDateNode = node.jjtGetChild(0);
 		Cell cell = (Cell)dc;
 		Object v = evaluator.evaluate(getDateNode, cell,true, false);
 		if(v instanceof Value ){
 			v = ((Value)v).getValue();
 		}
 		if (v instanceof Throwable) {
 			throw new EvaluationException(((Throwable)v).getMessage());
 		}
 		if(v == null) {
 			v = 0;
 		}
 		if(v instanceof  String){
 			v = Value.getInstance((String)v, cell.getFunctionLocale()).getValue();
 			if(v == null || v instanceof String || v instanceof Throwable){
 				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
 			}
 		}
 		// The serial is kept as a double here, so a time-of-day fraction reaches the date
 		// conversion.
 		Date date = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(v).doubleValue());
  		int weeksInYear = weeksInYear(date);
 		return Value.getInstance(Cell.Type.FLOAT, weeksInYear);
 	}

 	@Override
 	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
 		if(stack.size() != 1){
 			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
 		}
 		Object v = stack.pop();
 		if(v instanceof Value ){
 	  		v = ((Value)v).getValue();
 	  	}
 	  	if (v instanceof Throwable) {
 	  		throw new EvaluationException(((Throwable) v).getMessage());
 	  	}
 	  	if(v == null) {
 	  		v = 0;
 	  	}
  		if(v instanceof  String){
 	  		// The stack path parses text with the locale passed in rather than the cell's function
 	  		// locale.
 	  		v = Value.getInstance((String)v, locale).getValue();
 	  		if(v == null || v instanceof String || v instanceof Throwable){
 	  			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
 	  		}
 	  	}
 	  	Date date = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(v).doubleValue());
 		int weeks = weeksInYear(date);
 		stack.push(Value.getInstance(Cell.Type.FLOAT, weeks));
 	}

 	/**
 	 * Returns the number of ISO weeks in the year of the given date.
 	 */
 	public static int weeksInYear(Date date) {
 		Calendar cal = Calendar.getInstance();
 		cal.setTime(date);
 		// Moving to 31 December keeps the input's year, and the last day of a year carries that
 		// year's final ISO week number.
 		cal.set(Calendar.MONTH, Calendar.DECEMBER);
 		cal.set(Calendar.DATE, 31);
 		// A Monday start and a four-day minimum for week 1 give ISO 8601 weeks, in which 31
 		// December falls in week 52, in week 53 or in next year's week 1.
 		cal.setMinimalDaysInFirstWeek(4);
 		cal.setFirstDayOfWeek(Calendar.MONDAY);
 		int value = cal.get(Calendar.WEEK_OF_YEAR);
 		// 31 December belongs to week 1 of the next year
 		if(value == 1){
 			// A year whose last day spills into next year's week 1 ends in week 52.
 			return 52;
 		}
 	return value;
 	}
}

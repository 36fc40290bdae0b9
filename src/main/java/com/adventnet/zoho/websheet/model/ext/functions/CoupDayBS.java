/*
 * Counts the days between the date CoupPCD.coupPCD derives and the settlement date. evaluate reads
 * three or four scalar arguments (settlement, maturity, frequency, optional basis), converts them
 * to dates and integers and hands them to the four-argument static method. That method checks
 * them, obtains the date from CoupPCD.coupPCD and passes it with settlement to the three-argument
 * method, which counts the days according to basis. Invalid input surfaces as an
 * EvaluationException carrying a spreadsheet error string.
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
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class CoupDayBS extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

	public static Logger logger = Logger.getLogger(CoupDayBS.class.getName());

	public CoupDayBS() {
		this.numberOfParameters = -1;
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int count = node.jjtGetNumChildren();
		// Only three or four arguments are accepted; anything else is #NAME?.
		if (!(count == 3 || count == 4)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Object[] values = new Object[count];
		for(int i=0;i<count;i++) {
			Node curr = node.jjtGetChild(i);
			Object returnObj = ((ZSEvaluator)evaluator).evaluate(curr, (Cell) data, true, false);
			if (returnObj instanceof Value) {
				returnObj = ((Value) returnObj).getValue();
			}

			// the optional basis argument may be empty
			if ((i!=3 && returnObj == null) || returnObj instanceof ASTEmptyNode) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			}

			// Error values from arguments propagate with their own message.
			if (returnObj instanceof Throwable) {
				throw new EvaluationException(((Throwable) returnObj).getMessage());
			}

			// Text arguments are parsed with the cell's locale and must yield a non-text value,
			// else #VALUE!.
			if (returnObj instanceof String) {
				Locale locale = ((Cell)data).getFunctionLocale();
				returnObj = Value.getInstance((String) returnObj, locale).getValue();
				if (returnObj == null || returnObj instanceof String || returnObj instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			values[i]=returnObj;
		}
		// Dates arrive as serial numbers and are truncated to whole days before conversion.
		Date settleDate = FunctionUtil.objectToDate((FunctionUtil.objectToNumber(values[0]).intValue()));
		Date maturityDate = FunctionUtil.objectToDate((FunctionUtil.objectToNumber(values[1]).intValue()));
		int frequency = FunctionUtil.objectToNumber(values[2]).intValue();
		// Basis defaults to 0 when omitted or blank.
		int basis=0;
		if(count==4&&(values[3]!=null)){
			basis = FunctionUtil.objectToNumber(values[3]).intValue();
		}
		try {
			return Value.getInstance(Cell.Type.FLOAT, coupDayBS(settleDate, maturityDate, frequency, basis));
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		logger.info("COUPDAYBS : should not call run.");
	}
	
	/**
	 * Counts the days between the two dates: basis 0 and 4 use Days360 with its flag false and
	 * true respectively, and every other basis uses Days.days.
	 */
	public static long coupDayBS(Date settleDate, Date maturityDate, int basis) {
		Calendar settleDateCal = Calendar.getInstance();
		settleDateCal.setTime(maturityDate);
		if (basis == 0) {
			return Days360.days360(settleDate, settleDateCal.getTime(), false);
		} else if (basis == 4) {
			return Days360.days360(settleDate, settleDateCal.getTime(), true);
		}
		return (long)Days.days(settleDateCal.getTime(),settleDate); 
	}
	public static long coupDayBS(Date settleDate, Date maturityDate , int frequency , int basis) {
		// Maturity before settlement, basis outside 0 to 4, or a frequency other than 1, 2 or 4 is
		// rejected with #NUM!; maturity equal to settlement passes.
		if (maturityDate.before(settleDate) || basis < 0 || basis > 4 || (frequency != 1 && frequency != 2 && frequency != 4)) {
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		// CoupPCD.coupPCD returns a serial number, which is turned back into a Date before
		// counting to settleDate.
		return coupDayBS(DateUtil.convertNumberToDate(CoupPCD.coupPCD(settleDate, maturityDate, frequency, basis)), settleDate, basis);
	}
}

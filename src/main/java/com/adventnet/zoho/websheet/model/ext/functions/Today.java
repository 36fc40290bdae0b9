/*
 * Produces the current calendar date, with the time cut off, as a DATE value. When evaluated as a
 * callback, it takes the workbook's user time zone through the cell's row and sheet. When run from
 * the stack, it uses the JVM default time zone. Both paths go through today(), which truncates the
 * serial number of the current moment.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

/**
 * TODAY(): the current date (no time) as read on a calendar in the workbook's user time zone;
 * recalculated on every evaluation.
 */
public class Today extends PostfixMathCommand implements CallbackEvaluationI {

	public Today() {
		numberOfParameters = 0;
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		// data must be a CellImpl; any other object makes this cast throw.
		return Value.getInstance(Cell.Type.DATE, today(((CellImpl) data).getRow().getSheet().getWorkbook().getUserTimezone()));
	}

	@Override
	public void run(Stack s, Locale l) throws EvaluationException {
		s.push(Value.getInstance(Cell.Type.DATE, today(TimeZone.getDefault())));
	}

	public Date today(TimeZone timeZone) {
		// Flooring the serial number removes the time of day, e.g. 45000.6 becomes 45000.
		return DateUtil.convertNumberToDate(Math.floor(DateUtil.convertDateToNumber(new Now().now(timeZone)).doubleValue()));
	}

	@Override
	public boolean isDynamicFunction() {
		return true;
	}
}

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
 * NOW(): the current date and time as read on a clock in the workbook's user time zone;
 * recalculated on every evaluation.
 */
public class Now extends PostfixMathCommand implements CallbackEvaluationI {

	public Now() {
		numberOfParameters = 0;
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		return DateUtil.convertDateToDateValue(now(((CellImpl) data).getRow().getSheet().getWorkbook().getUserTimezone()));
	}

	@Override
	public void run(Stack s, Locale l) throws EvaluationException {
		s.push(DateUtil.convertDateToDateValue(now(TimeZone.getDefault())));
	}

	/** Shifts the instant so that the serial number (read in the default zone) is timeZone's clock. */
	public Date now(TimeZone timeZone) {
		long millis = System.currentTimeMillis();
		if (timeZone != null) {
			millis += timeZone.getOffset(millis) - TimeZone.getDefault().getOffset(millis);
		}
		return new Date(millis);
	}

	@Override
	public boolean isDynamicFunction() {
		return true;
	}
}

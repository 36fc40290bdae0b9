/*
 * Converts a value to a number: only numbers, dates and booleans go through objectToNumber, and
 * everything else, text and blanks included, becomes 0.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.brarovel.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * N(value): numbers and dates as their number, TRUE as 1, anything else (text, blank) as 0.
 */
public class N extends ArgumentsFunction implements ScalarFunctionI {

	public N() {
		super(1, 1);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		Object o = args[0];
		// The type test comes first, so text such as "5" yields 0 instead of being parsed. What a
		// date or boolean becomes is left to objectToNumber.
		double n = (o instanceof Number || o instanceof Date || o instanceof Boolean) ? FunctionUtil.objectToNumber(o).doubleValue() : 0;
		return Value.getInstance(Cell.Type.FLOAT, n);
	}
}

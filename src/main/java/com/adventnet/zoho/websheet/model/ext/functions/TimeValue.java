/*
 * Turns a text argument into a time-of-day fraction. It first tries the locale's time parser on
 * the trimmed text, then falls back to the general value conversion, and keeps only the fractional
 * part of the resulting serial number.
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
 * TIMEVALUE(text): the time written in text, read in the locale, as a fraction of a day.
 */
public class TimeValue extends ArgumentsFunction implements ScalarFunctionI {

	public TimeValue() {
		super(1, 1);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		if (!(args[0] instanceof String)) {
			throw error(Cell.Error.VALUE);
		}
		Object value;
		try {
			value = DateUtil.parseTime(((String) args[0]).trim(), locale);
		} catch (java.text.ParseException e) {
			value = null;
		}
		// When parsing fails or gives no Date, the whole untrimmed text goes to the general value
		// conversion as a second try.
		if (!(value instanceof Date)) {
			value = Value.getInstance((String) args[0], locale).getValue();
		}
		if (!(value instanceof Date)) {
			throw error(Cell.Error.VALUE);
		}
		double number = DateUtil.convertDateToNumber((Date) value).doubleValue();
		// Subtracting the floor drops the whole-day part, so 45000.75 gives 0.75 and -0.25 also
		// gives 0.75.
		return Value.getInstance(Cell.Type.FLOAT, number - Math.floor(number));
	}
}

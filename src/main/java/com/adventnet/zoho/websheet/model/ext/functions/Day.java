/*
 * Returns the day of the month of a date argument as a number: compute converts the argument with
 * the inherited date helper, and day reads the field from a Calendar.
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
 * DAY(date): the day of the month, 1 to 31; a blank argument is day 0.
 */
public class Day extends ArgumentsFunction implements ScalarFunctionI {

	public Day() {
		super(1, 1);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		return Value.getInstance(Cell.Type.FLOAT, day(date(args[0], locale)));
	}

	public int day(Date date) {
		// Calendar.getInstance uses the JVM's default time zone, not the locale given to compute,
		// so the day is read in that zone.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.DAY_OF_MONTH);
	}
}

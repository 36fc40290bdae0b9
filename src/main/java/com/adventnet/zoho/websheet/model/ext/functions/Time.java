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
 * TIME(hour, minute, second): the time of day as a fraction of a day; overflowing parts carry over
 * and whole days are dropped, a negative total gives #NUM!.
 */
public class Time extends ArgumentsFunction implements ScalarFunctionI {

	public Time() {
		super(3, 3);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double seconds = (int) number(args[0], locale) * 3600.0 + (int) number(args[1], locale) * 60.0 + (int) number(args[2], locale);
		if (seconds < 0) {
			throw error(Cell.Error.NUM);
		}
		double time = (seconds % 86400) / 86400;
		return Value.getInstance(Cell.Type.TIME, DateUtil.convertNumberToDate(time));
	}
}

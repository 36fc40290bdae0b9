/*
 * Reads a scalar rate plus matching lists of values and dates, and returns the discounted sum as a
 * CURRENCY value. Lists of different lengths or empty lists give #NUM!. The static xnpv is shared
 * with XIRR, which calls it at each iteration.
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
 * XNPV(rate, values, dates): the net present value of cash flows on the given dates, each
 * discounted by the days since the first date over 365.
 */
public class XNPV extends ArgumentsFunction {

	public XNPV() {
		super(3, 3);
	}

	@Override
	public boolean isScalarArgument(int index) {
		return index == 0;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double rate = number(args[0], locale);
		double[] values = toArray(numbers(args[1], locale)), dates = toArray(numbers(args[2], locale));
		if (values.length != dates.length || values.length == 0) {
			throw error(Cell.Error.NUM);
		}
		return Value.getInstance(Cell.Type.CURRENCY, xnpv(rate, values, dates));
	}

	public static double xnpv(double rate, double[] values, double[] dates) {
		double sum = 0;
		for (int i = 0; i < values.length; i++) {
			// Dates are floored to whole days and measured from the first entry, not the earliest;
			// rate 0.1 with 110 dated 365 days after the first gives 100.
			sum += values[i] / Math.pow(1 + rate, (Math.floor(dates[i]) - Math.floor(dates[0])) / 365);
		}
		return sum;
	}
}

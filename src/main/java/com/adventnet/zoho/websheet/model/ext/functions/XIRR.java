/*
 * Solves for the XIRR rate by Newton iteration. Each step evaluates XNPV.xnpv at the current rate,
 * along with its derivative with respect to the rate, then moves to rate - f/df. The first step
 * that moves less than 1e-10 returns the rate. A zero derivative, a NaN value or 100 steps without
 * converging gives #NUM!.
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
 * XIRR(values, dates, [guess]): the rate at which XNPV is zero, found by Newton's method from guess
 * (10%).
 */
public class XIRR extends ArgumentsFunction {

	public XIRR() {
		super(2, 3);
	}

	@Override
	public boolean isScalarArgument(int index) {
		// Only the guess is a single value; values and dates are read as lists.
		return index == 2;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double[] values = toArray(numbers(args[0], locale)), dates = toArray(numbers(args[1], locale));
		if (values.length != dates.length || values.length < 2) {
			throw error(Cell.Error.NUM);
		}
		double rate = number(args, 2, 0.1, locale);
		for (int iter = 0; iter < 100; iter++) {
			double f = XNPV.xnpv(rate, values, dates), df = 0;
			for (int i = 0; i < values.length; i++) {
				// Years from the first date in whole days over 365, the same exponent xnpv uses.
				double t = (Math.floor(dates[i]) - Math.floor(dates[0])) / 365;
				// The derivative of v/(1+r)^t with respect to r is -t*v/(1+r)^(t+1).
				df -= t * values[i] / Math.pow(1 + rate, t + 1);
			}
			if (df == 0 || Double.isNaN(f)) {
				break;
			}
			double next = rate - f / df;
			if (Math.abs(next - rate) < 1e-10) {
				return Value.getInstance(Cell.Type.PERCENTAGE, next);
			}
			rate = next;
		}
		throw error(Cell.Error.NUM);
	}
}

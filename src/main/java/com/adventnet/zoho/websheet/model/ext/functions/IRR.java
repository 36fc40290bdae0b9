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
 * IRR(values, [guess]): the rate at which the NPV of the cash flows is zero, found by Newton's
 * method from guess (10%); #NUM! when it does not settle.
 */
public class IRR extends ArgumentsFunction {

	public IRR() {
		super(1, 2);
	}

	@Override
	public boolean isScalarArgument(int index) {
		return index == 1;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double[] values = toArray(numbers(args[0], locale));
		double rate = irr(values, number(args, 1, 0.1, locale));
		if (Double.isNaN(rate)) {
			throw error(Cell.Error.NUM);
		}
		return Value.getInstance(Cell.Type.PERCENTAGE, rate);
	}

	/** NaN when the flows do not change sign or the search does not converge in 100 steps. */
	public static double irr(double[] values, double guess) {
		boolean pos = false, neg = false;
		for (double v : values) {
			pos |= v > 0;
			neg |= v < 0;
		}
		if (!pos || !neg) {
			return Double.NaN;
		}
		double rate = guess;
		for (int iter = 0; iter < 100; iter++) {
			double f = 0, df = 0;
			for (int i = 0; i < values.length; i++) {
				double d = Math.pow(1 + rate, i);
				f += values[i] / d;
				df -= i * values[i] / (d * (1 + rate));
			}
			if (df == 0) {
				return Double.NaN;
			}
			double next = rate - f / df;
			if (Math.abs(next - rate) < 1e-10) {
				return next;
			}
			rate = next;
		}
		return Double.NaN;
	}
}

/*
 * Computes net present value: compute reads the rate, gathers the numbers of each later argument
 * in order, and passes them as one array to the public static npv, which holds the whole formula.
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
 * NPV(rate, value1, [value2], ...): the values, one per period from the end of the first, discounted
 * at rate; text and blanks in ranges are skipped.
 */
public class NPV extends ArgumentsFunction {

	public NPV() {
		super(2, -1);
	}

	@Override
	public boolean isScalarArgument(int index) {
		// Only the rate is read as a single value; every later argument may be a range whose
		// numbers are flattened into one series.
		return index == 0;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double rate = number(args[0], locale);
		List<Double> values = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			values.addAll(numbers(args[i], locale));
		}
		// A rate of -1 makes 1 + rate zero, so every discount factor would divide by zero.
		if (rate == -1) {
			throw error(Cell.Error.DIV);
		}
		return Value.getInstance(Cell.Type.CURRENCY, npv(rate, toArray(values)));
	}

	public static double npv(double rate, double[] values) {
		double npv = 0;
		for (int i = 0; i < values.length; i++) {
			// The first value is discounted by a full period rather than kept at face value: with
			// rate 0.1 and values 110 and 121, the sum is 110/1.1 + 121/1.21 = 200.
			npv += values[i] / Math.pow(1 + rate, i + 1);
		}
		return npv;
	}
}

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
 * GCD (id 1) and LCM (id 2) of all the numbers of the arguments, ranges cell by cell; numbers are cut
 * to integers, a negative one gives #NUM!.
 */
public class GCDLCM extends ArgumentsFunction {

	private final int id;

	public GCDLCM(int id) {
		super(1, -1);
		this.id = id;
	}

	@Override
	public boolean isScalarArgument(int index) {
		return false;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		Object result = null;
		for (Object arg : args) {
			for (Double d : numbers(arg, locale)) {
				result = gcd_lcm(result, d, locale);
			}
		}
		return Value.getInstance(Cell.Type.FLOAT, result == null ? 0d : result);
	}

	/** Folds value2 into the running result value1; a blank on either side leaves the other. */
	public Object gcd_lcm(Object value1, Object value2, Locale locale) throws EvaluationException {
		value1 = unwrap(value1, false);
		value2 = unwrap(value2, false);
		if (value1 == null || value1 instanceof String) {
			return value2 == null || value2 instanceof String ? null : (Object) Math.floor(check(value2));
		}
		if (value2 == null || value2 instanceof String) {
			return Math.floor(check(value1));
		}
		long a = (long) check(value1), b = (long) check(value2);
		long gcd = gcd(a, b);
		if (id == 1) {
			return (double) gcd;
		}
		return gcd == 0 ? 0d : (double) (a / gcd * b);
	}

	private static double check(Object o) throws EvaluationException {
		double d = FunctionUtil.objectToNumber(o).doubleValue();
		if (d < 0) {
			throw error(Cell.Error.NUM);
		}
		return d;
	}

	private static long gcd(long a, long b) {
		while (b != 0) {
			long t = a % b;
			a = b;
			b = t;
		}
		return a;
	}
}

/*
 * Wraps the static odd rounding as a one-argument spreadsheet function that returns a FLOAT.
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
 * ODD(number): rounds away from zero to the next odd integer, as EVEN does to even ones.
 */
public class Odd extends ArgumentsFunction implements ScalarFunctionI {

	public Odd() {
		super(1, 1);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		return Value.getInstance(Cell.Type.FLOAT, odd(number(args[0], locale)));
	}

	/**
	 * Rounds the magnitude up and restores the sign afterwards, so negative inputs also move away
	 * from zero: -2.5 becomes -3.
	 */
	public static double odd(double a) {
		double sign = a < 0 ? -1 : 1;
		double m = Math.ceil(Math.abs(a));
		// An even ceiling is bumped to the next odd number, so 2 gives 3 and 0 gives 1, while 3
		// stays 3.
		if (m % 2 == 0) {
			m++;
		}
		return sign * m;
	}
}

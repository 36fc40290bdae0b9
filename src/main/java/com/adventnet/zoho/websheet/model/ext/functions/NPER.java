/*
 * Solves the annuity equation for the number of periods. Zero rate has a linear case and any other
 * rate a logarithmic one. Results that are not finite are reported as NUM.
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
 * NPER(rate, pmt, pv, [fv], [type]): the number of periods the payments take to bring pv to fv.
 */
public class NPER extends ArgumentsFunction {

	public NPER() {
		super(3, 5);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double rate = number(args[0], locale), pmt = number(args[1], locale), pv = number(args[2], locale);
		double fv = number(args, 3, 0, locale);
		int type = (int) number(args, 4, 0, locale) != 0 ? 1 : 0;
		double nper;
		if (rate == 0) {
			// With no rate and no payment the balance never changes, so no period count exists.
			if (pmt == 0) {
				throw error(Cell.Error.NUM);
			}
			nper = -(pv + fv) / pmt;
		} else {
			// A type 1 payment, made at the start of a period, earns one more period of interest,
			// which the factor 1 + rate folds into the payment.
			double a = pmt * (1 + rate * type);
			// For example, rate 0.1, pmt -100, pv 500, fv 0 and type 0 give log(-100 / -50) /
			// log(1.1) = log 2 / log 1.1, about 7.27.
			nper = Math.log((a - fv * rate) / (a + pv * rate)) / Math.log(1 + rate);
		}
		// A non-positive ratio or a zero denominator leads to NaN or an infinity, both reported as
		// NUM.
		if (Double.isNaN(nper) || Double.isInfinite(nper)) {
			throw error(Cell.Error.NUM);
		}
		return Value.getInstance(Cell.Type.FLOAT, nper);
	}
}

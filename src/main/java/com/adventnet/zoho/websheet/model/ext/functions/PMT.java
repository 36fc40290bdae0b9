/*
 * Computes the level payment per period; compute checks nper and normalizes type before calling
 * the static pmt, which holds the annuity formula and a separate branch for a zero rate.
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
 * PMT(rate, nper, pv, [fv], [type]): the payment per period of a loan or annuity; money paid out is
 * negative, e.g. PMT(0.08/12, 10, 10000) is -1037.03.
 */
public class PMT extends ArgumentsFunction {

	public PMT() {
		super(3, 5);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double nper = number(args[1], locale);
		// A zero period count would divide by zero in both branches of pmt.
		if (nper == 0) {
			throw error(Cell.Error.NUM);
		}
		// Any nonzero type counts as 1, meaning payments at the start of each period; fv and type
		// default to 0.
		return Value.getInstance(Cell.Type.CURRENCY, pmt(number(args[0], locale), nper, number(args[2], locale),
				number(args, 3, 0, locale), (int) number(args, 4, 0, locale) != 0 ? 1 : 0));
	}

	public static double pmt(double rate, double nper, double pv, double fv, int type) {
		if (rate == 0) {
			// With no interest, principal and future value are split evenly: rate 0, nper 10, pv
			// 1000 gives -100.
			return -(pv + fv) / nper;
		}
		double pvif = Math.pow(1 + rate, nper);
		// With rate 0.1, nper 2 and pv 100, pvif is 1.21 and the payment is -0.1 * 121 / 0.21,
		// about -57.62; type 1 divides further by 1 + rate.
		return -rate * (pv * pvif + fv) / ((1 + rate * type) * (pvif - 1));
	}
}

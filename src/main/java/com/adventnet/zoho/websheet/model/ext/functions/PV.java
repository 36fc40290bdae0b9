/*
 * Computes present value with the static pv, which inverts PMT's annuity formula; compute only
 * reads the arguments, defaulting fv and type to 0 and turning any nonzero type into 1.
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
 * PV(rate, nper, pmt, [fv], [type]): what the future payments and value are worth now.
 */
public class PV extends ArgumentsFunction {

	public PV() {
		super(3, 5);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		return Value.getInstance(Cell.Type.CURRENCY, pv(number(args[0], locale), number(args[1], locale), number(args[2], locale),
				number(args, 3, 0, locale), (int) number(args, 4, 0, locale) != 0 ? 1 : 0));
	}

	public static double pv(double rate, double nper, double pmt, double fv, int type) {
		if (rate == 0) {
			// With no interest the payments simply add up: PV(0, 10, -100) is 1000.
			return -(fv + pmt * nper);
		}
		double pvif = Math.pow(1 + rate, nper);
		// Rate 0.1, nper 2 and pmt -57.62 give back about 100, undoing the PMT example; type 1
		// scales the payments by 1 + rate.
		return -(fv + pmt * (1 + rate * type) * (pvif - 1) / rate) / pvif;
	}
}

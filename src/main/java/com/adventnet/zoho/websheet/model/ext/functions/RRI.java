/*
 * Solves pv * (1 + r)^nper = fv for r by taking the nper-th root of fv / pv: nper 2, pv 100 and fv
 * 121 give 0.1 as a PERCENTAGE.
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
 * RRI(nper, pv, fv): the equivalent interest rate per period for pv to grow to fv.
 */
public class RRI extends ArgumentsFunction {

	public RRI() {
		super(3, 3);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double nper = number(args[0], locale), pv = number(args[1], locale), fv = number(args[2], locale);
		double r = Math.pow(fv / pv, 1 / nper) - 1;
		// The power is taken before the checks. A negative ratio gives NaN when 1/nper is not an
		// integer, and a pv of 0 gives an infinite or NaN result; both are reported as #NUM!, as
		// is a non-positive nper.
		if (nper <= 0 || Double.isNaN(r) || Double.isInfinite(r)) {
			throw error(Cell.Error.NUM);
		}
		return Value.getInstance(Cell.Type.PERCENTAGE, r);
	}
}

/*
 * Computes the interest paid in period per on a loan whose principal is repaid in equal parts,
 * returned as currency.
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
 * ISPMT(rate, per, nper, pv): the interest paid in period per of a loan repaid in equal principal
 * parts.
 */
public class IsPMT extends ArgumentsFunction {

	public IsPMT() {
		super(4, 4);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double rate = number(args[0], locale), per = number(args[1], locale), nper = number(args[2], locale), pv = number(args[3], locale);
		// An nper of zero would divide by zero in per / nper, so DIV is raised first.
		if (nper == 0) {
			throw error(Cell.Error.DIV);
		}
		// For example, pv 1000, rate 0.1, per 1 and nper 4 give 1000 * 0.1 * (0.25 - 1) = -75.
		return Value.getInstance(Cell.Type.CURRENCY, pv * rate * (per / nper - 1));
	}
}

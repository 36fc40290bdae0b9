/*
 * Gives the principal part of one payment by subtracting IPMT.ipmt from PMT.pmt over the same
 * arguments, after checking that the period lies within the term.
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
 * PPMT(rate, per, nper, pv, [fv], [type]): the principal part of the payment of period per, that is
 * PMT less IPMT.
 */
public class PPMT extends ArgumentsFunction {

	public PPMT() {
		super(4, 6);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double rate = number(args[0], locale), per = number(args[1], locale), nper = number(args[2], locale);
		double pv = number(args[3], locale), fv = number(args, 4, 0, locale);
		// Any nonzero type is treated as 1; fv and type default to 0.
		int type = (int) number(args, 5, 0, locale) != 0 ? 1 : 0;
		// Periods are counted from 1, so any nper below 1 makes every per fail this check.
		if (per < 1 || per > nper) {
			throw error(Cell.Error.NUM);
		}
		return Value.getInstance(Cell.Type.CURRENCY, PMT.pmt(rate, nper, pv, fv, type) - IPMT.ipmt(rate, per, nper, pv, fv, type));
	}
}

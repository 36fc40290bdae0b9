/*
 * CUMIPMT checks its six arguments, then adds up the IPMT.ipmt result for each period in the span
 * and returns the sum as a currency value.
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
 * CUMIPMT(rate, nper, pv, start_period, end_period, type): the interest paid between the two
 * periods, with the argument rules of CUMPRINC.
 */
public class CumIPMT extends ArgumentsFunction {

	public CumIPMT() {
		super(6, 6);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double rate = number(args[0], locale), nper = number(args[1], locale), pv = number(args[2], locale);
		// Casting to int drops fractions, so a start of 2.7 counts as period 2.
		int start = (int) number(args[3], locale), end = (int) number(args[4], locale), type = (int) number(args[5], locale);
		// Each failed check gives #NUM!; for example, nper 12 with end 13, or type 2, is rejected.
		if (rate <= 0 || nper <= 0 || pv <= 0 || start < 1 || end < start || end > nper || (type != 0 && type != 1)) {
			throw error(Cell.Error.NUM);
		}
		double total = 0;
		for (int per = start; per <= end; per++) {
			// The fifth argument is always 0; start 1 and end 3 make three calls.
			total += IPMT.ipmt(rate, per, nper, pv, 0, type);
		}
		return Value.getInstance(Cell.Type.CURRENCY, total);
	}
}

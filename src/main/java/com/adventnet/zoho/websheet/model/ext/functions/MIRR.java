/*
 * Computes the modified internal rate of return of a series of cash flows. The flows are split
 * into their positive and negative parts, and NPV.npv discounts each part at its own rate. The two
 * present values are then combined into one periodic rate.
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
 * MIRR(values, finance_rate, reinvest_rate): the modified internal rate of return, payments
 * discounted at finance_rate and receipts compounded at reinvest_rate.
 */
public class MIRR extends ArgumentsFunction {

	public MIRR() {
		super(3, 3);
	}

	@Override
	public boolean isScalarArgument(int index) {
		// Only the first argument is a range of flows; both rates are single values.
		return index != 0;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double[] values = toArray(numbers(args[0], locale));
		double frate = number(args[1], locale), rrate = number(args[2], locale);
		int n = values.length;
		// Each position keeps its index in both arrays, with 0 where it belongs to the other sign,
		// so the discounting keeps each flow's period.
		double[] pos = new double[n], neg = new double[n];
		for (int i = 0; i < n; i++) {
			pos[i] = Math.max(values[i], 0);
			neg[i] = Math.min(values[i], 0);
		}
		double npvNeg = NPV.npv(frate, neg), npvPos = NPV.npv(rrate, pos);
		// With no negative flow or no positive flow, one NPV is 0 and the ratio below is
		// undefined. A single flow would make the root 1/(n-1) divide by zero. Both cases raise
		// DIV.
		if (npvNeg == 0 || npvPos == 0 || n < 2) {
			throw error(Cell.Error.DIV);
		}
		// The receipts' present value is carried forward n periods at the reinvest rate and set
		// against the payments' value at the finance rate. The (n-1)th root turns this ratio into
		// a rate per period.
		double r = Math.pow(-npvPos * Math.pow(1 + rrate, n) / (npvNeg * (1 + frate)), 1.0 / (n - 1)) - 1;
		return Value.getInstance(Cell.Type.PERCENTAGE, r);
	}
}

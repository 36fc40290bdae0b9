/*
 * Computes depreciation by stepping period by period from zero up to the end period. Each step
 * depreciates the remaining book value. Only the share of each period that lies between start and
 * end is added to the total.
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
 * VDB(cost, salvage, life, start_period, end_period, [factor], [no_switch]): declining balance
 * depreciation between two periods, switching to straight line once that gives more unless
 * no_switch is TRUE; parts of periods count in proportion.
 */
public class VDB extends ArgumentsFunction {

	public VDB() {
		super(5, 7);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double cost = number(args[0], locale), salvage = number(args[1], locale), life = number(args[2], locale);
		double start = number(args[3], locale), end = number(args[4], locale), factor = number(args, 5, 2, locale);
		boolean noSwitch = number(args, 6, 0, locale) != 0;
		// start equal to end passes this check and yields 0, because every period's share is then
		// zero.
		if (cost < 0 || salvage < 0 || life <= 0 || start < 0 || end < start || end > life || factor <= 0) {
			throw error(Cell.Error.NUM);
		}
		double value = cost, total = 0;
		for (int i = 0; i < end; i++) {
			// Declining-balance amount for the period, capped so the book value never falls below
			// salvage.
			double dep = Math.min(value * factor / life, value - salvage);
			// Straight-line amount spreads what is left over the remaining periods, e.g. value
			// 1000, salvage 100, life 5 at i=2 gives 900/3 = 300.
			double sl = (value - salvage) / (life - i);
			if (!noSwitch && sl > dep) {
				dep = sl;
			}
			dep = Math.max(0, Math.min(dep, value - salvage));
			// Fraction of period i inside start..end: for start 0.5 and end 2, period 0 counts 0.5
			// and period 1 counts 1.
			double part = Math.max(0, Math.min(end, i + 1) - Math.max(start, i));
			total += dep * part;
			// The book value drops by the full period amount even when only part of the period is
			// counted.
			value -= dep;
		}
		return Value.getInstance(Cell.Type.CURRENCY, total);
	}
}

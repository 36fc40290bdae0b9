/*
 * Computes declining-balance depreciation for one period. The arguments are checked first. The
 * book value is then walked forward one period at a time: each step takes factor/life of what
 * remains but never takes it below salvage. The amount of the last step is returned as currency.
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
 * DDB(cost, salvage, life, period, [factor]): declining balance depreciation at factor (2, double)
 * over straight line, never taking the value below salvage.
 */
public class DDB extends ArgumentsFunction {

	public DDB() {
		super(4, 5);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double cost = number(args[0], locale), salvage = number(args[1], locale), life = number(args[2], locale);
		// Factor is the optional fifth argument and defaults to 2 when absent.
		double period = number(args[3], locale), factor = number(args, 4, 2, locale);
		if (cost < 0 || salvage < 0 || life <= 0 || period <= 0 || period > life || factor <= 0) {
			throw error(Cell.Error.NUM);
		}
		double value = cost, dep = 0;
		// A fractional period rounds up, so period 2.5 runs three steps. With cost 1000, salvage
		// 100, life 5 and factor 2, the steps are 400, 240 and 144.
		for (int i = 1; i <= Math.ceil(period); i++) {
			// The min stops the value at salvage, after which each step is 0. The max keeps a step
			// from going negative when salvage is above the current value.
			dep = Math.max(0, Math.min(value * factor / life, value - salvage));
			value -= dep;
		}
		return Value.getInstance(Cell.Type.CURRENCY, dep);
	}
}

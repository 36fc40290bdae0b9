/*
 * DB checks its arguments, rounds the yearly rate, then walks from the first period, each later
 * one taking rate of the cost not yet depreciated.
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
 * DB(cost, salvage, life, period, [month]): fixed-declining balance depreciation, the rate rounded
 * to three places; the first year counts month months and the year after life the rest.
 */
public class DB extends ArgumentsFunction {

	public DB() {
		super(4, 5);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double cost = number(args[0], locale), salvage = number(args[1], locale), life = number(args[2], locale);
		// Month falls back to 12 when it is omitted or blank.
		int period = (int) number(args[3], locale), month = (int) number(args, 4, 12, locale);
		// Only a partial first year (month below 12) allows period life + 1.
		if (cost < 0 || salvage < 0 || life <= 0 || period < 1 || month < 1 || month > 12 || period > life + (month < 12 ? 1 : 0)) {
			throw error(Cell.Error.NUM);
		}
		// Returning early keeps salvage / cost from dividing by zero.
		if (cost == 0) {
			return Value.getInstance(Cell.Type.CURRENCY, 0d);
		}
		// Example: cost 1000, salvage 100, life 5 give 1 - 0.1^0.2 ≈ 0.369043, rounded to 0.369.
		double rate = Math.round((1 - Math.pow(salvage / cost, 1 / life)) * 1000) / 1000.0;
		double total = 0, dep = cost * rate * month / 12;
		for (int i = 2; i <= period; i++) {
			total += dep;
			// In period 2 of that example, total is 369 and dep = 631 × 0.369 ≈ 232.84.
			dep = (cost - total) * rate;
			if (i == life + 1) {
				// The extra last year keeps only the months that the first year left out.
				dep = dep * (12 - month) / 12;
			}
		}
		return Value.getInstance(Cell.Type.CURRENCY, dep);
	}
}

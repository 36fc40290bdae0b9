/*
 * Weights each period's depreciation by its remaining life over the sum of the years' digits, life
 * * (life + 1) / 2, and returns a CURRENCY.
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
 * SYD(cost, salvage, life, per): sum-of-years' digits depreciation of period per.
 */
public class SYD extends ArgumentsFunction {

	public SYD() {
		super(4, 4);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double cost = number(args[0], locale), salvage = number(args[1], locale), life = number(args[2], locale), per = number(args[3], locale);
		// per may be fractional but must lie in (0, life].
		if (life <= 0 || per <= 0 || per > life) {
			throw error(Cell.Error.NUM);
		}
		// Cost 30000, salvage 7500 and life 10: period 1 gets 22500 * 10 * 2 / 110 = 4090.91, and
		// period 10 gets 409.09.
		return Value.getInstance(Cell.Type.CURRENCY, (cost - salvage) * (life - per + 1) * 2 / (life * (life + 1)));
	}
}

/*
 * Spreads cost less salvage evenly over life: cost 1000, salvage 100 and life 9 give 100 per
 * period, as a CURRENCY.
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
 * SLN(cost, salvage, life): straight-line depreciation per period.
 */
public class SLN extends ArgumentsFunction {

	public SLN() {
		super(3, 3);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double life = number(args[2], locale);
		// Only a zero life is refused; a negative life passes and gives a negative result.
		if (life == 0) {
			throw error(Cell.Error.DIV);
		}
		return Value.getInstance(Cell.Type.CURRENCY, (number(args[0], locale) - number(args[1], locale)) / life);
	}
}

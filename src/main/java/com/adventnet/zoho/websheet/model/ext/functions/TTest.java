/*
 * Runs Student's t-test with Commons Math TTestImpl. compute validates tails and type, then builds
 * two arrays from the data arguments, pairwise for the paired test and independently otherwise. It
 * picks the paired, equal-variance or unequal-variance test and halves the two-sided p-value for
 * one tail.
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
 * TTEST(data1, data2, tails, type): the probability of Student's t-test; type 1 paired, 2 two
 * samples with equal variance, 3 with unequal variance; tails 1 or 2.
 */
public class TTest extends ArgumentsFunction {

	public TTest() {
		super(4, 4);
	}

	@Override
	public boolean isScalarArgument(int index) {
		// tails and type are single values; both data arguments arrive as ranges.
		return index >= 2;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		int tails = (int) number(args[2], locale), type = (int) number(args[3], locale);
		// These are checked before any data is read, so a bad type gives #NUM! even when the data
		// would give #N/A!.
		if ((tails != 1 && tails != 2) || type < 1 || type > 3) {
			throw error(Cell.Error.NUM);
		}
		double[] x, y;
		if (type == 1) {
			List<Object> xs = (List<Object>) args[0], ys = (List<Object>) args[1];
			// Paired data must line up cell for cell, and a pair is dropped unless both sides are
			// numbers or dates.
			if (xs.size() != ys.size()) {
				throw error(Cell.Error.NA);
			}
			List<Double> a = new ArrayList<>(), b = new ArrayList<>();
			for (int i = 0; i < xs.size(); i++) {
				if ((xs.get(i) instanceof Number || xs.get(i) instanceof Date) && (ys.get(i) instanceof Number || ys.get(i) instanceof Date)) {
					a.add(FunctionUtil.objectToNumber(xs.get(i)).doubleValue());
					b.add(FunctionUtil.objectToNumber(ys.get(i)).doubleValue());
				}
			}
			x = toArray(a);
			y = toArray(b);
		} else {
			// Independent samples need not be equal in size; each keeps only its own numbers.
			x = toArray(numbers(args[0], locale));
			y = toArray(numbers(args[1], locale));
		}
		// Each side needs two values for a sample variance.
		if (x.length < 2 || y.length < 2) {
			throw error(Cell.Error.DIV);
		}
		org.apache.commons.math.stat.inference.TTestImpl test = new org.apache.commons.math.stat.inference.TTestImpl();
		double p;
		try {
			p = type == 1 ? test.pairedTTest(x, y) : type == 2 ? test.homoscedasticTTest(x, y) : test.tTest(x, y);
		} catch (Exception e) {
			throw error(Cell.Error.NUM);
		}
		// TTestImpl returns a two-sided p-value, so the one-tailed result is half of it.
		return Value.getInstance(Cell.Type.FLOAT, tails == 1 ? p / 2 : p);
	}
}

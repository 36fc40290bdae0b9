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
 * ODDFPRICE (id 0) and ODDFYIELD (id 1) of a security whose first coupon period is odd:
 * (settlement, maturity, issue, first_coupon, rate, yld or pr, redemption, frequency, [basis]).
 * Day counts follow the basis through YEARFRAC, in coupon periods of 1/frequency year; the yield
 * is the one whose price is pr.
 */
public class OddF extends ArgumentsFunction implements ScalarFunctionI {

	private final int id;

	public OddF(int id) {
		super(8, 9);
		this.id = id;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		Date settlement = date(args[0], locale), maturity = date(args[1], locale), issue = date(args[2], locale), first = date(args[3], locale);
		double rate = number(args[4], locale), given = number(args[5], locale), redemption = number(args[6], locale);
		int frequency = (int) number(args[7], locale), basis = (int) number(args, 8, 0, locale);
		if (rate < 0 || given < 0 || redemption <= 0 || (frequency != 1 && frequency != 2 && frequency != 4) || basis < 0 || basis > 4
				|| !issue.before(settlement) || !settlement.before(first) || first.after(maturity)) {
			throw error(Cell.Error.NUM);
		}
		double dfc, dsc, a, n;
		try {
			dfc = YearFrac.yearFrac(issue, first, basis) * frequency;
			dsc = YearFrac.yearFrac(settlement, first, basis) * frequency;
			a = YearFrac.yearFrac(issue, settlement, basis) * frequency;
			n = Math.round(YearFrac.yearFrac(first, maturity, basis) * frequency) + 1;
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
		if (id == 0) {
			return Value.getInstance(Cell.Type.CURRENCY, price(given, rate, redemption, frequency, dfc, dsc, a, n));
		}
		// The price falls as the yield rises, so the yield is found by halving the interval.
		double lo = 0, hi = 1;
		while (price(hi, rate, redemption, frequency, dfc, dsc, a, n) > given && hi < 1e6) {
			hi *= 2;
		}
		for (int i = 0; i < 200; i++) {
			double mid = (lo + hi) / 2;
			if (price(mid, rate, redemption, frequency, dfc, dsc, a, n) > given) {
				lo = mid;
			} else {
				hi = mid;
			}
		}
		return Value.getInstance(Cell.Type.PERCENTAGE, (lo + hi) / 2);
	}

	private static double price(double yld, double rate, double redemption, int frequency, double dfc, double dsc, double a, double n) {
		double coupon = 100 * rate / frequency, base = 1 + yld / frequency;
		double price = redemption / Math.pow(base, n - 1 + dsc) + coupon * dfc / Math.pow(base, dsc);
		for (int k = 2; k <= n; k++) {
			price += coupon / Math.pow(base, k - 1 + dsc);
		}
		return price - coupon * a;
	}
}

/*
 * Prices a security with an odd last coupon period, or finds its yield, from one shared set of
 * period fractions. compute validates the dates and numbers and converts three YEARFRAC spans into
 * coupon periods. It then uses the closed-form price when id is 2 and the closed-form yield
 * otherwise, so no search is needed.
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
 * ODDLYIELD (id 1) and ODDLPRICE (id 2) of a security whose last coupon period is odd:
 * (settlement, maturity, last_interest, rate, yld or pr, redemption, frequency, [basis]). Day
 * counts follow the basis through YEARFRAC, in coupon periods of 1/frequency year.
 */
public class OddL extends ArgumentsFunction implements ScalarFunctionI {

	private final int id;

	public OddL(int id) {
		super(7, 8);
		this.id = id;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		// The fifth argument is the yield when computing the price and the price when computing
		// the yield, hence the neutral name given.
		Date settlement = date(args[0], locale), maturity = date(args[1], locale), last = date(args[2], locale);
		double rate = number(args[3], locale), given = number(args[4], locale), redemption = number(args[5], locale);
		int frequency = (int) number(args[6], locale), basis = (int) number(args, 7, 0, locale);
		// Dates must run last_interest, then settlement, then maturity, each strictly before the
		// next; frequency must be 1, 2 or 4, and basis 0 to 4.
		if (rate < 0 || given < 0 || redemption <= 0 || (frequency != 1 && frequency != 2 && frequency != 4) || basis < 0 || basis > 4
				|| !last.before(settlement) || !settlement.before(maturity)) {
			throw error(Cell.Error.NUM);
		}
		double dc, a, dsc;
		try {
			// Each span is a year fraction times frequency, so a half-year span with frequency 2
			// counts as 1 coupon period.
			dc = YearFrac.yearFrac(last, maturity, basis) * frequency;
			a = YearFrac.yearFrac(last, settlement, basis) * frequency;
			dsc = YearFrac.yearFrac(settlement, maturity, basis) * frequency;
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
		double coupon = 100 * rate / frequency;
		if (id == 2) {
			// Redemption plus the odd last coupon, discounted by simple interest over the
			// settlement-to-maturity periods, less the interest accrued since the last coupon.
			double price = (redemption + dc * coupon) / (1 + dsc * given / frequency) - a * coupon;
			return Value.getInstance(Cell.Type.CURRENCY, price);
		}
		// The price plus accrued interest is what the buyer pays; the yield is the gain on that
		// amount, annualized over the remaining periods.
		double paid = given + a * coupon;
		return Value.getInstance(Cell.Type.PERCENTAGE, (redemption + dc * coupon - paid) / paid * frequency / dsc);
	}
}

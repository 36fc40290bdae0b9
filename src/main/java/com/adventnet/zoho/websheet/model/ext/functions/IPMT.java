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
 * IPMT(rate, per, nper, pv, [fv], [type]): the interest part of the payment of period per.
 */
public class IPMT extends ArgumentsFunction {

	public IPMT() {
		super(4, 6);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double rate = number(args[0], locale), per = number(args[1], locale), nper = number(args[2], locale);
		double pv = number(args[3], locale), fv = number(args, 4, 0, locale);
		int type = (int) number(args, 5, 0, locale) != 0 ? 1 : 0;
		if (per < 1 || per > nper) {
			throw error(Cell.Error.NUM);
		}
		return Value.getInstance(Cell.Type.CURRENCY, ipmt(rate, per, nper, pv, fv, type));
	}

	/** Interest on the balance left after per-1 payments; none on the first payment made in advance. */
	public static double ipmt(double rate, double per, double nper, double pv, double fv, int type) {
		double pmt = PMT.pmt(rate, nper, pv, fv, type);
		double interest;
		if (per == 1) {
			interest = type == 1 ? 0 : -pv;
		} else if (type == 1) {
			interest = FV.fv(rate, per - 2, pmt, pv, 1) - pmt;
		} else {
			interest = FV.fv(rate, per - 1, pmt, pv, 0);
		}
		return interest * rate;
	}
}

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
 * SUMX2MY2 (id 1), SUMX2PY2 (id 2) and SUMXMY2 (id 3) over the pairs of two equally sized arrays;
 * pairs where either side is not a number are skipped, unequal sizes give #N/A!.
 */
public class SumXY extends ArgumentsFunction {

	private final int id;

	public SumXY(int id) {
		super(2, 2);
		this.id = id;
	}

	@Override
	public boolean isScalarArgument(int index) {
		return false;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		List<Object> xs = (List<Object>) args[0], ys = (List<Object>) args[1];
		if (xs.size() != ys.size()) {
			throw error(Cell.Error.NA);
		}
		double sum = 0;
		for (int i = 0; i < xs.size(); i++) {
			Object x = xs.get(i), y = ys.get(i);
			if (!(x instanceof Number || x instanceof Date) || !(y instanceof Number || y instanceof Date)) {
				continue;
			}
			double a = FunctionUtil.objectToNumber(x).doubleValue(), b = FunctionUtil.objectToNumber(y).doubleValue();
			sum += id == 1 ? a * a - b * b : id == 2 ? a * a + b * b : (a - b) * (a - b);
		}
		return Value.getInstance(Cell.Type.FLOAT, sum);
	}
}

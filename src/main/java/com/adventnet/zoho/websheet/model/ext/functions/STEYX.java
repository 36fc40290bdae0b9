/*
 * Fits a least-squares line of y on x with Commons Math SimpleRegression and returns the standard
 * error of its predictions, sqrt(SSE / (n - 2)). Both arguments are taken as lists, checked for
 * equal size and filtered pairwise before fitting.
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
 * STEYX(known_y, known_x): the standard error of the y predicted by the linear regression of y on x,
 * over the pairs where both are numbers.
 */
public class STEYX extends ArgumentsFunction {

	public STEYX() {
		super(2, 2);
	}

	@Override
	public boolean isScalarArgument(int index) {
		// Neither argument is scalar, so compute can cast both to List.
		return false;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		// The first argument holds the y values and the second the x values, the reverse of the
		// order addData takes them in.
		List<Object> ys = (List<Object>) args[0], xs = (List<Object>) args[1];
		if (xs.size() != ys.size()) {
			throw error(Cell.Error.NA);
		}
		org.apache.commons.math.stat.regression.SimpleRegression reg = new org.apache.commons.math.stat.regression.SimpleRegression();
		for (int i = 0; i < xs.size(); i++) {
			// A pair is kept only when both sides are numbers or dates, which keeps the two series
			// aligned.
			if ((xs.get(i) instanceof Number || xs.get(i) instanceof Date) && (ys.get(i) instanceof Number || ys.get(i) instanceof Date)) {
				reg.addData(FunctionUtil.objectToNumber(xs.get(i)).doubleValue(), FunctionUtil.objectToNumber(ys.get(i)).doubleValue());
			}
		}
		// Two points fit exactly and leave n - 2 at zero, so at least three are needed.
		if (reg.getN() < 3) {
			throw error(Cell.Error.DIV);
		}
		return Value.getInstance(Cell.Type.FLOAT, Math.sqrt(reg.getSumSquaredErrors() / (reg.getN() - 2)));
	}
}

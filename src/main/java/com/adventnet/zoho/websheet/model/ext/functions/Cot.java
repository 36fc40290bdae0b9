/*
 * COT and COTH share one compute. The number is read by ArgumentsFunction.number, so a blank
 * counts as 0 and gives #DIV/0!, and the id chooses tan or tanh.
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
 * COT (id 0) and COTH (id 1): 1/TAN and 1/TANH of the number; 0 gives #DIV/0!.
 */
public class Cot extends ArgumentsFunction implements ScalarFunctionI {

	private final int id;

	public Cot(int id) {
		super(1, 1);
		this.id = id;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double x = number(args[0], locale);
		// Zero is caught here because 1/tan(0) would give infinity rather than an error.
		if (x == 0) {
			throw error(Cell.Error.DIV);
		}
		// Example: COT(1) = 1/tan(1) ≈ 0.642.
		return Value.getInstance(Cell.Type.FLOAT, 1 / (id == 1 ? Math.tanh(x) : Math.tan(x)));
	}
}

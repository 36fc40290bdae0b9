/*
 * Tests whether its single argument is exactly the N/A error and returns the answer as a boolean
 * Value.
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
 * ISNA(value): TRUE only for the #N/A error value.
 */
public class IsNA extends ArgumentsFunction implements ScalarFunctionI {

	public IsNA() {
		super(1, 1);
	}

	@Override
	protected boolean keepsErrors() {
		return true;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		// The match depends on the exact N/A error text: other errors and all non-error values
		// give FALSE.
		boolean na = args[0] instanceof Throwable && CellUtil.getErrorString(Cell.Error.NA).equals(((Throwable) args[0]).getMessage());
		return Value.getInstance(Cell.Type.BOOLEAN, na);
	}
}

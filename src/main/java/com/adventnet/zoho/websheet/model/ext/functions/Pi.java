/*
 * Returns Java's double value of pi as a FLOAT, ignoring the locale.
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
 * PI(): 3.14159265358979.
 */
public class Pi extends ArgumentsFunction {

	public Pi() {
		// The bounds 0 and 0 match PI() taking no arguments; compute never reads args.
		super(0, 0);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		return Value.getInstance(Cell.Type.FLOAT, Math.PI);
	}
}

/*
 * Rounds a number down toward negative infinity and returns it as a float Value. compute reads the
 * argument with the inherited number helper, and getInt, also callable on its own, applies
 * Math.floor.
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
 * INT(number): the number rounded down to an integer, e.g. INT(-2.5) is -3.
 */
public class Int extends ArgumentsFunction implements ScalarFunctionI {

	public Int() {
		super(1, 1);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		return Value.getInstance(Cell.Type.FLOAT, getInt(number(args[0], locale)));
	}

	public static double getInt(double number) {
		// Unlike a cast to long, Math.floor takes -2.5 to -3 rather than -2.
		return Math.floor(number);
	}
}

/*
 * Returns TRUE when the integer part of its single argument is odd.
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
 * ISODD(number): TRUE when the integer part of the number is odd, like ISEVEN turned round.
 */
public class IsOdd extends ArgumentsFunction implements ScalarFunctionI {

	public IsOdd() {
		super(1, 1);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		// A Boolean argument is rejected with VALUE rather than read as 1 or 0.
		if (args[0] instanceof Boolean) {
			throw error(Cell.Error.VALUE);
		}
		// The cast truncates toward zero and abs makes the remainder non-negative. For -3.7 the
		// cast gives -3, abs gives 3 and the remainder is 1, so TRUE. Without abs, Java's -3 % 2
		// is -1, which would read as even.
		return Value.getInstance(Cell.Type.BOOLEAN, Math.abs((long) number(args[0], locale)) % 2 == 1);
	}
}

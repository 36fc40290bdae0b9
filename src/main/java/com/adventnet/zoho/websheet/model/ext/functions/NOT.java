/*
 * Negates a logical value, returning TRUE exactly when the argument reads as zero.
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
 * NOT(logical): TRUE for FALSE or 0, FALSE for any other number; text that is no number gives
 * #VALUE!.
 */
public class NOT extends ArgumentsFunction implements ScalarFunctionI {

	public NOT() {
		super(1, 1);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		Object o = args[0];
		// Text spelling TRUE or FALSE, in any case and with surrounding spaces, becomes a Boolean
		// first. Other text goes to number as it is, and number decides whether it parses or
		// fails.
		if (o instanceof String) {
			String s = ((String) o).trim();
			if ("TRUE".equalsIgnoreCase(s) || "FALSE".equalsIgnoreCase(s)) {
				o = Boolean.valueOf(s.toLowerCase());
			}
		}
		// Any nonzero value, such as 2 or -0.5, gives FALSE.
		return Value.getInstance(Cell.Type.BOOLEAN, number(o, locale) == 0);
	}
}

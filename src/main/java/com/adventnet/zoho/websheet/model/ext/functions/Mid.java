/*
 * Extracts a substring by 1-based start and length: compute turns the arguments into text and
 * numbers, and mid clamps both ends to the text's length.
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
 * MID(text, start, count): count characters of text from position start (1 is the first); a start
 * below 1 or a negative count gives #VALUE!.
 */
public class Mid extends ArgumentsFunction implements ScalarFunctionI {

	public Mid() {
		super(3, 3);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		return Value.getInstance(Cell.Type.STRING, mid(text(args[0], locale), number(args[1], locale), number(args[2], locale)));
	}

	public static String mid(String string, double start, double count) throws EvaluationException {
		// A start past the end of the text is allowed and yields empty text.
		if (start < 1 || count < 0) {
			throw error(Cell.Error.VALUE);
		}
		// Start is truncated by the int cast, so 2.9 starts at the second character.
		int from = (int) Math.min(string.length(), start - 1);
		// Count is converted to long before the addition, so a huge count does not overflow int.
		// With "abcdef", start 3 and count 10, from is 2 and to is min(6, 12) = 6, giving "cdef".
		int to = (int) Math.min(string.length(), from + (long) count);
		return string.substring(from, to);
	}
}

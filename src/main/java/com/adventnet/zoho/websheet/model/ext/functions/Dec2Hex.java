/*
 * Converts decimal numbers to hexadecimal. The constructor passes radices 10 and 16 to
 * RadixConverter for the sheet function, and dec2Hex offers the same conversion to plain Java
 * callers.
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
 * DEC2HEX: see RadixConverter.
 */
public class Dec2Hex extends RadixConverter {

	public Dec2Hex() {
		super(10, 16);
	}

	/** The number in hexadecimal, padded to places digits when places is given. */
	public static String dec2Hex(double number, Integer places) throws IllegalArgumentException {
		try {
			// The number is floored before conversion, so 15.9 converts as 15.
			return fromDecimal((long) Math.floor(number), 16, places);
		} catch (EvaluationException e) {
			// An EvaluationException is rethrown unchecked, with the same message, for callers
			// outside formula evaluation.
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}

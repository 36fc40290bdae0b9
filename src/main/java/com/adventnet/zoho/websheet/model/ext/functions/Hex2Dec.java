/*
 * Converts hexadecimal text to decimal. The constructor passes radices 16 and 10 to RadixConverter
 * for the sheet function, and hex2Dec exposes toDecimal to other Java code.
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
 * HEX2DEC: see RadixConverter.
 */
public class Hex2Dec extends RadixConverter {

	public Hex2Dec() {
		super(16, 10);
	}

	public static double hex2Dec(String hex) throws IllegalArgumentException {
		try {
			return toDecimal(hex, 16);
		} catch (EvaluationException e) {
			// Evaluation failures become an unchecked IllegalArgumentException that carries the
			// same message.
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}

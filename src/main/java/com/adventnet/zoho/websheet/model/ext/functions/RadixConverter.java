/*
 * Converts between radices through a long. compute reads the input either as a decimal number,
 * floored, or as digit text via toDecimal. It returns decimal output directly as a FLOAT and
 * otherwise renders the value with fromDecimal. Each subclass fixes the two radices.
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
 * The BIN2DEC ... OCT2HEX family: reads the number in one base and writes it in another. Binary,
 * octal and hexadecimal numbers have at most 10 digits, negative ones in 10-digit two's complement;
 * places pads the result with zeros (#NUM! when it is too short).
 */
public abstract class RadixConverter extends ArgumentsFunction implements ScalarFunctionI {

	private final int fromRadix, toRadix;

	protected RadixConverter(int fromRadix, int toRadix) {
		// Decimal output takes only the number; other targets also accept places.
		super(1, toRadix == 10 ? 1 : 2);
		this.fromRadix = fromRadix;
		this.toRadix = toRadix;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		long value;
		if (fromRadix == 10) {
			// Decimal input is floored, so 5.7 becomes 5 and -1.5 becomes -2.
			value = (long) Math.floor(number(args[0], locale));
		} else {
			// Surrounding spaces are trimmed before the digits are parsed.
			value = toDecimal(text(args[0], locale).trim(), fromRadix);
		}
		if (toRadix == 10) {
			return Value.getInstance(Cell.Type.FLOAT, value);
		}
		Integer places = args.length > 1 && args[1] != null ? (int) number(args[1], locale) : null;
		return Value.getInstance(Cell.Type.STRING, fromDecimal(value, toRadix, places));
	}

	static long toDecimal(String digits, int radix) throws EvaluationException {
		if (digits.length() > 10) {
			throw error(Cell.Error.NUM);
		}
		if (digits.isEmpty()) {
			return 0;
		}
		long value;
		try {
			value = Long.parseLong(digits, radix);
		} catch (NumberFormatException e) {
			throw error(Cell.Error.NUM);
		}
		long full = (long) Math.pow(radix, 10);
		// Only a full ten-digit string in the upper half of the range reads as negative two's
		// complement: binary 1111111111 is 1023, which is at least 512, so it becomes 1023 - 1024
		// = -1.
		return (digits.length() == 10 && value >= full / 2) ? value - full : value;
	}

	static String fromDecimal(long value, int radix, Integer places) throws EvaluationException {
		long full = (long) Math.pow(radix, 10);
		// The allowed range is the ten-digit two's-complement span, for binary -512 to 511.
		if (value < -full / 2 || value >= full / 2) {
			throw error(Cell.Error.NUM);
		}
		if (value < 0) {
			// Negative values are written as their ten-digit complement and ignore places, so -1
			// in binary is 1111111111.
			return Long.toString(value + full, radix).toUpperCase();
		}
		String s = Long.toString(value, radix).toUpperCase();
		if (places != null) {
			// Places must fit the digits and not exceed ten: 5 in binary with places 8 is
			// 00000101, while places 2 gives #NUM!.
			if (places < s.length() || places > 10) {
				throw error(Cell.Error.NUM);
			}
			while (s.length() < places) {
				s = "0" + s;
			}
		}
		return s;
	}
}

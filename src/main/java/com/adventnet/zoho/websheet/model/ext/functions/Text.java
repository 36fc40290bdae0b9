/*
 * Formats a value with a custom number format. Text is first parsed with the locale, and the
 * result is wrapped as a date, boolean or FLOAT Value. Pattern then formats it against the
 * workbook of the calling cell, which is why this variant of compute receives the cell.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.brarovel.jep.EvaluationException;

import java.util.Date;
import java.util.Locale;

/**
 * TEXT(value, format): the value shown through the number format code (as in a custom cell
 * format, e.g. "0.00" or "dd/mm/yyyy"); text that is no number comes back unchanged.
 */
public class Text extends ArgumentsFunction implements ScalarFunctionI {

	public Text() {
		super(2, 2);
	}

	@Override
	protected Object compute(Object[] args, Locale locale, Cell cell) throws EvaluationException {
		Object o = args[0];
		if (o instanceof String) {
			Object parsed = Value.getInstance((String) o, locale).getValue();
			// Text that parses to nothing, to text or to an error is returned as given, without
			// the format applied.
			if (parsed == null || parsed instanceof String || parsed instanceof Throwable) {
				return Value.getInstance(Cell.Type.STRING, o);
			}
			// Text such as "12.5" continues as the parsed value, so it is formatted like the
			// number 12.5.
			o = parsed;
		}
		Value value;
		if (o instanceof Date) {
			value = DateUtil.convertDateToDateValue((Date) o);
		} else if (o instanceof Boolean) {
			value = Value.getInstance(Cell.Type.BOOLEAN, o);
		} else {
			// A null value formats as 0; other values go through FunctionUtil.objectToNumber.
			value = Value.getInstance(Cell.Type.FLOAT, o == null ? 0d : FunctionUtil.objectToNumber(o));
		}
		try {
			Pattern pattern = Pattern.getCustomPattern(text(args[1], locale), locale, true);
			return Value.getInstance(Cell.Type.STRING, pattern.formatValue(((CellImpl) cell).getRow().getSheet().getWorkbook(), value).getContent());
		} catch (IllegalArgumentException e) {
			// An IllegalArgumentException from reading the format code or from formatting becomes
			// #VALUE!.
			throw error(Cell.Error.VALUE);
		}
	}
}

/*
 * Passes text through and turns anything else, such as numbers, booleans or null, into empty text:
 * T("ab") is "ab" and T(5) is "".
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
 * T(value): the value when it is text, else empty text.
 */
public class T extends ArgumentsFunction implements ScalarFunctionI {

	public T() {
		super(1, 1);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		return Value.getInstance(Cell.Type.STRING, args[0] instanceof String ? args[0] : "");
	}
}

/*
 * Takes no arguments and always signals the N/A error.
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
 * NA(): the #N/A error value.
 */
public class NA extends ArgumentsFunction {

	public NA() {
		super(0, 0);
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		// The error is thrown from compute, unlike the no-match case of IFS, which returns its N/A
		// as an error Value.
		throw error(Cell.Error.NA);
	}
}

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
 * TEXTJOIN(delimiter, ignore_empty, text1, ...): the texts of all the arguments, ranges cell by
 * cell, joined with the delimiter; empty ones are left out when ignore_empty is TRUE.
 */
public class TextJoin extends ArgumentsFunction {

	public TextJoin() {
		super(3, -1);
	}

	@Override
	public boolean isScalarArgument(int index) {
		return index < 2;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		String delimiter = text(args[0], locale);
		boolean ignoreEmpty = number(args[1], locale) != 0;
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (int i = 2; i < args.length; i++) {
			for (Object o : (List<Object>) args[i]) {
				String s = text(o, locale);
				if (ignoreEmpty && s.isEmpty()) {
					continue;
				}
				if (!first) {
					sb.append(delimiter);
				}
				sb.append(s);
				first = false;
			}
		}
		return Value.getInstance(Cell.Type.STRING, sb.toString());
	}
}

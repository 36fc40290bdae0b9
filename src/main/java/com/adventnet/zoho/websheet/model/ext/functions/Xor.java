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
 * XOR(logical1, ...): TRUE when an odd number of the values (ranges cell by cell) are true; text and
 * blanks in ranges are skipped, no logical value at all gives #VALUE!.
 */
public class Xor extends ArgumentsFunction {

	public Xor() {
		super(1, -1);
	}

	@Override
	public boolean isScalarArgument(int index) {
		return false;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		int trues = 0, seen = 0;
		for (Object arg : args) {
			for (Object o : (List<Object>) arg) {
				if (o instanceof Number || o instanceof Boolean || o instanceof Date) {
					seen++;
					if (FunctionUtil.objectToNumber(o).doubleValue() != 0) {
						trues++;
					}
				}
			}
		}
		if (seen == 0) {
			throw error(Cell.Error.VALUE);
		}
		return Value.getInstance(Cell.Type.BOOLEAN, trues % 2 == 1);
	}
}

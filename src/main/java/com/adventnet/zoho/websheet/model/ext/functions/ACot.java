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
 * ACOT: the angle (0 to pi) whose cotangent is the number; ACOTH (id 1): the inverse hyperbolic
 * cotangent, #NUM! for numbers from -1 to 1.
 */
public class ACot extends ArgumentsFunction implements ScalarFunctionI {

	private final int id;

	public ACot() {
		this(0);
	}

	public ACot(int id) {
		super(1, 1);
		this.id = id;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double x = number(args[0], locale);
		if (id == 1) {
			if (Math.abs(x) <= 1) {
				throw error(Cell.Error.NUM);
			}
			return Value.getInstance(Cell.Type.FLOAT, 0.5 * Math.log((x + 1) / (x - 1)));
		}
		return Value.getInstance(Cell.Type.FLOAT, Math.PI / 2 - Math.atan(x));
	}
}

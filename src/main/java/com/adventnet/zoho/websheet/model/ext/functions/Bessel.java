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
 * BESSELI (id 1), BESSELJ (2), BESSELK (3) and BESSELY (4) of x and the integer order n, worked out
 * from their integral forms; n below 0, and x not above 0 for K and Y, give #NUM!.
 */
public class Bessel extends ArgumentsFunction implements ScalarFunctionI {

	private final int id;

	public Bessel(int id) {
		super(2, 2);
		this.id = id;
	}

	@Override
	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		double x = number(args[0], locale);
		int n = (int) number(args[1], locale);
		if (n < 0 || ((id == 3 || id == 4) && x <= 0)) {
			throw error(Cell.Error.NUM);
		}
		double r;
		switch (id) {
			case 1:
				r = simpson(t -> Math.exp(x * Math.cos(t)) * Math.cos(n * t), 0, Math.PI) / Math.PI;
				break;
			case 2:
				r = simpson(t -> Math.cos(n * t - x * Math.sin(t)), 0, Math.PI) / Math.PI;
				break;
			case 3:
				r = simpson(t -> Math.exp(-x * Math.cosh(t)) * Math.cosh(n * t), 0, upper(x, n));
				break;
			default:
				r = simpson(t -> Math.sin(x * Math.sin(t) - n * t), 0, Math.PI) / Math.PI
						- simpson(t -> (Math.exp(n * t) + (n % 2 == 0 ? 1 : -1) * Math.exp(-n * t)) * Math.exp(-x * Math.sinh(t)), 0, upper(x, n)) / Math.PI;
		}
		return Value.getInstance(Cell.Type.FLOAT, r);
	}

	/** Where the integrands of K and Y have fallen below 1e-20 of their size at 0. */
	private static double upper(double x, int n) {
		double t = 1;
		while (t < 50 && n * t - x * Math.sinh(t) > -46) {
			t += 0.5;
		}
		return t;
	}

	private static double simpson(java.util.function.DoubleUnaryOperator f, double a, double b) {
		int steps = 4000;
		double h = (b - a) / steps, sum = f.applyAsDouble(a) + f.applyAsDouble(b);
		for (int i = 1; i < steps; i++) {
			sum += f.applyAsDouble(a + i * h) * (i % 2 == 0 ? 2 : 4);
		}
		return sum * h / 3;
	}
}

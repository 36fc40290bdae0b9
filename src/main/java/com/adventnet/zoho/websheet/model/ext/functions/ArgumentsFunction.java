package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * Shared argument handling of the functions that evaluate every argument the same way (as Rate and
 * FVSchedule do): scalar arguments arrive unwrapped (blank or omitted as null), the others as the
 * list of the values of the range or array, and an error value among them is thrown.
 */
public abstract class ArgumentsFunction extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI {

	protected int minArgs, maxArgs;

	protected ArgumentsFunction(int minArgs, int maxArgs) {
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
		this.numberOfParameters = minArgs == maxArgs ? minArgs : -1;
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int count = node.jjtGetNumChildren();
		if (count < minArgs || (maxArgs >= 0 && count > maxArgs)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Cell cell = (Cell) data;
		Object[] args = new Object[count];
		for (int i = 0; i < count; i++) {
			Node child = node.jjtGetChild(i);
			Object res = ((ZSEvaluator) evaluator).evaluate(child, cell, isScalarArgument(i), false);
			if (isScalarArgument(i)) {
				args[i] = unwrap(res, keepsErrors());
			} else {
				List<Object> list = new ArrayList<>();
				NonScalarObjectIterator it = new NonScalarObjectIterator(res);
				while (it.hasNext()) {
					list.add(unwrap(it.next(), keepsErrors()));
				}
				args[i] = list;
			}
		}
		return compute(args, cell.getFunctionLocale(), cell);
	}

	@Override
	public void run(Stack stack, Locale locale) throws EvaluationException {
		throw new EvaluationException(getClass().getSimpleName().toUpperCase() + " : should not call run.");
	}

	@Override
	public boolean isScalarArgument(int index) {
		return true;
	}

	/** Information functions look at error values instead of passing them on. */
	protected boolean keepsErrors() {
		return false;
	}

	protected Object compute(Object[] args, Locale locale) throws EvaluationException {
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	}

	/** For the functions that also need the formula's cell. */
	protected Object compute(Object[] args, Locale locale, Cell cell) throws EvaluationException {
		return compute(args, locale);
	}

	static Object unwrap(Object o, boolean keepErrors) throws EvaluationException {
		if (o instanceof Value) {
			o = ((Value) o).getValue();
		}
		if (o instanceof ASTEmptyNode) {
			o = null;
		}
		if (o instanceof Throwable && !keepErrors) {
			throw new EvaluationException(((Throwable) o).getMessage());
		}
		return o;
	}

	static EvaluationException error(Cell.Error error) {
		return new EvaluationException(CellUtil.getErrorString(error));
	}

	/** A number from a scalar argument: blank is 0, text is read in the locale or gives #VALUE!. */
	static double number(Object o, Locale locale) throws EvaluationException {
		if (o == null) {
			return 0;
		}
		if (o instanceof String) {
			o = Value.getInstance((String) o, locale).getValue();
			if (o == null || o instanceof String || o instanceof Throwable) {
				throw error(Cell.Error.VALUE);
			}
		}
		return FunctionUtil.objectToNumber(o).doubleValue();
	}

	static double number(Object[] args, int i, double defaultValue, Locale locale) throws EvaluationException {
		return (i < args.length && args[i] != null) ? number(args[i], locale) : defaultValue;
	}

	static Date date(Object o, Locale locale) throws EvaluationException {
		if (o instanceof Date) {
			return (Date) o;
		}
		return FunctionUtil.objectToDate(number(o, locale));
	}

	static String text(Object o, Locale locale) throws EvaluationException {
		return o == null ? "" : FunctionUtil.objectToString(o, locale);
	}

	/** The numbers of a range argument; text, booleans and blanks in ranges are skipped. */
	@SuppressWarnings("unchecked")
	static List<Double> numbers(Object arg, Locale locale) throws EvaluationException {
		List<Double> out = new ArrayList<>();
		if (arg instanceof List) {
			for (Object o : (List<Object>) arg) {
				if (o instanceof Number || o instanceof Date) {
					out.add(FunctionUtil.objectToNumber(o).doubleValue());
				}
			}
		} else if (arg != null) {
			out.add(number(arg, locale));
		}
		return out;
	}

	static double[] toArray(List<Double> list) {
		double[] a = new double[list.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = list.get(i);
		}
		return a;
	}
}

/*
 * Implements EXACT, returning a BOOLEAN Value. evaluate and run both fetch and unwrap the two
 * arguments and rethrow the first error found, checking the first argument before the second. They
 * then defer to exact, which turns every non-text, non-blank value into a number string before
 * comparing.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Stack;

public class Exact extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {

	public Exact() {
		this.numberOfParameters = 2;

	}

	@Override
	public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
		if (!checkNumberOfParameters(node.jjtGetNumChildren())) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		Node node1 = node.jjtGetChild(0);
		Node node2 = node.jjtGetChild(1);

		ZSEvaluator zseva = (ZSEvaluator) evaluator;
		Cell cell = (Cell) context;
		Object data = zseva.evaluate(node1, cell, true, false);
		Object data1 = zseva.evaluate(node2, cell, true, false);

		if (data instanceof Value) {
			data = ((Value) data).getValue();
		}

		if (data1 instanceof Value) {
			data1 = ((Value) data1).getValue();
		}

		if (data instanceof Throwable) {
			throw new EvaluationException(((Throwable) data).getMessage());
		}
		if (data1 instanceof Throwable) {
			throw new EvaluationException(((Throwable) data1).getMessage());
		}

		return Value.getInstance(Cell.Type.BOOLEAN, exact(data, data1));
	}

	@Override
	public void run(Stack Stack, Locale locale) throws EvaluationException {
		checkStack(Stack);
		// run checks for exactly two operands only after checkStack has passed.
		if (curNumberOfParameters != 2) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		// The second argument is on top of the stack, so it is popped first.
		Object data1 = Stack.pop();
		Object data = Stack.pop();
		if (data instanceof Value) {
			data = ((Value) data).getValue();
		}
		if (data1 instanceof Value) {
			data1 = ((Value) data1).getValue();
		}
		if (data instanceof Throwable) {
			throw new EvaluationException(((Throwable) data).getMessage());
		}
		if (data1 instanceof Throwable) {
			throw new EvaluationException(((Throwable) data1).getMessage());
		}

		Stack.push(Value.getInstance(Cell.Type.BOOLEAN, exact(data, data1)));
	}

	/**
	 * The comparison is String.equals, so it is case-sensitive. Numbers keep at most 10 decimals,
	 * so 1.00000000001 formats as "1" and matches the text "1".
	 */
	public static boolean exact(Object input, Object val) throws EvaluationException {
		if (input != null && !(input instanceof String)) {
			Number text1Number = FunctionUtil.objectToNumber(input);
			// DecimalFormat uses the default locale without grouping and up to 10 decimals, so 1.5
			// and 1.50 both become "1.5".
			DecimalFormat df = new DecimalFormat();
			df.setGroupingUsed(false);
			df.setMinimumFractionDigits(0);
			df.setMaximumFractionDigits(10);
			input = df.format(text1Number);
		}
		if (val != null && !(val instanceof String)) {
			Number text1Number = FunctionUtil.objectToNumber(val);
			DecimalFormat df = new DecimalFormat();
			df.setGroupingUsed(false);
			df.setMinimumFractionDigits(0);
			df.setMaximumFractionDigits(10);
			val = df.format(text1Number);
		}

		// Two blanks match. A blank first argument never matches anything else, and a blank second
		// argument fails through equals(null).
		if (input == null && val == null) {
			return true;
		} else if (input != null) {
			return input.equals(val);
		} else {
			return false;
		}
	}

}

/*
 * Implements EVEN for one argument through evaluate (with a cell context) and run (with a stack).
 * Both paths unwrap Value, rethrow an error argument with its message and count a blank as 0. They
 * reparse text with a locale and fail with VALUE unless it yields a number, then return even() as
 * a FLOAT Value. evaluate parses with the cell's function locale, and run uses its locale
 * parameter.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Ceil;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Even extends PostfixMathCommand implements ScalarFunctionI,NonExclusiveFunctionI,CallbackEvaluationI {

	public Even() {
		this.numberOfParameters = 1;

	}

	@Override
	public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
		if (!checkNumberOfParameters(node.jjtGetNumChildren())) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		Node node1 = node.jjtGetChild(0);

		ZSEvaluator zseva = (ZSEvaluator) evaluator;
		Cell cell = (Cell) context;
		Object data = zseva.evaluate(node1, cell, true, false);
		if (data instanceof Value) {
			data = ((Value) data).getValue();
		}
		// An error argument propagates with its own message instead of becoming VALUE.
		if (data instanceof Throwable) {
			throw new EvaluationException(((Throwable) data).getMessage());
		}
		double data1 = 0;
		if (data != null) {
			if (data instanceof String) {
				// Text is reparsed as a value; a result that is still text, an error or null gives
				// VALUE.
				data = Value.getInstance((String) data, cell.getFunctionLocale()).getValue();
				if (data == null || data instanceof Throwable || data instanceof String) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			data1 = FunctionUtil.objectToNumber(data).doubleValue();
		}
		return Value.getInstance(Cell.Type.FLOAT, even(data1));
	}

	@Override
	public void run(Stack Stack, Locale locale) throws EvaluationException {
		// Unlike evaluate, run pops a single operand without checking the argument count.
		checkStack(Stack);
		Object data = Stack.pop();
		if (data instanceof Value) {
			data = ((Value) data).getValue();
		}
		if (data instanceof Throwable) {
			throw new EvaluationException(((Throwable) data).getMessage());
		}
		double data1 = 0;
		if (data != null) {
			if (data instanceof String) {
				data = Value.getInstance((String) data, locale).getValue();
				if (data == null || data instanceof Throwable || data instanceof String) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			data1 = FunctionUtil.objectToNumber(data).doubleValue();
		}
		Stack.push(Value.getInstance(Cell.Type.FLOAT, even(data1)));
	}

	public static double even(double a) {
		// Passes a significance of 2, or -2 for negative input, together with mode 1 to
		// Ceil.getCeil, so the significance's sign follows the sign of a.
		Ceil c = new Ceil();
		double sign = (a < 0) ? -2 : 2;
		return c.getCeil(a, sign, 1);
	}

}

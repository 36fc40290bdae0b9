/*
 * Computes the remainder of two numbers as num1 - num2 * Int.getInt(num1 / num2). evaluate takes
 * the two child nodes of a formula tree, and run takes the top two stack entries. Both normalise
 * each operand the same way before calling the static modulus: unwrap a Value, turn blank into 0,
 * rethrow errors, parse text with a locale, then convert to a number. Floor.getFloor also calls
 * modulus directly and relies on its IllegalArgumentException for a zero divisor.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.Int;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * Calculates the modulus or remainder of the given two numbers and returns the result
 */

public class Modulus extends PostfixMathCommand implements ScalarFunctionI , CallbackEvaluationI{

	public Modulus() {
		numberOfParameters = 2;
	}

	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int count = node.jjtGetNumChildren();
		// Exactly two arguments are required; any other count gives VALUE.
		if (count != 2) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}

		Object[] pair = new Object[2];
		Node child;

		for (int i = 0; i < count; i++) {
			child = node.jjtGetChild(i);
			Object obj = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false);
			if (obj instanceof Value) {
				obj = ((Value) obj).getValue();
			}
			pair[i] = obj;
		}

		for (int i = 0; i < 2; i++) {
			Object value = pair[i];

			// A null or empty operand becomes 0, so an empty divisor ends in the DIV error from
			// modulus.
			if (value == null || value instanceof ASTEmptyNode ) {
				value = 0;
			}

			// Throwables are checked before text, so an error value keeps its own message.
			if (value instanceof Throwable) {
				throw new EvaluationException(((Throwable) value).getMessage());
			}
			
			// Text is parsed with the cell's function locale; text that does not yield a number
			// gives VALUE.
			if (value instanceof String) {
				value = Value.getInstance((String) value, ((Cell) data).getFunctionLocale()).getValue();
				if (value == null || value instanceof String || value instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}

			pair[i] = FunctionUtil.objectToNumber(value);
		}

		double num1 = ((Number) pair[0]).doubleValue();
		double num2 = ((Number) pair[1]).doubleValue();

		try {
			return Value.getInstance(Cell.Type.FLOAT, modulus(num1, num2));
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	}

	/** Calculates the result of applying the "modulus" operation to the
	 *  parameters.  The stack holds the
	 *  values in the reverse order to what is expected by the method.
	 * @exception EvaluationException if stack does not have enough elements
	 */
	
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		checkStack(stack);// check the stack

		// A wrong count here raises VALUE, whereas Floor raises NAME.
		if (curNumberOfParameters != 2) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}

		Object[] pair = new Object[2];
		
		//parameters are in the reverse order on the stack
		for (int i = pair.length; i > 0; i--) {
			Object obj = stack.pop();
			if (obj instanceof Value) {
				obj = ((Value) obj).getValue();
			}
			pair[i - 1] = obj;
		}

		for (int i = 0; i < 2; i++) {
			Object value = pair[i];

			if (value == null || value instanceof ASTEmptyNode ) {
				value = 0;
			}

			if (value instanceof Throwable) {
				throw new EvaluationException(((Throwable) value).getMessage());
			}
			
			if (value instanceof String) {
				value = Value.getInstance((String) value, locale).getValue();
				if (value == null || value instanceof String || value instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}

			pair[i] = FunctionUtil.objectToNumber(value);
		}

		double num1 = ((Number) pair[0]).doubleValue();
		double num2 = ((Number) pair[1]).doubleValue();

		try {
			stack.push(Value.getInstance(Cell.Type.FLOAT, modulus(num1, num2)));
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	}
	
	public static double modulus(double num1, double num2) throws IllegalArgumentException {
		// The zero check comes before the division, so num1 / 0 is never computed; callers convert
		// the IllegalArgumentException into an EvaluationException.
		if (num2 == 0) {
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.DIV));
		}
		// For example, num1 = 7 and num2 = 2 computes 7 - 2 * Int.getInt(3.5); the sign and size
		// of the result depend on how Int.getInt rounds.
		return num1 - (num2 * Int.getInt(num1/num2));
	}
}

/*
 * Computes the base-10 logarithm of one argument. evaluate converts the evaluated child to a
 * number first, while run hands the raw stack value to log. log also unwraps Value objects and
 * parses text with the locale, and both paths wrap the result as a FLOAT value. Null, non-positive
 * or unparseable input becomes a spreadsheet error string inside an EvaluationException.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 *Computes the  logarithm of the parameter
 */
public class Logarithm extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

	public Logarithm() {
		numberOfParameters = 1;
	}

	/** Calculates the result of applying the "log" function to the child
	 *  subnode of the node, and returns the result.
	 *  @param node The node to evaluate.
	 *  @return The base 10 logarithm of the given parameter
	 */
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		Node child;
		Object child1;
		child = node.jjtGetChild(0);
		child1 = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false);
		// Because of this conversion, log only receives a Number on this path; its handling of
		// Value, null and strings serves run.
		Number number = FunctionUtil.objectToNumber(child1);
		Object res = log(number, ((Cell) data).getFunctionLocale());
		return Value.getInstance(Cell.Type.FLOAT, res);
	}

	/** Calculates the result of applying the "log" function to the argument.
	 */
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		checkStack(stack);// check the stack

		Object param = stack.pop();
		stack.push(Value.getInstance(Cell.Type.FLOAT, log(param, locale)));
	}

	public Object log(Object param, Locale locale) throws EvaluationException {
		
		if (param instanceof Value) {
			param = ((Value) param).getValue();
		}
		
		// A null argument gives NUM, whereas Floor and Modulus treat null as 0.
		if (param == null) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		
		if (param instanceof Throwable) {
			throw new EvaluationException(((Throwable) param).getMessage());
		}

		// Text is parsed with the given locale; a result that is null, still text or an error
		// gives VALUE.
		if (param instanceof String) {
			param = Value.getInstance((String) param, locale).getValue();
			if (param == null || param instanceof String || param instanceof Throwable) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		}

		param = FunctionUtil.objectToNumber(param);

		if(param instanceof Complex) {
			Complex cparam = (Complex) param;
			double abs = cparam.abs();
			double arg = cparam.arg();
			return new Complex(Math.log10(abs), arg);
		} else if (param instanceof Number) {
			double param1 = ((Number) param).doubleValue();
			// Zero and negative inputs give NUM; for example 100 returns 2.0 and 0 throws.
			if (param1 > 0) {
				return Math.log10(param1);
			} else {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			}
		} else {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}
}

/*
 * Computes the Fisher transform, 0.5·ln((1+x)/(1−x)), or its inverse, tanh, for a single
 * spreadsheet argument. The id given at construction picks which of the two is computed. Both
 * entry points handle the argument the same way. evaluate pulls it from the parse tree for the
 * current cell, and run pops it from a stack. Each unwraps a Value, rethrows an error value,
 * parses text with the function locale, treats a blank as 0, then passes the number to fisher or
 * fisherInv and wraps the result as a FLOAT.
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
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Fisher extends PostfixMathCommand implements ScalarFunctionI, NonExclusiveFunctionI,CallbackEvaluationI {
	/**
	 * An id of 1 computes fisher and 2 computes fisherInv; any other id makes both evaluate and
	 * run throw instead of returning a result.
	 */
	private int id = 1;
	
	public Fisher(int id) {
		this.id = id;
		numberOfParameters = 1;
	}
	
	public Fisher() {
		this(1);
	}
	
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		
		if (node.jjtGetNumChildren() != 1) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}

		Node c11 = node.jjtGetChild(0);
		Object val = ((ZSEvaluator) evaluator).evaluate(c11, (Cell) data, true, false);
		val = val instanceof Value ? ((Value) val).getValue() : val;
		if (val instanceof Throwable) {
			throw new EvaluationException(((Throwable) val).getMessage());
		}
		double x = 0;
		// A blank (null) argument leaves x at 0, so either transform returns 0.
		if (val != null) {
			if (val instanceof String) {
				// Text such as "0.5" is parsed with the cell's function locale; if it is still
				// text, null or an error afterwards, the result is #VALUE!.
				val = Value.getInstance((String) val, ((Cell) data).getFunctionLocale()).getValue();
				if (val == null || val instanceof String || val instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			x = FunctionUtil.objectToNumber(val).doubleValue();
		}
		if (id == 1) {
			return Value.getInstance(Cell.Type.FLOAT, fisher(x));
		} else if (id == 2) {
			return Value.getInstance(Cell.Type.FLOAT, fisherInv(x));
		}else{
			throw new EvaluationException("WRONG ID GIVEN TO CLASS FISHER");
		}
	}
	
	

	@Override
	public void run(Stack<Object> inStack, Locale functionLocale) throws EvaluationException {
		if (curNumberOfParameters != 1) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		checkStack(inStack);// check the stack

		Object val = inStack.pop();// pop the argument
		val = val instanceof Value ? ((Value) val).getValue() : val;
		if (val instanceof Throwable) {
			throw new EvaluationException(((Throwable) val).getMessage());
		}
		double x = 0;
		if (val != null) {
			if (val instanceof String) {
				val = Value.getInstance((String) val, functionLocale).getValue();
				if (val == null || val instanceof String || val instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			x = FunctionUtil.objectToNumber(val).doubleValue();
		}
		if (id == 1) {
			inStack.push(Value.getInstance(Cell.Type.FLOAT, fisher(x)));
		} else if (id == 2) {
			inStack.push(Value.getInstance(Cell.Type.FLOAT, fisherInv(x)));
		} else {
			throw new EvaluationException("WRONG ID GIVEN TO CLASS FISHER");
		}
	}
	
	public double fisher(double x) throws EvaluationException {
		// The domain is the open interval (−1, 1), so ±1 is rejected too; for example x = 0.5
		// gives y = 3 and a result of ln 3 / 2 ≈ 0.5493.
		if (x <= -1.0 || x >= 1.0) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		double y = (1 + x) / (1 - x);
		// For any x that passes the range check, y is positive; only a NaN x gets past the
		// comparisons, and it makes y NaN, which then falls through to #NUM!.
		if (y > 0) {
			return Math.log(y) / 2;
		}
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
	}
	
	/**
	 * tanh(y); for large y exp overflows to Infinity, in which case the result is 1.
	 */
	public double fisherInv(double y) {
		// For example, y = 0.5493 gives e2y ≈ 3 and (3−1)/(3+1) = 0.5; a very negative y drives
		// e2y to 0, so the formula gives −1 without a special case.
		double e2y = Math.exp(2 * y);
		if (Double.isInfinite(e2y)) {
			return 1.0;
		}
		return (e2y - 1) / (e2y + 1);
	}
}

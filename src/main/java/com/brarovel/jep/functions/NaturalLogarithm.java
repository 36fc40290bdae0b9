/*
 * Computes the natural logarithm of one spreadsheet argument by either of two paths. evaluate
 * resolves the single child node against the cell and uses the cell's function locale, while run
 * pops one operand from a stack and uses the locale it is given. Both paths go through ln, which
 * unwraps a Value, turns error or blank input into an exception, parses text, rejects non-positive
 * numbers and then calls Math.log. The result is wrapped as a FLOAT Value.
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

import java.util.Locale;
import java.util.Stack;

/**
 * Class implementing the natural logarithm function.
 */
public class NaturalLogarithm  extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {
	public NaturalLogarithm() {
		numberOfParameters = 1;
	}
	
	
	/**
	 * Only child 0 is evaluated, so any further children are ignored; ctx must be a Cell and eval
	 * a ZSEvaluator, or the casts fail.
	 */
	public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {
		Node child0 = node.jjtGetChild(0);
		ZSEvaluator zsEval = (ZSEvaluator)eval;
		Cell cell=(Cell) ctx;
		Object obj = zsEval.evaluate(child0, cell, true, false);
		
		return Value.getInstance(Cell.Type.FLOAT, ln(obj, cell.getFunctionLocale()));
	}
	
/**
* Calculates the result of applying the "ln" operator to the arguments from
* the stack.
* @exception EvaluationException
*/
public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
	checkStack(stack);// check the stack

    Object param = stack.pop();
    stack.push(Value.getInstance(Cell.Type.FLOAT, ln(param, locale)));
    
}

public Object ln(Object param, Locale locale) throws EvaluationException{
	if(param instanceof Value) {
		param = ((Value) param).getValue();
	}

	// An upstream error arrives as a Throwable and is rethrown with its own message, so the
	// original error code passes through unchanged.
	if(param instanceof Throwable) {
		throw new EvaluationException(((Throwable)param).getMessage());
	}
	else if(param == null) {
		// A blank argument arrives as null and gives the NUM error, the same result a zero
		// argument would get below.
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
	}
	else if(param instanceof String) {
		// Text is parsed in the given locale, so "2.5" becomes a number; text that stays text,
		// fails to parse or parses to nothing gives the VALUE error.
		param = Value.getInstance((String) param, locale).getValue();
		if(param == null || param instanceof String || param instanceof Throwable) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			
		}
	}

	double value = FunctionUtil.objectToNumber(param).doubleValue(); 
	// Written as !(value > 0) so that NaN is also rejected, because every comparison with NaN is
	// false; zero and negative values give the NUM error.
	if(!(value > 0)) {
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
	}

	
	return Math.log(value);
}
}

/*
 * Returns the sign of a single argument, as computed by MathUtils.sign, wrapped as a FLOAT value.
 * It works through either the callback path (evaluate) or the stack path (run). Both paths unwrap
 * Value objects, pass error values on as exceptions, parse text with a locale and treat an empty
 * argument as zero.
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

import java.util.Locale;
import java.util.Stack;

import org.apache.commons.math.util.MathUtils;

public class Sign extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI 
{
	public Sign() {
		this.numberOfParameters=1;
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator jjtThis) throws EvaluationException {
		Object object = null;
		// Only the last child is evaluated, so any earlier arguments are ignored.
		Node tempNode = node.jjtGetChild(node.jjtGetNumChildren() - 1);
		object = ((ZSEvaluator) jjtThis).evaluate(tempNode, (Cell) data, true, false);

		if (object instanceof Value)
			object = ((Value) object).getValue();
		if (object instanceof Throwable)
			throw new EvaluationException(((Throwable) object).getMessage());

		// ro stays 0 for a null argument, so an empty cell yields a sign of 0.
		double ro = 0;
		if (object != null) {
			if (object instanceof String) 
			{
				// Text must parse to a non-text, non-error value under the cell's function locale,
				// else the VALUE error is raised.
				object = Value.getInstance((String) object, ((Cell) data).getFunctionLocale()).getValue();
				if (object == null || object instanceof Throwable || object instanceof String)
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			ro = FunctionUtil.objectToNumber(object).doubleValue();
		}
		
		return Value.getInstance(Cell.Type.FLOAT, MathUtils.sign(ro));
	}

	@Override
	public void run(Stack<Object> strm, Locale locale) throws EvaluationException {
		checkStack(strm);
		Object object = strm.pop();

		if (object instanceof Value)
			object = ((Value) object).getValue();
		if (object instanceof Throwable)
			throw new EvaluationException(((Throwable) object).getMessage());

		double ro = 0;
		if (object != null) {
			if (object instanceof String) 
			{
				// The stack path uses the locale passed in by the caller rather than a cell's
				// function locale.
				object = Value.getInstance((String) object, 
						locale).getValue();
				if (object == null || object instanceof Throwable || object instanceof String)
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			ro = FunctionUtil.objectToNumber(object).doubleValue();
		}
		strm.push(Value.getInstance(Cell.Type.FLOAT, MathUtils.sign(ro)));
	}

}

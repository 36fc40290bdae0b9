/*
 * Implements a one-argument spreadsheet function that converts a number between degrees and
 * radians, and the id given to the constructor chooses the direction. evaluate gets the argument
 * by evaluating the child node against the calling cell, and run pops it from the stack. Both
 * paths unwrap, default and parse the argument the same way before calling degree_Radian and
 * wrapping the double as a FLOAT value.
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

public class DegreeRadian extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {
	/**
	 * This is 0 for radians to degrees; any other value converts degrees to radians.
	 */
	private int id;
	public DegreeRadian(int num) {
		super();
		this.id=num;
		numberOfParameters = 1;
	}
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int count = node.jjtGetNumChildren();
		if(count != 1 )
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		Node child = node.jjtGetChild(0);
		Object arg = ((ZSEvaluator)evaluator).evaluate(child ,(Cell)data, true , false);
		if(arg instanceof Value)
		{
				arg = ((Value)arg).getValue();
		}
		// The null check comes before the Throwable check, so an empty argument becomes 0 and
		// converts to 0.
		if(arg == null) {
			arg = 0;
		}
		if(arg instanceof Throwable)
		{
			throw new EvaluationException( ((Throwable)arg).getMessage());
	    }
		if(arg instanceof String)
		{
			// Numeric text is parsed with the cell's function locale. Text that does not become a
			// number raises the VALUE error.
			Value argValue = Value.getInstance((String)arg, ((Cell)data).getFunctionLocale());
			arg = argValue.getValue();
			if(arg == null)  {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			if(arg instanceof String)
			{
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			if(arg instanceof Throwable) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		}
		Double result = degree_Radian(FunctionUtil.objectToNumber(arg));

		// A NaN result is reported as the NUM error instead of being stored as a cell value.
		if(!(result instanceof java.lang.Number) || Double.isNaN(result) )
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		return Value.getInstance(Cell.Type.FLOAT,result);
	}
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

		Object arg;
		// Here the arity is checked before checkStack, so a wrong argument count gives the VALUE
		// error without the stack being looked at.
		if(curNumberOfParameters != 1 )
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		checkStack(stack);
		arg = stack.pop();
		if (arg instanceof Value) {
			arg = ((Value) arg).getValue();
		}
		if(arg == null) {
			arg = 0;
		}
		if(arg instanceof Throwable) {
			throw new EvaluationException( ((Throwable)arg).getMessage());
		}
		if(arg instanceof String) {
			Value argValue = Value.getInstance((String)arg, locale);
			arg = argValue.getValue();
			if(arg == null)  {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			if(arg instanceof String) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			if(arg instanceof Throwable) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		}
		Double result = degree_Radian(FunctionUtil.objectToNumber(arg));

		if(!(result instanceof java.lang.Number) || Double.isNaN(result)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		stack.push(Value.getInstance(Cell.Type.FLOAT,result));
	}

	public double degree_Radian(Object degree) throws EvaluationException {
	        // The argument is checked for Number here because degree_Radian takes an Object, and a
	        // non-number gives the VALUE error.
	        if(!(degree instanceof Number)) {
	            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	        }
	        if(id == 0) {
	            // With id 0, 180 gives 180/π·180/π... more exactly Math.toDegrees(π) is 180. With
	            // any other id, Math.toRadians(180) is about 3.14159.
	            return Math.toDegrees(((Number)degree).doubleValue());
	        }
	            return Math.toRadians(((Number)degree).doubleValue());
	    }
}

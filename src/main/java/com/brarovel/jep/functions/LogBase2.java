package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 *Computes the base 2 logarithm of the parameter
 */
public class LogBase2 extends PostfixMathCommand {

	private static final double LOG2 = Math.log(2);
	private static final Complex CLOG2 = new Complex(Math.log(2),0);

	public LogBase2() {
		numberOfParameters = 1;
	}

	/** Calculates the result of applying the "logbase2" function to the
	 * argument on top of the stack and pushes the result.
	 */
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		checkStack(stack);// check the stack

		Object param;
		param = stack.pop();
		stack.push(logbase2(param));
	}

	public Object logbase2(Object param) throws EvaluationException {
		// For a complex argument the base changes through division by the complex constant log 2 +
		// 0i.
		if(param instanceof Complex) {
			Complex cparam = (Complex) param;
			return (cparam.log()).div(CLOG2);

		} else if(param instanceof Number) {
			double param1 = ((Number) param).doubleValue();
			// NaN fails the >= test, so it is caught by the self-inequality check. Negative
			// numbers give a complex result, log(x) divided by log 2.
			if(param1 >= 0)
				return Math.log(param1)/(LOG2);
			else if(param1 != param1)
				return Double.NaN;
			else
				return (new Complex(param1).log()).div(CLOG2);
		} else {
			throw new EvaluationException("Invalid parameter type");
		}
	}

}

package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

public class Imaginary extends PostfixMathCommand implements CallbackEvaluationI {

	public Imaginary() {
		numberOfParameters = 1;
	}

	/** Calculates the result of applying the "im" operation to the child
	 *  subnode of the node, and returns the result.
	 *  @param node The node to evaluate.
	 *  @return The imaginary part of the given parameter
	 */
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) 
	throws EvaluationException {

		Object child1 = null;
		Node child;

		child = node.jjtGetChild(0);
		// The child is evaluated with the flags false, false, unlike the numeric functions, and
		// the raw result is passed to im() without being unwrapped.
		child1 = ((ZSEvaluator)evaluator).evaluate(child, (Cell)data, false, false );
		return im(child1);
	}

	/** Calculates the result of applying the "im" operation to the top
	 *  parameter and puts it onto the stack.
	 * @param stack
	 * @throws EvaluationException Can be thrown
	 *
	 */
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		checkStack(stack);// check the stack

		Object param;
		param = stack.pop();
		stack.push(im(param));
	}

	/**
	 * A real Number has a zero imaginary part. Any type other than Complex or Number is rejected.
	 */
	public Number im(Object param) throws EvaluationException {
		if(param instanceof Complex)
			return ((Complex)param).im();
		else if(param instanceof Number)
			return new Double(0);
		else
			throw new EvaluationException("Invalid parameter type");
	}
}

/*
 * Collects the current parameters from the stack into one Vector and pushes it back, keeping
 * argument order.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class List extends PostfixMathCommand {

	public List() {
		numberOfParameters = -1;
	}

	@Override
	public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
		checkStack(inStack);// check the stack

		Vector<Object> param;
		
		if (curNumberOfParameters > 0) {
		
			param = new Vector<Object>(curNumberOfParameters);
			param.setSize(curNumberOfParameters);
			// Filling from the last index backwards undoes the stack's reversal: for a, b, c
			// pushed in that order, c is popped into slot 2 first.
			for (int i = curNumberOfParameters - 1; i >= 0; i--) {
				param.setElementAt(inStack.pop(), i);
			}
		} else {
			param = new Vector<Object>(0);
		}
		inStack.push(param);
	}

}

/*
 * Sort variant with id 2 that takes a variable number of arguments. Its stack-based run always
 * throws an EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

public class Bottom extends Sort {
	public Bottom() {
		super();
		this.id = 2;
		this.numberOfParameters = -1;
	}
	
	@Override
	public void run(Stack<Object> inputStack, Locale locale) throws EvaluationException {
		throw new EvaluationException("BOTTOM: run method should not be called");
	}

}

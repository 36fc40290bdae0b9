/*
 * Reuses Sort's behaviour with id 1 and any number of parameters; its stack-based run always
 * throws, so evaluation must not go through run.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

/**
 * TOP: SORT in descending order (BOTTOM's counterpart).
 */
public class Top extends Sort {
	public Top() {
		super();
		this.id = 1;
		this.numberOfParameters = -1;
	}

	@Override
	public void run(Stack<Object> inputStack, Locale locale) throws EvaluationException {
		throw new EvaluationException("TOP: run method should not be called");
	}

}

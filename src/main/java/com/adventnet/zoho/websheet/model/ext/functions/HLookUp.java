/*
 * Is LookUp with id 2. Its stack-based run always throws, so this function is never evaluated
 * through run.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

public class HLookUp extends LookUp{

	public HLookUp() {
		id = 2;
		numberOfParameters = -1;
	}
    
    @Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		throw new EvaluationException("hLookUp: run method should not be called");
	}
}

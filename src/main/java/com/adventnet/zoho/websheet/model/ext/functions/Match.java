/*
 * Sets the inherited id to 3 and allows a variable argument count (-1); the stack-based run path
 * is refused.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

public class Match extends LookUp {

    public Match() {
        id = 3;
        numberOfParameters = -1;
    }

    @Override
    public void run(Stack<Object> s, Locale locale) throws EvaluationException {
        throw new EvaluationException("match: run method should not be called");
    }

}

/*
 * Defines a formula function that accepts any number of arguments and yields an
 * UnsupportedOperationException object instead of a computed value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class FNNotSupported extends PostfixMathCommand implements CallbackEvaluationI{



    public FNNotSupported(){
        numberOfParameters=-1;
    }

    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // The exception is returned as the result, not thrown, so no EvaluationException leaves
        // this method and the caller receives the exception object itself.
        return new UnsupportedOperationException();
    }

    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

    }

}

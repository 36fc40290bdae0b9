/*
 * Implements a no-argument random function that returns a double in [0, 1) drawn from
 * SecureRandom, reached through the evaluator callback and reported as dynamic.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Stack;

public class Rand extends PostfixMathCommand implements CallbackEvaluationI {

    public Rand() {
        numberOfParameters = 0;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // Any argument gives the NAME error string.
        if(node.jjtGetNumChildren() != 0){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        // The raw double is returned, not wrapped in a Value.
        return rand();
    }

    @Override
    public void run(Stack<Object> sk, java.util.Locale l) throws EvaluationException {
        // The stack path is not supported and always throws.
        throw new EvaluationException("Rand : run method should not be called");
    }
    
    public static double rand(){
        double rand;
        // A new SecureRandom is created on every call.
        SecureRandom secRandom = new SecureRandom();
        rand = secRandom.nextDouble();
        return rand;
    }

    @Override
    public boolean isDynamicFunction() {
        return true;
    }
}

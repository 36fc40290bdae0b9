/*
 * Implements the zero-argument FALSE function, which yields the boolean false wrapped as a BOOLEAN
 * Value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class False extends PostfixMathCommand implements CallbackEvaluationI{

public False(){
   numberOfParameters=0;
}

public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
    return Value.getInstance(Cell.Type.BOOLEAN,getFalse());
}

/**
 * run checks the stack with checkStack and then pushes the same value evaluate returns, so both
 * evaluation paths agree.
 */
public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    checkStack(stack);
    stack.push(Value.getInstance(Cell.Type.BOOLEAN, getFalse()));
}

  
    public boolean getFalse() {   
        return false;
    }
}

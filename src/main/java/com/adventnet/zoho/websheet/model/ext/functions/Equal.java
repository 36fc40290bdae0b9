/*
 * Returns 1 when two numbers are equal and 0 otherwise, stored as a FLOAT value. With a single
 * argument the second operand stays 0, so the result tells whether that value is zero. evaluate
 * walks the argument nodes left to right, while run pops them right to left and routes each to a
 * or b by position. Both paths turn null into 0, reject an empty second argument, parse text with
 * a locale and pass two doubles to getResult.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Equal extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {
    
    public Equal() {
        this.numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        double a, b;
        
        int args = node.jjtGetNumChildren();
        // A count outside 1 to 2 gives the NAME error rather than VALUE.
        if(args < 1 || args > 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        a = 0;
        b = 0;
        for(int i = 0 ; i < args ; i++) {
            Node nc;
            Object objectTemp;
            nc = node.jjtGetChild(i);
            objectTemp = ((ZSEvaluator) eval).evaluate(nc, (Cell) data, false, false);

            if(objectTemp instanceof Value) {
                objectTemp = ((Value) objectTemp).getValue();
            }
            if(objectTemp instanceof Throwable) {
                throw new EvaluationException(((Throwable) objectTemp).getMessage());
            }
            // Null is read as 0, so a single null argument compares equal to zero and yields 1.
            if(objectTemp == null) {
                objectTemp = 0;
            }
            // An empty first argument counts as 0, but an empty second argument, at index 1, fails
            // with VALUE.
            if(objectTemp instanceof ASTEmptyNode) {
                if(i == 1) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                objectTemp = 0;
            }
            if(objectTemp instanceof String) {
                objectTemp = Value.getInstance((String) objectTemp, ((Cell) data).getFunctionLocale()).getValue();
                if(objectTemp == null || objectTemp instanceof String || objectTemp instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            if(i == 0) {
                a = FunctionUtil.objectToNumber(objectTemp).doubleValue();
            } else {
                b = FunctionUtil.objectToNumber(objectTemp).doubleValue();
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, getResult(a, b));
    }
    
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        double a, b;
        
        checkStack(stack);
        int args = curNumberOfParameters;
        if(args < 1 || args > 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        
        a = 0;
        b = 0;
        for(int i = 0 ; i < curNumberOfParameters ; i++) {
            Object objectTemp;
            objectTemp = stack.pop();

            if(objectTemp instanceof Value) {
                objectTemp = ((Value) objectTemp).getValue();
            }
            if(objectTemp instanceof Throwable) {
                throw new EvaluationException(((Throwable) objectTemp).getMessage());
            }
            if(objectTemp == null) {
                objectTemp = 0;
            }
            if(objectTemp instanceof ASTEmptyNode) {
                // With two arguments the first pop, i == 0, is the second argument, so this
                // matches the index-1 rule in evaluate; a lone empty argument becomes 0.
                if(i == 0 && curNumberOfParameters == 2) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                objectTemp = 0;
            }
            if(objectTemp instanceof String) {
                objectTemp = Value.getInstance((String) objectTemp, locale).getValue();
                if(objectTemp == null || objectTemp instanceof String || objectTemp instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            
            // values are popped in reverse order
            if(i == 0) {
                // With one argument the only pop is the first operand and goes to a; with two, the
                // first pop goes to b and the second to a.
                if(curNumberOfParameters == 1) {
                    a = FunctionUtil.objectToNumber(objectTemp).doubleValue();
                } else {
                    b = FunctionUtil.objectToNumber(objectTemp).doubleValue();
                }
            } else {
                a = FunctionUtil.objectToNumber(objectTemp).doubleValue();
            }
        }
        stack.push(Value.getInstance(Cell.Type.FLOAT, getResult(a, b)));
    }

    int getResult(double a, double b) {
        // The comparison is exact, with no tolerance: 0.1 + 0.2 compared with 0.3 returns 0.
        return (a == b) ? 1 : 0;
    }

}

/*
 * Implements a random-integer function. The evaluator path evaluates every argument and turns
 * errors, omitted arguments and unparsable text into evaluation errors. It then rounds the first
 * two values up to ints and draws an integer between them, inclusive, from SecureRandom. A lower
 * bound above the upper one gives the NUM error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;
import java.util.logging.Logger;

public class RandBetween extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI, NonExclusiveFunctionI {
    public static Logger logger = Logger.getLogger(RandBetween.class.getName());
    public RandBetween() {
        numberOfParameters = 2;
    }
    
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        
        int paramCount = node.jjtGetNumChildren();
        // At least two arguments are required. All of them are evaluated and checked, but only the
        // first two set the bounds.
        if(paramCount < 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object[] params= new Object[paramCount];
        
        int result = 0;
        for(int i = 0; i < paramCount; i++) {
            Node param = node.jjtGetChild(i);
            Object value = ((ZSEvaluator) eval).evaluate(param, (Cell) data, true, false);
            if(value instanceof Value) {
                value = ((Value)value).getValue();
            }
            if(value instanceof Throwable) {
                 throw new EvaluationException( ((Throwable)value).getMessage());
            }
            if (value instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            // Text is parsed with the cell's function locale and must yield a non-null, non-text
            // value.
            if(value instanceof String) {
                Cell cell = (Cell) data;
                value = Value.getInstance( (String) value, cell.getFunctionLocale() ).getValue();
                if(value == null || value instanceof String){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }         
            params[i] = value;
        }
        // Both bounds are rounded up, and a null bound counts as 0. For example, 1.2 and 3.7
        // become 2 and 4, so the result is 2, 3 or 4.
        int bottom = params[0] != null ? (int)Math.ceil(FunctionUtil.objectToNumber(params[0]).doubleValue()): 0;
        int top = params[1] != null ? (int)Math.ceil(FunctionUtil.objectToNumber(params[1]).doubleValue()): 0;
         try{
            result = randBetween(bottom,top);
         }catch(IllegalArgumentException e){
             throw new EvaluationException(e.getMessage());
         }
        return Value.getInstance(Cell.Type.FLOAT, result);
    }

    @Override
    public void run(Stack<Object> sk, java.util.Locale l) throws EvaluationException {
        // Evaluation goes through evaluate; this only logs and leaves the stack unchanged.
        logger.info("RANDBETWEEN : should not call run.");
    }
    
    public static int randBetween(int bottom, int top) throws IllegalArgumentException {
        int rand;
        if(bottom > top) throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        Random secRandom = new SecureRandom();
        // Equal bounds return that bound without drawing.
        if (bottom == top) return bottom;
        // nextInt(n) yields 0 to n - 1, so adding bottom covers bottom to top inclusive. For
        // example, bottom 2 and top 4 give nextInt(3) + 2, which is one of 2, 3 or 4.
        rand = secRandom.nextInt(top - bottom + 1) + bottom;
        return rand;
    }
    
    @Override
    public boolean isDynamicFunction() {
        return true;
    }
}

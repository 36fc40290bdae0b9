/*
 * Implements a title-case text function. The single argument is evaluated and unwrapped, and
 * errors are rethrown with their message. A blank becomes empty text, and non-text is converted to
 * a number and printed. Each character is then upper- or lower-cased by what precedes it. The
 * evaluator path and the stack path apply the same conversions and share the static proper
 * routine.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Proper extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {
    static {
        Logger.getLogger(Proper.class.getName());
    }
    
    public Proper(){
        numberOfParameters = 1;
    }
    
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {                 
        // Exactly one argument is accepted; any other count gives the VALUE error string.
        if(node.jjtGetNumChildren()!=1){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node param = node.jjtGetChild(0);
        Object val = ((ZSEvaluator) eval).evaluate(param, (Cell)data, true, false);
        if( val instanceof Value ){
            val=((Value)val).getValue();
        }
        if (val instanceof Throwable) {
            throw new EvaluationException(( (Throwable) val).getMessage());
        }
        // A blank cell becomes empty text, so the result is an empty string.
        if(val == null) {
            val = "";
        }
        // Non-text goes through the number conversion before toString, so the output is the
        // printed number.
        if(!(val instanceof String)) {
            val = FunctionUtil.objectToNumber(val);
        }
        return Value.getInstance(Cell.Type.STRING, proper(val.toString()));
    }
    
    @Override
    public void run(Stack<Object> stack, java.util.Locale l) throws EvaluationException {
        checkStack(stack);
        if(curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // The single argument is the top of the stack, after the stack and count checks.
        Object right = stack.pop();
        if( right instanceof Value ){
            right=((Value)right).getValue();
        }
        if (right instanceof Throwable) {
            throw new EvaluationException(( (Throwable) right).getMessage());
        }
        if(right == null) {
            right = "";
        }
        if(!(right instanceof String)) {
            right = FunctionUtil.objectToNumber(right);
        }
        stack.push(Value.getInstance(Cell.Type.STRING, proper(right.toString())));
    }

    /**
     * Only ASCII a-z and A-Z count as letters when judging the previous character, so a character
     * after a digit, space, punctuation or accented letter is upper-cased. For example, "hello
     * WORLD-x1y" becomes "Hello World-X1Y" and "josé's" becomes "José'S".
     */
    public static String proper(String value){
        char[] values = value.toCharArray();
        for(int i=0;i<values.length;i++){
            if(i==0 || (!(values[i-1]>='a' && values[i-1] <= 'z') && !(values[i-1]>='A' && values[i-1] <= 'Z'))){
                values[i] = Character.toUpperCase(values[i]);//if the preceding char is not alphabet or if this is the first char
            }
            else{
                values[i] = Character.toLowerCase(values[i]);//if the preceding char is alphabet
            }
        }
        return new String(values);
    }

}

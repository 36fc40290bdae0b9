/*
 * Implements integer division that truncates toward zero, as a two-argument function. The
 * evaluator path and the stack path each collect exactly two unwrapped arguments in order and pass
 * them to the instance quotient. That method coerces each argument to a number using the given
 * locale, rejects a zero divisor, and delegates to the static double routine.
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

import java.util.Locale;
import java.util.Stack;

public class Quotient extends PostfixMathCommand implements ScalarFunctionI, NonExclusiveFunctionI, CallbackEvaluationI {

    public Quotient() {
        numberOfParameters = 2;
    }
    
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int paramCount = node.jjtGetNumChildren();
        // Exactly two arguments are needed; any other count gives the VALUE error string.
        if(paramCount !=2){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object[] params = new Object[2];
        for(int i=0;i<paramCount;i++){
            Node param = node.jjtGetChild(i);
            Object value = ((ZSEvaluator) eval).evaluate(param, (Cell)data, true, false);
            if( value instanceof Value ){
               value=((Value)value).getValue();
            }
            params[i] = value;
        }
        // Text arguments are parsed with the calling cell's function locale.
        Object result = quotient(params[0],params[1],((Cell)data).getFunctionLocale());
        return Value.getInstance(Cell.Type.FLOAT, result);
    }
    
    @Override
    public void run(Stack<Object> stack, java.util.Locale l) throws EvaluationException {
        if(curNumberOfParameters != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);
        Object[] params = new Object[2];
        // Pops in reverse so params[0] holds the first argument, which was pushed first.
        for(int i=curNumberOfParameters; i>0; i--) {
            Object obj = stack.pop();
            if( obj instanceof Value ){
               obj=((Value)obj).getValue();
            }
            params[i-1] = obj;
        }
        Object result = quotient(params[0], params[1], l);
        stack.push(Value.getInstance(Cell.Type.FLOAT, result));
    }

    public Object quotient(Object arg1,Object arg2,Locale loc) throws EvaluationException {
        Object[] args = new Object[2];
        args[0]=arg1;
        args[1]=arg2;
        for(int i=0;i<2;i++){
            Object object = args[i];
            // Text must parse to a non-text, non-error value in the locale, such as a numeric
            // string. Anything else gives the VALUE error string.
            if( object instanceof String ) {
                object = Value.getInstance( (String) object,loc).getValue();
                if(object == null || object instanceof String || object instanceof Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // An omitted argument is the VALUE error, unlike a null value, which counts as 0
            // below.
            if(object instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            // A blank counts as 0, so a blank divisor ends in the DIV error.
            if(object==null){
                object=0;
            }
            if(object instanceof Throwable){
               throw new EvaluationException( ((Throwable)object).getMessage());
            }
            Number result = FunctionUtil.objectToNumber(object);
            if (i == 0) {
                arg1 = result;
            } else {
                arg2 = result;
            }
        }
        // The zero divisor is caught before dividing, giving the DIV error string instead of an
        // infinite or NaN result.
        if( arg2 instanceof Number && ((Number)arg2).doubleValue() == 0 ){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }else if( arg1 instanceof Number && arg2 instanceof Number ){
            return quotient((Number)arg1,(Number)arg2);
        }else{
            throw new EvaluationException("Invalid parameter type");
        }
    }
    
    /**
     * Divides as doubles and drops the fraction toward zero. For example, 7 / 2 = 3.5 gives 3, and
     * -7 / 2 = -3.5 gives -3 through ceil rather than -4.
     */
    public static double quotient(Number n1, Number n2){
        double res = n1.doubleValue()/n2.doubleValue();
        if( res < 0 ){
           return Math.ceil(res);
        }else{
           return Math.floor(res);
        }
    }
}

/*
 * Computes factorials, or for any id other than 1 the product that steps down by two. evaluate and
 * run handle their single argument the same way: they unwrap a Value, rethrow an error, parse text
 * with a locale and truncate the number to a long, with a blank giving 0. getFactorial checks the
 * range and drives the recursive fact. fact keeps at most ten significant digits and counts the
 * dropped digits in the tens field, so getFactorial can rebuild a large result as a double.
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
import com.brarovel.jep.functions.Round;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Factorial extends PostfixMathCommand implements ScalarFunctionI,CallbackEvaluationI {

    /**
     * Counts the digits fact dropped during the current getFactorial call. getFactorial resets it
     * before each computation.
     */
    private int tens=0;
    private int id;

    public Factorial(){
        id = 1;
        this.numberOfParameters = 1;
    }
    public Factorial(int id){
        this.id = id;
        this.numberOfParameters =1;
    }

    @SuppressWarnings("rawtypes")
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        if(!checkNumberOfParameters( node.jjtGetNumChildren())){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        Object o = ((ZSEvaluator)evaluator).evaluate(child, ((Cell) data), true, false);
        if(o instanceof Value){
            o=((Value)o).getValue();
        }
        if(o instanceof Throwable){
            throw new EvaluationException(((Throwable)o).getMessage());
        }
        long value=0;
        if(o!=null){
            if(o instanceof String){
                o = Value.getInstance((String)o, ((Cell)data).getFunctionLocale()).getValue();
                if(o==null || o instanceof  String || o instanceof  Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // longValue truncates, so 5.9 is taken as 5.
            value = FunctionUtil.objectToNumber(o).longValue();
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT,Double.valueOf(getFactorial(value)));
        } catch (ArithmeticException e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }

    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
       checkStack(stack);
       if(curNumberOfParameters!=1){
           throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
       }
       Object o=stack.pop();
       if(o instanceof Value){
           o=((Value) o).getValue();
       }
       if(o instanceof Throwable){
           throw new EvaluationException(((Throwable) o).getMessage());
       }
       long value=0;
       if(o!=null){
           if(o instanceof String){
               o = Value.getInstance((String)o, locale).getValue();
               if(o==null || o instanceof  String || o instanceof  Throwable){
                   throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
               }
           }
           value = FunctionUtil.objectToNumber(o).longValue();
       }
       try {
           stack.push(Value.getInstance(Cell.Type.FLOAT,Double.valueOf(getFactorial(value))));
       } catch (ArithmeticException e) {
           throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
       }
    }

    public double getFactorial(long count) throws EvaluationException{
        // Negative counts are NUM errors, as are counts above 170 for the ordinary factorial and
        // above 300 for the stepped one. 170! is the largest factorial a double can hold.
        if(count<0 || (id == 1 ? count>170:count>300)){
               throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
           }
        tens =0;
        long  result = fact(count);
        if(tens!=0){
                   // The kept digits and the dropped-digit count are joined as text such as
                   // "1307674368e3" and then parsed, which gives 15! = 1307674368000.
                   return Double.parseDouble(String.valueOf(result)+"e"+tens);
               }
        else{
            return result;
        }
    }

    private long fact(long count) throws EvaluationException {
        if(count<=1){
            return 1;
        }
        // The step is 1 for id 1 and 2 otherwise. Counts of 1 or less end the recursion at 1, so 0
        // gives 1.
        long res = count*fact(count-(id == 1?1:2));
        // Once a product passes ten digits, its extra digits are added to tens and only the
        // leading ten are kept. For example, 14 × 6227020800 = 87178291200 leaves 8717829120 with
        // tens 1.
        if(res>9999999999L){
            String s = String.valueOf(res);
            tens+=s.length()-10;
            res = Long.parseLong(String.valueOf(Double.valueOf(Round.round(Long.valueOf(res), 10-s.length())).longValue()).substring(0,10));
        }
        return res;
    }
}

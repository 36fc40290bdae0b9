/*
 * Computes the future value of a principal after applying a schedule of rates in turn. evaluate
 * flattens every argument into one stack in argument order. The first argument must yield exactly
 * one item, the principal, and each item from the remaining arguments becomes one rate. The stack
 * is then split into the principal and a rates array, and fvSchedule compounds them.
 * isScalarArgument and isNonExclusiveArgument both single out only the first argument.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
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
import java.util.logging.Logger;

// This is to calculate future value.
@SuppressWarnings("unchecked")
public class FVSchedule extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI,PartiallyExclusiveFunctionI{


    private static Logger logger = Logger.getLogger(FVSchedule.class.getName());
    public FVSchedule(){
        numberOfParameters = 2;
    }


    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int numOfParams = node.jjtGetNumChildren();
        Stack<Object> stack = new Stack();
        for(int i=0;i<numOfParams;i++ )
        {
           Node child = node.jjtGetChild(i);
           // A scalar is requested only at index 0, and a principal argument that still yields
           // anything other than one item is a VALUE error.
           NonScalarObjectIterator it = new NonScalarObjectIterator(((ZSEvaluator)evaluator).evaluate(child, (Cell)data, isScalarArgument(i), false));
           if(i==0 && it.size()!=1){
               throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
           }
           while(it.hasNext()){
               Object o = it.next();
               if(o instanceof Value){
                   o=((Value)o).getValue();
               }
               if(o instanceof Throwable){
                   throw new EvaluationException(((Throwable)o).getMessage());
               }
               // Text such as a typed number is parsed with the cell's function locale, and text
               // that does not become a non-error, non-text value is a VALUE error.
               if(o instanceof String){
                   o = Value.getInstance((String)o, ((Cell)data).getFunctionLocale()).getValue();
                   if(o==null || o instanceof  String || o instanceof  Throwable){
                       throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                   }
               }
               stack.push(o);
           }

        }

        double principal= 0d;
        int size = stack.size();
        // The first stack entry is the principal, so the rates array is one slot shorter than the
        // stack.
        double values[] = new double[size-1];
        for(int i=0;i<size;i++ ){
            Object o=stack.get(i);
            // Blank entries count as zero: a blank rate adds nothing, and a blank principal leaves
            // principal at 0.
            if(o==null || o instanceof ASTEmptyNode ){
               if(i!=0){
                   values[i-1]=0d;
               }
            }
            else{
                if(i==0){
                    principal=FunctionUtil.objectToNumber(o).doubleValue();
                }
                else{
                    values[i-1]=FunctionUtil.objectToNumber(o).doubleValue();
                }
            }
        }
        return Value.getInstance(Cell.Type.FLOAT,Double.valueOf(fvSchedule(principal, values)));
    }

    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("FVSCHEDULE should not call run.");
    }

    /**
     * Each rate compounds the running total. For example, 1000 with rates 0.1 and 0.2 gives 1100
     * and then 1320, and an empty array returns the principal unchanged.
     */
    public double fvSchedule(double principal, double values[]){
        for (int i = 0; i < values.length; ++i)
            principal += values[i] * principal;
        return principal;
    }



    public boolean isNonExclusiveArgument(int index, int numArgs) {
        return index==0;
    }

    public boolean isScalarArgument(int index) {
        return index==0;
    }
}

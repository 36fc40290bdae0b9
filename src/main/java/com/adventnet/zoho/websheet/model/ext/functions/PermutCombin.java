/*
 * Computes counting results from a total n and a chosen count s, with the variant picked by the id
 * given to the constructor. Id 3 returns n to the power s, ids 2 and 4 count combinations (id 4
 * allowing repetition), and other ids multiply out permutations. The evaluate and run paths each
 * gather n and s, truncating them to int, and pass both to getResult. getResult applies the range
 * checks, rounds the result, and turns overflow into #NUM.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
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

public class PermutCombin extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {
    
  /**
   * Selects the formula in getResult and stays fixed for the life of the instance.
   */
  private int id;

  public PermutCombin(int id) {
        super();
        this.id = id;
        numberOfParameters = 2; 
    }

    @Override
    public Object evaluate(Node node, Object objCtx, Evaluator eval) throws EvaluationException {
         int numChildren = node.jjtGetNumChildren(); 
         // Any argument count other than two is reported as #NAME.
         if(numChildren != 2){
             throw new EvaluationException(CellUtil.getErrorString(Error.NAME)); 
         }
         // n and s start at 0, so an argument that evaluates to null is skipped and keeps that 0.
         int n = 0, s = 0;
         for(int i = 0; i < numChildren; i++){
             
            Node childNode = node.jjtGetChild(i);
            Object obj = ((ZSEvaluator) eval).evaluate(childNode, (Cell) objCtx, true, false);
            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            } 
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            }
            if(obj == null){
                continue;
            }
            // An explicitly empty argument counts as 0.
            if(obj instanceof ASTEmptyNode){
                obj = 0; 
            }
           if (obj instanceof String) {
                Value val = Value.getInstance((String) obj, ((Cell) objCtx).getFunctionLocale());
                obj = val.getValue(); 
                if(obj == null || obj instanceof String || obj instanceof Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                }
            }
           
             
            if(i == 0){
                // intValue truncates toward zero, so 5.9 becomes 5 before any counting.
                int num = FunctionUtil.objectToNumber(obj).intValue(); 
                n = num;
            }
            else{
                int chosen = FunctionUtil.objectToNumber(obj).intValue();
                s = chosen;
            }
            
         }
         
         Double d = getResult(n, s);
         return Value.getInstance(Type.FLOAT, d); 
    }

    @Override
    public void run(Stack<Object> operands, Locale locale) throws EvaluationException {
        
        checkStack(operands);
        if (curNumberOfParameters != 2) {
            // The stack path uses the same #NAME error for a wrong argument count as evaluate.
            throw new EvaluationException(CellUtil.getErrorString(Error.NAME));
        }
        int n = 0, s = 0;
        for (int i = 0; i < curNumberOfParameters; i++) {
            Object obj = operands.pop();
            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            }
            if(obj == null){
                continue;
            }
            if (obj instanceof ASTEmptyNode) {
                obj = 0;
            }
            if (obj instanceof String) {
                Value val = Value.getInstance((String) obj, locale);
                obj = val.getValue();
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                }
            }

            // The stack pops the last argument first, so the first pop (i == 0) fills s and the
            // second pop (i == 1) fills n, the reverse of the index mapping in evaluate.
            if (i == 1) {
                int num = FunctionUtil.objectToNumber(obj).intValue();
                n = num;
            } else {
                int chosen = FunctionUtil.objectToNumber(obj).intValue();
                s = chosen;
            }
        }
        
        Double d = getResult(n, s);
        operands.push(Value.getInstance(Type.FLOAT, d));
    }
    
    public double getResult(int n, int s) throws EvaluationException{
         
        // The check runs before any id branch, so it covers ids 3 and 4 as well; for example n =
        // 2, s = 3 gives #NUM for every id.
        if(s > n || n < 0 || s < 0){
            throw new EvaluationException(CellUtil.getErrorString(Error.NUM)); 
        }
        // id 3: n to the power s
       if(id == 3){
            return Math.pow(n, s);
        }
        // id 4: combinations with repetitions
        if(id == 4){
            // Worked example: n = 3, s = 2 becomes n = 4, so the loop below computes C(4,2) = 6.
            n = n + s - 1;
        }
        double ans = 1; 
        // ids 2 and 4 count combinations, the others permutations
        if(id == 2 || id == 4){ 
            // The smaller of s and n - s is used because C(n,s) = C(n,n-s), which keeps the loop
            // short; for n = 10, s = 8 only 2 iterations run.
            s = Math.min(n - s, s);
        }

        // Permutations multiply n·(n-1)·…, e.g. 5,2 gives 5·4 = 20. Combinations divide as they
        // go, e.g. 5,2 gives 5/2 = 2.5, then 2.5·4/1 = 10, which keeps intermediate values
        // smaller.
        while(s > 0){
                ans *= n;
                if(id == 2 || id == 4){
                    ans  /= s;
                }
                --s;
                --n;
        }
        
        // A product too large for a double becomes infinite, and that is reported as #NUM instead
        // of being returned.
        if(Double.isInfinite(ans) || Double.isNaN(ans)){
            throw new EvaluationException(CellUtil.getErrorString(Error.NUM)); 
        }
        // Rounding to zero decimals removes the fractional error left by the interleaved
        // divisions.
        return Round.round(ans, 0);
    }
       
}

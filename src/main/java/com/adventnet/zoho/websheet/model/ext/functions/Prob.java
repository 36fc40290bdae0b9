package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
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

/**
 * Sums the probabilities whose paired values fall between a lower and an upper limit, both limits
 * inclusive. The first two arguments are whole ranges of values and probabilities and must not
 * contain blanks or text. The third and fourth are single limits, where a blank counts as 0. When
 * the fourth argument is left out, the only matches are values equal to the third argument. Every
 * probability must lie in [0,1], and together they must sum to 1. If the two ranges differ in
 * length the result is #N/A. The run method does nothing, so only evaluate produces a result.
 */
public class Prob extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, ArrayFunctionI {
    
    public Prob(){   
        super(); 
        numberOfParameters = -1; 
    }
    
   @Override
    public Object evaluate(Node node, Object objCtx, Evaluator eval) throws EvaluationException {
        
         int numChildren = node.jjtGetNumChildren(); 
        // Only three or four arguments are allowed, and any other count is #NAME.
        if (!(numChildren == 3 || numChildren == 4)) {
            throw new EvaluationException(CellUtil.getErrorString(Error.NAME));
        }

        double v1[] = null, v2[] = null, ll = 0.0, ul = 0, totProb = 0;
        for (int i = 0; i < numChildren; i++) {
             
            Node childNode = node.jjtGetChild(i);

            ZSEvaluator evaluator = (ZSEvaluator) eval;
            Cell cellCtx = (Cell) objCtx;

            NonScalarObjectIterator iter = new NonScalarObjectIterator(evaluator.evaluate(childNode, (Cell) objCtx, isScalarArgument(i), false));
            // Each limit must evaluate to exactly one value, so a multi-cell limit gives #VALUE.
            if((i == 2 || i == 3) && iter.size() != 1){
                throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
            }
            int k = 0, l = iter.size();

            double arr[] = new double[l];
            while (k < l) {
                Object obj = iter.next();
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue(); 
                }
                
                // Blank entries inside the value or probability ranges give #VALUE, while a blank
                // limit is read as 0.
                if(obj == null || obj instanceof ASTEmptyNode){
                    if(i==0 || i == 1){
                        throw new EvaluationException(CellUtil.getErrorString(Error.VALUE)); 
                    }
                    else{
                        obj = 0; 
                    }
                }
                else if(obj instanceof Throwable){
                    throw new EvaluationException(((Throwable)obj).getMessage());
                }
               
                // Text in the first two ranges is rejected outright; in a limit it is parsed with
                // the cell's function locale and must become a non-text value.
                if (obj instanceof String) {
                    if(i==0 || i == 1){
                        throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                    }
                    Value val = Value.getInstance((String) obj, cellCtx.getFunctionLocale());
                    obj = val.getValue();
                    if (obj == null || obj instanceof String || obj instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                    }
                }

                arr[k] = FunctionUtil.objectToNumber(obj).doubleValue();
                if(i == 1){
                    // Each probability must lie in [0,1], and together they must sum to 1 within
                    // floating-point rounding, else #NUM.
                    if(arr[k] < 0 || arr[k] > 1){
                        throw new EvaluationException(CellUtil.getErrorString(Error.NUM)); 
                    }
                    totProb += arr[k]; 
                }
                k++;
            }

            if (i == 0) {
                v1 = arr;
            } else if (i == 1) {
                // The allowed drift grows with the count: 4 probabilities may miss 1 by up to 4 ×
                // 2^-52, about 8.9e-16.
                if(Math.abs(totProb - 1) > arr.length * Math.ulp(1.0)){
                    throw new EvaluationException(CellUtil.getErrorString(Error.NUM)); 
                }
                v2 = arr;
            } else if (i == 2) {
                // Both limits take the third argument, so a three-argument call matches only
                // values exactly equal to it; a fourth argument later replaces ul.
                ul = arr[0];
                ll = arr[0];
            } else {
                ul = arr[0];
            }
        }
        
        // The lengths are compared only after all arguments are read, so a probability error
        // (#NUM) found earlier takes precedence over #N/A.
        if(v2.length != v1.length){
            throw new EvaluationException(CellUtil.getErrorString(Error.NA));
        }
        
        return Value.getInstance(Type.FLOAT, prob(v1, v2, ll, ul));

    }

    /**
     * Worked example: values {1,2,3}, probabilities {0.2,0.3,0.5}, limits 2 and 3 give ll = 3 and
     * ul = 2 after the swap. Values 2 and 3 fall inside, so the result is 0.3 + 0.5 = 0.8.
     */
    private double prob(double[] v1, double[] v2, double ll, double ul) {
        // afterwards ll holds the larger limit and ul the smaller one
        if(!(ul < ll)){
            double tmp = ll; ll = ul; ul = tmp; 
        }
        double res = 0;
        for (int i = 0; i < v1.length; i++) {
            double  x = v1[i], p = v2[i];
            if (x <= ll && x >= ul) {
                res += p;
            }
        }
        return res;
    }

     @Override
    public boolean isScalarArgument(int argnum) {
        // Arguments 0 and 1 are ranges and are not scalar; the limits are.
        return argnum == 0 || argnum == 1 ? false : true; 
    }

    @Override
    public void run(Stack<Object> operands, Locale locale) throws EvaluationException {
    }
}

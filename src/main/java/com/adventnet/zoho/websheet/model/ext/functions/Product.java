/*
 * Computes the product of all arguments. A range is reduced to one precomputed range product, and
 * any other argument is walked element by element. Both paths fold into one running result using
 * the shared static Multiply instance and the calling cell's function locale. The result stays
 * null until something is multiplied, so arguments that contribute nothing yield 0 rather than 1.
 * A static helper applies a similar fold to a plain Vector.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Multiply;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

public class Product extends PostfixMathCommand  implements CallbackEvaluationI, NonExclusiveFunctionI{
    public static Logger logger = Logger.getLogger(Product.class.getName());    
    private static Multiply mulFun = new Multiply();

    public Product() {
        // -1 lets the function take any number of arguments.
        numberOfParameters = -1;
    }
    
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
                        
        int paramCount = node.jjtGetNumChildren();
        Object result = 0;
        // With no arguments at all, the result is a float 0.
        if(paramCount == 0){
            return Value.getInstance(Cell.Type.FLOAT, result);
        }
        // From here on, null means nothing has been multiplied yet. For example, PRODUCT(2, 3)
        // goes from null to 1, then 1 * 2 = 2, then 2 * 3 = 6.
        result = null;
        
        for (int i = 0; i < paramCount; i++) {
            Node param = node.jjtGetChild(i);
            Object value = ((ZSEvaluator) eval).evaluate(param, (Cell) data, false, true);
            boolean isRange = value instanceof Range;
            if(isRange){ 
               // A range collapses to a single product at once. A null return means it held
               // nothing to multiply, and the range is skipped.
               Object rangeProduct = RangeFunctions.getRangeValue((Range)value, RangeFunctions.RangeValType.PRODUCT);
               if(rangeProduct != null){
                   if(result == null) result = 1;
                   Cell cell = (Cell) data;
                   result = mulFun.mul(rangeProduct, result, cell.getFunctionLocale());
               }
            } else {
                // A scalar or an array is iterated element by element. Each Value wrapper is
                // unwrapped, and null or omitted-argument elements are skipped.
                NonScalarObjectIterator nsoi = new NonScalarObjectIterator(value);
                while(nsoi.hasNext()) { 
                    Object obj = nsoi.next();
                    if(obj instanceof Value){
                        obj = ((Value)obj).getValue();
                    }
                    if(obj==null || (obj instanceof String && isRange) || obj instanceof ASTEmptyNode) {
                        continue;
                    }
                    if(result == null) result = 1;
                    Cell cell = (Cell) data;
                    result = mulFun.mul(obj, result, cell.getFunctionLocale());
                }
            }
        }
        
        // Falls back to 0 when every argument was skipped.
        return Value.getInstance(Cell.Type.FLOAT, result != null ? result : 0);
    }
    
    @Override
    public void run(Stack<Object> stack, java.util.Locale l) throws EvaluationException {
        // Evaluation goes through evaluate; this only logs and leaves the stack unchanged.
        logger.info("PRODUCT : should not call run.");
    }
    
    /**
     * Nulls and strings are skipped. The first remaining element is taken as is, and an error
     * element aborts with its message. For example, [2, "a", 5] gives 10, and an empty vector
     * gives 0.
     */
    public static Object product(Vector values, java.util.Locale loc) throws EvaluationException{
        Object product = null;
        for(Object element : (Vector<Object>) values) {
               if(element == null) continue;
               if(element instanceof String){
                  continue; //strings are ignored
               }
               if(element instanceof Throwable) {
                   throw new EvaluationException( ((Throwable)element).getMessage());
               }
               if(product == null) {
                   product = element;
               }
               else {
                   product = mulFun.mul(element, product, loc);
               }
        }
        return product != null ? product : 0;
    }
}

/*
 * Folds every argument into one complex number, summing for id 1 and multiplying for id 2, and
 * returns it as text. Range arguments are reduced first by RangeFunctions helpers. Other arguments
 * are walked element by element, skipping empty entries and converting each remaining one to a
 * Complex. The imaginary-unit letter comes from the first argument, or from the first later one
 * that supplies it, and defaults to "i". The result's parts are rounded to 15 decimal places
 * before formatting. The run method only logs, so evaluation has to go through evaluate.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

import org.apache.commons.math.complex.Complex;
import org.apache.commons.math.complex.ComplexFormat;

public class PolyComplex extends PostfixMathCommand implements CallbackEvaluationI {
    
    // 1: IMSUM, 2: IMPRODUCT
    private int id; 
    public PolyComplex(int id){
        super(); 
        numberOfParameters = -1; 
        this.id = id;
    }

    @Override
    public Object evaluate(Node node, Object objCtx, Evaluator eval) throws EvaluationException {
        
         int numChildren = node.jjtGetNumChildren(); 
         // Stays null until the first value arrives, so that value seeds the running sum or
         // product and an all-empty call can be told apart afterwards.
         Complex product = null; 
         String imageUnit = null;
         for(int i = 0; i < numChildren; i++){
             
            Node childNode = node.jjtGetChild(i);	
            // Arguments are evaluated as non-scalars so that a cell range arrives as a Range and
            // is handled as a whole by the branch below.
            Object obj = ((ZSEvaluator) eval).evaluate(childNode, (Cell) objCtx, false, true);
            if(obj instanceof Range){
                 Range range = (Range)obj;
                 // A new ComplexFormat is made for each range, and its imaginary character is read
                 // after the range helper has used it.
                 ComplexFormat complexFormat = new ComplexFormat();
                 if(id == 1){
                     if(product == null){
                         product = RangeFunctions.getRangeImSum(range, complexFormat);
                     }
                     else{
                         product = product.add(RangeFunctions.getRangeImSum(range, complexFormat));
                     }
                 }
                 else if(id == 2){
                     if(product== null){
                         product = RangeFunctions.getRangeImProduct(range, complexFormat);
                     }
                     else{
                        product = product.multiply(RangeFunctions.getRangeImProduct(range, complexFormat));
                     }
                 }
                 
                 // The unit is set from any range in the first argument, and from a later range
                 // only if no unit is known yet.
                 if(i == 0 || imageUnit == null){
                     imageUnit = complexFormat.getImaginaryCharacter();
                 }
                 continue;
            }

            NonScalarObjectIterator iter = new NonScalarObjectIterator(obj);
            while(iter.hasNext()){
                obj = iter.next();
                if(obj instanceof Value){
                    obj = ((Value)obj).getValue();
                }
                if(obj instanceof ASTEmptyNode){
                    continue;
                }
                // While in the first argument, each text ending in i or j overwrites the unit, so
                // the last such text wins; later arguments set it only while it is still unset.
                // For example, "3+4j" gives "j".
                if(i == 0 || imageUnit == null){
                    if(obj instanceof String){
                        String val = ((String)obj); 
                        if(val.endsWith("j") || val.endsWith("i")){
                            imageUnit = String.valueOf(val.charAt(val.length() - 1));
                        }
                    }
                }
                Complex n = FunctionUtil.objectToComplex(obj);
                if(id == 1){
                    if(product == null){
                        // The sum is seeded with zero and the product with one, so the first
                        // element passes through unchanged; for example, IMPRODUCT of 1+i and 1-i
                        // gives 2+0i.
                        product = Complex.ZERO;
                    }
                    product = product.add(n);
                }
                else if(id == 2){
                    if(product== null){
                        product = Complex.ONE; 
                    }
                    product = product.multiply(n);
                } 
            }  
         }
         
         
         // When no argument contributed a value, the result is zero for both ids, including the
         // product.
         if(product == null){
            product = Complex.ZERO; 
         }
         else{
            double r = product.getReal();
            double i = product.getImaginary();
            // Rounding each part to 15 decimal places drops floating-point noise such as 1e-17
            // before the text is formatted.
            r = Value.roundTo15DP(r); i = Value.roundTo15DP(i);
            product = new Complex(r, i);
         }
         
         imageUnit = imageUnit == null ? "i" : imageUnit;
         String res = FunctionUtil.complexToString(product, imageUnit);
         return Value.getInstance(Type.STRING, res); 
    }

    @Override
    public void run(Stack<Object> operands, Locale locale) throws EvaluationException {
                // Nothing is pushed onto the stack here.
                logger.info("IMSUM | IMPRODUCT : should not call run.");
    }
  
    public static Logger logger = Logger.getLogger(PolyComplex.class.getName());    
}

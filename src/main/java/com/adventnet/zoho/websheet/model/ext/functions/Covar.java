/*
 * Computes the population covariance of two equally sized ranges or arrays for the formula engine.
 * evaluate walks both argument iterators in step and drops any pair where either side is blank or
 * text. It rejects errors and empty argument nodes, and collects the remaining numeric pairs into
 * two parallel vectors. getResult then averages each vector and divides the summed products of
 * deviations by the pair count. run only logs, so the result comes from the callback path.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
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
import java.util.Vector;
import java.util.logging.Logger;

public class Covar extends PostfixMathCommand implements CallbackEvaluationI,ArrayFunctionI, NonExclusiveFunctionI
{
    public static Logger logger = Logger.getLogger(Covar.class.getName());
    public Covar()
    {
        this.numberOfParameters=2;
    }
    @Override
    @SuppressWarnings("unchecked")
    public Object evaluate(final Node node, Object data, Evaluator evaluator) throws EvaluationException{
        // Exactly two arguments are accepted; any other count yields #NAME?.
        if (!checkNumberOfParameters(node.jjtGetNumChildren())) {
        	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
    	Node actualChild = node.jjtGetChild(0);
    	Node refChild = node.jjtGetChild(1);
        
	NonScalarObjectIterator actualIt=new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(actualChild, (Cell) data, false, false));
        NonScalarObjectIterator refIt=new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(refChild, (Cell) data, false, false));
        // Sizes are compared before filtering, so a 3-cell range against a 4-cell range fails with
        // #NUM! even if skipping blanks would make the numeric counts match.
        if(actualIt.size() != refIt.size()) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        Vector<Number> actualVector = new Vector<Number>();
        Vector<Number> refVector = new Vector<Number>();
        Object items;
	while (actualIt.hasNext()) {
	    items = actualIt.next();
	    Object otherItems = refIt.next();
	    if(items instanceof Value ) {
	        items = ((Value) items).getValue();
	    } 
	    if(otherItems instanceof Value ) {
	        otherItems = ((Value) otherItems).getValue();
	    } 
	    if (items instanceof Throwable) {
	        throw new EvaluationException(((Throwable) items).getMessage());
	    } else if (otherItems instanceof Throwable) {
	        throw new EvaluationException(((Throwable) otherItems).getMessage());
	    } else if(items==null || items instanceof String || otherItems==null || otherItems instanceof String) {
	        continue;
	    } else if(items instanceof ASTEmptyNode || otherItems instanceof ASTEmptyNode){
	    	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	    } else {
	    	actualVector.add(FunctionUtil.objectToNumber(items));
	        refVector.add(FunctionUtil.objectToNumber(otherItems));
	    }
	}
        try {
            return (Value.getInstance(Cell.Type.FLOAT, Double.valueOf(getResult(actualVector,refVector,((Cell)data).getFunctionLocale()))));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }
    @Override
    public void run(Stack<Object> Obj, Locale locale) throws EvaluationException 
    {
        // Leaves the stack untouched; the result is produced only by evaluate.
        logger.info("COVAR: should not call run.");
    }
    /**
     * Divides by n, not n-1. Example: x = 1,2,3 and y = 2,4,6 give means 2 and 4, deviation
     * products 2, 0 and 2, sum 4, result 4/3 ≈ 1.333. An empty vector, including one where every
     * pair was skipped, yields #VALUE! before any division by zero can happen.
     */
    public double getResult(Vector<Number> pArr, Vector<Number> pArr2,Locale locale) throws EvaluationException {
        if (pArr.isEmpty()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        double outValue = 0;
		   double mean = Mean.average(pArr, locale);
		   double mean2 = Mean.average(pArr2, locale);
		   for (int i = 0, size = pArr.size(); i < size; i++) {
		       outValue += (pArr.get(i).doubleValue() - mean) * (pArr2.get(i).doubleValue() - mean2);
		   }
		   return outValue / pArr.size();
    }
    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 2;
    }
}

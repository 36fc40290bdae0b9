/*
 * Computes the square root of one argument by either of two paths. evaluate resolves the single
 * child against the cell and uses the cell's function locale, while run pops one stack value and
 * uses the locale it is given. Both paths unwrap a Value and rethrow an upstream error before
 * calling sqrt. sqrt returns the complex root for a Complex input, treats blank as 0, parses text
 * and rejects negative values with NUM. The id set at construction defaults to 1, which takes the
 * plain root; id 2 multiplies the value by pi before taking the root.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * Implements the one argument sqrt(x) function.
 */
public class SquareRoot extends PostfixMathCommand implements ScalarFunctionI, NonExclusiveFunctionI, CallbackEvaluationI
{
	/**
	 * Chooses the variant and stays fixed after construction; only the value 2 changes the result.
	 */
	private int id;
	
	public SquareRoot() {
		this(1);
	}
	
	public SquareRoot(int id) {
		this.id=id;
		numberOfParameters = 1;
	}
	
	public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {
		// Exactly one argument is required; any other count gives the VALUE error.
		if(node.jjtGetNumChildren() != 1) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		
		Node child = node.jjtGetChild(0);
		ZSEvaluator zsEval = (ZSEvaluator)eval;
		Cell cell=(Cell) ctx ;
		Object obj = zsEval.evaluate(child, cell, true, false);
		if(obj instanceof Value) {
        	obj = ((Value) obj).getValue();
        }
		if(obj instanceof Throwable) {
			throw new EvaluationException(((Throwable) obj).getMessage());
		}
		
		return Value.getInstance(Cell.Type.FLOAT, sqrt(obj, cell.getFunctionLocale()));
	}
  
  	/**
	  * Calculates the result of applying the "sqrt" function
	  */
	  
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		// The count is checked before the stack is read, so a wrong count fails without popping
		// anything.
		if(curNumberOfParameters != 1) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		checkStack(stack);// check the stack
	    Object param = stack.pop();
	    if(param instanceof Value) {
	    	param = ((Value) param).getValue();
	    }
	    if(param instanceof Throwable) {
	    	throw new EvaluationException(((Throwable) param).getMessage());
	    }
	    stack.push(Value.getInstance(Cell.Type.FLOAT, sqrt(param, locale)));
 	}
  	  
  	public Object sqrt(Object param, Locale locale) throws EvaluationException {
  		if(param instanceof Complex) {
  			Complex z = (Complex)param;
  			// A Complex input returns its complex root directly and skips the sign check below.
  			return z.sqrt();
  		}
  		// A blank argument counts as 0, so its square root is 0.
  		if(param == null) {
  			param = 0;
  		}
  		else if(param instanceof String) {
	    	param = Value.getInstance((String) param, locale).getValue();
	    	if(param == null || param instanceof String || param instanceof Throwable) {
	    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	    		
	    	}
  		}
	    Number number = FunctionUtil.objectToNumber(param);
	    
  		// Because instanceof is false for null, this check rejects a null result from the
  		// conversion.
  		if(!(number instanceof Number))
  			throw new EvaluationException("Invalid parameter type");
  		double value = number.doubleValue();
	  
  		// id 2 computes the square root of value * pi
  		if(id==2){
  			value = value * 3.141592653589793;
  		}
  		// The check comes after the pi scaling: -4 gives NUM, while with id 2 an input of 4
  		// becomes 4π, whose root is about 3.5449.
  		if(value<0){
  			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
  		}

  		return Math.sqrt(value);
	
  	}

}

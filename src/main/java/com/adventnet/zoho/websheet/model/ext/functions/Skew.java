/*
 * Computes skewness over any number of arguments: evaluate flattens every argument, whether a
 * single value or a range, into one list of numbers. skew then averages them, takes their spread
 * from Deviation(4) and scales the sum of the cubed standardised deviations. Fewer than three
 * numbers, or a zero spread, gives the DIV error. Calling run always raises an error.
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
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;

import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Skew extends PostfixMathCommand implements CallbackEvaluationI, NonExclusiveFunctionI{
	
	public static Logger logger = Logger.getLogger(Skew.class.getName());

	public Skew() {
		this.numberOfParameters = -1;
	}
	
	@Override
	public Object evaluate(Node nd, Object data, Evaluator jjtThis) throws EvaluationException
	{
		Vector<Number> v = new Vector<Number>();
		int num = nd.jjtGetNumChildren();
		for(int i=0;i<num;i++)
		{
			Node n =nd.jjtGetChild(i);
			try
			{
				NonScalarObjectIterator iterator = new NonScalarObjectIterator(((ZSEvaluator)jjtThis).evaluate(n,(Cell)data,false,false));
				int s = iterator.size();
				for(int j=0;j<s;j++)
				{
					Object ob = iterator.next();
					if(ob instanceof Value) // for pointers
						ob = ((Value)ob).getValue();
					if(ob==null)   // empty values are skipped
						continue;
					// An ASTEmptyNode counts as zero, unlike a null value, which the line above
					// skips.
					ob=(ob instanceof ASTEmptyNode)?0:ob;
					if(ob instanceof Throwable)
					{
						throw new EvaluationException(((Throwable)ob).getMessage());
					}
					else if(ob instanceof String) {
						// Text typed directly as a constant argument must parse as a number, else
						// the VALUE error is raised; text reached through a reference or range is
						// skipped, like a blank.
						if(n instanceof ASTConstant) {
							ob  =  Value.getInstance((String)ob, ((Cell)data).getFunctionLocale()).getValue();
					        if(ob==null || ob instanceof String || ob instanceof Throwable)
					        	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
						}
						else  continue;
					}
					v.add(FunctionUtil.objectToNumber(ob));
					
				}
				
			}
			catch(EvaluationException e){
				throw e;
			}
			catch(Exception e){
				// Other exceptions are only logged. The numbers already collected from this
				// argument stay, the rest of it is dropped, and the next argument is read.
				logger.log(Level.WARNING, null,e);
			}
		}
		return Value.getInstance(Cell.Type.FLOAT, getResult(v,((Cell)data).getFunctionLocale()));
	}
	
	double getResult(Vector<Number> v, Locale locale) throws EvaluationException{
		return skew(v, locale);
	}
	
	public static double skew(Vector<Number> data, Locale locale) throws EvaluationException {
	    int n = data.size();
	    // Below three numbers the factor applied at the end has a zero or negative denominator, so
	    // DIV is raised first.
	    if(n < 3){
	    	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
	    }
	    
	    double mean = Mean.average(data, locale);
	    double sdev = new Deviation(4).getResult(data, mean);
	    double result = 0;
	    // A zero spread, as when every number is equal, would divide by zero in the loop, so DIV
	    // is raised before it.
	    if(sdev == 0) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
	    for(Iterator<Number> iter = data.iterator(); iter.hasNext();)
	    {
	    	Number expected = iter.next();
	    	double temp = ((expected.doubleValue()) - mean) / sdev;
	    	result += temp * temp * temp;
	    }

	    // Example: for n = 3 the factor is 3 / (2 * 1) = 1.5; for n = 10 it is 10 / (9 * 8), about
	    // 0.139.
	    result *= ((double) n / ((n - 1.0) * (n - 2.0)));
	    return result;
	} 
	
	@Override
	public void run(Stack<Object> strm, Locale locale) throws EvaluationException {
		throw new EvaluationException("SKEW: run methods should not have been called");
	}
}

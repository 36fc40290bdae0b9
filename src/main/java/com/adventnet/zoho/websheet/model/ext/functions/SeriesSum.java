/*
 * Computes a power series: evaluate reads x, n and m as single values and reads the fourth
 * argument as a list of coefficients. seriesSum then adds each coefficient times x raised to n + i
 * * m. isScalarArgument tells the evaluator that only the coefficient argument may be a range or
 * array.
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
import com.brarovel.jep.functions.Power;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class SeriesSum extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, NonExclusiveFunctionI{
 
	public SeriesSum() 
	{
		super();
		this.numberOfParameters = 4;
	}

	@Override
	public Object evaluate(Node nd, Object data, Evaluator jjtThis)
			throws EvaluationException {
		int num = nd.jjtGetNumChildren();
		if(num!=4){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		
		double x = 0,n = 0,m = 0, a[] = null;
		for(int i=0;i < num; i++)
		{
			Node n1 = nd.jjtGetChild(i);
			// Each argument is wrapped in an iterator, so single values and ranges are read the
			// same way; each of the first three must hold exactly one value, else the VALUE error
			// is raised.
			NonScalarObjectIterator iter= new NonScalarObjectIterator(((ZSEvaluator)jjtThis).evaluate(n1,(Cell)data,isScalarArgument(i),false));
			int s = iter.size();
			if(i != (num - 1))
			{
				if(iter.size() != 1)
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			else 
				a = new double[s];
			for(int j=0;j< s;j++)
			{
				Object x0 = iter.next();
				Object ob = (x0 instanceof Value)?((Value)x0).getValue():x0;
				// Empty cells count as zero in every argument.
				ob = (ob==null || ob instanceof ASTEmptyNode)?0:ob;
				if(ob instanceof Throwable)
				{
					throw new EvaluationException(((Throwable)ob).getMessage());
				}
				if(ob instanceof String)
				{
					// Text inside the coefficients is treated as zero, while text in x, n or m
					// must parse as a number in the cell's function locale.
					if(i == (num -1))
						ob = 0;
					else
					{
						ob = Value.getInstance((String)ob, ((Cell)data).getFunctionLocale()).getValue();
						if((ob instanceof String) || ob == null || (ob instanceof Throwable))
						{
							throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
						}
					}
				}
				
				if(i == 0)
					x = FunctionUtil.objectToNumber(ob).doubleValue();
				else if(i==1)
					n = FunctionUtil.objectToNumber(ob).doubleValue();
				else if(i==2)
					m = FunctionUtil.objectToNumber(ob).doubleValue();
				else
					a[j] = FunctionUtil.objectToNumber(ob).doubleValue();
			}
		}
		double result = seriesSum(x, n, m, a);
		return Value.getInstance(Cell.Type.FLOAT, result);
	}
	
	
	/**
	 * Example: x 2, n 1, m 2 and coefficients {1, 3} give 1 * 2^1 + 3 * 2^3 = 26; an empty
	 * coefficient list gives 0.
	 */
	public static double seriesSum(double x, double n, double m, double[] a) throws EvaluationException
	{
		Power p = new Power();
		double result = 0;
		for (int i = 0; i < a.length; i++) 
		{
			result = result + a[i] * ((Number) p.power(x, n   + i * m)).doubleValue(); //x ^ (n + i * m)
		}
		return result;
	}
	

	@Override
	public void run(Stack<Object> arg0, Locale arg1) throws EvaluationException {
		
	}


	@Override
	public boolean isScalarArgument(int index) {
		// Only index 3, the coefficient list, is evaluated as non-scalar.
		return (index != 3);
	}

}

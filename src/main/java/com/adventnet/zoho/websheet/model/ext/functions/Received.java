/*
 * Computes the third argument divided by one minus the fourth argument times the year fraction
 * between two dates. evaluate turns 4 or 5 scalar arguments into a settlement date, a maturity
 * date, two numbers and an optional basis. The static recieved then validates them and applies the
 * formula, with YearFrac.yearFrac supplying the year fraction for the chosen basis.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Received extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI,PartiallyExclusiveFunctionI
{
	public static Logger logger = Logger.getLogger(Received.class.getName());

	public Received()
	{
		this.numberOfParameters = -1;
	}
	
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws com.brarovel.jep.EvaluationException 
	{		
		int count = node.jjtGetNumChildren();
		if(!this.checkNumberOfParameters(count))
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Object resObj;
		Object[] objs = new Object[count];
		for(int i=0; i<count; i++){
			Node n = node.jjtGetChild(i);
			resObj = ((ZSEvaluator)evaluator).evaluate(n, (Cell)data, true , false);
			if(resObj instanceof Value){
				resObj = ((Value)resObj).getValue();
			}			
			if(resObj instanceof Throwable){ 
				throw new EvaluationException(((Throwable)resObj).getMessage());
			}

			// A null in any position but the fifth gives NUM, while a null basis falls back to 0
			// below.
			if(i!=4 && resObj==null)
			{
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			}
			// An explicit empty argument gives NA in every position, basis included.
			if(resObj instanceof ASTEmptyNode)
			{
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
			}
			// Text is parsed in the cell's function locale, and text that does not become a number
			// or date gives VALUE.
			if(resObj instanceof String)
			{
				resObj = Value.getInstance((String)resObj,((Cell)data).getFunctionLocale()).getValue();
				if(resObj == null || resObj instanceof String || resObj instanceof Throwable)
				{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			objs[i] = resObj;
		}

		Date settlement = FunctionUtil.objectToDate(objs[0]);
		Date maturity = FunctionUtil.objectToDate(objs[1]);
		double rate = FunctionUtil.objectToNumber(objs[2]).doubleValue();
		double percent =  FunctionUtil.objectToNumber(objs[3]).doubleValue();

		int basis = 0;
		// Basis stays 0 when it is omitted or null.
		if(count == 5 && objs[4] != null)
		{
			basis = FunctionUtil.objectToNumber(objs[4]).intValue();
		}

		try
		{
			return Value.getInstance(Cell.Type.FLOAT, recieved(settlement, maturity, rate, percent, basis));
		}catch(IllegalArgumentException ex)
		{
			throw new EvaluationException (ex.getMessage());
		}
	}

	public void run(Stack stack, Locale locale) throws EvaluationException 
	{ 
		logger.info( "Received : should not call run.");
	} 

	/**
	 * Throws NUM when settlement is on or after maturity, when the third argument is not positive,
	 * when the fourth is outside (0,1] or when basis is outside 0..4. Example: 1000 with 0.05 over
	 * half a year (yearFrac 0.5) gives 1000/(1-0.025), about 1025.64.
	 */
	public static double recieved(Date settlement, Date maturity, double rate, double percent, int basis) throws IllegalArgumentException
	{
		if(!settlement.before(maturity) || rate<=0 || percent<=0 || percent>1 || basis<0 || basis>4)
		{
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		return rate/(1 - percent*YearFrac.yearFrac(settlement, maturity, basis));
	}
	
	@Override
	public boolean checkNumberOfParameters(int count)
	{
		return (count==4 || count==5);
	}

	/**
	 * Reports the pair as non-exclusive whenever the first position is 2, whatever the second
	 * position is.
	 */
	@Override
	public boolean isNonExclusiveArgument(int argPos1, int argPos2) {
		return argPos1 == 2;
	}
}

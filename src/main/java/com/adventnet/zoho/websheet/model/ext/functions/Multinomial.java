/*
 * Computes the multinomial coefficient (a1 + ... + an)! / (a1! ... an!) over all numeric values in
 * the arguments. evaluate flattens stacks and arrays and sends each element through eval, which
 * validates and truncates the value, appends it to a shared list and returns the running sum. run
 * does the same for operands popped off the stack. Both then divide the factorial of the sum by
 * each term's factorial using the Factorial held in fact. For 2, 3 and 4 this is 9! / (2! 3! 4!) =
 * 362880 / 288 = 1260.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class Multinomial extends PostfixMathCommand implements NonExclusiveFunctionI, CallbackEvaluationI 
{
	Factorial fact = new Factorial();

	public Multinomial() 
	{
		numberOfParameters = -1;
	}

	@Override
	public Object evaluate(Node node, Object formulaObj, Evaluator evaluator) throws EvaluationException 
	{
		int count = node.jjtGetNumChildren();
		// A call with no arguments is #REF.
		if(count < 1)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
		}
		List<Number> list = new ArrayList<Number>();
		long sum = 0;
		for(int i = 0; i < count; i++)
		{
			Node intNode = node.jjtGetChild(i);
			Object val = ((ZSEvaluator)evaluator).evaluate(intNode, ((Cell) formulaObj),false, false);
			// A Stack result holds several values and a ZArrayI result is walked row by row; each
			// element counts as its own term.
			if(val instanceof Stack)
			{
				for(Object res1 : (Stack)val)
				{
					sum = eval(res1, formulaObj, list, sum);
				}
			}
			else if(val instanceof ZArrayI)
			{
				ZArray val1 = (ZArray)val;
				for(int x = 0; x < val1.getRowSize(); x++)
				{
					for(int y = 0; y < val1.getColSize(); y++)
					{
						sum = eval(val1.getValue(x,y), formulaObj, list, sum);
					}
				}
			}
			else
			{
				sum = eval(val, formulaObj, list, sum);
			}
		}
		// If every argument was blank, sum is 0 and the list is empty, so the result is just
		// getFactorial(0).
		double delNum = fact.getFactorial(sum);
		for(int i = 0; i < list.size(); i++)
		{
			delNum = delNum / fact.getFactorial(list.get(i).longValue());
		}
		return Value.getInstance(Cell.Type.FLOAT, delNum);
	}

	/**
	 * Nulls and empty nodes are skipped and leave sum unchanged. Text, even from a referenced
	 * cell, is parsed with the cell's function locale and must yield a number or date, else
	 * #VALUE. longValue drops any fraction, so 2.9 counts as 2, and a negative value is #NUM. The
	 * list grows as a side effect and the new sum is returned.
	 */
	public long eval(Object res, Object formulaObj, List<Number> list, long sum) throws EvaluationException
	{
		if(res instanceof Value)
		{
			res = ((Value)res).getValue();
		}
		if(res !=null && !(res instanceof ASTEmptyNode))
		{
			if(res instanceof Throwable)
			{
				throw new EvaluationException(((Throwable)res).getMessage());
			}
			else if(res instanceof String)
			{
				Locale locale = ((Cell)formulaObj).getFunctionLocale();
				res = Value.getInstance((String)res, locale).getValue();
				if(res == null || res instanceof String || res instanceof Throwable)
				{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			long val = FunctionUtil.objectToNumber(res).longValue();
			if(val < 0)
			{
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			}
			list.add(val);
			sum = sum + val;
		}
		return sum;
	}

	@Override
	public void run(Stack inputStack, Locale locale) throws EvaluationException 
	{
		checkStack(inputStack);
		// The stack is checked before the argument count, and no arguments is #REF as in evaluate.
		if(curNumberOfParameters < 1)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
		}
		List<Number> list = new ArrayList<Number>();
		long sum = 0;
		// Operands come off the stack last argument first; the order does not change the result
		// because the sum and the product of factorials do not depend on it.
		for(int i = 0;i<curNumberOfParameters;i++)
		{
			Object res = inputStack.pop();
			if(res instanceof Value)
			{
				res = ((Value)res).getValue();
			}
			if(res !=null && !(res instanceof ASTEmptyNode))
			{
				if(res instanceof Throwable)
				{
					throw new EvaluationException(((Throwable)res).getMessage());
				}
				else if(res instanceof String)
				{
					res = Value.getInstance((String)res, locale).getValue();
					if(res == null || res instanceof String || res instanceof Throwable)
					{
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
				}
				long val = FunctionUtil.objectToNumber(res).longValue();
				if(val < 0)
				{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
				}
				sum = sum + val;
				list.add(val); 
			}
		}
		double delNum = fact.getFactorial(sum);
		for(int i = 0; i < list.size(); i++)
		{
			delNum = delNum / fact.getFactorial(list.get(i).longValue());
		}
		inputStack.push(Value.getInstance(Cell.Type.FLOAT, delNum));
	}

}

/*
 * Reduces the numeric values in a function's arguments to a single statistic. evaluate walks each
 * argument through NonScalarObjectIterator, filters and converts the items into a list of doubles,
 * then hands the list to the subclass's getResult, which picks getMedian or getMode. The number
 * comes back as a FLOAT Value. Only the callback evaluate path works; the stack-based run always
 * throws.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public abstract class MedianOrMode extends PostfixMathCommand implements CallbackEvaluationI, NonExclusiveFunctionI
{

	@Override
	public Object evaluate(Node node, Object cell, Evaluator evaluator) throws EvaluationException 
	{
		int count = node.jjtGetNumChildren();
		int i;

		List<Double> al=new ArrayList<Double>();
		for(i=0; i<count;i++)
		{
			Node intNode=node.jjtGetChild(i);
			Object res=((ZSEvaluator) evaluator).evaluate(intNode, ((Cell)cell), false, false);
			NonScalarObjectIterator iterator = new NonScalarObjectIterator(res);
			while(iterator.hasNext())
			{
				Object resValue = iterator.next();
				if(resValue instanceof Value)
				{
					resValue = ((Value)resValue).getValue();
				}
				// An error value anywhere in the arguments aborts the whole function with that
				// error's message.
				if(resValue instanceof  Throwable)
				{
					throw new EvaluationException(((Throwable)resValue).getMessage());
				}
				// Blank items (null) and booleans are left out of the sample rather than counted.
				if(resValue == null || resValue instanceof Boolean)
				{
					continue;
				}
				// An empty argument node counts as the number zero.
				if(resValue instanceof ASTEmptyNode)
				{
					resValue = Integer.valueOf(0);
				}
				// Text typed directly as a constant argument is a #VALUE error, while text coming
				// from a cell or range is skipped.
				if(resValue instanceof String)
				{
					if(intNode instanceof ASTConstant)
					{
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
					else
					{
						continue;	
					}
				}
				Double res2 = FunctionUtil.objectToNumber(resValue).doubleValue();
				al.add(res2);  
			}
		}
		double getResultIntValue = getResult(al);
		return Value.getInstance(Cell.Type.FLOAT, getResultIntValue);
	}

	/**
	 * Consumes the list. Each pass takes the first remaining value, removes every equal entry and
	 * reads the frequency from how much the size shrank. A value becomes the mode only if it
	 * occurs more than once and strictly more often than the best so far, so ties go to the value
	 * seen first. For [2,3,2,5,3,2] the 2s drop the size from 6 to 3 (freq 3), the 3s give 2 and
	 * the 5 gives 1, so the result is 2. With no repeats, or an empty list, the result is #N/A.
	 * The list is empty on return.
	 */
	public double getMode(List<Double> list) throws EvaluationException
	{
		if(list == null || list.isEmpty())
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}
		int length = list.size(), freq, temp1 = 0;
		Number mode = null;
		Number temp2;
		List<Number> temp=null;
		while(!list.isEmpty())
		{
			temp = new ArrayList<Number>();
			temp2 = list.get(0);
			temp.add(temp2);
			list.removeAll(temp);
			freq = length - list.size();
			if(freq > 1 && freq > temp1)
			{
				temp1 = freq;
				mode = temp2;		
			}
			length = list.size();
		}
		if(mode == null)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}
		return mode.doubleValue();
	}

	/**
	 * Sorts the list in place and takes the middle element, or the mean of the two middle elements
	 * for an even count. [4,1,3,2] sorts to [1,2,3,4], index 2, giving (2+3)/2 = 2.5; [3,1,2]
	 * gives element 1, which is 2. An empty or null list is #NUM.
	 */
	public double getMedian(List<Double> list)throws EvaluationException
	{
		if(list == null || list.isEmpty())
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		double median = 0.0;
		Collections.sort(list);
		int n = list.size();
		if (n % 2 == 0)
		{
			int index = n/2;
			median = (list.get(index-1) + list.get(index))/ 2.0;
		}
		else
		{
			int index = n/2; 
			median = list.get(index);
		}
		return median;
	}

	@Override
	public void run(Stack<Object> arg0, Locale arg1) throws EvaluationException 
	{
		// Any call through the stack path fails, so this function can only be evaluated through
		// evaluate.
		throw new EvaluationException("Mode : run method should not be called");
	}

	public abstract double getResult(List<Double> list) throws EvaluationException; 

}

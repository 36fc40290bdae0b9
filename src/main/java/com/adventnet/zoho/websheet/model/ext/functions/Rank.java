/*
 * Finds the position of a number within a list of numbers. evaluate walks the argument nodes and
 * takes the number from argument 0, the numeric list from argument 1 and the order flag from
 * argument 2. getResult then sorts the list and looks the number up in it. Only argument 1 is
 * evaluated as a non-scalar, as isScalarArgument reports, and errors surface as
 * EvaluationException carrying a cell error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Rank extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI 
{
		public static Logger logger = Logger.getLogger(Rank.class.getName());
		
	      public Rank()
	      {
	           numberOfParameters=-1;
	      }
	      public Object evaluate(Node node, Object data, Evaluator evaluator) throws com.brarovel.jep.EvaluationException 
	      {
		// The order flag stays 0, meaning descending, when the third argument is omitted.
		double rank = 0;
		Number number = 1;
			
		int count = node.jjtGetNumChildren();
		List<Double> values = new ArrayList<Double>();

		for(int i=0;i<count;i++)
		{
			Node n = node.jjtGetChild(i);

			NonScalarObjectIterator iter = new NonScalarObjectIterator(((ZSEvaluator)evaluator).evaluate(n, (Cell)data,this.isScalarArgument(i),false));

			// The number and the order must each evaluate to exactly one item, so a multi-cell
			// range in either position gives a VALUE error.
			if((i==0 || i==2) && iter.size()!=1)
			{
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			List<Double> temp = new ArrayList<Double>();
			while(iter.hasNext()) 
			{
				Object resObj = iter.next();

				if(resObj instanceof Value)
				{
					resObj = ((Value)resObj).getValue();
				}
				// Text and null values are skipped, so they neither count in the list nor shift
				// any rank.
				if( resObj == null || (resObj) instanceof String){ 
					continue;
				}
				if(resObj instanceof ASTEmptyNode)
				{
					// An explicit empty argument is allowed only as the order, where it means 0.
					if(i!=2)
					{
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
					else
					{
						resObj=0;
					}
				}
				if(resObj instanceof Throwable){ 
					throw new EvaluationException(((Throwable)resObj).getMessage());
				}

				Number val = FunctionUtil.objectToNumber(resObj);
				temp.add(val.doubleValue());					
			}	

			// A list with no numbers gives NA, while a number or order with no numeric value gives
			// VALUE.
			if(temp.isEmpty())
			{
				if(i==1)
				{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
				}
				else
				{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}

			if(i == 0) number = FunctionUtil.objectToNumber(temp.get(0));

			else if(i == 1) values = temp;

			else rank = FunctionUtil.objectToNumber(temp.get(0)).doubleValue();

		}
		return Value.getInstance(Cell.Type.FLOAT,getResult(number.doubleValue(),values, rank));
	}
	public void run(Stack inStack, Locale locale) throws com.brarovel.jep.EvaluationException 
	{
		logger.info ("Rank : Should not call run." );
	}

		/**
		 * Sorts the list ascending in place. With rank 0 the largest value ranks first: for values
		 * 3,5,5,7 and number 5, lastIndexOf gives 2 and the result is 4-2=2. Any other rank counts
		 * from the smallest: indexOf gives 1, so the result is 2. Tied values share the best rank,
		 * and a number not in the list gives NA.
		 */
		public int getResult(double number, List<Double> values, double rank) throws EvaluationException {
			Collections.sort(values);
			int id;
			if(rank==0)
			{
				id = values.lastIndexOf(number);
				if(id==-1)
				{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
				}
				return (values.size()-id);
			}
			else
			{
				id = values.indexOf(number);
				if(id==-1)
				{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
				}
				return id+1;
			}
			
		}
		@Override
		public boolean isScalarArgument(int argPos) {
			return (argPos != 1);
		}
	}

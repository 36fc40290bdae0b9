/*
 * Returns 1-based row numbers, column numbers or a sheet number for a reference, chosen by the id
 * given at construction: 0 for rows, 1 for columns and any other value for the sheet. evaluate
 * takes the reference cell from the top-left of the single argument's range or, with no argument,
 * uses the formula's own cell. It then builds a ZArray of the numbers.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ZArray;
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

public class ReferenceIndex extends PostfixMathCommand implements CallbackEvaluationI {
	private int id;

	public ReferenceIndex(int id) 
	{
		this.id = id;
		numberOfParameters = -1;
	}
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws com.brarovel.jep.EvaluationException 
	{
		int childCount = node.jjtGetNumChildren();
		if(childCount > 1)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		
		Cell refcell = null;
		int rowSize=1;
		int colSize=1;
		
		if(childCount > 0)
		{
			Node n= node.jjtGetChild(0);
			Object temp = ((ZSEvaluator)evaluator).evaluate(n, (Cell)data,false,true);
			
			// A non-range argument leaves refcell null, which gives a VALUE error below.
			if(!(temp instanceof Range))
			{
				rowSize=1;
				colSize=1;
			}
			else
			{
				Range range = (Range) temp;
				refcell = range.getTopLeft().getCell();
				// Only an array formula cell expands the result along the range, over rows for id
				// 0 and over columns for id 1.
				if(!((CellImpl)data).isArrayCell())
				{
					rowSize = 1;
					colSize = 1;
				}
				else
				{
					rowSize = (this.id==0) ? range.getRowSize() : 1;
					colSize = (this.id==1) ? range.getColSize() : 1;
				}
			}
		}
		else
		{
			// With no argument the formula cell itself is used, spanning its array size when it is
			// an array cell.
			refcell = (Cell)data;
			if(!((CellImpl)refcell).isArrayCell()) 
			{
				rowSize= 1;
				colSize = 1;
			}
			else
			{
				rowSize = (this.id==0)?refcell.getArrayRowSpan():1;
				colSize = (this.id==1)?refcell.getArrayColSpan():1;
			}
		}	
		int sIndex;
		if(refcell == null)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		if(id==0) sIndex = refcell.getRowIndex();
		else if(id == 1) sIndex =  refcell.getColumnIndex(); 
		else sIndex = refcell.getRow().getSheet().getSheetIndex();
		// Model indexes start at 0, so one is added and row index 2 yields 3.
		sIndex++;

		List<Integer> list = new ArrayList<Integer>();
		// For id 1 over three columns starting at index 1, the array is 2,3,4 in one row, while id
		// 2 always gives a 1 by 1 array.
		for(int i=0;i<rowSize;i++)
		{
			int temp = sIndex;
			if(id==0) temp+=i;
			
			for(int j=0;j<colSize;j++)
			{
				if(id==1) temp=sIndex+j;
				list.add(temp);
			}
		}	
		return new ZArray(list,rowSize,colSize);
		
	}
	@Override
	public void run(Stack inStack, Locale locale) throws com.brarovel.jep.EvaluationException 
	{
		throw new EvaluationException("Row or Column : run method should not be called");
	}
}

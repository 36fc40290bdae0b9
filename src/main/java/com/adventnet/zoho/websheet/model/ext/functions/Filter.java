/*
 * Returns the parts of an array that pass one or more criteria. The first argument is the data,
 * the second is the criteria, and any further arguments are extra criteria of the same shape. A
 * boolean grid is built from the criteria in which true marks an entry to drop. Later criteria can
 * only add drops, so an entry survives only if every criterion keeps it. The grid then selects
 * whole rows, whole columns or the whole input, and an empty selection is an N/A error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;

//This is to return specified filter value
@SuppressWarnings({"rawtypes", "unchecked"})
public class Filter extends PostfixMathCommand implements CallbackEvaluationI,ArrayFunctionI{

	public Filter(){
		numberOfParameters=-1;
	}

	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException{
		int count = node.jjtGetNumChildren();
		// At least the data and one criterion are required.
		if(count<2)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}
		Node child = node.jjtGetChild(0);
       	Object inputObj=(
				(ZSEvaluator)evaluator).evaluate(child, (Cell)data, false,false);
		int incrow=1;
		int inccol=1;
		int invrow=1;
		int invcol=1;
		boolean isarray1=false;
		if(inputObj instanceof ZArrayI){
			isarray1=true;
			invrow=((ZArrayI)inputObj).getRowSize();
			invcol=((ZArrayI)inputObj).getColSize();
		}
		
		child = node.jjtGetChild(1);
		Object curObj=(
				(ZSEvaluator)evaluator).evaluate(child, (Cell)data, false,false);
		boolean isarray2=false;
		if(curObj instanceof ZArrayI){
			isarray2=true;
			inccol=((ZArrayI)curObj).getColSize();
			incrow=((ZArrayI)curObj).getRowSize();
		}
		// The criteria must be one column with as many rows as the data, or one row with as many
		// columns as the data. A 1×1 criterion therefore fits only data with a single row or a
		// single column.
		if((inccol==1 && invrow==incrow)||(incrow==1 && invcol==inccol)){ // Include both vertical and horizontal matches
		}
		else
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}

		// A true cell in this grid means the matching row or column is dropped.
		boolean[][] included=new boolean[incrow][inccol];

		if(isarray2){
			for(int i=0;i<incrow;i++){
				for(int j=0;j<inccol;j++){
						Object obj=((ZArrayI)curObj).getValue(i, j);

					included[i][j]=isFilter(obj);
				}
			}

		}
		else{
			included[0][0]=isFilter(curObj);
		}

		for(int i=2;i<count;i++){
			child = node.jjtGetChild(i);
			curObj=((ZSEvaluator)evaluator).evaluate(child, (Cell)data, false,false);


			int irow=1;
			int icol=1;

			if(curObj instanceof ZArrayI){

				irow=((ZArrayI)curObj).getRowSize();
				icol=((ZArrayI)curObj).getColSize();
				if((incrow!=irow)||(inccol!=icol)){
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
				}

			}
			else{

				// A scalar extra criterion is allowed only when the criteria grid is 1×1.
				if((incrow!=1)||(inccol!=1)){
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
				}
			}
			if(curObj instanceof ZArrayI){
				for(int j=0;j<incrow;j++){
					for(int k=0;k<inccol;k++){
						// Entries already dropped stay dropped, and only the kept ones are tested
						// against this criterion.
						if(!included[j][k]){
							Object value=((ZArrayI)curObj).getValue(j, k);
							included[j][k]=isFilter(value);
						}
					}
				}

			}
			else{
				if(!included[0][0]){

					included[0][0]=isFilter(curObj);
				}
			}
		}
		ArrayList out=new ArrayList();
		int outrow;
		int outcol;
		if(isarray1){
			// A single criterion value keeps or drops the whole input at once.
			if(incrow==1 && inccol==1){
				if(!included[0][0]){
					for(int m=0;m<invrow;m++){
						for(int n=0;n<invcol;n++){
							out.add(((ZArrayI)inputObj).getValue(m, n));
						}
					}
					outrow=invrow;
					outcol=invcol;
				}
				else{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
				}
			}
			else if(incrow>1){
				// Criteria is a column: keep the rows that are not filtered out
				outrow=0;
				// For example, 3×2 data with criteria {TRUE;FALSE;TRUE} marks row 1 as dropped and
				// returns rows 0 and 2 as a 2×2 array.
				for(int k=0;k<invrow;k++){
					if(!included[k][0]){
						outrow++;
						for(int a=0;a<invcol;a++){
							out.add(((ZArrayI)inputObj).getValue(k, a));
						}
					}
				}
				outcol=outrow>0?invcol:0;
			}
			else{
				// Criteria is a row: keep the columns that are not filtered out
				outcol=0;
				// The values of each kept column are appended top to bottom before the next column
				// starts.
				for(int k=0;k<invcol;k++){
					if(!included[0][k]){
						outcol++;
						for(int a=0;a<invrow;a++){
							out.add(((ZArrayI)inputObj).getValue(a, k));
						}
					}
				}
				outrow=outcol>0?invrow:0;
			}
		}
		else{
			if(!included[0][0]){
				out.add(inputObj);
				outrow=1;
				outcol=1;
			}
			else{
				outrow=0;
				outcol=0;
			}
		}

		if(outrow!=0 && outcol!=0){
			ZArray array = new ZArray(out,outrow,outcol);
			return array;
		}
		else{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}
	}
	public void run(Stack stack, Locale locale) throws EvaluationException {
    }
	 private static boolean isFilter(final Object obj){
		Object o=obj;
		if(o instanceof Value){
			if(((Value)o).getType()==Cell.Type.ERROR){
				return true;
			}
			o=((Value)o).getValue();
		}
	    	// Errors and blanks are dropped, and a boolean is kept only when true. Any other
	    	// value, including 0 and text, is kept.
	    	return o==null?true:o instanceof Boolean?!((Boolean)o):false;
	    }

}

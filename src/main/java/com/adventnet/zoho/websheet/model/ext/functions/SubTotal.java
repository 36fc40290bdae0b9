/*
 * Implements SUBTOTAL. The first argument is a function code, and each later argument is a range
 * or array whose values are collected and handed to the aggregate that code selects. The code is
 * read in the first loop pass, so it is already known while ranges are scanned; the collapsed-row
 * rule and the text rule for averaging both need it. Rows hidden by a filter are always skipped,
 * and collapsed rows only for codes 101–111. Cells whose own formula contains SUBTOTAL are left
 * out, while arrays are added without any filtering. run is empty, and evaluate does all the work.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.MinMax;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.functions.Sum;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class SubTotal extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI
{
	public SubTotal() {
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException 
    {
        Cell cell = (Cell) ctx;
        Locale locale = cell.getFunctionLocale();
        int n = node.jjtGetNumChildren();
        int id = -1;
        Vector datamodel = new Vector();
        for (int i = 0; i < n; i++) {
            Node parameterNode = node.jjtGetChild(i);
            if (i == 0) {
                // The code argument is evaluated as a scalar and must yield exactly one item;
                // anything else is VALUE.
                Object ob = ((ZSEvaluator) eval).evaluate(parameterNode, cell, this.isScalarArgument(i), false);
                NonScalarObjectIterator iter = new NonScalarObjectIterator(ob);
                if (iter.size() == 1) {
                    ob = iter.next();
                    if (ob instanceof Value) {
                        ob = ((Value) ob).getValue();
                    } 
                    if(ob == null || ob instanceof ASTEmptyNode ){
                    	 throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    if (ob instanceof Throwable) {
                        throw new EvaluationException(((Throwable)ob).getMessage());
                    }
                    
                    // Text codes are re-parsed with the cell's locale, so "9" works as 9, while
                    // text that stays text after parsing is VALUE.
                    if(ob instanceof String){
                    	Value val =Value.getInstance((String)ob, locale);
                    	ob = val.getValue();
                    	if(ob instanceof String || ob == null || ob instanceof Throwable)
                    	{
                    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    	}
                    }
                    
                    id = FunctionUtil.objectToNumber(ob).intValue();
                    // Valid codes are 1–11 and 101–111. intValue truncates first, so 9.7 acts as
                    // 9.
                    if ((id < 101 || id > 111) && (id < 1 || id > 11)) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                } else {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            } else {
            	// Later arguments are accepted only as a Range or a ZArray; a single number or
            	// text gives VALUE.
            	Object ob = ((ZSEvaluator) eval).evaluate(parameterNode, cell, this.isScalarArgument(i), true);
            	
            	if(ob instanceof Range){
                	Sheet sheet = ((Range) ob).getSheet();
            		int firstColIndex = ((Range) ob).getStartColIndex();
					int lastColIndex = ((Range) ob).getEndColIndex();
					int firstRowIndex = ((Range) ob).getStartRowIndex();
					int lastRowIndex = ((Range) ob).getEndRowIndex();
					for (int j = firstRowIndex; j <= lastRowIndex; j++) {
						String rowVisibility = null;
						ReadOnlyRow readOnlyRow = sheet.getReadOnlyRow(j);
						// A row with no backing Row object has no visibility value and is treated
						// as visible.
						if(readOnlyRow.getRow()!=null)
						{
							rowVisibility = readOnlyRow.getRow().getVisibility();
						}
						// skip filtered rows, and collapsed rows for the 101-111 variants
						if("filter".equals(rowVisibility) || (id>=101 && id<=111 && rowVisibility!=null && rowVisibility.equals("collapse")))
						{
							// A repeated row block shares one visibility, so the index jumps past
							// the whole block. For example, a filtered row at 5 repeated 3 times
							// sets j to 7, and the loop resumes at 8.
							j = j + readOnlyRow.getRowsRepeated() -1;
							continue;
						}
						for (int k = firstColIndex; k <= lastColIndex; k++) {
							Cell currentCell = sheet.getReadOnlyCell(j, k).getCell();
							Object valueObject;
							if(currentCell != null){
								Value value = currentCell.getValue();				
								valueObject = value.getValue();
								// Cells whose formula text contains SUBTOTAL are left out, so
								// nested subtotals inside the range are not counted again.
								if(currentCell.isFormula() && currentCell.getFormula().contains("SUBTOTAL"))
								{
									continue;
								}
								// Null values are never collected. For codes 1 and 101, text is
								// dropped as well, leaving only values the average can use.
								if(valueObject !=null && !((id%100)==1 && (valueObject instanceof String))){
									datamodel.add(valueObject);
								}
							}		
						}  
                  }
            	}else if(ob instanceof ZArray){
            			// Array elements are added as they are, with no visibility or type
            			// filtering.
            			datamodel.addAll(((ZArray)ob).getArray());
            	}else{
            		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            	}
            }    
        }

        // The hundreds part is dropped, so 9 and 109 both sum and differ only in the collapsed-row
        // rule. If there were no arguments, id stays -1, -1 % 100 is -1 in Java, and the NUM error
        // after the switch is thrown.
        switch (id % 100) {
            case 0: {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            case 1: {
                return Mean.average(datamodel, locale);
            }
            case 2: {
                return Count.count(datamodel);
            }
            case 3: {
                return CountA.counta(datamodel);
            }
            case 4: {
                return new MinMax(false).minmax(datamodel);
            }
            case 5: {
                return new MinMax(true).minmax(datamodel);
            }
            case 6: {
                return Product.product(datamodel, locale);
            }
            case 7: {
                Deviation dev = new Deviation(4);
                return dev.getDeviation(datamodel, locale);
            }
            case 8: {
                Deviation dev = new Deviation(6);
                return dev.getDeviation(datamodel, locale);
            }
            case 9: {
                // Uses the cell's function locale, the same value already held in locale.
                return Sum.sum(datamodel, cell.getFunctionLocale());
            }
            case 10: {
                Deviation dev = new Deviation(0);
                return dev.getDeviation(datamodel, locale);
            }
            case 11: {
                Deviation dev = new Deviation(2);
                return dev.getDeviation(datamodel, locale);
            }
        }
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    }

    public void run(Stack<Object> s, Locale locale) throws EvaluationException {
    }
    
    @Override
	public boolean isFilterFunction() {
 		return true;
 	}

	@Override
	public boolean isScalarArgument(int i) {
		return (i==0);
	}
}

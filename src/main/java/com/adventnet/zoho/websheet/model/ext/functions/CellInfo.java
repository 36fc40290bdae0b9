/*
 * Reports information about a cell, selected by an info-type string that is the first argument,
 * with an optional reference as the second argument. Only the node-based evaluate is supported,
 * and run always throws. Each info type is answered from the cell's indices, sheet, value, column
 * header, style or number pattern. The helpers signCheck and parenthesesCheck supply the colour
 * and parentheses flags, which evaluate reuses when it builds the "format" code. Without a second
 * argument, the cell holding the formula is described.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class CellInfo extends PostfixMathCommand implements CallbackEvaluationI,PartialScalarFunctionI {

    private static final Logger LOGGER = Logger.getLogger(CellInfo.class.getName());
    
	public CellInfo(){
		// A value of -1 allows any argument count here, so evaluate itself checks that there are
		// one or two arguments.
		numberOfParameters = -1;
	}

	@Override
	public Object evaluate(Node node, Object target, Evaluator evaluator)
			throws EvaluationException {
		int children = node.jjtGetNumChildren();
		if (children != 2 && children != 1) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		Node child1 = node.jjtGetChild(0);
		ZSEvaluator zse =(ZSEvaluator)evaluator;
		Cell cell = (Cell) target; 
		Object arg1 = zse.evaluate(child1, cell, isScalarArgument(0), false);
		if(arg1 instanceof Value) arg1 = ((Value)arg1).getValue();
		// The info type must be a string. A null value gives the VALUE error, a Throwable passes
		// its message on, and any other non-string gives the NUM error.
		if(arg1 == null) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		else if(arg1 instanceof Throwable) throw new EvaluationException(((Throwable)arg1).getMessage());
		if(!(arg1 instanceof String)) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		String arg = (String)arg1;
	    // The formula's own sheet is captured before cell is replaced by the referenced one,
	    // because "address" uses it.
	    Sheet originalSheet = cell.getRow().getSheet();
		if(children == 2){
			Node child2 = node.jjtGetChild(1);
            // The reference is evaluated by a new ZSEvaluator that carries the array-cell flag of
            // the formula cell. A range is reduced to its top-left cell, and a null result gives
            // the REF error.
            Object tempCell = new ZSEvaluator(((CellImpl) cell).isArrayCell()).evaluate(child2, cell, isScalarArgument(1), true);
            if(tempCell == null) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
            else if(tempCell instanceof Range){
            	tempCell = Range.class.cast(tempCell).getTopLeft().getCell();
            }
            cell = (Cell)tempCell;
		}
		if(arg.equalsIgnoreCase("col")){
			// Indices are zero-based, so column index 0 is reported as 1.
			return Value.getInstance(Cell.Type.FLOAT, cell.getColumnIndex() + 1);
		}
		else if(arg.equalsIgnoreCase("row")){
			return Value.getInstance(Cell.Type.FLOAT,cell.getRowIndex() + 1);
		}
		else if(arg.equalsIgnoreCase("sheet")){
      return Value.getInstance(Cell.Type.FLOAT,cell.getRow().getSheet().getSheetIndex() + 1);
		}
    else if(arg.equalsIgnoreCase("address")){
      String sheetName = cell.getRow().getSheet().getName();
      String result="";
      // The sheet name, in single quotes and followed by a dot, is added only when the referenced
      // cell lies on another sheet than the formula.
      if(!sheetName.equals(originalSheet.getName())){
        result = "'"+sheetName+"'.";
      }
      CellReference cellRef = new CellReference(cell, false, false);
      result += cellRef.toString();
      return Value.getInstance(Cell.Type.STRING, result);
    }
		else if(arg.equalsIgnoreCase("coord")){
    	  
      // The sheet is mapped to a single letter from 'A' by index and the column to its letters,
      // for example column index 2 gives 'C'.
      char sheetName = (char)(65+cell.getRow().getSheet().getSheetIndex());
    	  String column = columnLetters(cell.getColumnIndex());
      // For sheet index 0, column index 2 and row index 4 the result is "$A:$C$5".
      String result= "$" +sheetName+":$"+column+"$"+((cell.getRowIndex()+1));
      return Value.getInstance(Cell.Type.STRING, result);
		}
		else if(arg.equalsIgnoreCase("contents")){
			Value cellValue = cell.getValue();
			Object value = cellValue.getValue();
			// A date is returned as its numeric value typed FLOAT. Every other content is returned
			// as the cell's own Value object.
			if(value instanceof Date)
            {
                Number dateValue = FunctionUtil.objectToNumber(value);
                return Value.getInstance(Cell.Type.FLOAT,dateValue);
            }
            return cellValue;
		}
		else if(arg.equalsIgnoreCase("type")){
			Cell.Type type = cell.getValue().getType();
			String result;
			// An undefined value is "b", a string is "l" and every other type is "v".
			if(type == Cell.Type.UNDEFINED){
				result = "b";
			}
			else if(type == Cell.Type.STRING)
			{
				result = "l";
			}
			else{
				result = "v";
			}
			return Value.getInstance(Cell.Type.STRING, result);
		}
		else if(arg.equalsIgnoreCase("width")){
			int result=0;
            result = cell.getRow().getSheet().getColumnHeader(cell.getColumnIndex()).getColumnWidth();
           
			return Value.getInstance(Cell.Type.FLOAT, result);
		}
		else if(arg.equalsIgnoreCase("prefix")){
            String result= null;
			CellStyle cellstyle = cell.getCellStyle();
            ParagraphStyle paraStyle = null;
			if(cellstyle != null){
				paraStyle = cellstyle.getParagraphStyle();
                if(paraStyle != null) result=paraStyle.getTextAlign();
			}
			String prefix="";
			// With no text alignment, only string cells get an apostrophe. Start, left and justify
			// give an apostrophe, end and right give a double quote, center gives "^", and any
			// other alignment gives an empty string.
			if(result == null)
			{
				if(cell.getType()==Cell.Type.STRING)
				{
					prefix = "'";
				}
			}
			else if(result.equals("start") || result.equals("left") || result.equals("justify"))
			{
				prefix = "'";
			}
			else if (result.equals("end") || result.equals("right"))
			{
				prefix = "\"";
			}
			else if(result.equals("center"))
			{
				prefix = "^";
			}
            return Value.getInstance(Cell.Type.STRING, prefix);
		}
		else if(arg.equalsIgnoreCase("protect")){
			// With no style the result is 1. When no protect attribute is set, a print-content
			// value of "true" gives 0. Otherwise the result is 1 only if the protect text contains
			// "protected".
			int result=1;
			CellStyle cellstyle = cell.getCellStyle();
			if(cellstyle != null){
				String protect = cellstyle.getCellProtect();
				if(protect == null){
					String print = cellstyle.getPrintContent();
					if(print != null && print.equals("true")){
						result = 0;
					}
					else{
						result = 1;
					}
				}
				else{
					if(protect.contains("protected")){
						result = 1;
					}
					else{
						result = 0;
					}
				}
			}
            return Value.getInstance(Cell.Type.FLOAT, result);
		}
		else if(arg.equalsIgnoreCase("format")){
			String result="";
			CellImpl cellimpl = (CellImpl) cell;
			Pattern pattern = cellimpl.getPattern(2);
			// With no pattern the code is "G". A type that matches no branch leaves the code as an
			// empty string.
			if(pattern==null){
				return Value.getInstance(Cell.Type.STRING, "G");
			}
			Cell.Type type = pattern.getType();
			Format format = pattern.getFormatReadOnly();
			if(type==Cell.Type.CURRENCY){
				result ="C";
			}
			else if(type==Cell.Type.PERCENTAGE){
				result="P";
			}
			else if(type==Cell.Type.FLOAT){
					// Plain numbers give "," when grouping is used and "F" otherwise. If no
					// DecimalFormat is available the code stays empty.
					DecimalFormat dFormat = ((format instanceof SpecialFormat)?((SpecialFormat)format).getDecimalFormat():(DecimalFormat)format);
					if(dFormat!=null){
						result = (dFormat.isGroupingUsed())?",":"F";
					}
			}
			else if(type == Cell.Type.SCIENTIFIC){
				result = "S";
			}
			else if(type == Cell.Type.TIME || type == Cell.Type.DATETIME || type == Cell.Type.DATE) {
				String patternFormat = cellimpl.getPattern(2).getLocalizedPatternString(); 
				// Date and time patterns are matched exactly against the localized pattern string,
				// so "H:mm" gives "D9" and any unlisted pattern gives "G".
				switch(patternFormat) {
				case "H:mm:ss": result = "D8";
								break;
				case "h:mm:ss' 'a": result = "D6";
								   break;
				case "H:mm": result = "D9";
								break;
				case "h:mm' 'a": result = "D7";
								   break;
				case "MM/dd": result = "D5";
								break;
				case "M-d-yy H:mm":
				case "MM-dd-yy":
				case "M-dd-yy": result = "D4";
								break;
				case "d-MMM-yy":
				case "dd-MMM-yy": result = "D1";
								break;
				case "d-MMM":
				case "dd-MMM": result = "D2";
								break;
				case "MMM-yy": result = "D3";
								break;
				default:result="G";
						break;
				}
			}
			else if(type==Cell.Type.FRACTION){
				result = "G";
			}
			// Numeric codes then get the minimum fraction digits, "-" when signCheck reports a
			// colour, and "()" when negatives use parentheses. A currency with two decimals and
			// parenthesised negatives gives "C2()".
			if(type==Cell.Type.CURRENCY || type==Cell.Type.PERCENTAGE || type==Cell.Type.FLOAT || type == Cell.Type.SCIENTIFIC){
				DecimalFormat dFormat = ((format instanceof SpecialFormat)?((SpecialFormat)format).getDecimalFormat():(DecimalFormat)format);
				if(dFormat!=null){
					result += dFormat.getMinimumFractionDigits();
					int sign = signCheck(cell);
					if(sign==1){
						result +="-";
					}
					int parentheses = parenthesesCheck(pattern);
					if(parentheses==1){
						result +="()";
					}
				}
			}
			return Value.getInstance(Cell.Type.STRING, result);
		}
		else if(arg.equalsIgnoreCase("color")){
			int result=0;
			result = signCheck(cell);
			return Value.getInstance(Cell.Type.FLOAT, result);
		}
		else if(arg.equalsIgnoreCase("parentheses")){
			int result;
			Pattern pattern = ((CellImpl)cell).getPattern(2);
			result = parenthesesCheck(pattern);
			return Value.getInstance(Cell.Type.FLOAT, result);
		}
		else{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}
	
	@Override
	public void run(Stack<Object> inputStack, Locale locale)
			throws EvaluationException {
		throw new EvaluationException("cell : run method should not be called");
	}
	
	/**
	 * Returns 1 when a "(" appears in the negative prefix of the main format or in the prefix of
	 * any conditional sub-pattern. It returns 0 for a null pattern or formats of other kinds.
	 */
	private static int parenthesesCheck(Pattern pattern){
		if(pattern != null){
			Format format = pattern.getFormatReadOnly();
			if(format != null && (format instanceof DecimalFormat || format instanceof SpecialFormat)){
				String prefix = getPrefix(format);
				if(prefix.contains("(")){
					return 1;
				}
			}
			if(pattern.isConditionalPattern()){
	            Iterator it =  pattern.getConditionalPatternsMap().values().iterator();
	            while(it.hasNext())
	            {
	            	Pattern p = (Pattern) it.next();
	            	Format format2 = p.getFormatReadOnly();
	    			if(format2 != null && (format2 instanceof DecimalFormat || format2 instanceof SpecialFormat)){
	    				String prefix2 = getPrefix(format2);
	    				if(prefix2.contains("(")){
	    					return 1;
	    				}
	    			}
	            }
			}
		}
		return 0;
	}
	
	/**
	 * Callers pass only a DecimalFormat, whose negative prefix is used, or a SpecialFormat, whose
	 * own prefix is used.
	 */
	private static String getPrefix(Format f){
		if(f instanceof DecimalFormat){
			return ((DecimalFormat)f).getNegativePrefix();
		}
		SpecialFormat special = (SpecialFormat) f;
		return special.getPrefix();
	}
	
	/**
	 * Returns 1 only when the pattern is conditional, has exactly one entry stored under the key
	 * parsed from ">=0", and has a colour set. The map lookup finds that entry only if the parsed
	 * Expression equals the stored key.
	 */
	private static int signCheck(Cell cell)
	{
		Pattern pattern = ((CellImpl)cell).getPattern(2);
		if(pattern!=null)
		{
			if(pattern.isConditionalPattern())
			{
				if(pattern.getConditionalPatternsMap().size() == 1)
                {
                    Expression condition = Pattern.getConditionalExpressionFromConditionString(">=0");
                    if(((Pattern)pattern.getConditionalPatternsMap().get(condition)) != null && pattern.getColor() != null )
                    {
                    	return 1;
                    }
                }		
			}
		}
		return 0;
	}

	/**
	 * Converts a zero-based index to column letters in bijective base 26. Index 25 gives "Z".
	 * Index 27 first yields 'B', then i becomes 27 / 26 - 1 = 0, which yields 'A', so the result
	 * is "AB".
	 */
	private static String columnLetters(int index){
		String letters = "";
		for(int i = index; i >= 0; i = i / 26 - 1){
			letters = (char)('A' + i % 26) + letters;
		}
		return letters;
	}

	@Override
	public boolean isScalarArgument(int pos) {
		return true;
	}

}

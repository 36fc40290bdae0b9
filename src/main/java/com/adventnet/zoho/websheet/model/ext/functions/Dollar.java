/*
 * Formats a number as currency text. evaluate reads one or two arguments from the formula tree and
 * turns them into an amount and a decimal count. It passes them, with the workbook's function
 * locale, to dollar, which builds a locale currency formatter. The text it produces comes back as
 * a string cell value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.functions.Round;
import com.brarovel.jep.parser.Node;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Stack;

public class Dollar extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

	public Dollar() {
		numberOfParameters = -1;
	}
	
	@Override
	public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
	
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		 int childCount = node.jjtGetNumChildren();
	        if (!checkNumberOfParameters(childCount)) {
	            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
	        }
	        // By default the amount is 0 and the decimal count is 2, and each default is kept
	        // whenever its argument evaluates to null.
	        double d=0;
	        int dec=2;
	        String result;
	        Object obj;
	        for(int i=0;i<childCount;i++) {
	        	Node child = node.jjtGetChild(i);
	        	ZSEvaluator eval = (ZSEvaluator) evaluator;
	        	obj = eval.evaluate(child, (Cell)data,true,false);
	        	if(obj instanceof Value) {
	                obj = ((Value) obj).getValue();
	            }
	            if (obj instanceof Throwable) {
	                throw new EvaluationException(((Throwable) obj).getMessage());
	            }
 	            // A null argument is skipped, so an empty second argument leaves dec at 2.
 	            if(obj!=null) {
		            if (obj instanceof String) {
		                // Text is reparsed with the cell's function locale, and text that does not
		                // become a number gives #VALUE!.
		                obj = Value.getInstance((String) obj, ((Cell) data).getFunctionLocale()).getValue();
		                if (obj == null || obj instanceof String || obj instanceof Throwable) {
		                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		                }
		            }
			        if(i == 0 ) {
			            d = FunctionUtil.objectToNumber(obj).doubleValue();
			        }else {
			            // Any argument after the first sets dec, truncated to an int, so 1.9 gives
			            // 1.
			            dec = FunctionUtil.objectToNumber(obj).intValue();
			        }
	      	    }
	        }
	        Locale locale = null;
	        // The formatting locale comes from the workbook, not from the cell's function locale
	        // used above for parsing text.
	        locale = ( (Cell) data).getRow().getSheet().getWorkbook().getFunctionLocale();
	        result = dollar(d, dec, locale);
	        return Value.getInstance(Cell.Type.STRING, result);
	}
	
	public static String dollar(double d, Integer dec,Locale locale) throws EvaluationException {
	    
	    java.text.NumberFormat nf = java.text.NumberFormat.getCurrencyInstance(locale);
	    nf.setCurrency(LocaleUtil.getCurrencyInstance(locale));
	    // NumberFormat treats a negative digit count as zero, so a dec of -2 shows no fraction
	    // digits.
	    nf.setMinimumFractionDigits(dec);
	    nf.setMaximumFractionDigits(dec);
        // The formatter cannot round to the left of the decimal point, so for a negative dec that
        // rounding is left to Round.round with the negative count.
        if(dec < 0 ) {
            d =  Round.round(d, dec);
        }
       String result = nf.format(d);
       return result;
}

    /**
     * Only one or two arguments are accepted, and evaluate reports any other count as #NAME?.
     */
    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 1 || n == 2;
    }
	
}

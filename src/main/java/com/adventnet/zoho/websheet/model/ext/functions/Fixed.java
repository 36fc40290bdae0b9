package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.functions.Round;
import com.brarovel.jep.parser.Node;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * FIXED(number; decimals; flag) returning the number rounded and formatted as text.
 */
public class Fixed extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI{
	static {
		Logger.getLogger(Fixed.class.getName());
	}
	public Fixed() {		
		numberOfParameters = -1;
	}
            
	@Override
        public Object evaluate(Node parserNode, Object obj, Evaluator evaluator) throws EvaluationException {           
		int childNum = parserNode.jjtGetNumChildren();
                int decimals = 2;
                boolean noCommas = false;
                // Only one to three arguments are accepted; other counts report #NAME? rather than
                // #VALUE!.
                if(childNum < 1 || childNum > 3){
                       throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
                }
                Object[] val = new Object[childNum];
                for (int i = 0; i < childNum; i++) {
                    Node child = parserNode.jjtGetChild(i);
                    Object obj01 = ((ZSEvaluator) evaluator).evaluate(child, (Cell) obj, true, false);
                    obj01 = (obj01 instanceof Value) ? ((Value) obj01).getValue() : obj01;
                    if (obj01 instanceof Throwable) {
                        throw new EvaluationException(((Throwable) obj01).getMessage());
                    }
                    if (obj01 instanceof String) {
                        Value parseVal = Value.getInstance((String) obj01, ((Cell) obj).getFunctionLocale());
                        obj01 = parseVal.getValue();
                        if (obj01 == null || obj01 instanceof String || obj01 instanceof Throwable) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                    }
                    val[i] = obj01;
                }
                // A blank number counts as 0, and a blank decimals argument leaves decimals at 2.
                double number = val[0] == null ? 0 : FunctionUtil.objectToNumber(val[0]).doubleValue();
                if(childNum > 1 && val[1] != null){
                    // An explicitly empty decimals argument means 2 places.
                    decimals = val[1] instanceof ASTEmptyNode ? 2 : FunctionUtil.objectToNumber(val[1]).intValue();
                }
                if(childNum == 3 && val[2] != null){
                    // Any nonzero third argument sets noCommas true; only 0 turns grouping
                    // separators on.
                    noCommas = ((FunctionUtil.objectToNumber(val[2]).intValue()) == 0) ? false : true;
                }
                return Value.getInstance(Cell.Type.STRING, Fixed.fixed(number, decimals, noCommas));
	}	
	
	/**
	 * this method should not be invoked.
	 */
	@Override
	public void run(Stack<Object> inStack, Locale arg1) throws EvaluationException {
		throw new EvaluationException("FIXED : should not call run.");
	}
    
        /**
         * This method is for fixed function.
         *
         * @param number to be formatted which is provided by user
         * @param decimals   the number of digits to display to the right of the
         *               decimal point
         * @param noCommas  Use to exclude commas in the returned text
         * @return String result
         * @throws com.brarovel.jep.EvaluationException in case of failure
         */
        public static String fixed(Number number, int decimals, boolean noCommas) throws EvaluationException {
            // DecimalFormat uses the default locale's symbols, not the cell's function locale.
            DecimalFormat form = new DecimalFormat();
            // Rounding happens before formatting so the DecimalFormat rounding mode does not
            // decide halves; e.g. 1234.567 with 2 decimals and noCommas gives "1234.57".
            Double num = Round.round(number, decimals);
            // Min and max set equal force exactly decimals digits, padding zeros; a negative value
            // makes both 0.
            form.setMinimumFractionDigits(decimals);
            form.setMaximumFractionDigits(decimals);
            if (noCommas) {
                form.setGroupingUsed(false);
            }
            String res = form.format(num);
            return res;
        }
}

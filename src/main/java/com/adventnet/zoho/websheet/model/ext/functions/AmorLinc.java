/*
 * Computes the linear depreciation charged in one accounting period for a spreadsheet AMORLINC
 * call with six or seven arguments. evaluate evaluates each argument node against the calling cell
 * and unwraps Value results. It turns text into numbers or dates using the cell's function locale,
 * fills in defaults for salvage and basis, and passes everything to the static amorLinc. Errors
 * raised there as IllegalArgumentException come back as EvaluationException carrying the same
 * error string. Arguments are only handled through evaluate, so run always fails.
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

public class AmorLinc extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, PartiallyExclusiveFunctionI {

	private static final Logger LOGGER = Logger.getLogger(AmorLinc.class.getName());

	public AmorLinc() {
		// A count of -1 leaves the argument count open here; evaluate itself allows only 6 or 7.
		this.numberOfParameters = -1;
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException{

		int length = node.jjtGetNumChildren();
		if((length<6) || (length>7)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
                
		Object[] obj = new Object[length];
		for(int i =0; i<length; i++) {
			Node child = node.jjtGetChild(i);
                        Cell ws = (Cell) data;
			Object val = ((ZSEvaluator)evaluator).evaluate(child, ws, true, false);
                        if(val instanceof Value) {
                            val = ((Value) val).getValue();
                        }
                        if (val instanceof Throwable) {
                            throw new EvaluationException(((Throwable) val).getMessage());
                        }
			// Index 3 (salvage) and index 6 (basis) may be empty because defaults are filled in
			// below; any other empty or null argument gives a VALUE error.
			if( (i!=6 && i!=3) && ((val == null) || (val instanceof ASTEmptyNode))) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			if(val instanceof String) {
				// Text must parse to a non-text value, such as a number or date. Text that still
				// parses to text, or to null or an error, gives a VALUE error.
				val = Value.getInstance((String)val,ws.getFunctionLocale()).getValue();
				if(val == null || (val instanceof String) || (val instanceof Throwable)) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			obj[i] = val;
		}

		double cost = FunctionUtil.objectToNumber(obj[0]).doubleValue();
		Date dataPurchased = FunctionUtil.objectToDate(obj[1]);
		Date firstPeriod =  FunctionUtil.objectToDate(obj[2]);
            
		int period = FunctionUtil.objectToNumber(obj[4]).intValue();
		double rate = FunctionUtil.objectToNumber(obj[5]).doubleValue();

		// An empty salvage counts as 0, and a missing or empty basis counts as 0.
		double salvage = ((obj[3] == null) || (obj[3] instanceof ASTEmptyNode))?0:
					(FunctionUtil.objectToNumber(obj[3]).doubleValue());  
		int basis = (length == 7 && obj[6] != null && !(obj[6] instanceof ASTEmptyNode))
					? FunctionUtil.objectToNumber(obj[6]).intValue()
					: 0;
                try {
                    return Value.getInstance(Cell.Type.FLOAT, amorLinc(cost, dataPurchased, firstPeriod, salvage, period, rate, basis));
                }
                catch (IllegalArgumentException ex) {
                    throw new EvaluationException(ex.getMessage());
                }
		}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException{
		// Always throws, because argument handling needs the node tree that evaluate receives.
		throw new EvaluationException("AMORLINC : should not call run.");
	}


	/**
	 * Each full period charges cost*rate, and the first partial period is prorated by yearFrac.
	 * For example, with cost 1000, rate 0.2, yearFrac 0.5 and salvage 0, period 0 gives 100,
	 * periods 1 to 4 give 200, period 5 gives the remaining 100, and later periods give 0.
	 */
	public static double amorLinc(double cost, Date datePurchased, Date firstPeriod, double salvage, int period, double rate, int basis) throws IllegalArgumentException {

			// Error conditions if cost is not positive, salvage is more that cost
			if((firstPeriod.before(datePurchased)) || (period < 0) || (cost <= 0) || (cost < salvage)) {
				throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM)); 
			}

                        double x = cost*rate;
			double result;


                        result = YearFrac.yearFrac(datePurchased, firstPeriod, basis) * x;
			if(period == 0){
				return Math.min(result, cost - salvage);
			}

                        int periods;
			// This counts the full periods that fit after the first charge: (1000-0-100)/200 =
			// 4.5, truncated to 4.
			periods = (int) Math.abs((cost - salvage - result)/x);

			if(period <= periods){
				return x;
			}
			else if(period == ( periods + 1)){
				// The final period takes whatever value is left above salvage.
				return (cost - salvage - (x*periods) - result);
			}else{
				return 0;
			}
	}
        
	@Override
	public boolean isNonExclusiveArgument(int idx, int numArgs) {
		// Only cost (index 0) and salvage (index 3) are reported as non-exclusive.
		return idx == 0 || idx == 3;
	}

}

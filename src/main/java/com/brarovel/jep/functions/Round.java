/*
 * Rounds a number to a number of decimal digits in a mode fixed at construction. With id 0 it
 * rounds half away from zero, 2 rounds any remainder away from zero, 1 and 3 drop the extra
 * digits, and 4 rounds to the nearest multiple. All the work is done in evaluate: it evaluates one
 * or two children, requires each to be a single scalar, normalises them to numbers and passes them
 * to getResult, which dispatches on id. The private round works on the magnitude and counts
 * decimal places from the value's decimal string, shifts them with BigDecimal, adjusts the last
 * digit and shifts back.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Stack;

/**
 * Implements round(x, digits) and its variants: id 1 rounds down, 2 rounds up,
 * 3 truncates and 4 rounds to a multiple.
 */
public class Round extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, PartiallyExclusiveFunctionI
{
  /**
   * Selects the rounding mode and is never changed after construction.
   */
  private int id;
  
  public Round() {
	  this(0);
  }
  
  public Round(int id) {
	  // A variable argument count is declared; evaluate enforces the real limits.
	  numberOfParameters = -1;
	  this.id=id;
  }
  
  public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {
	  int numChilds = node.jjtGetNumChildren();
  	  // Two arguments are always accepted, and one argument is accepted except in mode 4, which
  	  // needs a multiple; any other count gives the NAME error.
  	  if(numChilds!=2 && !(id!=4 && numChilds==1)) {
  		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
  	    }
	  
      // Both default to 0, so a missing or blank second argument rounds to 0 digits and a blank
      // first argument rounds 0.
      Number object1 = 0;
      Number object2 = 0;
      for(int i=0 ; i<numChilds ; i++) {
    	Node child = node.jjtGetChild(i);
    	ZSEvaluator zsEval = (ZSEvaluator)eval;
    	Cell cell=(Cell) ctx ;
    	NonScalarObjectIterator stack = new NonScalarObjectIterator(zsEval.evaluate(child, cell, true, false));
    	// Each argument must yield exactly one value; a range or array of several values gives the
    	// VALUE error.
    	if(stack.size() != 1) {
    		System.out.println("Given arguments is not proper Stack : "+stack);
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
    	}
      Object obj = stack.next();
      if(obj instanceof Value) {
      	obj = ((Value) obj).getValue();
      }
      if(obj instanceof ASTEmptyNode) {
      	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
      }
      else if(obj instanceof Throwable) {
      	throw new EvaluationException(((Throwable) obj).getMessage());
      }
      else if(obj instanceof String) {
      	obj = Value.getInstance((String) obj, cell.getFunctionLocale()).getValue();
      	if(obj == null || obj instanceof String || obj instanceof Throwable) {
      		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
      	}
      }
      if(obj!=null){
        	if(i==0){
        		object1 = FunctionUtil.objectToNumber(obj);
        	} else {
        		object2 = FunctionUtil.objectToNumber(obj);
        	}
      }
    }
    
    try {
    	return Value.getInstance(Cell.Type.FLOAT, getResult(object1,object2));
    }
    catch(EvaluationException e) {
	    throw new EvaluationException(e.getMessage());
	} catch(IllegalArgumentException e) {
	    throw new EvaluationException(e.getMessage());
	}
}
  
  /** 
   * Not used; evaluation goes through evaluate.
   */
  public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    System.out.println("Round : Should not call run.");
  }
    
  public Object getResult(Object value, Object digits) throws EvaluationException {
	  if((!(value instanceof Number)) || (!(digits instanceof Number))) {
		  throw new EvaluationException("Invalid parameter type");
	  }
	  double number = ((Number)value).doubleValue();
	  switch(id) {
		  case 1:
			  return roundDown(number,((Number)digits).intValue());
		  case 2:
			  return roundUp(number,((Number)digits).intValue());
		  case 3:
			  return trunc(number,((Number)digits).intValue());
		  case 4:
			  // The number and the multiple must not have opposite signs: mRound(-7, 2) has a
			  // product of -14, which gives NUM, while a zero product is allowed.
			  double result = number * ((Number)digits).doubleValue();
			  if(result<0){
				  throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			  }
			  return mRound(number, ((Number)digits).doubleValue());
		  default:
			  return round(number, ((Number)digits).intValue());
	  }
  }
  
  /**
   * rounds the given value based on digits
   */
  public static double round(Number value,int digits) {
	  return round(value,digits,0);
  }
  
  /**
   * truncates the given value based on digits
   */
  public static double trunc(Number value, int digits) {
	  return round(value,digits,3);
  }
  
  public static double roundUp(Number value, int digits) {
	  return round(value,digits,2);
  }
  
  public static double roundDown(Number value, int digits) {
	  return round(value,digits,1);
  }
  
  /**
   * Divides by the multiple, rounds the quotient to a whole number and multiplies back: 7 with
   * multiple 2 gives 3.5, then 4, then 8.
   */
  public static double mRound(Number value, double multiple) {
	  double divide;
	  try {
		  divide = new Divide().div(value.doubleValue(), multiple).doubleValue();
	  } catch (EvaluationException e) { // a multiple of 0 gives 0
		  return 0;
	  }
	  double roundValue = round(divide, 0,0);
	  return roundValue * multiple;
  }
  
  private static double round(Number value,int digits,int type) {
	  
	  if(type==4){
		  return mRound(value, digits);
	  }
	  boolean neg = false;
	  double val = value.doubleValue();
	  // The sign is stripped here and restored at the end, so the rounding always works on the
	  // magnitude: -2.5 rounded to 0 digits gives 3, then -3.
	  if(val < 0) {
		  value = Math.abs(val);
		  val = value.doubleValue();
		  neg = true;
	  }
	  // The count of decimal places is read from the number's string form as the fraction digits
	  // minus the exponent. "123.45" gives 2, and "1.2345E-5" gives 4 - (-5) = 9.
	  String str = value.toString();
	  int decIndex = -1;
	  int expoIndex = str.indexOf("E");
	  int powerExpo = 0;
	  if(expoIndex == -1) {
		  expoIndex = str.length();
	  } else {
		  powerExpo = Integer.parseInt(str.substring(expoIndex+1));
	  }
	  decIndex = str.indexOf(".");
	  int significatDigits =0;
	  if(decIndex != -1) {
		  significatDigits = str.substring(decIndex+1, expoIndex).length();
	  }
	  
	  int decimalToMoveLeft = significatDigits - powerExpo;
	  // Rounding happens only when there are more decimal places than requested; otherwise the
	  // value is returned as it is. For 1234.0 with digits -2, the count is 1, which is greater
	  // than -2, so 1234.0 is shifted to 123.4. The last digit 3.4 is below 5, so the value
	  // becomes 12.34, then 12, and 12 / 10^-2 gives 1200.
	  if((decimalToMoveLeft) > digits) {
		  double multi = Math.pow(10, digits+1); // 10 ^ digits+1;
		  // For 2.345 with digits 2, the shift gives 234.5; the last digit 4.5 is below 5, so mode
		  // 0 gives 23.45, then 23, and dividing by 100 gives 0.23.
		  val = BigDecimal.valueOf(val).movePointRight(digits+1).doubleValue();
		  double lastDigit = val % 10;
		  if( (type == 0 && lastDigit >= 5.0) || (type==2 && lastDigit > 0)) {
			  val = val / 10 + 1;
		  } else {
			  val = val / 10;
		  }
		  // Converting to long drops whatever fraction is left after the last-digit adjustment.
		  val = Double.valueOf(val).longValue();
		  double divisor = Math.pow(10,digits);
		  val = val / divisor;
	  }
	  if(neg){
		  val = val * -1;
	  }
	  return val;
  }

  /**
   * Only the first argument, at position 0, is reported as non-exclusive.
   */
  public boolean isNonExclusiveArgument(int position, int arg_count){
 	if(position == 0)
 		return true;
 	else
 		return false;
  }

}

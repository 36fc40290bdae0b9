/*
 * Raises a base to an exponent in spreadsheet formulas. evaluate evaluates two child nodes in
 * order (base, then exponent), while run pops two stack values with the exponent on top and so
 * swaps them before calling power. Both paths normalise each operand the same way: they unwrap a
 * Value, treat null as 0, reject empty nodes, errors and unparseable text, and parse other text in
 * the locale. power(Object,Object) dispatches on Complex or Number to four overloads, and whole
 * real exponents use exact repeated multiplication. An infinite or NaN result becomes the NUM
 * error, and an IllegalArgumentException is rethrown as an EvaluationException.
 */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * Implements the two argument pow(x,y) function where
 * x<sup>y</sup>.
 */
public class Power  extends PostfixMathCommand implements ScalarFunctionI, NonExclusiveFunctionI, CallbackEvaluationI
{
  
  public Power() {
    numberOfParameters = 2;
  }
  
  public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {
      int numChilds = node.jjtGetNumChildren();
      // Exactly two arguments are required; any other count gives the VALUE error.
      if(numChilds!=2) {
      	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
      }
      
      Object[] cops = new Object[2];
      for(int i=0 ; i<numChilds ; i++) {
    	Node child = node.jjtGetChild(i);
    	ZSEvaluator zsEval = (ZSEvaluator)eval;
    	Cell cell=(Cell) ctx ;
    	Object obj = zsEval.evaluate(child, cell, true, false);
    	if(obj instanceof Value) {
    		obj = ((Value) obj).getValue();
    	}
    	// A blank argument counts as 0, so blank^2 is 0, while blank^blank reaches the 0^0 check
    	// and gives NUM.
    	if(obj == null) {
	    	obj = 0;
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
    	// cops[0] holds the base and cops[1] the exponent, in the order the children appear.
    	cops[i] = FunctionUtil.objectToNumber(obj);
 	  }
	
	  try {
		  java.lang.Object result = power(cops[0], cops[1]);
		  // Overflow such as 10^400 yields Infinity, and a negative base with a fractional
		  // exponent yields NaN from Math.pow; both are reported as the NUM error.
		  if(result instanceof Number && (((Double)result).isInfinite() || ((Double)result).isNaN())) {
			  throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		  }
		  return Value.getInstance(Cell.Type.FLOAT, result);
	  }
	  catch (IllegalArgumentException e) {
		  throw new EvaluationException(e.getMessage());
	  }
}

  /**
   * Calculates the result of applying the power
   * function to the top two arguments on the stack. Pops the two arguments of
   * the stack and pushes the result on the stack.
   */

  public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    checkStack(stack);// check the stack

    // The argument count is checked before anything is popped, so a wrong count leaves the stack
    // untouched.
    if(curNumberOfParameters != 2) {
    	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
    }
    int pSize =  curNumberOfParameters;
    Object[] cops = new Object[pSize];
    for(int i=0 ; i<pSize ; i++) {
    	// The first pop takes the exponent from the top of the stack and the second takes the
    	// base, so cops is filled in reverse order.
    	Object obj = stack.pop();
    	if(obj instanceof Value) {
    		obj = ((Value) obj).getValue();
    	}
    	if(obj == null) {
	    	obj = 0;
	    }
	    if(obj instanceof ASTEmptyNode) {
	    	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	    }
	    else if(obj instanceof Throwable) {
	    	throw new EvaluationException(((Throwable) obj).getMessage());
	    }
	    else if(obj instanceof String) {
	    	obj = Value.getInstance((String) obj, locale).getValue();
	    	if(obj == null || obj instanceof String || obj instanceof Throwable) {
	    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	    		
	    	}
	    }
    	cops[i] = FunctionUtil.objectToNumber(obj);
    }
    try {
    	// cops[1] is the base and cops[0] the exponent, which undoes the reversal caused by
    	// popping.
    	Object result = power(cops[1],cops[0]); 
    	if(result instanceof Number && (((Double)result).isInfinite() || ((Double)result).isNaN())) {
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
    	stack.push(Value.getInstance(Cell.Type.FLOAT, result));
    }
    catch (IllegalArgumentException e) {
		throw new EvaluationException(e.getMessage());
	}
  }

  //dispatch function to power(Complex,Complex) or power(Complex,Number) or power(Number,Complex) or power(Number,Number)
  
  public java.lang.Object power(java.lang.Object y,java.lang.Object x) {
    // Here y is the base and x the exponent, which matches how both callers pass them. Any pair
    // that is not Complex or Number falls through to the IllegalArgumentException.
    if(y instanceof Complex) {
      if(x instanceof Complex)
          return power((Complex)y,(Complex)x);
      else if(x instanceof Number)
    	  return power((Complex)y,(Number)x);
    }
    else if(y instanceof Number) {
      if(x instanceof Complex)
    	  return power((Number)y,(Complex)x);
      else if(x instanceof Number)
    	  return power((Number)y,(Number)x);
    }
    throw new IllegalArgumentException("Invalid parameter type");
    
  }
  
  
  /**
   * x<sup>y</sup>.
   */
  public java.lang.Object power(java.lang.Number x, java.lang.Number y) throws IllegalArgumentException {
	  
	  // Only 0^0 is rejected here; 0 raised to a negative whole number becomes 1.0/0, which is
	  // Infinity, and the callers then turn it into NUM.
	  if((x.doubleValue() == 0.0) && (y.doubleValue() == 0.0)) {
		  throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
	  }
	  // The exponent counts as whole only if narrowing it to a short keeps its value. y=3 gives
	  // order 3 and uses multiplication; y=2.5 gives order 2, which differs, so Math.pow is used;
	  // y=70000 wraps to 4464 and also goes to Math.pow.
	  short order = y.shortValue();
	  double diff = y.doubleValue();
	  if(diff==order) {
	  if(diff >= 0) {
	      return power(x.doubleValue(),order);
	  } else {
		  // A negative whole exponent is handled as a reciprocal: 2^-3 = 1/power(2,3) = 1/8 =
		  // 0.125.
		  return 1.0/power(x.doubleValue(),-order);
	  }
	  }
	  else
		  return Math.pow(x.doubleValue(), y.doubleValue());
  }

  /**
   *  x<sup>y</sup>.
   */
  public java.lang.Object power(Complex x, Complex y) {
    Complex z = x.power(y);

    // A complex result with a zero imaginary part is returned as its real part, so real answers
    // stay plain numbers.
    if (z.im()==0.0) return z.re();
    return z;
  }
  
  /**
   * x<sup>y</sup>.
   */
  public java.lang.Object power(Complex x, java.lang.Number y) {
    Complex z = x.power(y.doubleValue());

    if (z.im()==0.0) return z.re();
    return z;    
  }
  
  /**
   * x<sup>y</sup>.
   */
  public java.lang.Object power(java.lang.Number x, Complex y) {
	// The real base is promoted to a complex number with a zero imaginary part so that the complex
	// power can be used.
	Complex cx = new Complex(x.doubleValue(),0.0);
    Complex z = cx.power(y);
    if (z.im()==0.0) return z.re();
    return z;
  }
  
  public double power(double num, int power) {
      
      double square;
      double mult = num;
      double res = 1;
      // Exponents 0 to 8 are written out as direct products; callers only pass non-negative
      // exponents.
      switch(power) {
          case 0:
              return 1;
          case 1:
              return num;
          case 2:
              res = num * num;
              return res;
          case 3:
              square = num * num;
              res = square * num;
              return res;
          case 4:
              res = num * num * num * num;
              return res;
          case 5:
              res = num * num * num * num * num;
              return res;
          case 6:
              res = num * num * num * num * num * num;
              return res;
          case 7:
              res = num * num * num * num * num * num * num;
              return res;
          case 8:
              res = num * num * num * num * num * num * num * num;
              return res;
          default:
              // Exponents above 8 use square-and-multiply. For power=10 (binary 1010), the low bit
              // is 0 so res stays 1. After a shift to 5, mult=num^2 and res=num^2. After a shift
              // to 2, mult=num^4. After a shift to 1, mult=num^8 and res=num^10. The last shift
              // reaches 0 and the loop stops.
              if ((power & 1) != 0) {
                  res = mult;
              } 
              power >>>= 1;       // Drop low-order bit
              // Square-and-multiply over the remaining bits of the exponent
              while (power != 0) {
                  mult *= mult;
                  if ((power & 1) != 0) {
                      res *= mult;
                  }
                  power >>>= 1;
              }
              return res;
        }
    }
  
}

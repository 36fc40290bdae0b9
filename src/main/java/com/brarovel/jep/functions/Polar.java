package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * A postfix command which calculates a polar a Complex number pair.
 */

public class Polar extends PostfixMathCommand
{
  
  public Polar() {
    numberOfParameters = 2;
  }

  /**
   * Calculates the result of applying the polar
   * function to the top two arguments on the stack. Pops the two arguments of
   * the stack and pushes the result on the stack.
   */
  public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    checkStack(stack);		// check the stack
    // The last pushed value is the second argument, so it is popped first and param1 is the first
    // argument.
    Object param2 = stack.pop();
    Object param1 = stack.pop();
    if(!(param1 instanceof Number) || !(param2 instanceof Number))
    	throw new EvaluationException("Complex: Invalid parameter types "+
    			param1.getClass().getName()+" "+param2.getClass().getName());
    Number real = (Number)param1;
    Number imag = (Number)param2;
    // The first and second arguments are passed to polarValueOf in call order.
    stack.push(Complex.polarValueOf(real, imag));
    return;
  }

}

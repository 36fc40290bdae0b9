package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * A postfix comand which calculates the real part of a Complex number.
 */

public class Real extends PostfixMathCommand
{
  
  public Real() {
    numberOfParameters = 1;
  }

  public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    checkStack(stack);		// check the stack
    Object param = stack.pop();
    stack.push(re(param));
    return;
  }

  /**
   * Returns the real part of an object.
   */
  public Number re(Object obj) throws EvaluationException {
    if(obj instanceof Complex)
      return ((Complex)obj).re();
    else if(obj instanceof Number)
      return (Number)obj;
    else
      throw new EvaluationException("Invalid parameter type");
  }
}

package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

/**
 * A postfix comand which pushes a double precision number onto the stack,
 * for which 0 &lt;= number &lt; 1 is true.
 * This function uses the <tt>Math.random()</tt> function.
 *
 * @see Math#random
 */

public class Random extends PostfixMathCommand
{
  /** Default constructor. */
  public Random() {
    numberOfParameters = 0;
  }

  /** 
   * Pushes a double onto the stack for which 0 &lt;= number &lt; 1 is true. 
   * @see Math#random()
   */
  public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    // Takes no arguments. The raw Double is pushed without a Value wrapper.
    checkStack(stack);		// check the stack
    stack.push(Math.random());
    return;
  }

}

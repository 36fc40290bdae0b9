package com.brarovel.jep;

import java.io.Serializable;
import java.util.Locale;
import java.util.Stack;

/**
 * Commands are stack based: run pops its arguments and pushes one result.
 */
public interface PostfixMathCommandI extends Serializable {

  /**
   * Perform the action associated with the PostfixMathCommand.
   * The postfix interpreter will expect there to be the correct
   * number of arguments on the stack and will remove them. The
   * method is expected to push the result on the stack.
   *
   */
  void run(Stack<Object> inStack, Locale locale) throws EvaluationException;

  /**
   * Check that the number of parameters is valid for this function.
   *
   * @param n the number of parameters provided
   */
  boolean checkNumberOfParameters(int n);

  /**
   * The three flags below are independent; the shown code sets none of them.
   */
  boolean isDynamicFunction();

  boolean isDynamicDependentFunction();

  boolean isStockFunction();

  /**
   * Returns the number of parameters required by the function.
   */
  int getNumberOfParameters();

  /** Set the number of parameters provided by the user */
  public void setCurNumberOfParameters(int n);

  /**
   * A boolean flag whose effect lies with the caller.
   */
  boolean isFilterFunction();

}

package com.brarovel.jep;

import com.brarovel.jep.parser.Node;

/** Handles the evaluation of parsed nodes
 */
public interface Evaluator extends JepComponent {
  
  /** Evaluates a node.
   * @param node the node to evaluate
   * @param arg optional argument
   * @return object Object containing the result of the evaluation
   * @throws EvaluationException */
  public Object eval(Node node, Object arg) throws EvaluationException;
}

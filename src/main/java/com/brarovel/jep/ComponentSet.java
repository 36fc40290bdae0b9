package com.brarovel.jep;

/** A collection of Jep components.
 */
public class ComponentSet {
  /** A reference to a NumberFactory */
  protected NumberFactory numFac;
  /** A reference to a VariableFactory */
  protected VariableFactory varFac;
  /** A reference to a PrintVisitor */
  protected PrintVisitor pv;
  /** A reference to a VariableTable */
  protected VariableTable varTab;
  /** A reference to a FunctionTable */
  protected FunctionTable funTab;
  /** A reference to an OperatorTable */
  protected OperatorTable opTab;
  /** A reference to a Parser */
  protected Parser parser;
  /** A reference to an Evaluator */
  protected Evaluator evaluator;
  /** A reference to a node factory */
  protected NodeFactory nodeFac;
  
  /** Return the list of components */
  public JepComponent[] getComponents() {
    // Fixed order: numbers, variable factory, node factory, variable table, functions, operators,
    // parser, evaluator, printer. Fields never set appear as null.
    JepComponent[] comps = {
      numFac, varFac, nodeFac, varTab, funTab, opTab,
      parser, evaluator ,pv
    };
    return comps;
  }

}

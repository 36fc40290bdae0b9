package com.brarovel.jep;

import java.util.HashMap;
import java.util.Map;

/** Stores a set of user functions. 
 */
public class FunctionTable implements JepComponent {

  /** The map containing the table */
  protected Map<String,PostfixMathCommandI> table = new HashMap<String,PostfixMathCommandI>();
  
  /**
   * Return a built-in or user-defined function.
   * @param name the name of the function
   * @return the PostfixMathCommand object related to the function
   */
  public PostfixMathCommandI getFunction(String name) {
    // Names are stored and looked up in lower case; a null name throws.
    return table.get(name.toLowerCase());
  }
  
  /**
   * Adds a user-defined function.
   * @param name the name of the function  e.g sqrt
   * @param pfmc the function e.g. a postfix mathematical command implementing the function
   */
  public PostfixMathCommandI addFunction(String name, PostfixMathCommandI pfmc) {
    // Returns the function this name replaced, or null if there was none.
    return table.put(name.toLowerCase(), pfmc);
  }
  
  /** Represent as a string */
  public String toString() {
    int count=0;
    StringBuilder sb = new StringBuilder("Functions: ");

    // HashMap order, so the printed list has no set order.
    for(String name : table.keySet()) {
      if(count++ != 0) {
        sb.append(',');
      }
      sb.append(name);
    }
    sb.append('\n');
    
    return sb.toString();
  }

  public void init(Jep j) {
  }
  

}

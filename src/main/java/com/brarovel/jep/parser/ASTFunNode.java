package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.PostfixMathCommandI;

/**
 * An Abstract Syntax Tree (AST) node representing a function call.
 * The children evaluate to the parameters.
 */

public class ASTFunNode extends SimpleNode {
  /**
   * Set together with name in setFunction; neither takes part in equality.
   */
  private PostfixMathCommandI pfmc;
  private String name;

  /**
   * @param id node type
   */  
  public ASTFunNode(int id) {super(id);}

  /**
   * Makes a call to
   * <code>visitor.visit(this)</code>.
   * @param visitor the visitor to accept
   * @param data value to pass on to the visitor for context
   * @return value returned by visitor
   * @throws JepException on error
   */
  @Override
  public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
    return visitor.visit(this, data);
  }
  /**
   * Sets the function to be called.
   * @param name the name of the function
   * @param pfmc the function object
   */
  public void setFunction(String name, PostfixMathCommandI pfmc) {
    this.name = name;
    this.pfmc = pfmc;
  }
  
  @Override
  public String toString() {
    return "Function: \""+name+"\"";
  }
  
  /** return the function that this node will evaluate
   * @return the function
   */
  public PostfixMathCommandI getPFMC() {
    return pfmc;
  }

  /** return the name of the function
   * @return the function's name
   */
  public String getName() {
    return name;
  }
  
  /**
   * Equality compares the node data and the exact function name; the function object is not
   * compared.
   */
  @Override
  public boolean equals(Object obj) {
    if(this==obj) return true;
    
    if(!(obj instanceof ASTFunNode) ) {
      return false;
    }
    
    if(!super.equals(obj)) return false;
    
    ASTFunNode otherf = (ASTFunNode) obj;
    
    if(name==null) {
      if(otherf.name!=null) return false;
    }  else {
      // The name comparison is case-sensitive while hashCode lowercases it, so nodes that differ
      // only in case are unequal but share a hash.
      if(!name.equals(otherf.name)) return false;
    }
    
    return true;
  }
  
  @Override
  public int hashCode(){
    final int orderNum = 13; 
    int hc = super.hashCode()*orderNum ;
    
    hc += (name ==null ? 0 : name.toLowerCase().hashCode());
    
    return hc;
  }
}

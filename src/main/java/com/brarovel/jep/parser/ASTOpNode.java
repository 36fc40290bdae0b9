package com.brarovel.jep.parser;

import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.brarovel.jep.JepException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.PostfixMathCommandI;

/**
 * An Abstract Syntax Tree (AST) node representing an operator.
 * The children evaluate to the parameters.
 */

public class ASTOpNode extends ASTFunNode {
  /**
   * Shadows the parent field; setOperator fills only this one, and getPFMC is overridden to return
   * it.
   */
  private PostfixMathCommandI pfmc;
  private Operator opID=null;

  /**
   * @param id node type
   */  
  public ASTOpNode(int id) {
    super(id);
  }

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
   * Sets the operator to be called.
   * @param op the operator
   */
  public void setOperator(Operator op) {
    // Operands are marked non-scalar when the operator does not take scalars, so children must
    // already be attached before this is called.
    this.opID=op;
    final PostfixMathCommandI pfmci = op.getPFMC();
    this.pfmc = pfmci;
    if (pfmci != null) {
      if (!(pfmci instanceof ScalarFunctionI)) {
        for (int i = 0; i < this.jjtGetNumChildren(); i++) {
          ((SimpleNode) this.jjtGetChild(i)).setIsScalar(false);
        }
      }
    }
  }
  
  @Override
  public String toString() {
    // opID is assigned only by setOperator, so toString and getName throw a NullPointerException
    // before it has been called.
    return "Operator: \""+opID.getName()+"\"";
  }
  
  /** return the function that this node will evaluate
   * @return the function
   */
  @Override
  public PostfixMathCommandI getPFMC() {
    return pfmc;
  }
  
  /** return the name of the operator
   * @return the operator's name
   */
  @Override
  public String getName() {
    return opID.getName();
  }
  
  /**
   * @return the operator
   */
  public Operator getOperator() {return opID;}
  
  @Override
  public boolean equals(Object obj) {
    if(this==obj) return true;
    
    if(!(obj instanceof ASTOpNode) ) {
      return false;
    }
    
    if(!super.equals(obj)) return false;
    
    ASTOpNode otherop = (ASTOpNode) obj;
    
    String thisOpName = (this.opID!=null? this.opID.getName() : null);
    String otherOpName = (otherop.opID!=null? otherop.opID.getName() : null);
    if(thisOpName==null) {
      if(otherOpName!=null) return false;
    }  else {
      // Operator names are compared ignoring case, while hashCode hashes the name as it is, so
      // equal nodes can hash differently if the names differ in case.
      if(!thisOpName.equalsIgnoreCase(otherOpName)) return false;
    }
        
    return true;
  }
  
  @Override
  public int hashCode(){
    final int orderNum = 13; 
    int hc = super.hashCode()*orderNum ;
    String oName = (this.opID!=null? this.opID.getName() : null);
    hc += (oName ==null ? 0 : oName.hashCode());
    return hc;
  }
}

package com.brarovel.jep;

/** Stores a set of operators
 */
public class OperatorTable implements JepComponent {
	
	/** table of operator values indexed by (int) id */
  protected Operator[] ops;
  
  /** Number of operators in the table */
  protected int numOps=29;
 
  /** Sets the size of the operator table.
   * This is needed in case the operator id values are arbitrary.
   * @param n a value that should be greater than all the operator ids */
  public void setNumOps(int n) {
    // Grows only when n is at least the current length; the array never shrinks. Example: length
    // 29 and n=40 gives 40 slots with the first 29 kept.
    if(ops==null) ops = new Operator[n];
    if(ops.length <= n) {
      Operator[] ops2 = new Operator[n];
      for(int i=0; i<ops.length; i++) {
        ops2[i] = ops[i];
      }
      ops = ops2;
    }
    numOps = ops.length;
  }
  
  /** Adds an operator to the table.
   * @param jjtid the id of the operator
   * @param op the operator itself
   */
  public Operator addOperator(int jjtid, Operator op) {
    // Makes room for index jjtid first; a negative id makes the store fail.
    setNumOps(jjtid+1);
    ops[jjtid] = op;
    op.setKey(jjtid);
    return op;
  }

  /**
   * Returns the operator with the given id, or null if there is none.
   * @param jjtid the id of the operator.
   */
  public Operator getOperator(int jjtid) {
    if(ops==null) return null;
    // Ids beyond the table give null instead of an out-of-bounds error; negative ids still throw.
    if(ops.length<=jjtid) return null;
    return ops[jjtid];
  }
  
  /** Assigns precedences to the operators in this table. 
   * The precedence is determining the rule that will be used to resolve operator ambiguity.
   * @param precedence an array of arrays of indexes of the keys for this table. 
   * The first index of the table gives the precedence of each set of operators.
   */
  public final boolean setPrecedenceTable(int[][] precedence) {
    // Precedence is the row index, so row 0 binds first. Returns false if any id has no operator,
    // yet the rest still get set.
    boolean found=true;
    for(int i=0; i<precedence.length; ++i) {
      for(int j=0; j<precedence[i].length; ++j) {
        Operator op = getOperator(precedence[i][j]);
        if(op!=null)
          op.setPrecedence(i);
        else 
          found=false;
      }
    }
    return found;
  }
  
  /** Set the operator with the given key to be the inverse of that whose key is given */
  protected boolean setInverseOp(int key, int inverse) {
    Operator op = getOperator(key);
    Operator op2 = getOperator(inverse);
    if((op!=null)&&(op2!=null)) {
      op.setInverseOp(op2);
      return true;
    }
    return false;
  }
  
  /** Set the operator with the given key to be the binary inverse of that whose key is given */
  protected boolean setBinaryInverseOp(int key, int binaryInverse) {
    Operator op = getOperator(key);
    Operator op2 = getOperator(binaryInverse);
    if((op!=null)&&(op2!=null)) {
      op.setBinaryInverseOp(op2);
      return true;
    }
    return false;
  }
  
  /** Set the operator with the given key to be the root of that whose key is given */
  protected boolean setRootOp(int key, int root) {
    Operator op = getOperator(key);
    Operator op2 = getOperator(root);
    if((op!=null)&&(op2!=null)) {
      op.setRootOp(op2);
      return true;
    }
    return false;
  }
  
  /** Sets that the operator whose key is given to be distributive over that whose key is given */
  protected boolean setDistributiveOver(int key, int over) {
    Operator op = getOperator(key);
    Operator op2 = getOperator(over);
    if((op!=null)&&(op2!=null)) {
      op.setDistributiveOver(op2);
      return true;
    }
    return false;
  }
  
  /** Set the standard operator relationships */
  protected void setStandardOperatorRelations() {
    // relations between operators 1, 2 and 3
    setInverseOp(1, 3);
    setBinaryInverseOp(1, 2);
    setRootOp(2, 1);
    setInverseOp(2, 3);
    setRootOp(3, 1);
    setBinaryInverseOp(3, 2);

    // relations between operators 5, 6 and 8
    setInverseOp(5, 8);
    setBinaryInverseOp(5, 6);
    setRootOp(6, 5);
    setInverseOp(6, 8);
    setRootOp(8, 5);
    setBinaryInverseOp(8, 6);

    // distributive relations
    setDistributiveOver(3,1);
    setDistributiveOver(3,2);
    
    setDistributiveOver(5,1);
    setDistributiveOver(5,2);
    setDistributiveOver(5,3);
  }

  /** Represent as a string */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Pass one finds the lowest and highest precedence; pass two prints operators grouped by
    // rising precedence. An empty table prints nothing.
    int minP=Integer.MAX_VALUE, maxP=Integer.MIN_VALUE;
    
    // numOps starts at 29 while ops stays null until an operator is added, so an empty table
    // skips both passes.
    for(int i=0;ops!=null && i<numOps;i++) {
      if(ops[i]==null) continue;
      int p = ops[i].getPrecedence();
      if(p<minP) minP=p;
      if(p>maxP) maxP=p;
    }
    
    while(minP<=maxP) {
      for(int i=0;i<numOps;i++) {
        if(ops[i]==null) continue;
        int p = ops[i].getPrecedence();
        if(p==minP) {
          sb.append(ops[i].toFullString());
          sb.append('\n');
        }
      }
      ++minP;
    }
        
    return sb.toString();
  }

  public void init(Jep j) {
  }
  
}

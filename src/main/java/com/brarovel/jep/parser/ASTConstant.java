package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;

/**
 * An Abstract Syntax Tree (AST) node representing a constant.
 * The constant has no children, but has
 * an Object value that is returned when the tree is evaluated.
 *
 */
public class ASTConstant extends SimpleNode {
    /**
     * Set by the parser for constants written with a percent sign; it is part of equality and the
     * hash.
     */
    private boolean isPercentage = false;
    
    private Object value;
    
    /**
     * @param id node type
     */
    public ASTConstant(int id) {
        super(id);
    }
    
    /**
     * Sets the Object that <CODE>getValue()</CODE> will return.
     * @param o the value
     */
    public void setValue(Object o) {
        value = o;
    }
    
    /**
     * @return the constant that will be returned when this tree
     * is evaluated.
     */
    public Object getValue() {
        return value;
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
    
    @Override
    public String toString() {
        return "Constant: "+getValue();
    }
    
    public boolean isPercentage() {
        return isPercentage;
    }
    
    public void setIsPercentage(boolean isPercentage) {
        this.isPercentage = isPercentage;
    }
    
    
    
    /**
     * Two constants are equal only if their node data, values and percent flags all match, so 5%
     * and 5 differ.
     */
    @Override
    public boolean equals(Object obj) {
        if(this==obj) return true;
        
        if(!(obj instanceof ASTConstant) ) {
            return false;
        }
        
        if(!super.equals(obj)) return false;
        
        ASTConstant otherc = (ASTConstant) obj;
        if(!(this.value==null ? otherc.value==null : this.value.equals(otherc.value)) || this.isPercentage!=otherc.isPercentage) {
            return false ;
        }
        
        return true;
    }
    
    @Override
    public int hashCode(){
        // Each part is mixed with the factor 13, so the value, the percent flag and the node data
        // all change the hash.
        int hc = super.hashCode()*13 ;
        hc = (hc + (value ==null ? 0 : value.hashCode()))*13;
        hc += Boolean.valueOf(this.isPercentage).hashCode();
        return hc;
    }


}

package com.adventnet.zoho.websheet.model.ext.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.parser.Node;

/**
 * AST class representing a parsing error for a node.
 * 
 * Used when the passed formula node is not parsable by the JEP Parser.
 * Currently contains only the original formula string
 *
 */
public class ASTParseErrorNode implements Node {
    
    /**
     * Formula String which was not parsable by JEP parser
     */
    String nonParsableFormulaString;
    
    /**
     * Creates a new instance of ASTParseErrorNode
     */
    public ASTParseErrorNode(String nonParsableFormulaString) {
        this.nonParsableFormulaString = nonParsableFormulaString;
    }

    /**
     * Throws UnsupportedOperationException
     */
    public void jjtSetParent(Node node) throws UnsupportedOperationException {
        // This node is always a root; attaching it under a parent is rejected.
        throw new UnsupportedOperationException("Cannot set parent for ASTParseErrorNode");
    }

    /**
     * No operation is done
     */
    public void jjtClose() {
        /* Since, this node automatically appears to be closed, nothing is done
         * in this method
         */
    }


    /**
     * Returns null, since this node never has a parent
     */
    public Node jjtGetParent() {
        return null; /* Non-parsed formula nodes should never have a parent (atleast as of now) */
        
    }

    /**
     *  Throws UnsupportedOperationException
     */
    public void jjtAddChild(Node node, int int0) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("Cannot add child for ASTParseErrorNode");
    }

    /**
     * Throws ArrayIndexOutOfBoundsException()
     */
    public Node jjtGetChild(int indexOfChild) {
        // There are never children, so every index is out of bounds.
        throw new ArrayIndexOutOfBoundsException(indexOfChild);
    }

    /**
     * Returns 0 all the time, since this node does not have any child
     */
    public int jjtGetNumChildren() {
        return 0;
    }

    /**
     * No operation is done
     */
    public void jjtOpen() {
        /* Since, this node automatically appears to be open, nothing is done
         * in this method
         */
    }

    public Object jjtAccept(ParserVisitor pv, Object o) throws JepException {
        return pv.visit(this, o);
    }

    public String getNonParsableFormulaString() {
        return nonParsableFormulaString;
    }

    public void setNonParsableFormulaString(String string) {
        this.nonParsableFormulaString = string;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ASTParseErrorNode)) {
            return false;
        }
        // Two instances are equal when their formula strings are equal.
        ASTParseErrorNode node = (ASTParseErrorNode) obj;
        boolean isEqual = false;
        if (this.nonParsableFormulaString == null) {
            isEqual = node.nonParsableFormulaString == null;
        } else {
            isEqual = this.nonParsableFormulaString.equals(node.nonParsableFormulaString);
        }
        
        return isEqual;
    }

    public int hashCode() {
        final int PRIME = 13;
        int result = PRIME;

        // A null formula string contributes 0, consistent with the null-safe comparison in equals.
        result += (this.nonParsableFormulaString != null ? this.nonParsableFormulaString.hashCode() : 0);

        return result;
    }

    public String toString() {
        return "ParseErrorNode";
    }
    
}

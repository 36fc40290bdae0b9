package com.adventnet.zoho.websheet.model.ext.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.parser.SimpleNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A node used to store an array. Contains a List of Objects of arrays items
 * and has row and column dimension.
 *
 */
public class ASTArrayNode extends SimpleNode {

    /**
     * number of rows of this array
     */
    private int noOfRow;
    /**
     * number of columns of this array
     */
    private int noOfCol;
    /**
     * the list of array items
     */
    private List array;

    /**
     * Creates a new instance
     */
    public ASTArrayNode(int id) {
        super(id);
    }

    /**
     * Accepts the visitor.
     */
    public Object jjtAccept(ParserVisitor pv, Object o) throws JepException {
        return pv.visit(this, o);
    }

    /**
     * Sets the row dimension.
     * @param dim an integer representing the number of rows in the array
     */
    public void setRowDimension(int dim) {
        this.noOfRow = dim;
    }

    /**
     * Gets the row dimension.
     * @return an integer representing the number of rows in the array
     */
    public int getRowDimension() {
        return this.noOfRow;
    }

    /**
     * Sets the column dimension.
     * @param dim an integer representing the number of columns in the array
     */
    public void setColDimension(int dim) {
        this.noOfCol = dim;
    }

    /**
     * Gets the column dimension.
     * @return an integer representing the number of columns in the array
     */
    public int getColDimension() {
        return this.noOfCol;
    }

    /**
     * Sets the items of this array.
     * @param array the array items
     */
    public void setArray(List array) {
        this.array = array;
    }

    /**
     * Gets the items of this array.
     * @return the array items
     */
    public List getArray() throws EvaluationException {
        // Items are built lazily from the children once and then cached; only constant children
        // are allowed, and any other child gives a NAME error.
        if (this.array == null) {
            List items = new ArrayList();
            for (int i = 0; i < this.jjtGetNumChildren(); i++) {
                Node child = this.jjtGetChild(i);
                if (child instanceof ASTConstant) {
                    items.add(((ASTConstant) child).getValue());
                } else {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
                }
            }
            this.array = items;
        }
        return this.array;
    }

    public String toString() {
        try {
            // toString may force the lazy build of items and reports a failure instead of
            // throwing.
            return getRowDimension() + " : " + getColDimension() + " : " + getArray();
        } catch (EvaluationException ex) {
            return "Malformed array node...." + ex.getMessage();
        }
    }

    /**
     * @see com.brarovel.jep.parser.SimpleNode#equals(Object)
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ASTArrayNode)) {
            return false;
        }
        ASTArrayNode node = (ASTArrayNode) obj;
        boolean isEqual = this.getRowDimension() == node.getRowDimension() && this.getColDimension() == node.getColDimension();
        if (!isEqual) {
            return false;
        }

        // Dimensions are checked first as a cheap reject before the superclass comparison.
        return super.equals(obj);
    }

    /**
     * @see com.brarovel.jep.parser.SimpleNode#hashCode()
     */
    public int hashCode() {
        final int PRIME = 13;
        int result = PRIME * super.hashCode();

        // The lazily built items are left out so the hash stays stable and agrees with equals.
        result += PRIME * this.getRowDimension() + this.getColDimension();

        return result;
    }
}

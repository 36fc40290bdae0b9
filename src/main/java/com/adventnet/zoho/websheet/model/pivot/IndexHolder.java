/*
 * Holds a column index together with an aggregation function and a field-reference type, which
 * default to -1, COUNT and NONE. PivotField stores these as values in its dataColIdxFunctionMap
 * and copies each one through clone.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Logger;

public class IndexHolder implements Cloneable {
	private static Logger logger=Logger.getLogger(IndexHolder.class.getName());
	private PivotUtil.HolderType type=PivotUtil.HolderType.RowOrCol;
    public PivotField.Function function = PivotField.Function.COUNT;// default
    public PivotFieldReference.PivotFieldReferenceType pivotFieldRefType = PivotFieldReference.PivotFieldReferenceType.NONE;// default

    public void setPivotFieldRefType(PivotFieldReference.PivotFieldReferenceType pivotFieldRefType) {
        this.pivotFieldRefType = pivotFieldRefType;
    }

    public void setFunction(PivotField.Function function) {
        this.function = function;
    }

    public int colIndex;
    
    public IndexHolder() {
        // -1 is the value until setColIndex is called.
        colIndex=-1;
    }
    
    public void setColIndex(int col) {
        this.colIndex=col;
    }

    @Override
    public IndexHolder clone() {
        IndexHolder clonedIndexHolder;
        try {
            clonedIndexHolder = (IndexHolder) super.clone();
            // super.clone has already copied these primitive and enum fields, so these setters
            // only assign the same values again.
            clonedIndexHolder.setColIndex(this.colIndex);
            clonedIndexHolder.setFunction(this.function);
            clonedIndexHolder.setPivotFieldRefType(this.pivotFieldRefType);
        } catch (CloneNotSupportedException e) {
            // This cannot be thrown, because the class implements Cloneable. The method returns
            // null in that case.
            return null;
        }
        return clonedIndexHolder;
    }

}

/*
 * Pairs a cell with column and row relativity flags and renders them as an A1-style string,
 * putting "$" before each absolute part. Equality and hashing both use the cell plus both flags,
 * so the same cell with different relativity gives distinct references.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.CellUtil;

public class CellReference {

    public enum ReferenceMode {

        A1, R1C1
    }
    private Cell cell = null;
    private boolean rowRelative = true;
    private boolean columnRelative = true;

    public CellReference(Cell cell, boolean columnRelative, boolean rowRelative) {
        this.cell = cell;
        this.columnRelative = columnRelative;
        this.rowRelative = rowRelative;
    }

    public Cell getCell() {
        return cell;
    }

    public boolean isRowRelative() {
        return rowRelative;
    }

    public boolean isColumnRelative() {
        return columnRelative;
    }

    public String getReference() {
        return toString();
    }

    public String getColReference() {
        StringBuilder str = new StringBuilder();
        if (!isColumnRelative()) {
            str.append("$");  //NOI18N
        }
        // Column letters come from CellUtil, using the cell's column index; getCell() must not be
        // null here.
        str.append(CellUtil.getColumnReference(getCell().getColumnIndex()));
        return str.toString();
    }

    public String getRowReference() {
        StringBuilder str = new StringBuilder();
        if (!isRowRelative()) {
            str.append("$");  //NOI18N
        }
        // The row index is zero-based, so index 4 with rowRelative false renders as "$5".
        str.append(getCell().getRowIndex() + 1);
        return str.toString();
    }

    @Override
    public String toString() {
        return getColReference() + getRowReference();
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Mixes the same three parts that equals compares, so equal references always hash alike.
        hash = 11 * hash + (this.cell != null ? this.cell.hashCode() : 0);
        hash = 11 * hash + (this.rowRelative ? 1 : 0);
        hash = 11 * hash + (this.columnRelative ? 1 : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a CellReference.
        if (CellReference.class != obj.getClass()) {
            return false;
        }
        final CellReference other = (CellReference) obj;
        if ((this.cell == other.cell || (this.cell != null && this.cell.equals(other.cell))) == false) {
            return false;
        }
        if (this.rowRelative != other.rowRelative) {
            return false;
        }
        if (this.columnRelative != other.columnRelative) {
            return false;
        }
        return true;
    }
}

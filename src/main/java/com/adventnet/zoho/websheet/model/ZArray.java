/*
 * Stores a rows-by-columns grid in one flat, row-major list, where cell (row, col) sits at index
 * row * colSize + col. getValue returns a VALUE error for positions outside the declared size and
 * null for positions past the end of a shorter list. addArrayValues and getSubArray both use this
 * indexing to walk or copy cells.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.CellUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

/**
 * A two-dimensional, row-major array of values backed by a {@link List}.
 */
public class ZArray implements ZArrayI {

	private List array = null;
	private int rowSize;
	private int colSize;

	public ZArray(List array, int rowSize, int colSize) {
		this.array = array;
		this.rowSize = rowSize; 
		this.colSize = colSize;
	}

	public int getRowSize() {
		return rowSize;
	}

	public int getColSize() {
		return colSize;
	}

	public int getSize() {
		return getColSize() * getRowSize();
	}
	/**
	 * @return the array
	 */
	public List getArray() {
		return array;
	}

	/**
	 * Checks only the upper limits: a position is in bounds when row < rowSize and col < colSize.
	 */
	public boolean isBound(int reqRow, int reqCol) {
		if (getRowSize() > reqRow && getColSize() > reqCol) {
			return true;
		}else {
			return false;
		}
	}

	public Object getValue(int row, int col) {
		if (!isBound(row, col)) {
			return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
		} 
		// In a 2x3 array, (1, 2) maps to 1 * 3 + 2 = 5, the last of six elements.
		int reqIndex = row * colSize + col;
		if (reqIndex >= array.size()) {
			return null;
		}
		return  array.get(reqIndex);
	}

	/**
	 * Pushes values row by row through getValue, so the last value pushed is the bottom-right
	 * cell, and positions past the list's end push null.
	 */
	public void addArrayValues(Stack valueStack) {
		for (int row = 0; row < getRowSize(); row++) {
			for (int col = 0; col < getColSize(); col++) {
				Object value = getValue(row, col);
				valueStack.push(value);
			}
		}
	}
	/**
	 * Returns the part of this array between the given rows and columns, both inclusive.
	 */
	public ZArray getSubArray(int Frmrw, int Frmcol, int Torw, int Tocol) {
		// Frmrw 1, Frmcol 0, Torw 2, Tocol 1 on a 3x3 array copy indices 3, 4, 6 and 7 into a new
		// 2x2 array.
		List newList = new ArrayList();
		int newrowsize = Torw - Frmrw + 1;
		int newcolsize = Tocol - Frmcol + 1;
		for (int row = 0; row <= Torw; row++) {
			if(row >= Frmrw){
				for (int col = 0; col <= Tocol; col++) {
					if(col >= Frmcol){
						newList.add(array.get(colSize * row + col));
					}
				}
			}
		}
		return new ZArray(newList, newrowsize, newcolsize);
	}

	public int hashCode() {
		// Any array with a zero dimension hashes to 0. This stays consistent with equals, which
		// compares the dimensions and the lists.
		return (7 + array.hashCode()) * rowSize * colSize;
	}

	public boolean equals(Object other) {
		if (other instanceof ZArray) {
			ZArray otherArray = (ZArray) other;
			
			if (getRowSize() != otherArray.getRowSize()) {
				return false;
			}
			if (getColSize() != otherArray.getColSize()) {
				return false;
			}
			return Objects.equals(getArray(), otherArray.getArray());
		}
		return false;
	}

	public String toString() {
		return "rowSize  : " + rowSize + "   colSize : " + colSize + "   array : " + array;
	}

	
	
}

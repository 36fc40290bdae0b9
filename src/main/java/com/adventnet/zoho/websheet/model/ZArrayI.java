/*
 * Read access to a two-dimensional value grid by row and column.
 */
package com.adventnet.zoho.websheet.model;

public interface ZArrayI {
	int getRowSize();

	int getColSize();

	int getSize();

	boolean isBound(int reqRow, int reqCol);

	Object getValue(int row, int col);
}

/*
 * Stores the visible cell window of a sheet as plain mutable fields with getters and setters. It
 * holds start and end rows and columns for the scrolling area, a second set for the frozen area,
 * and horizontal and vertical scroll offsets for each. The no-argument constructor leaves every
 * value at zero. No setter checks its input, so a start greater than its end, or a negative value,
 * is kept as given.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

public class ViewportBoundariesPreview {

	private int startRow;
	private int endRow;
	private int startCol;
	private int endCol;
	/**
	 * The freeze fields use mixed casing (freezeendRow, freezestartCol), while their accessors are
	 * named getFreezeEndRow, setFreezeStartCol and so on; search by the accessor name when tracing
	 * usage.
	 */
	private int freezeStartRow;
	private int freezeendRow;
	private int freezestartCol;
	private int freezeendCol;

	/**
	 * These offsets are floats, unlike the int row and column bounds above. The freeze pair is
	 * tracked separately from the main pair, so updating one pair leaves the other unchanged.
	 */
	private float horizontalScroll;
	private float verticalScroll;
	private float horizontalFreezeScroll;
	private float verticalFreezeScroll;

	public ViewportBoundariesPreview() {
	}

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public int getEndRow() {
		return endRow;
	}

	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}

	public int getStartCol() {
		return startCol;
	}

	public void setStartCol(int startCol) {
		this.startCol = startCol;
	}

	public int getEndCol() {
		return endCol;
	}

	public void setEndCol(int endCol) {
		this.endCol = endCol;
	}

	public int getFreezeStartRow() {
		return freezeStartRow;
	}

	public void setFreezeStartRow(int freezeStartRow) {
		this.freezeStartRow = freezeStartRow;
	}

	public int getFreezeEndRow() {
		return freezeendRow;
	}

	public void setFreezeEndRow(int freezeendRow) {
		this.freezeendRow = freezeendRow;
	}

	public int getFreezeStartCol() {
		return freezestartCol;
	}

	public void setFreezeStartCol(int freezestartCol) {
		this.freezestartCol = freezestartCol;
	}

	public int getFreezeEndCol() {
		return freezeendCol;
	}

	public void setFreezeEndCol(int freezeendCol) {
		this.freezeendCol = freezeendCol;
	}

	public float getHorizontalScroll() {
		return horizontalScroll;
	}

	public void setHorizontalScroll(float horizontalScroll) {
		this.horizontalScroll = horizontalScroll;
	}

	public float getVerticalScroll() {
		return verticalScroll;
	}

	public void setVerticalScroll(float verticalScroll) {
		this.verticalScroll = verticalScroll;
	}

	public float getVerticalFreezeScroll() {
		return verticalFreezeScroll;
	}

	public void setVerticalFreezeScroll(float verticalFreezeScroll) {
		this.verticalFreezeScroll = verticalFreezeScroll;
	}

	public float getHorizontalFreezeScroll() {
		return horizontalFreezeScroll;
	}

	public void setHorizontalFreezeScroll(float horizontalFreezeScroll) {
		this.horizontalFreezeScroll = horizontalFreezeScroll;
	}

}

package com.zoho.sheet.android.integration.editor.view.formulabar.view.fb;

/**
 * Flags for the row and column parts of a reference's start and end.
 */
public interface CellReferencePreview {
	/**
	 * Each flag records one part of a reference, the start row, start column, end row or end
	 * column; implementers only store the value.
	 */
	public void setStartRowReference(boolean bool);
	public void setStartColReference(boolean bool);
	public void setEndRowReference(boolean bool);
	public void setEndColReference(boolean bool);
}

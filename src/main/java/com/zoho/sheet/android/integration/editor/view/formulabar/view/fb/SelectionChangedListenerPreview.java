package com.zoho.sheet.android.integration.editor.view.formulabar.view.fb;

// Notified when the text selection range changes.

public interface SelectionChangedListenerPreview {

	/**
	 * Both values are text offsets in the formula bar, and start may equal end for a plain cursor.
	 */
	public void onSelectionChanged(int selectionStart, int selectionEnd);
}

/*
 * Callbacks for the back, return and tab keys, single and double taps on an argument span, and
 * closing the argument menu.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.fb;

public interface OnArgClickedTwiceListenerPreview {
	void onBackPressed();

	void onHardKeyReturnPressed();

	void onTabPressed();

	void onArgumentClickedTwice(SpanPreview arg);

	void onArgumentTapped(SpanPreview arg);
	
	public void dismissArgumentMenu();
}

/*
 * A PopupWindow whose plain dismiss() can be blocked so it closes only through
 * dismissPopupOnClick().
 */
package com.zoho.creator.a;

import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {

	private boolean isDismissableOnClick = false;

	@Override
	public void dismiss() {
		if (!isDismissableOnClick) {			
			super.dismiss();
		}
	}

	public void setDismissableOnlyOnClick(boolean isDismissableOnClick) {
		this.isDismissableOnClick = isDismissableOnClick;
	}

	public boolean getDismissableOnlyOnClick() {
		return isDismissableOnClick;
	}

	public void dismissPopupOnClick() {
		// The flag stays false afterwards, so it must be set again to block dismissal the next
		// time the popup is shown.
		isDismissableOnClick = false;
		dismiss();
	}
}

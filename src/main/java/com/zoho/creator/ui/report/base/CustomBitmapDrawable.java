/*
 * BitmapDrawable whose bitmap counts as released from an ImageView only when both its reuse and
 * release flags are set.
 */
package com.zoho.creator.ui.report.base;

import android.graphics.drawable.BitmapDrawable;

public class CustomBitmapDrawable extends BitmapDrawable {
	private boolean canReuseBitmap;
	private boolean isBitmapReleasedFromImageView;
	public boolean isBitmapReleasedFromImageView() {
		return canReuseBitmap && isBitmapReleasedFromImageView;
	}
	public void setIsCachedInCache(boolean b) {
	}
}

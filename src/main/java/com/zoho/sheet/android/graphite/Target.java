/*
 * Callback that receives the loaded bitmap, or null when loading failed.
 */
package com.zoho.sheet.android.graphite;

public abstract class Target<Bitmap> {

    public abstract void onLoadFinished(Bitmap bitmap);
}

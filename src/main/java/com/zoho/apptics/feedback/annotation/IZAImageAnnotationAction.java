/*
 * Declares a single method that takes a Context and a Bitmap and returns a Bitmap.
 */
package com.zoho.apptics.feedback.annotation;

import android.content.Context;
import android.graphics.Bitmap;

public interface IZAImageAnnotationAction {
    public Bitmap blurRenderScript(Context context, Bitmap smallBitmap);

}

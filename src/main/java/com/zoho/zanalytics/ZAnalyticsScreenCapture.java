package com.zoho.zanalytics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Screenshots of the app's own window, for bug reports.
 */
class ZAnalyticsScreenCapture {

    /**
     * Draws the activity's window content into a bitmap of its size. Nothing is checked: a window
     * that is not laid out yet (zero size) makes Bitmap.createBitmap throw.
     */
    static Bitmap takeBitmapUnchecked(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}

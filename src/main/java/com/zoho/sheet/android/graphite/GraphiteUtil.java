/*
 * Computes a power-of-two BitmapFactory sample size from already decoded bounds and a requested
 * size.
 */
package com.zoho.sheet.android.graphite;

import android.graphics.BitmapFactory;

public class GraphiteUtil {

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubles while both halved sides, divided by the factor, still reach the request:
            // 2000x1500 for 300x200 goes 1, 2, 4 and stops as 750/4=187 < 200.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}

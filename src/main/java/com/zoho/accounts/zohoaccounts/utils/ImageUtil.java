package com.zoho.accounts.zohoaccounts.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * The saved copy of a user's photo (a PNG in the app's cache, one per zuid) and the down-scaling
 * used when it is saved.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    public static File getTempFile(Context context, String zuid) {
        return new File(context.getCacheDir(), "iam_photo_" + zuid + ".png");
    }

    /**
     * The saved photo, or null when there is none.
     */
    public static Bitmap getImageBitmap(Context context, String zuid) {
        File file = getTempFile(context, zuid);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /**
     * The largest power of two that keeps both sides at least the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}

/*
 * JPEG-encodes a bitmap at the given quality and, when resize is set, decodes it again with a
 * power-of-two sample factor aimed at 1600x1200 and re-encodes the smaller result.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

enum CompressionUtils
{
    INSTANCE;

    public ByteArrayOutputStream getCompressedBitmap(Bitmap bitmap, int quality, boolean resize)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        if(resize)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the width and height from the encoded bytes without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), options);
            int requiredHeight = 1200;
            int requiredWidth = 1600;
            int inSampleSize = calculateInSampleSize(options, requiredWidth, requiredHeight);
            BitmapFactory.Options newOptions = new BitmapFactory.Options();
            newOptions.inSampleSize = inSampleSize;
            Bitmap newBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), newOptions);
            // A fresh stream replaces the first encoding, so only the resized JPEG is returned.
            baos = new ByteArrayOutputStream();
            newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos;
    }

    public interface CompressionCallback
    {

    }

    // common method to compute the max sample size
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {

        // Doubles the factor while half of each side divided by it still reaches the required
        // size. Example: 4000x3000 against 1600x1200 gives halves 2000x1500, which pass at 1, so
        // the factor becomes 2; 1500/2=750 fails, so the result is 2.
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if(height > reqHeight || width > reqWidth)
        {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth)
            {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}

/*
 * Decodes photo bytes off the main thread, downsamples them toward 500 by 500 and writes them as
 * PNG to the temp file that ImageUtil keys by the zuid. Back on the main thread, the result is
 * reported to the optional callback. Only the first byte array passed to execute is used.
 */
package com.zoho.accounts.zohoaccounts.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.zoho.accounts.zohoaccounts.UserData;

import java.io.FileOutputStream;
import java.io.IOException;

public class SavePhotoTask extends AsyncTask<byte[], String, Boolean> {

    private String zuid;
    private Context context;
    private UserData.PhotoFetchCallback callback;

    public SavePhotoTask(String zuid, Context context, UserData.PhotoFetchCallback photoFetchCallback) {
        this.zuid = zuid;
        this.context = context;
        this.callback = photoFetchCallback;
    }

    @Override
    protected Boolean doInBackground(byte[]... params) {
        if(ImageUtil.getTempFile(context, zuid).exists()) {
            Log.e("SavePhotoTask", "existing photo");
            context.deleteFile(zuid);
        }
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(ImageUtil.getTempFile(context, zuid));
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only pass fills in the width and height without allocating pixels, and
            // calculateInSampleSize needs those before the real decode.
            BitmapFactory.decodeByteArray(params[0], 0, params[0].length,options);

            // Calculate inSampleSize
            options.inSampleSize = ImageUtil.calculateInSampleSize(options, 500, 500);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // If the bytes can't be decoded this is null, and the compress call then throws into
            // the catch below, so the task returns false.
            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(params[0], 0, params[0].length, options);
            // PNG is lossless, so the 75 quality hint is ignored.
            decodedBitmap.compress(Bitmap.CompressFormat.PNG, 75, fo);
            return true;
        } catch (Exception e) {
            Log.e("SavePhotoTask", "Exception in photoCallback", e);
            return false;
        }  finally {
            try {
                if (fo != null)
                    fo.close();
            } catch (IOException e){}
        }
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);
        // On success both callbacks receive a bitmap read back from the saved file, not the
        // decoded one; with a null callback nothing is reported.
        if(isSuccess) {
            if (callback != null) {
                callback.photoFetched(ImageUtil.getImageBitmap(context, zuid));
                callback.cachedPhoto(ImageUtil.getImageBitmap(context, zuid));
            }
        } else {
            if (callback != null) {
                callback.photoFetchFailed("Photo fetch failed");
            }
        }
    }
}

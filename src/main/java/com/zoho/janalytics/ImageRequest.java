package com.zoho.janalytics;

import android.graphics.Bitmap;

/**
 * Wraps a bitmap for an image request.
 */
class ImageRequest {

    Bitmap bitmap;

    ImageRequest(Bitmap bitmap){
        this.bitmap = bitmap;
    }
}

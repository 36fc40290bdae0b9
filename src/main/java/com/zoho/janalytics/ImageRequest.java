package com.zoho.janalytics;

import android.graphics.Bitmap;

/**
 * Wraps a bitmap for an image request, sent as a multipart part under name ("attachment" unless
 * named).
 */
public class ImageRequest implements Request {

    public String name = "attachment";
    public Bitmap bitmap;

    public ImageRequest(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    public ImageRequest(String name, Bitmap bitmap){
        this.name = name;
        this.bitmap = bitmap;
    }
}

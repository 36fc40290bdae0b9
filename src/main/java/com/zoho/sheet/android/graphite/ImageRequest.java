/*
 * Describes a fluent image request: the setters configure and return the same request, into starts
 * the load and returns its id, and the getters let queued requests be compared with one another.
 */
package com.zoho.sheet.android.graphite;

import android.graphics.Bitmap;
import android.util.MutableBoolean;
import android.view.View;
import android.widget.ImageView;

public interface ImageRequest {
    ImageRequest setProgressView(View v);

    ImageRequest setOnLoadIdentifier(MutableBoolean mutableBoolean);

    ImageRequest freshLoad(boolean fresh);

    ImageRequest skipCache();

    long into(int reqWidth, int reqHeight, Target<Bitmap> t);

    ImageView getImageView();

    int getType(); //0-> Network

    Object getData(); //url for network requests

    long getId();
}

/*
 * Holds the data for one file to prepare for sharing: a source URL path, a local path to store it
 * at, and a string to write or a bitmap, each of which may be null.
 */
package com.zoho.creator.ui.report.base;

import android.graphics.Bitmap;

public class MCDownloadFilesTemplateForSharing {
    String urlPath = null, localPathToStore = null, writingString = null;
    Bitmap bitmap = null;

    public MCDownloadFilesTemplateForSharing(String urlPath, String localPathToStore, String writingString, Bitmap bitmap) {
        this.urlPath = urlPath;
        this.localPathToStore = localPathToStore;
        this.writingString = writingString;
        this.bitmap = bitmap;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getLocalPathToStore() {
        return localPathToStore;
    }

    public String getWritingString() {
        return writingString;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

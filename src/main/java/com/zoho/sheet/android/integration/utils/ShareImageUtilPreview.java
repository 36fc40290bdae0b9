/*
 * Eagerly created singleton that removes files left in the ZS folder under the app's cache
 * directory.
 */
package com.zoho.sheet.android.integration.utils;

import android.content.Context;

import java.io.File;

public class ShareImageUtilPreview {
    private static final ShareImageUtilPreview OUR_INSTANCE = new ShareImageUtilPreview();

    private ShareImageUtilPreview(){
    }

    public static ShareImageUtilPreview getInstance(){
        return OUR_INSTANCE;
    }

    public void deleteLeftoverFiles(Context context){
        // Only direct entries are deleted, and File.delete returns false for a non-empty
        // subfolder; each entry's result is logged. listFiles returns null on an I/O error or when
        // the path is not a directory, hence the null check.
        File directory = new File(context.getCacheDir() + File.separator + "ZS/");
        if(directory.exists()) {
            File[] files = directory.listFiles();
            if(files != null) {
                for (int i = 0; i < files.length; i++) {
                    ZSLoggerPreview.LOGD("SHAREIMAGEUTIL", files[i].getName() + " status - " + files[i].delete());
                }
            }
        }
    }

}

/*
 * Sizes a bitmap LruCache at a quarter of the app's memory class, weighing each entry by its byte
 * count: a 128 MB class gives a limit of 33,554,432 bytes.
 */
package com.zoho.sheet.android.graphite;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class MediaStoreCache {

    public MediaStoreCache(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        int totalRAM = memoryClass * 1024 * 1024;
        int bitmapCacheSize = totalRAM / 4; // 25% of the memory class

        new LruCache<String, Bitmap>(bitmapCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }
}

/*
 * Two-level bitmap cache keyed by URL: a memory LruCache holds decoded bitmaps, and
 * InternalStorage keeps the raw downloaded bytes in a file named by the URL-encoded address.
 * Memory lookups return directly, while storage reads are asynchronous and answer through
 * OnReadComplete.
 */
package com.zoho.sheet.android.graphite;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NetworkCache {

    LruCache<String, Bitmap> memoryCache;
    InternalStorage internalStorage;

    NetworkCache(Context context, InternalStorage internalStorage) {
        this.internalStorage = internalStorage;
        context = context.getApplicationContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        int totalRAM = memoryClass * 1024 * 1024;
        int bitmapCacheSize = totalRAM / 4; // 25% of the memory class

        // The limit is a quarter of the memory class in bytes and sizeOf weighs entries in bytes
        // too, so eviction follows actual bitmap memory rather than entry count.
        memoryCache = new LruCache<String, Bitmap>(bitmapCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }


    void storeInMemory(String url, long id, Bitmap bitmap) {
        memoryCache.put(url, bitmap);
    }

    String storeInInternalStorage(String url, long id, byte[] byteArray) {
        String fileName = null;
        try {
            fileName = URLEncoder.encode(url, "UTF-8");
            internalStorage.store(fileName, byteArray);
        } catch (UnsupportedEncodingException e) {
            Log.d(NetworkCache.class.getSimpleName(), "storeInInternalStorage: " + e.getMessage());
        }
        return fileName;
    }


    Bitmap getBitmap(String url) {
        // LruCache rejects null keys, so a null URL is answered as a miss instead.
        if (url == null) return null;
        return memoryCache.get(url);
    }

    void getFromInternalStorage(String url, int reqWidth, int reqHeight, InternalStorage.OnReadComplete readComplete) {
        String fileName = null;
        try {
            fileName = URLEncoder.encode(url, "UTF-8");
            if (fileName == null) {
                readComplete.onRead(null);
                return;
            }
            internalStorage.read(fileName, reqWidth, reqHeight, readComplete);
        } catch (UnsupportedEncodingException e) {
            Log.d(NetworkCache.class.getSimpleName(), "getFromInternalStorage: " + e.getMessage());
            // The callback still fires with null, so the caller can fall back to the network.
            readComplete.onRead(null);
        }
    }
}

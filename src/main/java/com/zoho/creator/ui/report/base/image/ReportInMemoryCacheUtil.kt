/*
 * Holds bitmaps in one process-wide LRU cache keyed by key and size, evicting the least recently
 * used once their total kilobytes pass a quarter of the heap.
 */
package com.zoho.creator.ui.report.base.image

import android.graphics.Bitmap
import android.util.LruCache

object ReportInMemoryCacheUtil {

    // A quarter of the available heap, in kilobytes
    private val cacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 4)
    private val mMemoryCache: LruCache<CacheKey, Bitmap> =
        object : LruCache<CacheKey, Bitmap>(cacheSize.toInt()) {
            override fun sizeOf(key: CacheKey, value: Bitmap): Int {
                // Measured in kilobytes to match cacheSize; integer division gives a bitmap under
                // 1024 bytes a weight of 0.
                val bitmapSize = value.byteCount / 1024
                return bitmapSize
            }
        }

    fun addBitmapToMemoryCache(key: String, size: String, bitmap: Bitmap?) {
        // A null bitmap removes any cached entry for that key and size, since LruCache rejects
        // null values.
        if (bitmap == null) {
            mMemoryCache.remove(CacheKey(key, size))
        } else {
            mMemoryCache.put(CacheKey(key, size), bitmap)
        }
    }

    fun getBitmapFromMemCache(key: String?, size: String): Bitmap? {
        // A null key always misses without touching the cache.
        return if (key == null) null else mMemoryCache[CacheKey(key, size)]
    }
}

package com.zoho.sheet.android.integration.editor.view.grid.helper;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tile bitmap cache bounded by total size in kilobytes; evicted bitmaps are cleared and kept in a
 * queue so new tiles can reuse them.
 */
public class MemoryCachePreview implements GridDataControllerPreview.BitmapCache {

    /**
     * Access-ordered map of tile keys to "TileInfo".
     * TileInfo holds the bitmap of the tile and a boolean isDataAvailable
     * which tells whether the cells of that tile have data or not.
     * mMaxSize is the maximum total size (in kilobytes) of the cached bitmaps.
     * */
    private LinkedHashMap<String, TileInfoPreview> mMap;
    private int mMaxSize, mSize;

    /** When the cache size reaches maxSize, the eldest tiles are evicted from mMap.
     * The bitmaps of the evicted tiles are saved to this Set named "bitmapQueue" for reuse.
     * The LinkedHashSet keeps each bitmap only once, which makes cyclic reuse easier.
     * */
    private Set<Bitmap> bitmapQueue;

    private LinkedHashSet<String> runningThreadsCache;

    public MemoryCachePreview(int maxSize) {
        // The third argument true makes iteration order least-recently-accessed first, so the
        // first entry is always the one to evict.
        mMap = new LinkedHashMap<>(0, 0.75f, true);
        mMaxSize = maxSize;
        bitmapQueue = new LinkedHashSet<>();
        runningThreadsCache = new LinkedHashSet<>();
    }

    @Override
    public synchronized TileInfoPreview get(String key) {
        return mMap.get(key);
    }

    @Override
    public synchronized TileInfoPreview put(String key, TileInfoPreview value) {
        if (value == null || value.getBitmap() == null)
            return null;

        // The new bitmap is counted before the replaced one is subtracted, so replacing a key with
        // a same-sized bitmap leaves mSize unchanged.
        mSize += sizeOf(value.getBitmap());
        TileInfoPreview previous = mMap.put(key, value);
        if (previous != null)
            mSize -= sizeOf(previous.getBitmap());
        // Trimming runs after every put, so the entry just added can itself be evicted if it alone
        // reaches mMaxSize.
        trimToSize(mMaxSize);
        return previous;
    }


    @Override
    public void clearAll() {
        // -1 is below any possible size, so the loop runs until the map is empty.
        trimToSize(-1);
    }

    /**
     * Remove the eldest entries until the total of remaining entries is
     * below the requested size.
     *
     * @param maxSize the maximum size of the cache before returning. May be -1
     *            to evict even 0-sized elements and clear the cache.
     */
    private synchronized void trimToSize(int maxSize) {
        // Uses >=, so the cache is trimmed strictly below maxSize; a full cache of exactly maxSize
        // KB still evicts.
        while (mSize >= maxSize) {
            if (mMap.isEmpty()) {
                break;
            }
            Map.Entry<String, TileInfoPreview> toEvict = mMap.entrySet().iterator().next();
            if (toEvict == null) {
                break;
            }
            // An entry without a bitmap stops trimming; with maxSize -1 the map is still cleared
            // below.
            if (toEvict.getValue().getBitmap() != null) {
                toEvict.getValue().getBitmap().eraseColor(Color.TRANSPARENT);
                bitmapQueue.add(toEvict.getValue().getBitmap());
                mMap.remove(toEvict.getKey());

                // Sub-kilobyte bitmaps count as 0 here because sizeOf rounds down.
                Bitmap bmp = toEvict.getValue().getBitmap();
                int size = sizeOf(bmp);
                mSize -= size;
            } else {
                break;
            }
        }

        // Clears whatever the loop left, including entries it stopped at, and resets the size
        // counter.
        if (maxSize == -1) {
            mMap.clear();
            mSize = 0;
        }
    }

    /**
     * Measure item size in kilobytes rather than units which is more practical
     * for a bitmap cache
     */
    private int sizeOf(Bitmap bitmap) {
        // Integer division rounds down: a 256x256 ARGB_8888 tile is 262144 bytes, giving 256 KB.
        int bitmapSize = bitmap.getByteCount() / 1024;
        return bitmapSize;
    }

    /**
     * Returns null when nothing has been evicted yet, so callers must allocate a new bitmap in
     * that case.
     */
    @Override
    public synchronized Bitmap getBitmapFromQueue() {
        Bitmap recycledBitmap = null;

        if (!isBitmapQueueEmpty()) {
            Iterator<Bitmap> iterator = bitmapQueue.iterator();
            if (iterator.hasNext()) {
                recycledBitmap = iterator.next();
                iterator.remove();

                // Clear any previous content before the bitmap is reused
                recycledBitmap.eraseColor(Color.TRANSPARENT);
            }

        }
        return recycledBitmap;
    }

    public boolean isBitmapQueueEmpty() {
        return bitmapQueue.size() == 0;
    }

    @Override
    public void addToRunningThreadsCache(String keyName) {
        runningThreadsCache.add(keyName);
    }

    @Override
    public void clearRunningThreadCache() {
        runningThreadsCache.clear();
    }

    @Override
    public void removeFromRunningThreadsCache(String keyName) {
        runningThreadsCache.remove(keyName);
    }

    @Override
    public boolean isThreadRunning(String keyName) {
        if (runningThreadsCache.contains(keyName)) {
            return true;
        }
        return false;
    }

}

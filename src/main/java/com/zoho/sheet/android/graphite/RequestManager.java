/*
 * Creates network requests with increasing ids, registers each in a queue shared by all of them,
 * and owns the background thread, storage and cache those requests use.
 */
package com.zoho.sheet.android.graphite;

import android.content.Context;
import android.os.HandlerThread;
import android.util.LongSparseArray;

public class RequestManager {

    /**
     * Static and starting at -1, so the first id is 0 and ids stay unique across managers.
     */
    private static long requestCounter = -1;
    private LongSparseArray<ImageRequest> requestqueue;
    private NetworkCache networkCache;
    InternalStorage internalStorage;
    HandlerThread thread;

    RequestManager(Context context) {
        requestqueue = new LongSparseArray<>();
        thread = new HandlerThread("IMAGE_BACKGROUND_THREAD");
        internalStorage = new InternalStorage(context, thread);
        networkCache = new NetworkCache(context, internalStorage);
        new MediaStoreCache(context);
    }


    public NetworkRequest get(String url) {
        checkIfThreadIsRunning();
        ++requestCounter;
        NetworkRequest networkRequest = new NetworkRequest(requestCounter, url, networkCache, requestqueue);
        // Queued before being returned so other requests' fireIfNotAlready and onLoad can find it.
        requestqueue.put(requestCounter, networkRequest);
        return networkRequest;
    }


    private void checkIfThreadIsRunning() {
        if (!thread.isAlive()) {
            thread.start();
        }
    }
}

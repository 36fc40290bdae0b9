/*
 * Loads one URL's bitmap for a view or Target, trying the memory cache, then the stored file, then
 * the network. Every request sits in a queue shared with its RequestManager, keyed by id;
 * fireIfNotAlready uses it so only one download per URL is sent, and onLoad removes the finished
 * request and passes the bitmap to each other queued request for that URL that has a view or
 * target. A successful download fills both caches unless skipCache was set.
 */
package com.zoho.sheet.android.graphite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.MutableBoolean;
import android.view.View;
import android.widget.ImageView;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class NetworkRequest implements ImageRequest {

    public static final String TAG = NetworkRequest.class.getSimpleName();
    Request request;
    NetworkCache cache;
    /**
     * Shared with every request from the same RequestManager; in this class entries are removed
     * only in onLoad.
     */
    LongSparseArray<ImageRequest> requestQueue;
    String url;
    long id;
    /**
     * Progress view, load flag and image view are held weakly so a pending request does not keep
     * them alive; each may be cleared before the load ends.
     */
    WeakReference<View> progressref;
    WeakReference<MutableBoolean> loadIdentifierRef;
    WeakReference<ImageView> viewref;

    boolean skipCache = false;
    boolean freshLoad = false;
    /**
     * Read by other requests' fireIfNotAlready to tell a download in flight from a request that is
     * still waiting.
     */
    boolean sent = false;
    Target<Bitmap> t;
    /**
     * Requested size from into; zero or negative values make onResponse decode at full size.
     */
    int width, height;


    NetworkRequest(long id, String url, NetworkCache cache, LongSparseArray<ImageRequest> requestQueue) {
        this.id = id;
        this.url = url;
        this.cache = cache;
        this.requestQueue = requestQueue;

        request = new OkHttpRequest(Request.MethodType.GET, this.url, true, null);
        request.skipCache();
        request.setListener(7, new Request.OnCompleteRawResponseListener() {
            @Override
            public void onResponse(Response response) {
                log("response received for id " + id);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the image bounds into options, so the sample size
                // can be chosen before any pixels are allocated.
                options.inJustDecodeBounds = true;

                try {

                    byte[] byteArray = response.body().bytes();

                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

                    if (width > 0 && height > 0) {
                        options.inSampleSize = GraphiteUtil.calculateInSampleSize(options, width, height);
                    } else {
                        options.inSampleSize = 1;
                    }

                    options.inJustDecodeBounds = false;

                    Log.d(TAG, "onResponse: decoding bitmap with size " + width + " " + height + " for request id " + id + " sampled at " + options.inSampleSize);

                    // The second decode applies the sample size: 300x200 requested from a
                    // 2000x1500 image decodes at 1/4, giving 500x375.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

                    // Storage receives the original downloaded bytes while memory receives the
                    // sampled bitmap.
                    if (!skipCache && bitmap != null) {
                        NetworkRequest.this.cache.storeInInternalStorage(NetworkRequest.this.url, NetworkRequest.this.id, byteArray);
                        NetworkRequest.this.cache.storeInMemory(NetworkRequest.this.url, NetworkRequest.this.id, bitmap);
                    }

                    // onLoad touches views, so the result is posted to the main looper; a null
                    // bitmap from a failed decode is delivered the same way.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NetworkRequest.this.onLoad(bitmap);
                        }
                    });

                } catch (IOException e) {
                    Log.d(TAG, "onResponse: " + e.getMessage());
                    // Failure still reaches onLoad with null, so the request leaves the queue and
                    // its view and target are notified.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NetworkRequest.this.onLoad(null);
                        }
                    });
                }

            }
        });
    }

    /**
     * Sets the load flag, shows the bitmap only when the view's tag is this request's id, and
     * hides the progress view; the tag check keeps a view now bound to a newer request from
     * getting this image.
     */
    private void updateUi(Bitmap bitmap) {
        if (loadIdentifierRef != null && loadIdentifierRef.get() != null) {
            loadIdentifierRef.get().value = true;
        }

        if (viewref != null && viewref.get() != null) {
            ImageView imageview = viewref.get();
            Log.d(TAG, "updateUi: doing if check ");
            if (imageview.getTag() != null && imageview.getTag() instanceof Long) {
                if ((long) imageview.getTag() == this.id) {
                    log("updateUi: setting image to bitmap ");
                    imageview.setImageBitmap(bitmap);
                }
            }
        } else {
            log("View lost or not set");
        }

        if (progressref != null && progressref.get() != null) {
            progressref.get().setVisibility(View.GONE);
        }
    }

    /**
     * Removes this request first so the scan below sees only other requests, then serves this one
     * and every matching waiter.
     */
    private void onLoad(Bitmap bitmap) {
        //notify all pending requests for the same url with the loaded image
        log(requestQueue.size() + " NETWORK REQUEST onLoad called  " + id + "    " + url);
        log("onLoad request id " + id);

        requestQueue.remove(id);

        updateUi(bitmap);

        if (t != null) {
            t.onLoadFinished(bitmap);
        } else {
            log("target lost or not set");
        }

        // Ids are collected and removed after the loop because removing while walking by index
        // would shift entries and skip some.
        List<Long> idsToRemove = new ArrayList<>();
        for (int i = 0; i < requestQueue.size(); i++) {
            long key = requestQueue.keyAt(i);
            ImageRequest request = requestQueue.get(key);
            if (request != null) {
                if (request.getType() == 0) { //Network Request
                    String valueToCheck = (String) request.getData();
                    // Matching ignores case, as fireIfNotAlready does, so URLs differing only in
                    // case share one download.
                    if (url.equalsIgnoreCase(valueToCheck)) {
                        // Waiting requests with neither a view nor a target stay queued.
                        NetworkRequest networkRequest = (NetworkRequest) request;
                        if (request.getImageView() != null || networkRequest.t != null) {
                            //found a request which is looking for same image , so update its view and remove from the queue
                            log("onLoad request id removing object " + request.getId());
                            networkRequest.updateUi(bitmap);
                            if (networkRequest.t != null) {
                                networkRequest.t.onLoadFinished(bitmap);
                            }
                            idsToRemove.add(request.getId());
                        }
                    }
                }
            }
        }

        for (long id : idsToRemove) {
            requestQueue.remove(id);
        }
    }

    @Override
    public long into(int reqWidth, int reqHeight, Target<Bitmap> g) {

        this.t = g;
        return this.into(reqWidth, reqHeight);
    }

    private long into(int reqWidth, int reqHeight) {

        this.width = reqWidth;
        this.height = reqHeight;

        // freshLoad or skipCache bypass both caches and go straight to the network path.
        if (freshLoad || skipCache) {
            fireIfNotAlready();
            return id;
        }

        Bitmap cachedImage = cache.getBitmap(url);
        // The cached bitmap is used only if strictly larger than requested on both sides: a cached
        // 800x600 serves 400x300, but an 800x600 request falls through to storage.
        if (cachedImage != null && cachedImage.getHeight() > reqHeight && cachedImage.getWidth() > reqWidth && !skipCache) {
            Log.d(TAG, "into: image present in LruCache for request id " + id);
            onLoad(cachedImage);
        } else {
            if (cachedImage != null) {
                log("into cached image reqHeight and reqWidth " + cachedImage.getHeight() + " " + cachedImage.getWidth());
            }
            cache.getFromInternalStorage(url, reqWidth, reqHeight, new InternalStorage.OnReadComplete() {
                @Override
                public void onRead(final Bitmap bitmap) {
                    // A null result from storage falls back to the shared network download.
                    if (bitmap == null) {
                        fireIfNotAlready();
                    } else {
                        if (!skipCache)
                            cache.storeInMemory(url, id, bitmap);

                        // The storage callback may arrive off the main thread, so onLoad is posted
                        // to the main looper.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                log("bitmap taken from storage");
                                onLoad(bitmap);
                            }
                        });


                    }
                }
            });

        }


        return id;
    }


    @Override
    public ImageRequest setProgressView(View v) {
        // Hidden with GONE in updateUi once the load finishes, success or not.
        this.progressref = new WeakReference<View>(v);
        return this;
    }

    public ImageRequest setOnLoadIdentifier(MutableBoolean mutableBoolean) {
        this.loadIdentifierRef = new WeakReference<MutableBoolean>(mutableBoolean);
        return this;
    }

    @Override
    public ImageRequest freshLoad(boolean fresh) {
        this.freshLoad = fresh;
        return this;
    }

    @Override
    public ImageRequest skipCache() {
        this.skipCache = true;
        return this;
    }


    /**
     * Sends only when no other queued network request with the same URL (case-insensitive) has
     * already been sent; that one's onLoad will update this view.
     */
    private void fireIfNotAlready() {

        // before firing a request , check if this url is already being loaded
        boolean fire = true;
        // Skips itself and requests not yet sent, so two waiting requests for one URL do not block
        // each other; the first one to get here sends.
        for (int i = 0; i < requestQueue.size(); i++) {

            ImageRequest item;
            item=requestQueue.valueAt(i);
            if (item != null) {
                if (item.getType() == 0) {
                    if (item.getId()==this.id || !((NetworkRequest) item).sent) {
                        continue;
                    }
                    String valueToCheck = (String) item.getData();
                    if (url.equalsIgnoreCase(valueToCheck)) {
                        fire = false;
                        break;
                    }
                }
            }
        }
        if (fire) {
            // Marked before sending so later requests for this URL wait for this download instead
            // of starting their own.
            sent = true;
            request.send();
        }
    }

    @Override
    public Object getData() {
        return this.url;
    }

    @Override
    public ImageView getImageView() {
        return viewref != null ? viewref.get() : null;
    }

    @Override
    public long getId() {
        return id;
    }

    private void log(String message) {
        Log.d(TAG, "log: " + message);
    }

    @Override
    public int getType() {
        return 0;
    }
}

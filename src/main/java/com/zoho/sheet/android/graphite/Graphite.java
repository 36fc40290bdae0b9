/*
 * Holds one process-wide entry point for image loading: the first initWith or getInstance call
 * creates it with a RequestManager built on the application context, and loadFromUrl hands each
 * URL to that manager, getting a new request each time.
 */
package com.zoho.sheet.android.graphite;

import android.app.Application;
import android.content.Context;

public class Graphite {

    private RequestManager requestManager;
    private static Graphite instance;

    public static void initWith(Application application) {
        if (instance == null) {
            instance = new Graphite(application);
        }
    }

    public static Graphite getInstance(Context context) {
        if (instance == null) {
            instance = new Graphite(context);
        }
        return instance;
    }

    private Graphite(Context context) {
        requestManager = new RequestManager(context.getApplicationContext());
    }

    public ImageRequest loadFromUrl(String url) {
        return requestManager.get(url);
    }

}

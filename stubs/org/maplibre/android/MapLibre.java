// Stand-in for MapLibre's entry point (org.maplibre.android.MapLibre): the library's map core is native code
// (a renderer, its file source and tile cache) that does not load on the host, so nothing native is started here.
// It keeps the application context the app hands it, as the library does, for the map views.
package org.maplibre.android;

import android.content.Context;

public final class MapLibre {

    private static MapLibre instance;

    private final Context context;

    private MapLibre(Context context) {
        this.context = context;
    }

    /** The one instance, made on the first call with the given context's application context. */
    public static synchronized MapLibre getInstance(Context context) {
        if (instance == null) instance = new MapLibre(context.getApplicationContext());
        return instance;
    }
}

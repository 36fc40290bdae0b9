/*
 * A MapView subclass whose constructors only forward to MapView, plus a static slot that ZMapsUtil
 * reads for every map operation it performs.
 */
package com.zoho.maps.zohomapslibrary.util;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

public class ZMapView extends MapView {

    /**
     * Typed as MapView, not ZMapView, and must be assigned before ZMapsUtil is used. Of the
     * ZMapsUtil methods, only the five-argument getMap checks it for null before use.
     */
    public static MapView view = null;

    public ZMapView(@NonNull Context context) {
        super(context);
    }

    public ZMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZMapView(@NonNull Context context, @Nullable MapboxMapOptions options) {
        super(context, options);
    }
}

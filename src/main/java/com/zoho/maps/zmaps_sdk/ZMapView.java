/*
 * Subclasses the MapLibre map view, buildable from code or layout attributes, and exposes a public
 * MapView field that callers may assign.
 */
package com.zoho.maps.zmaps_sdk;

import android.content.Context;
import android.util.AttributeSet;

import org.maplibre.android.maps.MapView;

public class ZMapView extends MapView {
    public MapView mapView;

    public ZMapView(Context context) {
        super(context);
    }

    /**
     * Returns the field unchanged; both constructors leave it null.
     */
    public MapView getMapView() {
        return mapView;
    }


    public ZMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = null;
    }
}

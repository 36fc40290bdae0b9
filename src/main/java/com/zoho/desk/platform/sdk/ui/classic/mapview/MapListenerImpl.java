/*
 * Gives PlatformMapView the MapContainer whose pattern adapter receives marker clicks and the
 * map-ready signal.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

public final class MapListenerImpl implements MapListener {
    public final MapContainer presenter;

    public MapListenerImpl(MapContainer mapContainer) {
        this.presenter = mapContainer;
    }
}

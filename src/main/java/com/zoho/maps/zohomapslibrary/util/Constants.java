/*
 * Shared values for the map helpers in this package: the token and default style used by
 * ZMapsUtil, names for GeoJSON sources and layers, JSON field keys for marker data, a marker
 * drawable name with its resource type and icon key, and preset map centers.
 */
package com.zoho.maps.zohomapslibrary.util;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Class to save the maps constant value
 *
 */
public class Constants {

    /**
     * ZMapsUtil.setToken passes this value to Mapbox.getInstance.
     */
    public static final String ACCESS_TOKEN = "pk.zmaps";
    /**
     * Every getMap overload that takes no style argument falls back to this style.
     */
    public static final String STYLE_URL = "https://maps.zoho.com/vector/styles/osm-bright.json";
    public static final String MAPS_GEOJSON_URL = "https://maps.zoho.com/vector/geojson/";
    public static final String GEOJSON = "geojson";
    public static final String GEOJSON_CLUSTERED_DATA = "Geojson Clustered Data";
    public static final String GEOJSON_UNCLUSTERED_DATA = "Geojson Unclustered Data";
    public static final String GEOJSON_HEATMAP_DATA = "Geojson Heatmap Data";
    public static final String HEATMAP_AREA = "Geojson building Area";
    public static final String GEOJSON_MARKER_DATA = "Geojson Marker Data";
    public static final String CLUSTER_SINGLE_MARKER = "single-image";
    public static final String POINT_COUNT = "point_count";
    public static final String CLUSTER_ID = "ClusterId";
    public static final String DISPLAY_NAME = "display_name";
    public static final String ADDRESS = "address";
    public static final String NAME = "name";

    /**
     * ZMapsUtil.getJsonData reads each marker's coordinates from the keys "lat" and "lon".
     */
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lon";
    public static final String DEF_MARKER_ICON = "maps_red_marker";
    public static final String ICON = "icon";
    public static final String DRAWABLE = "drawable";

    /**
     * LatLng takes latitude first and longitude second, so every preset center lists latitude
     * first.
     */
    public static final LatLng UNITEDSTATES_CENTER = new LatLng(40.419826, -100.46306);
    public static final LatLng COUNTRY_CENTER = new LatLng(8.7832, 34.5085);
    public static final LatLng TAMILNADU_CENTER = new LatLng(10.890052, 78.149643);

}

/*
 * Drives the one map view stored in ZMapView.view. The getMap overloads all funnel into one method
 * that checks connectivity, sets the style and, when the map is ready, moves the camera, turns off
 * the compass and rotation and hides the progress bar and any offline snackbar. Other helpers read
 * a marker file from assets, turn a JSON array of lat/lon objects into a GeoJSON FeatureCollection
 * while fitting the camera to those points, build heatmap color stops and report GPS or network
 * state. Callers get the shared instance from getInstance, and mSnackbar is state shared between
 * networkAvailability and the map-ready callback.
 */
package com.zoho.maps.zohomapslibrary.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.services.commons.geojson.Feature;
import com.mapbox.services.commons.geojson.FeatureCollection;
import com.mapbox.services.commons.geojson.Point;
import com.mapbox.services.commons.models.Position;
import com.zoho.maps.zohomapslibrary.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZMapsUtil {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    public static ZMapsUtil instance = null;
    /**
     * Set only when networkAvailability finds no connection, and dismissed only from the map-ready
     * callback in getMap.
     */
    private Snackbar mSnackbar = null;

    /**
     * The Double arguments are unboxed into LatLng, so a null latitude or longitude throws before
     * any map work starts.
     */
    public void getMap(Context context, Double latitude, Double longitude, final int zoom, final ProgressBar progressBar) {
        getMap(context, new LatLng(latitude, longitude), zoom, Constants.STYLE_URL, progressBar);
    }

    public void getMap(Context context, final LatLng latLng, final int zoom, final ProgressBar progressBar) {
        getMap(context, latLng, zoom, Constants.STYLE_URL, progressBar);
    }

    /**
     * Passes no target and zoom 0, so the camera call made in onMapReady gets no position to move
     * to.
     */
    public void getMap(Context context, final ProgressBar progressBar) {
        getMap(context, null, 0, Constants.STYLE_URL, progressBar);
    }

    public void getMap(Context context, String StyleUrl, final ProgressBar progressBar) {
        getMap(context, null, 0, StyleUrl, progressBar);
    }

    /**
     * Does nothing at all when no view has been stored in ZMapView.view.
     */
    public void getMap(Context context, final LatLng latLng, final int zoom, String StyleUrl, final ProgressBar progressBar) {
        if (ZMapView.view != null) {
            // The check runs before the style loads, so the offline snackbar is shown while the
            // map loads and is then dismissed in onMapReady below.
            networkAvailability(context);
            ZMapView.view.setStyleUrl(StyleUrl);
            ZMapView.view.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(MapboxMap mapboxMap) {
                    // A duration of 0 ms makes the camera jump without animation.
                    // animateCameraLocation makes its own getMapAsync call, which nests inside
                    // this one.
                    ZMapsUtil.this.animateCameraLocation(latLng, zoom, 0);
                    mapboxMap.getUiSettings().setCompassEnabled(false);
                    mapboxMap.getUiSettings().setRotateGesturesEnabled(false);
                    // The progress bar is hidden only if it is currently shown, and a null bar is
                    // allowed.
                    if (null != progressBar && progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (null != mSnackbar && mSnackbar.isShown()) {
                        mSnackbar.dismiss();
                    }
                }
            });
        }
    }

    /**
     * setTextAlignment and TEXT_ALIGNMENT_CENTER first appear in API 17 (JELLY_BEAN_MR1), which is
     * why this annotation is needed.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void networkAvailability(Context context) {
        if (!isConnectingToInternet(context)) {
            // With LENGTH_INDEFINITE the snackbar stays up until dismissed, and the only dismissal
            // is in getMap's ready callback. Each offline call replaces mSnackbar with a new
            // snackbar.
            mSnackbar = Snackbar.make(ZMapView.view, R.string.zmaps_internet_check, Snackbar.LENGTH_INDEFINITE);
            View snackView = mSnackbar.getView();
            snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorZmapsWhite));
            // Looks up the snackbar's own message view through the Material library id so its
            // color, size and alignment can be restyled.
            TextView textView = (TextView) snackView.findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorZmapsBlack));
            // TextView.setTextSize(float) treats the value as scaled pixels (sp).
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            mSnackbar.show();
        }
    }

    /**
     * Returns true while connected or still connecting. When there is no active network,
     * getActiveNetworkInfo gives null and the method returns false.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Registers the access token with the Mapbox singleton. The SDK expects this call before a map
     * view is created.
     */
    public void setToken(Activity activity) {
        Mapbox.getInstance(activity, Constants.ACCESS_TOKEN);
    }

    /**
     * Builds one bounding box that encloses every given point, then moves the camera to it without
     * animation once the map is ready.
     */
    public void fitBounds(List<LatLng> latlngBounds) {
        final LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .includes(latlngBounds)
                .build();
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                // The four 100 values are the left, top, right and bottom padding in pixels, so
                // the points stay 100 px inside each edge.
                mapboxMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100, 100, 100, 100));
            }
        });
    }


    /**
     * min is the animation duration in milliseconds and is passed straight to animateCamera.
     */
    public void animateCameraLocation(Double lat, Double lng, int zoom, int min) {
        animateCameraLocation(new LatLng(lat, lng), zoom, min);
    }

    public void animateCameraLocation(final LatLng latLng, final int zoom, final int min) {
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), min);
            }
        });
    }

    /**
     * Reads a whole asset into memory. The array is sized from available() and then filled by one
     * read call.
     */
    public byte[] getBufferedData(Activity activity, String inputData) {
        byte[] buffer = new byte[0];
        try {
            InputStream stream = activity.getAssets().open(inputData);
            int inputSize = stream.available();
            buffer = new byte[inputSize];
            stream.read(buffer);
            stream.close();
        } catch (IOException e) {
            // Errors are only printed. If open fails, the caller gets the zero-length array
            // created above.
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Expects a JSON array of objects that each hold numeric "lat" and "lon" fields. It returns
     * one point Feature per object and fits the camera to all the points as a side effect.
     */
    public FeatureCollection getJsonData(String buffer) {
        List<Feature> markerCoordinates = new ArrayList<>();
        List<LatLng> latlngBounds = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(buffer);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // A GeoJSON Position puts longitude first, while LatLng below puts latitude first.
                // For example, {"lat":10.89,"lon":78.15} becomes Position(78.15, 10.89) and
                // LatLng(10.89, 78.15).
                markerCoordinates.add(Feature.fromGeometry(Point.fromCoordinates(Position.fromCoordinates(object.getDouble(Constants.LONGITUDE), object.getDouble(Constants.LATITUDE)))));
                latlngBounds.add(new LatLng(object.getDouble(Constants.LATITUDE), object.getDouble(Constants.LONGITUDE)));
            }
            // Goes through the singleton rather than this, so the camera fit acts on the shared
            // ZMapView.view.
            ZMapsUtil.getInstance().fitBounds(latlngBounds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FeatureCollection.fromFeatures(markerCoordinates);
    }

    /**
     * Builds color stops as (key, resolved color) pairs; uses a default
     * three-stop palette when no map is given.
     */

    public static int[][] getLayerColor(Context context, HashMap layersColor) {
        // Only a local replacement map is created here, so the caller's argument is never changed.
        // Keys must be Integers and values color resource ids, or the casts below throw
        // ClassCastException.
        if (layersColor == null) {
            layersColor = new HashMap<Integer, Integer>();
            layersColor.put(150, R.color.colorZmapsLightRed);
            layersColor.put(20, R.color.colorZmapsLightOrange);
            layersColor.put(0, R.color.colorZmapsDarkYellow);
        }
        // HashMap iteration order is unspecified, so rows are not sorted by key. The default keys
        // 150, 20 and 0 may come out in any order.
        Iterator iterator = layersColor.entrySet().iterator();
        // Each stop has two columns: 0 holds the key and 1 holds the resolved color.
        int[][] stops = new int[layersColor.size()][2];
        // i moves forward with the iterator, so each entry fills exactly one of the size() rows.
        for (int i = 0; iterator.hasNext(); i++) {
            Map.Entry pair = (Map.Entry) iterator.next();
            stops[i][0] = (int) pair.getKey();
            int color = (int) pair.getValue();
            // Turns the resource id into an actual ARGB color int.
            stops[i][1] = ContextCompat.getColor(context, color);
        }
        return stops;
    }

    /**
     * Checks only the GPS provider, so network-based location is not considered.
     */
    public boolean isGpsEnabled(Context mContext) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ZMapsUtil getInstance() {
        if (null == instance) {
            instance = new ZMapsUtil();
        }
        return instance;
    }
}

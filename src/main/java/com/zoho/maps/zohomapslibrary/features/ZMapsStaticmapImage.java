/*
 * Shows a map centered on a point as a fixed-size image that cannot be moved or zoomed. It asks
 * ZMapsUtil to load the map with the given style. Once the shared view is ready, it turns off
 * every gesture and sets the view's height and width. A single lazily created instance is reached
 * through getInstance.
 */
package com.zoho.maps.zohomapslibrary.features;

import android.content.Context;
import android.widget.ProgressBar;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.zoho.maps.zohomapslibrary.util.ZMapView;
import com.zoho.maps.zohomapslibrary.util.ZMapsUtil;

public class ZMapsStaticmapImage
{
    public static ZMapsStaticmapImage instance = null;
    public void setstaticView(Context context, Double lattitude, Double longitude, int zoom, final int height, final int width, ProgressBar mapprogresbar)
    {
        ZMapsUtil.getInstance().getMap(context, new LatLng(lattitude,longitude), zoom, "https://maps.zoho.com/vector/styles/osm-bright.json", mapprogresbar);
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                mapboxMap.getUiSettings().setAllGesturesEnabled(false);
                ZMapView.view.requestLayout();
                // height and width go straight into the view's layout params, so they are pixel
                // sizes or layout constants such as MATCH_PARENT.
                ZMapView.view.getLayoutParams().height = height;
                ZMapView.view.getLayoutParams().width = width;
            }
        });

    }

    public static ZMapsStaticmapImage getInstance(){
        if(instance == null){
            instance = new ZMapsStaticmapImage();
        }
        return instance;
    }
}

/*
 * Draws named areas as fill layers on the shared map view and later toggles or removes them. Each
 * place name is the GeoJSON source id, and with "layerId" in front it is also the layer id.
 * hideAndShowLayers and removeLayer find a layer by rebuilding that id from the same place. All
 * map work is queued through ZMapView.view.getMapAsync, so it runs once the map is ready, and that
 * static view must exist before any call.
 */
package com.zoho.maps.zohomapslibrary.features;

import android.graphics.Color;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.zoho.maps.zohomapslibrary.util.ZMapView;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZMapsBoundaries
{
    public static ZMapsBoundaries instance = null;
    public void plotBoundaries(JSONArray boundaryData)
    {
        // Each element needs place, fillColor, fillOutlineColor and opacity. A missing or mistyped
        // key throws JSONException, which is caught for that element only, so the remaining
        // boundaries are still drawn.
        for (int i = 0; i<boundaryData.length();i++) {
            try
            {
                JSONObject markerObj = boundaryData.getJSONObject(i);
                // getString does not return null, so when called from this loop only the first
                // color branch in highlightBoundaries runs.
                this.highlightBoundaries(markerObj.getString("place"),markerObj.getString("fillColor"),markerObj.getString("fillOutlineColor"),markerObj.getDouble("opacity"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
    public void highlightBoundaries(String place, String fillColor, String fillOutlineColor, double opacity)
    {
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {

                GeoJsonSource nearBySource = null;
                try {
                    // The GeoJSON file is fetched from a remote endpoint whose path ends in the
                    // place name, so place must work as a URL path segment.
                    nearBySource = new GeoJsonSource(place, new URL("https://maps.zoho.com/vector/geojson/" + place + ".geojson"));
                }catch (MalformedURLException e){
                    e.printStackTrace();
                }

                mapboxMap.addSource(nearBySource);

                // The id "layerId" + place is the key the other methods rebuild; the layer draws
                // from the source registered just above under place.
                FillLayer nearByPoints = new FillLayer("layerId" + place, place);
                // With both colors null, no branch runs and the layer keeps its default paint.
                if(fillColor != null && fillOutlineColor != null) {
                    // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException on anything it cannot read; that exception is not
                    // caught inside this callback.
                    nearByPoints.setProperties(
                            PropertyFactory.visibility(Property.VISIBLE),
                            PropertyFactory.fillColor(Color.parseColor(fillColor)),
                            PropertyFactory.fillOutlineColor(Color.parseColor(fillOutlineColor)),
                            PropertyFactory.fillOpacity((float)opacity));
                }else if(fillColor == null && fillOutlineColor != null) {
                    nearByPoints.setProperties(
                            PropertyFactory.visibility(Property.VISIBLE),
                            PropertyFactory.fillOutlineColor(Color.parseColor(fillOutlineColor)),
                            PropertyFactory.fillOpacity((float)opacity));
                }else if(fillOutlineColor == null && fillColor != null){
                    nearByPoints.setProperties(
                            PropertyFactory.visibility(Property.VISIBLE),
                            PropertyFactory.fillColor(Color.parseColor(fillColor)),
                            PropertyFactory.fillOpacity((float)opacity));
                }
                mapboxMap.addLayer(nearByPoints);
            }
        });
    }
    public void hideAndShowLayers(String place, boolean option)
    {
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                Layer newlayer = mapboxMap.getLayer("layerId"+place);
                // true shows the layer, and false hides it with the literal "none", the same value
                // as Property.NONE.
                if(option == true)
                    newlayer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
                else
                    newlayer.setProperties(PropertyFactory.visibility("none"));

            }
        });
    }

    public void removeLayer(String place)
    {
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                // Only the layer is removed; the source added under the place id stays registered
                // on the map.
                mapboxMap.removeLayer("layerId"+place);
            }


        });
    }

    /**
     * Lazily creates one shared instance on the first call and returns that same one afterwards.
     */
    public static ZMapsBoundaries getInstance(){
        if(instance == null){
            instance = new ZMapsBoundaries();
        }
        return instance;
    }


}

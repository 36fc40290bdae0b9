/*
 * Loads point data into a clustered GeoJSON source and draws it as blurred circle layers colored
 * by cluster size, giving a heatmap look. addheatMapSource registers the source once the shared
 * map is ready and then calls addheatMapLayer. addheatMapLayer relies on the fixed source id
 * "Geojson Heatmap Data" and puts every layer beneath a style layer named "Geojson building Area",
 * which must already exist.
 */
package com.zoho.maps.zohomapslibrary.features;

import static com.mapbox.mapboxsdk.style.layers.Filter.all;
import static com.mapbox.mapboxsdk.style.layers.Filter.gte;
import static com.mapbox.mapboxsdk.style.layers.Filter.lt;
import static com.mapbox.mapboxsdk.style.layers.Filter.neq;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleBlur;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;

import android.app.Activity;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.zoho.maps.zohomapslibrary.util.ZMapView;
import com.zoho.maps.zohomapslibrary.util.ZMapsUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public class ZMapsHeatmapLayer
{
    public static ZMapsHeatmapLayer instance = null;
    public void addheatMapSource(Activity activity, String datasource, HashMap layerColor, int clusterRadius, int clusterMaxZoom)
    {
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                try {
                    // datasource is first looked up as a file name in the root of the app's
                    // assets. If it is found, its bytes are read and parsed; otherwise the string
                    // itself is handed to getJsonData as the data.
                    if (Arrays.asList(activity.getResources().getAssets().list("")).contains(datasource)) {
                        byte[] data = ZMapsUtil.getInstance().getBufferedData(activity, datasource);
                        if (data != null) {
                            // clusterRadius sets how close points must be to merge, and
                            // clusterMaxZoom sets the last zoom level at which clustering applies.
                            mapboxMap.addSource(new GeoJsonSource("Geojson Heatmap Data", ZMapsUtil.getInstance().getJsonData(new String(data)),
                                    new GeoJsonOptions().withCluster(true)
                                            .withClusterMaxZoom(clusterMaxZoom)
                                            .withClusterRadius(clusterRadius)));
                        }
                    } else {
                        mapboxMap.addSource(new GeoJsonSource("Geojson Heatmap Data", ZMapsUtil.getInstance().getJsonData(datasource),
                                new GeoJsonOptions().withCluster(true)
                                        .withClusterMaxZoom(clusterMaxZoom)
                                        .withClusterRadius(clusterRadius)));
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }

                // addheatMapLayer reads each row of the result as a minimum point_count followed
                // by a color int.
                addheatMapLayer(ZMapsUtil.getInstance().getLayerColor(activity,layerColor), mapboxMap);
            }
        });
    }

    public void addheatMapLayer(final int[][] layerColor, final MapboxMap mapboxMap)
    {

        // One layer for unclustered points, then one layer for each cluster category.
        // Each point range gets a different fill color.

        // Geojson Heat Map Layer
        CircleLayer heatMap = new CircleLayer("Geojson Unclustered Data", "Geojson Heatmap Data");
        heatMap.setProperties(
                circleColor(layerColor[0][1]),
                circleRadius(40f),
                circleBlur(1f)
        );
        // Points that did not merge into a cluster get the first row's color, at twice the radius
        // of the cluster layers.
        heatMap.setFilter(neq("cluster", true));

        mapboxMap.addLayerBelow(heatMap, "Geojson building Area");

        for (int i = 0; i < layerColor.length; i++) {
            CircleLayer unclustered = new CircleLayer("ClusterId"+i, "Geojson Heatmap Data");
            unclustered.setProperties(
                    circleColor(layerColor[i][1]),
                    circleRadius(20f),
                    circleBlur(1f)
            );
            // Rows must be in descending threshold order. Row 0 matches counts at or above its
            // threshold, and each later row matches counts from its own threshold up to, but not
            // including, the previous row's. For example, thresholds 100, 20 and 0 give the bands
            // 100 and up, 20 to 99, and 0 to 19.
            unclustered.setFilter(i == 0
                    ? gte("point_count", layerColor[i][0])
                    : all(gte("point_count", layerColor[i][0]), lt("point_count", layerColor[i-1][0])));
            mapboxMap.addLayerBelow(unclustered, "Geojson building Area");

        }

    }

    public static ZMapsHeatmapLayer getInstance()
    {
        if(instance == null){
            instance = new ZMapsHeatmapLayer();
        }
        return instance;
    }
}

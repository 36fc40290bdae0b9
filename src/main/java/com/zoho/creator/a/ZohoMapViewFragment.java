/*
 * Implements the map screen of MapViewFragment with a Mapbox MapView. getMapView creates and
 * registers the view, the lifecycle overrides forward to it, and initializeMap waits for the map
 * asynchronously; the methods guarded on mapboxMap only take effect after that. addMarkers groups
 * the current view's records by exact coordinates into one marker per location and keeps three
 * structures in step: the markers list, latLngOfMarkers from a "lat--zc--lng" key to its marker,
 * and markerHaspMap from a marker to its records. A marker click rebuilds that key to find the
 * records and swaps the selection icons, while camera helpers fit or centre the markers around the
 * sliding panel. Selection, panning flags, scale and padding values live in fields shared with the
 * superclass.
 */
package com.zoho.creator.a;

import android.graphics.Point;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerView;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.maps.zohomapslibrary.features.search.ZMapsSearchUtil;
import com.zoho.maps.zohomapslibrary.util.ZMapView;
import com.zoho.maps.zohomapslibrary.util.ZMapsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ResourceType")
public class ZohoMapViewFragment extends MapViewFragment implements MapboxMap.OnMyLocationChangeListener {

    View view;
    private MapView mapView=null;

    private MapboxMap mapboxMap;
    /**
     * List<Marker> which holds the list of Markers to be plotted on the map
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * Marker which holds the selected Marker
     */
    private Marker selectedMarker = null;

    /**
     * HashMap which holds the Location and the respective Marker
     */
    private HashMap<String, Marker> latLngOfMarkers = new HashMap<String, Marker>();
    /**
     * HashMap which holds the Marker and the respective records
     */
    private HashMap<Marker, List<ZCRecord>> markerHaspMap = new HashMap<Marker, List<ZCRecord>>();


    /**
     * Created in getMapView; every icon change in this class assumes getMapView has already run.
     */
    IconFactory iconFactory=null;

    @Override
    public View getMapView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZMapsUtil.Companion.getInstance().setToken(mActivity);
        view=inflater.inflate(R.layout.zoho_map_layout, null);
        mapView = (MapView) view.findViewById(R.id.mapView);
        // Hands the saved state to the map view; getMapView must run before initializeMap, which
        // calls getMapAsync on mapView.
        mapView.onCreate(savedInstanceState);
        // Publishes this map view through a static field; onDestroy clears it only if it still
        // points here.
        ZMapView.view = mapView;
        iconFactory = IconFactory.getInstance(mActivity);
        return view;
    }

    /**
     * Takes the markers off the map but keeps the list; addMarkers replaces it on the next build.
     */
    public void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
    }


    /**
     * Does nothing until onMapReady has stored mapboxMap. Each call starts from fresh collections
     * and does not remove anything itself, so callers run removeMarkers first to clear the
     * previous set from the map.
     */
    public void addMarkers() {
        if(mapboxMap!=null) {
            List<ZCRecord> records = zcView.getRecords();
            markerHaspMap = new HashMap<Marker, List<ZCRecord>>();
            recordsHaspMap = new HashMap<String, List<ZCRecord>>();
            latLngOfMarkers = new HashMap<String, Marker>();
            markers = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                ZCRecord record = records.get(i);
                double latit = record.getLatitude();
                double longi = record.getLongitude();
                // Double's string form lets split and parseDouble rebuild the same coordinates.
                // For example, two records at 12.5, 80.1 both land under "12.5--zc--80.1" and
                // share one multi-record marker.
                String concat = latit + "--zc--" + longi;
                if (!recordsHaspMap.containsKey(concat)) {
                    List<ZCRecord> recsLst = new ArrayList<ZCRecord>();
                    recsLst.add(record);
                    recordsHaspMap.put(concat, recsLst);
                } else {
                    List<ZCRecord> recsLst = recordsHaspMap.get(concat);
                    recsLst.add(record);
                    recordsHaspMap.put(concat, recsLst);
                }
            }
            // HashMap iteration order is unspecified, so the markers list does not follow record
            // order.
            Iterator<Map.Entry<String, List<ZCRecord>>> it = recordsHaspMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<ZCRecord>> pair = it.next();
                String key = pair.getKey();
                List<ZCRecord> recsLst = (List<ZCRecord>) pair.getValue();
                String token[] = key.split("--zc--");
                double lati = Double.parseDouble(token[0]);
                double longti = Double.parseDouble(token[1]);
                LatLng latilong = new LatLng(lati, longti);
                MarkerView marker = mapboxMap.addMarker(new MarkerViewOptions().position(latilong).icon(iconFactory.fromResource(R.drawable.ic_record_marker)));


                // A location matching the remembered selection keeps the selected icon even when
                // it holds several records, and becomes selectedMarker again.
                if (selectedMarkerLoc != null && selectedMarkerLoc.equals(key)) {
                    marker.setIcon(iconFactory.fromResource(R.drawable.ic_selected_marker));
                    selectedMarker = marker;
                } else if (recsLst.size() > 1) {
                    marker.setIcon(iconFactory.fromResource(R.drawable.ic_multi_record_marker));
                }
                markers.add(marker);
                markerHaspMap.put(marker, recsLst);
                latLngOfMarkers.put(key, marker);
            }
        }

    }

    /**
     * Restores the previously selected marker to its normal icon. It gets the multi-record icon if
     * its location holds more than one record, and the single icon otherwise, including when the
     * marker is absent from markerHaspMap.
     */
    public void revertMarkerIcon(){
        if (selectedMarker != null) {
            List<ZCRecord> zcRecords = markerHaspMap.get(selectedMarker);
            if (zcRecords != null && zcRecords.size() > 1) {
                selectedMarker.setIcon(iconFactory.fromResource(R.drawable.ic_multi_record_marker));
            } else {
                selectedMarker.setIcon(iconFactory.fromResource(R.drawable.ic_record_marker));
            }
        }

    }

    /**
     * Sets up the current-location display only once: when asked to and not already enabled, it
     * passes this fragment to the search utility's location setup, hides the accuracy circle and
     * sets the location icon.
     */
    public void plotLocationOnMap(double latitude, double longitude, boolean canShowCurrentLocation) {
        if (mapboxMap != null) {
                // Plot current location here
                if (canShowCurrentLocation && !mapboxMap.isMyLocationEnabled()) {
                    ZMapsSearchUtil.INSTANCE.initializeLocation(this);
                    mapboxMap.getMyLocationViewSettings().setAccuracyAlpha(0);
                    mapboxMap.getMyLocationViewSettings().setForegroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_current_location), null);
                }

        }
    }

    public void showAllMarkersInScreen() {

        doNotConsiderMapMovement = true;
        if (markers.size() > 0) {
            if (markers.size() > 1) {
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

                for (int j = 0; j < markers.size(); j++) {
                    boundsBuilder.include(markers.get(j).getPosition());
                }

                LatLngBounds newLatLngBounds = boundsBuilder.build();
                slideupLayout.measure(0,0);
                // Pads the fitted bounds by 30dp left and right and by 60dp at the top, less the
                // panel's parallax offset. The bottom gets 20dp plus maxht, that offset and the
                // panel height, so markers stay clear of the sliding panel.
                mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(newLatLngBounds, (int) (30 * scale), (int) (60 * scale)-sliding_layout.getParallaxOffsetAtAnchorPoint(),
                        (int) (30 * scale), (int) (20 * scale)+maxht+sliding_layout.getParallaxOffsetAtAnchorPoint()+sliding_layout.getPanelHeight()), 600);
            } else {
                // A single marker gets no bounds fit; the camera centres on it over 300 ms, and -1
                // keeps the current zoom.
                animateCameraToPosition(markers.get(0).getPosition().getLatitude(), markers.get(0).getPosition().getLongitude(), -1d, 300);
            }
        }
    }

    /**
     * Needs a selected marker and a ready map. The screen point 35dp above the marker sets a
     * radius; if another marker lies within it, the zoom comes from getZoomLevel on 6371 times the
     * nearest distance, otherwise the current zoom is returned.
     */
    public float getZoomForSelectedMarker() {


        PointF markerScreenPoint = mapboxMap.getProjection().toScreenLocation(selectedMarker.getPosition());
        PointF topPoint = new PointF(markerScreenPoint.x, markerScreenPoint.y - ((int) (35 * scale)));
        LatLng top = mapboxMap.getProjection().fromScreenLocation(topPoint);
        double shortestDistance = getShortestLatLngDistance(top, selectedMarker.getPosition());
        return shortestDistance != 0 ? getZoomLevel(Double.valueOf(6371 * shortestDistance)) : (float) mapboxMap.getCameraPosition().zoom;
    }

    /**
     * This method returns the shortest distance between the LatLng with any other markers
     * if there is no closer markers then return 0
     */
    public double getShortestLatLngDistance(LatLng top, LatLng markerPoint) {
        double shortestDistance = 0;
        int noOfMarkers = 0;
        double radius = CalculationByDistance(top.getLatitude(), top.getLongitude(), markerPoint.getLatitude(), markerPoint.getLongitude());
        for (Marker marker : markers) {
            LatLng newMarkerPos = marker.getPosition();
            // Markers at exactly the same coordinates, the marker itself included, are left out of
            // the comparison.
            if (!(newMarkerPos.getLatitude() == markerPoint.getLatitude() && newMarkerPos.getLongitude() == markerPoint.getLongitude())) {
                double dist = CalculationByDistance(markerPoint.getLatitude(), markerPoint.getLongitude(), marker.getPosition().getLatitude(), marker.getPosition().getLongitude());
                if (shortestDistance == 0 || shortestDistance > dist) {
                    shortestDistance = dist;
                }
                if (dist < radius) {
                    noOfMarkers += 1;
                }
            }
        }
        // The nearest distance is returned only when some other marker lies inside the radius. For
        // example, radius 5 with other markers at 3 and 8 returns 3, while markers at 8 and 9
        // return 0.
        if (noOfMarkers <= 0) {
            shortestDistance = 0;
        }
        return shortestDistance;
    }



    @SuppressWarnings("ResourceType")
    public void setMapListeners() {
        if(mapboxMap!=null) {
            mapboxMap.getMarkerViewManager().setOnMarkerViewClickListener(new MapboxMap.OnMarkerViewClickListener() {
                @Override
                public boolean onMarkerClick(@NonNull Marker marker, @NonNull View view, @NonNull MapboxMap.MarkerViewAdapter adapter) {
                    hideKeyboard();
                    markerClicked = true;
                    doNotConsiderMapMovement = true;
                    // The old selection is reverted before the new icon is set, so only one marker
                    // shows as selected.
                    revertMarkerIcon();
                    marker.setIcon(iconFactory.fromResource(R.drawable.ic_selected_marker));
                    // Built in the same format as addMarkers, so latLngOfMarkers finds this marker
                    // and markerHaspMap its records.
                    String key = marker.getPosition().getLatitude() + "--zc--" + marker.getPosition().getLongitude();
                    selectedMarker = marker;
                    selectedMarkerLoc = key;
                    markerClickAction(markerHaspMap.get(latLngOfMarkers.get(key)));
                    // Returning true reports the click as handled by this listener.
                    return true;
                }
            });

            mapboxMap.setOnMapClickListener(new MapboxMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng point) {
                    mapClickAction();
                }
            });

            mapboxMap.setOnCameraIdleListener(new MapboxMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    // While the flag is false, one idle event is swallowed and only sets it; each
                    // later idle event runs the area action until the flag is cleared again.
                    if (!isShowSearchThisArea) {
                        isShowSearchThisArea = true;
                    } else {
                        cameraIdleListenerAction();
                    }
                }
            });
        }

    }

    public void initializeMap() {
        ZMapsUtil.Companion.getInstance().getMap(mActivity,null);

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mMapboxMap) {
                mMapboxMap.getUiSettings().setAttributionEnabled(true);
                mMapboxMap.getUiSettings().setAttributionGravity(Gravity.START|Gravity.BOTTOM);
                mMapboxMap.getUiSettings().setAttributionMargins((int)(5 * scale),0,0,(int)(5*scale));
                mMapboxMap.getUiSettings().setAttributionTintColor(getResources().getColor(R.color.colorZmapsTransparent));
                fragmentView.findViewById(R.id.mapFragment).setVisibility(View.VISIBLE);
                // Stored only here, so every method guarded on mapboxMap does nothing until this
                // callback has run.
                mapboxMap = mMapboxMap;
                if (comp != null && comp.isCustomLocation()) {
                    // For a custom-location component, loadMap runs one second later through a
                    // Handler on the current thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMap();
                        }
                    }, 1000);
                }
                if(mMapboxMap==null) {
                    Toast.makeText(mActivity.getApplicationContext(),getResources().getString(R.string.mapview_message_unabletocreatemaps), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    public double getRadius() {
        // 100 is returned while the map is not ready.
        double radius=100;
        if(mapboxMap!=null) {
            CameraPosition mapcameraPosition = mapboxMap.getCameraPosition();
            Point screenPoint = new Point(0, mapViewContainer.getTop());
            radius = calculateRadius(screenPoint, mapcameraPosition.target.getLatitude(), mapcameraPosition.target.getLongitude());
        }
        return radius;
    }

    /**
     * Measures with CalculationByDistance from the given centre to the left screen edge at the
     * centre's screen height.
     */
    public double calculateRadius(Point screenPoint, double center_lat, double center_lng) {
        PointF centreScreenPoint = mapboxMap.getProjection().toScreenLocation(new LatLng(center_lat, center_lng));
        PointF screenPoint1 = new PointF(0, centreScreenPoint.y);
        LatLng top_left = mapboxMap.getProjection().fromScreenLocation(screenPoint1);

        return CalculationByDistance(top_left.getLatitude(), top_left.getLongitude(), center_lat, center_lng);
    }

    public int getMarkersSize(){
        return markers.size();
    }

    public void setSelectedMarkerAsNull(){
        selectedMarker=null;
        selectedMarkerLoc=null;
    }

    /**
     * Both coordinate getters return 0 while the map is not ready.
     */
    public double getMapLatitude(){
        return mapboxMap!=null ? mapboxMap.getCameraPosition().target.getLatitude() : 0;
    }

    public double getMapLongitude(){
        return mapboxMap!=null ? mapboxMap.getCameraPosition().target.getLongitude() : 0;
    }

    public void animateCameraToPosition(double latitude, double longitude, double zoomLevel, int animationTime){
        if(mapboxMap!=null) {
            // A negative zoom keeps the current zoom; bearing and tilt are always reset to 0.
            if (zoomLevel < 0) {
                zoomLevel = mapboxMap.getCameraPosition().zoom;
            }
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(zoomLevel).bearing(0).tilt(0).build();
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),animationTime, null);
        }
    }

    @Override
    public void onMyLocationChange(@Nullable Location location) {
        // Only non-null fixes are passed on to the search utility.
        if (location != null) {
            ZMapsSearchUtil.INSTANCE.setLocation(location);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView stays null until getMapView runs, so each lifecycle forward is guarded.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            // Clears the static reference only if it is still this fragment's view, so a map
            // registered by a newer fragment is left in place.
            if (ZMapView.view == mapView) {
                ZMapView.view = null;
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

}

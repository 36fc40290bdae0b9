/*
 * Places point markers on a Mapbox map, builds their icons from drawable resources, shows a custom
 * info window, draws clustered GeoJSON points and removes markers again. Each map change is
 * deferred into a getMapAsync callback on the shared ZMapView.view, so it runs only once the map
 * is ready. The JSON and coordinate overloads of createMarker record each added marker in the
 * static markersData table keyed by its position. removeMarker and removeAllMarkers read and clear
 * that table. Clustering adds a source named "Geojson Marker Data", which clusterGroup's layers
 * then reference by that same id.
 */
package com.zoho.maps.zohomapslibrary.features.marker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.Filter;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.zoho.maps.zohomapslibrary.R;
import com.zoho.maps.zohomapslibrary.util.ZMapView;
import com.zoho.maps.zohomapslibrary.util.ZMapsUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZMapsMarker {

    /**
     * Created on the first getInstance call and returned on later calls; it is public, so callers
     * can also replace it.
     */
    public static ZMapsMarker instance= null;
    /**
     * Keys are compared by exact latitude and longitude, so a later marker at the same position
     * overwrites the earlier entry.
     */
    public static Hashtable<LatLng, Marker> markersData = new Hashtable<LatLng, Marker>();

    /**
     *This method add markers
     */
    public void plotMarkers(Context applicationContext, JSONArray jsonArray) {
        // With a null activity and zero layout and size, each entry gets a plain marker unless it
        // names an "icon". The activity is used only when both width and height are non-zero, so
        // it is never touched here.
        ZMapsMarker.this.plotMarkers(applicationContext, null, jsonArray,0, 0, 0);
    }

    /**
     *This method add multiple markers
     */
    public void plotMarkers(Context applicationContext, Activity activity, JSONArray jsonArray, int markerLayout,int width, int height) {
        List<LatLng> latlngList=new ArrayList<LatLng>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try{
                JSONObject markerObj = jsonArray.getJSONObject(i);
                latlngList.add(new LatLng(markerObj.getDouble("lat"),markerObj.getDouble("lon")));
                ZMapsMarker.this.createMarker(applicationContext,activity, markerObj,markerLayout,width,height);
            }catch (Exception e){
                // A bad entry, such as one missing "lat" or "lon", is skipped and the loop goes on
                // with the next one.
                e.printStackTrace();
            }
        }
        // This runs even after an exception, using only the positions that were read.
        ZMapsUtil.getInstance().fitBounds(latlngList);
    }

    /**
     *This method add single marker
     */
    public Marker createMarker(Context applicationContext,final double latitude, final double longitude,final String name,final String address, final String icon) {
        // The one-element array lets the anonymous callback write the marker into a variable
        // captured from this method.
        final Marker[] marker = {null};
        LatLng latlng=new LatLng(latitude, longitude);
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                if(icon != null){
                    Icon mapicon=ZMapsMarker.this.iconCustomize(applicationContext,icon,0,0);
                    marker[0] = mapboxMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(mapicon).title(name).snippet(address));
                }else{
                    marker[0] = mapboxMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(name).snippet(address));
                }
                // Records the marker so removeMarker can later find it by these same coordinates.
                markersData.put(latlng,marker[0]);
            }
        });
        return marker[0];
    }

    public void createMarker(Context applicationContext,Activity activity, final JSONObject jsonObj,final int markerLayout,final int width, final int height) {
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                try{
                    Marker marker;
                    Icon mapicon;
                    String name="";
                    String address="";
                    Double lat=jsonObj.getDouble("lat");
                    Double lon=jsonObj.getDouble("lon");
                    LatLng latlng=new LatLng(lat,lon);
                    if(jsonObj.has("name"))name=jsonObj.get("name").toString();
                    // Any JSON type for "address" is taken as its string form.
                    if(jsonObj.has("address"))address= jsonObj.get("address").toString();
                    // Example: width 0, height 0 and no "icon" key give a plain marker; any
                    // non-zero size or an "icon" key goes to the icon branch.
                    if(width==0&&height==0&&!jsonObj.has("icon")){
                        marker = mapboxMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).title(name).snippet(address));
                    }else{
                        if (!jsonObj.has("icon")){
                            // Writes the default icon name into the caller's JSON object, so the
                            // object keeps that key afterwards.
                            jsonObj.put("icon","maps_custom_marker");
                        }
                        mapicon= ZMapsMarker.this.iconCustomize(applicationContext,jsonObj.get("icon").toString(),width,height);
                        if(width!=0&&height!=0){
                            // Only in the sized case does an unknown icon name fall back to
                            // "maps_custom_marker". With just one dimension non-zero the unscaled
                            // lookup result is used as is.
                            if(mapicon==null) mapicon=ZMapsMarker.this.iconCustomize(applicationContext,"maps_custom_marker",width,height);
                            // Installs the map-wide info window adapter, replacing any earlier
                            // one, each time a sized marker is added.
                            setInfoWindow(applicationContext,activity, mapboxMap, markerLayout);
                        }
                        marker = mapboxMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).icon(mapicon).title(name).snippet(address));
                    }
                    markersData.put(latlng,marker);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    public Icon iconCustomize(Context applicationContext, String iconName, int width, int height) {
        Icon markericon=null;
        // getIdentifier returns 0 for an unknown name, so the method then returns null.
        int res=applicationContext.getResources().getIdentifier(iconName, "drawable", applicationContext.getPackageName());
        if(res!=0) {
            // Both dimensions must be non-zero to crop and scale. Example: 48 and 48 give a
            // circle-cropped icon scaled to 48x48, while 48 and 0 load the resource at its own
            // size.
            if(width != 0 && height != 0) {
                Bitmap bitmap = decodeDrawable(applicationContext, res);
                BitmapDrawable drawableimg = new BitmapDrawable(applicationContext.getResources(), getCircleBitmap(bitmap));
                Bitmap b = drawableimg.getBitmap();
                // Null here means the drawable could not be turned into a bitmap; the caller at
                // the sized-marker step then retries with the default icon.
                if (b == null) return null;
                Bitmap scaledbitmap = Bitmap.createScaledBitmap(b, width, height, true);
                IconFactory mIconFactory=IconFactory.getInstance(applicationContext);
                markericon=IconFactory.getInstance(applicationContext).fromBitmap(scaledbitmap);

            }else{
                IconFactory iconFactory=  IconFactory.getInstance(applicationContext);
                markericon = iconFactory.fromResource(res);
            }
        }
        return markericon;
    }


    public Bitmap getCircleBitmap(Bitmap bitmap) {
        // A null input gives a null output, and no drawing is done.
        final Bitmap output = bitmap == null ? null : Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            final Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();

            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());

            // A default Paint fills the oval opaque, marking the area to keep.
            canvas.drawOval(new RectF(rect), paint);

            // SRC_IN keeps the source bitmap only where the oval was drawn, so the corners outside
            // it stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            // Recycles the input, so callers must not use the bitmap they passed in afterwards.
            bitmap.recycle();
        }

        return output;

    }

    public static void setInfoWindow(final Context applicationContext, final Activity activity , MapboxMap mapboxMap, final int markerLayout){
        mapboxMap.setInfoWindowAdapter(new MapboxMap.InfoWindowAdapter() {

            @Nullable
            @Override
            public View getInfoWindow(@NonNull Marker marker) {
                View v=null;
                // Both sides are decimal strings of layout ids and the pattern is all digits, so a
                // match means markerLayout equals the library's info window layout. Any other
                // layout leaves v null.
                if(String.valueOf(markerLayout).matches(String.valueOf(R.layout.zmaps_marker_infowindow))) {
                    v = activity.getLayoutInflater().inflate(markerLayout,null);
                    ImageView info_image = (ImageView) v.findViewById(R.id.zmaps_custompopup_image);
                    TextView title = (TextView) v.findViewById(R.id.zmaps_custompopup_title);
                    TextView snippet = (TextView) v.findViewById(R.id.zmaps_custompopup_description);
                    title.setText(marker.getTitle());
                    snippet.setText(marker.getSnippet());
                    // The marker icon's bitmap is reused as the popup image.
                    Bitmap icon=marker.getIcon().getBitmap();
                    Drawable drawable = new BitmapDrawable(applicationContext.getResources(), icon);
                    info_image.setImageDrawable(drawable);
                    v.setPadding(10,10,10,10);
                }
                return v;
            }
        });
    }

    public void addClusterMarker(final Context applicationContext, final Activity activity, final String source, final HashMap layers, final int radius, final int max_zoom, final String markericon){
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                try{
                    // Compares source with the names in the root of the assets folder. A match
                    // reads that asset, and any other string goes straight to getJsonData.
                    if (Arrays.asList(applicationContext.getResources().getAssets().list("")).contains(source)) {
                        byte[] returnJsondata = ZMapsUtil.getInstance().getBufferedData(activity,source);
                        // Clustering merges points within radius pixels at zooms up to max_zoom.
                        if (returnJsondata!=null)mapboxMap.addSource(new GeoJsonSource("Geojson Marker Data", ZMapsUtil.getInstance().getJsonData(new String(returnJsondata)),new GeoJsonOptions().withCluster(true).withClusterMaxZoom(max_zoom).withClusterRadius(radius)));
                    }else{
                        mapboxMap.addSource( new GeoJsonSource("Geojson Marker Data", ZMapsUtil.getInstance().getJsonData(source),new GeoJsonOptions().withCluster(true).withClusterMaxZoom(max_zoom).withClusterRadius(radius)));
                    }

                }catch (IOException e){
                    e.printStackTrace();
                }
                // This runs even after an IOException, so the layers may be added without the
                // source having been added.
                ZMapsMarker.this.clusterGroup(applicationContext,mapboxMap, ZMapsUtil.getLayerColor(activity, layers),markericon);
            }
        });
    }

    public void clusterGroup(Context applicationContext,MapboxMap mapboxMap, int[][] layers,String markericon) {

        // An unknown icon name falls back to "maps_red_marker".
        int res=applicationContext.getResources().getIdentifier(markericon, "drawable", applicationContext.getPackageName());
        if(res== 0) res=applicationContext.getResources().getIdentifier("maps_red_marker", "drawable", applicationContext.getPackageName());

        SymbolLayer unclustered = new SymbolLayer("Geojson Unclustered Data", "Geojson Marker Data");
        Bitmap singleImage = decodeDrawable(applicationContext, res);
        // Without a decodable image, no "single-image" is registered, though the layer below still
        // names it.
        if (singleImage != null) mapboxMap.addImage("single-image", singleImage);
        unclustered.setProperties(PropertyFactory.iconImage("single-image"));
        mapboxMap.addLayer(unclustered);

        // Each row of layers holds a point-count threshold at index 0 and a colour at index 1, and
        // the rows run from the highest threshold down.
        for (int i = 0; i < layers.length; i++) {
            Filter.Statement pointCount;
            CircleLayer circles = new CircleLayer("ClusterId"+ i, "Geojson Marker Data");
            circles.setProperties(
                    PropertyFactory.circleColor(layers[i][1]),
                    PropertyFactory.circleRadius((float)18)
            );
            if (i == 0) {
                pointCount = Filter.gte("point_count", layers[i][0]);
            } else {
                // Example: rows {100, red}, {10, yellow}, {0, green} colour clusters of 100 or
                // more red, 10 to 99 yellow and 0 to 9 green.
                pointCount = Filter.all(
                        Filter.gte("point_count", layers[i][0]),
                        Filter.lt("point_count", layers[i-1][0])
                );
            }
            circles.setFilter(pointCount);
            mapboxMap.addLayer(circles);
        }

        SymbolLayer count = new SymbolLayer("Geojson Clustered Data", "Geojson Marker Data");
        // The text comes from each feature's point_count property, which the clustered source
        // supplies.
        count.setProperties(
                PropertyFactory.textField("{point_count}"),
                PropertyFactory.textFont(new String[]{"Open Sans Bold"}),
                PropertyFactory.textSize((float)10)
        );
        mapboxMap.addLayer(count);

    }

    /**
     *This method remove all markers
     */
    public void removeAllMarkers(){
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                // Removes every annotation on the map, including ones added outside this class,
                // then empties the table.
                mapboxMap.removeAnnotations();
                markersData.clear();
            }
        });
    }

    /**
     *This method remove particular marker
     */
    public void removeMarker(final double latitude, final double longitude){
        LatLng latlng=new LatLng(latitude, longitude);
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                // The lookup needs exactly the coordinates used when the marker was added; if the
                // position is unknown, nothing happens.
                if(markersData.containsKey(latlng)) {
                    mapboxMap.removeAnnotation(markersData.get(latlng));
                    markersData.remove(latlng);
                }
            }
        });
    }

    private static Bitmap decodeDrawable(Context context, int res) {
        // decodeResource gives null for resources that are not bitmap images, which leads to the
        // drawing fallback.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
        if (bitmap == null) {
            Drawable drawable = context.getResources().getDrawable(res);
            // A drawable without a positive intrinsic size is not drawn, and null is returned.
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(canvas);
            }
        }
        return bitmap;
    }

    public static ZMapsMarker getInstance() {
        if (instance == null) instance = new ZMapsMarker();
        return instance;
    }
}

package com.zoho.maps.zohomapslibrary.features.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.zoho.maps.zohomapslibrary.R;
import com.zoho.maps.zohomapslibrary.features.marker.ZMapsMarker;
import com.zoho.maps.zohomapslibrary.util.Constants;
import com.zoho.maps.zohomapslibrary.util.ZMapView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 *It is the utility class which helps in calling multiple API's and also helps for rendering the view for particular API
 */
public enum ZMapsSearchUtil {
    /**
     * Single shared instance, so all search state below is shared by every screen that uses it.
     */
    INSTANCE;

    /**
     * Bound to the looper of the thread that first touches INSTANCE, which must have one; the
     * debounced searches run there.
     */
    private Handler handler = new Handler();
    private Activity activity;
    private int newQueryLength;
    private String newQueryText;
    private String apiKey;
    private Runnable runnable;
    private ListView listView;
    private Context context;
    private ZMapsSearchListViewAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Static, so these hold the last chosen place for every caller until overwritten.
     */
    public static String latitude=null;
    public static String longitude=null;
    public static String address=null;
    private ArrayList<ZMapsSearchListViewAdapter.MarkerDetails> arraylist = new ArrayList<>();
    private ZMapsSearchListViewAdapter.MarkerDetails markerDetail = null;
    private ImageView hoveringMarker;
    private ImageView hoverMarker;
    private Button locationDoneButton;
    private Marker droppedMarkerIcon=null;
    private Location location=null;

    /**
     * Initializing activity variables and registers the map click listeners.
     * @param mActivity It is the activity context parameter.
     * @param mContext It is the context parameter.
     * @param mProgressBar It is the ProgressBar parameter.
     * @param mListView It is the ListView parameter.
     * @param mApiKey It is the api key sent with every request.
     */
    public void initializeSearch(Activity mActivity,Context mContext,ProgressBar mProgressBar,ListView mListView,String mApiKey) {
        activity = mActivity;
        context = mContext;
        progressBar = mProgressBar;
        listView = mListView;
        apiKey=mApiKey;
        // Listeners are set only once the map is ready, and they use the listView and context
        // stored just above.
        setMapClickListeners();

    }

    /**
     * initialize Hovering Marker
     * @param context It is the context parameter.
     * @param doneButton It is the button that drops the marker at the hovering position.
     */
    public void initializeHoverMarker(final Context context, Button doneButton) {
        hoveringMarker = new ImageView(context);
        hoveringMarker.setImageResource(R.drawable.maps_pin_marker);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        hoveringMarker.setLayoutParams(params);
        hoverMarker=hoveringMarker;
        locationDoneButton=doneButton;

        locationDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Screen point at the tip of the hovering pin
                float coordinateX=hoverMarker.getLeft()+ (hoveringMarker.getWidth()/2);
                float coordinateY=hoverMarker.getBottom();
                final float[] coords = {coordinateX, coordinateY};
                ZMapView.view.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(final MapboxMap mapboxMap) {
                        final LatLng latLng=mapboxMap.getProjection().fromScreenLocation(new PointF(coords[0], coords[1]));
                        hoveringMarker.setVisibility(View.GONE);
                        // Placed with the last stored address, which the reverse geocode result
                        // below then replaces.
                        droppedMarkerIcon=ZMapsMarker.getInstance().createMarker(context, latLng.getLatitude(),latLng.getLongitude(),null,address,"maps_red_marker");
                        // The answer arrives in postGeoCodeTaskListener, which moves the marker
                        // and hides the chooser.
                        reverseGeocode_latlon(postGeoCodeTaskListener,activity,context,latLng.getLatitude(),latLng.getLongitude(),apiKey);
                        locationDoneButton.setVisibility(View.GONE);
                    }
                });
            }
        });




    }

    /**
     * It is used to perform the geocode Api operation when we change the query in the search bar
     * and the Progress bar will be rendered
     * @param context It is the considered context.
     * @param newText It is the new query text to search.
     */
    public void searchOnQueryTextChanged(final Context context, final String newText) {
        // Stored so that results for older, shorter or longer texts can be dropped when they
        // arrive.
        newQueryLength=newText.length();
        newQueryText=newText;
        // Debounce: a pending search is cancelled on each keystroke, so only text unchanged for
        // 300 ms is sent.
        handler.removeCallbacks(runnable);
        listView.setVisibility(View.GONE);
        runnable = new Runnable() {
            @Override
            public void run() {
                // Runs even for empty text; getGeoCodeUrl then sends a null query and the list
                // stays hidden.
                geocode_address(postGeocodeTaskListener,activity,context,listView,newText,5,apiKey);
                progressBar.setVisibility(View.VISIBLE);
                // For empty text the spinner and list are hidden right after being shown, so
                // nothing stays on screen.
                if(newText.length()==0) {
                    progressBar.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                }
            }
        };
        handler.postDelayed(runnable, 300);
    }

    /**
     * Enables the my-location layer on the map and moves the camera.
     * @param listener {@link MapboxMap.OnMyLocationChangeListener}
     */
    public void initializeLocation(final MapboxMap.OnMyLocationChangeListener listener) {
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                mapboxMap.setOnMyLocationChangeListener(listener);
                // The camera moves to the stored location, or to the country center if none has
                // been stored yet.
                mapboxMap.setMyLocationEnabled(true);
                setCameraPosition();
            }
        });

    }

    /**
     * It is used to toggle the input keypad i.e. Hide/Show the keypad.
     * @param activity It is the activity context parameter.
     * @param context It is the context parameter.
     * @param showHide true to show the keypad, false to hide it.
     */
    private void toggleInputKeypad(Activity activity, Context context, boolean showHide) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        if(focusedView==null) {
            return;
        }
        if(showHide) {
            // Uses the focused view in the activity; with none, nothing is done.
            imm.showSoftInputFromInputMethod(focusedView.getWindowToken(),0);
        } else {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * It is used to activate choose location marker which helps to collect the coordinates when
     * user hold on to the drop marker.
     * @param isVisible true to show the hovering marker and done button, false to hide them.
     */
    public void toggleChooseLocation(boolean isVisible) {
        // Removed first so that the pin is never added twice to the map view.
        ZMapView.view.removeView(hoverMarker);
        if(isVisible){
            ZMapView.view.addView(hoverMarker);
            hoverMarker.setVisibility(View.VISIBLE);
            locationDoneButton.setVisibility(View.VISIBLE);
        }
        else{
            hoverMarker.setVisibility(View.GONE);
            // The button keeps its space in the layout when hidden here, unlike the GONE used
            // after a drop.
            locationDoneButton.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * It is used to perform the reverse geocode Api operation.
     * @param postGeoCodeTaskListener It is the post Reverse Geocode task Listener.
     * @param activity It is the considered activity.
     * @param context It is the considered context.
     * @param lat It is the latitude value to get the address.
     * @param lon It is the longitude value to get the address.
     */
    public void reverseGeocode_latlon(ZMapsPostRevGeoCodeTaskListener postGeoCodeTaskListener,Activity activity, Context context,Double lat, Double lon, String apiKey) {
        // The tag and listener type select how the task reports back; here the result goes to
        // onPostRevGeoCodeTask.
        ZMapsRevGeocodingTask getREVGeocodingTask = new ZMapsRevGeocodingTask(postGeoCodeTaskListener,activity,context,"geoCoding");
        getREVGeocodingTask.execute(getReversegeocodingUrl(context,lat,lon,apiKey));
    }

    /**
     * It is used to perform the geocode Api operation.
     * @param postGeocodeTaskListener It is the post Geocode task Listener.
     * @param activity It is the considered activity.
     * @param lpcontext It is the context considered the listview adapter.
     * @param listView It is the particular listview to perform the geocode api operation.
     * @param query It is the query to search and get the result from the server.
     * @param resultLimit It is the limit of result to fill the entries of listview.
     */
    public void geocode_address(ZMapsPostGeocodeTaskListener postGeocodeTaskListener, Activity activity, Context lpcontext, ListView listView, String query, int resultLimit, String apiKey) {
        // The query and list view go with the task so the result can be matched to the text that
        // was searched.
        ZMapsRevGeocodingTask getGeocodingTask = new ZMapsRevGeocodingTask(postGeocodeTaskListener,activity,lpcontext,listView,query,"revGeocoding");
        getGeocodingTask.execute(getGeoCodeUrl(lpcontext,query,resultLimit,apiKey));
    }

    /**
     * It is the method to perform a geocode request for a query.
     * @param postTaskResultListener It is the post task result listener.
     * @param activity It is the considered activity.
     * @param lpcontext It is the context based on the called class.
     * @param query It is the query to search and get the result from the server.
     * @param resultLimit It is the limit of result to fill the entries of listview.
     */
    public void geocodeRevgeocodeApi(ZMapsPostTaskResultListener postTaskResultListener, Activity activity, Context lpcontext, String query, int resultLimit, String apiKey) {
        // Same geocode URL as geocode_address, but the raw result goes to a plain task result
        // listener.
        ZMapsRevGeocodingTask getGeocodingTask = new ZMapsRevGeocodingTask(postTaskResultListener,activity,lpcontext);
        getGeocodingTask.execute(getGeoCodeUrl(lpcontext,query,resultLimit,apiKey));
    }

    /**
     * It is the method to perform a reverse geocode request for coordinates.
     * @param postTaskResultListener It is the post task result listener.
     * @param activity It is the considered activity.
     * @param lpcontext It is the context based on the called class.
     * @param lat It is the latitude value to get the address.
     * @param lon It is the longitude value to get the address.
     */
    public void geocodeRevgeocodeApi(ZMapsPostTaskResultListener postTaskResultListener, Activity activity, Context lpcontext, Double lat, Double lon, String apiKey){
        ZMapsRevGeocodingTask getGeocodingTask = new ZMapsRevGeocodingTask(postTaskResultListener,activity,lpcontext);
        getGeocodingTask.execute(getReversegeocodingUrl(lpcontext,lat,lon,apiKey));
    }

    /**
     * It is used to get the Url of particular query.
     * @param context It reads the maps service's address (the setting zmaps_query_url).
     * @param newTextQuery It is the query that has to be searched
     * @param resultLimit It is the count limit of result to be searched.
     * @return It returns the Url as a String.
     */
    public String getGeoCodeUrl(Context context, String newTextQuery,int resultLimit, String apiKey) {
        // The result of trim is not kept, so the query is sent as given apart from the commas
        // removed below.
        newTextQuery.trim();
        String geoCodeApiUrl="";
        // Commas are removed from the query; blank text becomes the word null. Example: "Main St,
        // Chennai" with limit 5 gives params {q:Main St Chennai,limit:5}, URL encoded.
        geoCodeApiUrl = context.getString(R.string.zmaps_query_url) +"geocode?params="+ Uri.encode("{q:"+((newTextQuery!=null && !newTextQuery.trim().equals(""))?newTextQuery.replaceAll(",",""):null)+",limit:"+resultLimit+"}")+"&api_key"+"="+apiKey;
        return geoCodeApiUrl;
    }

    /**
     * It is used to get the Url of returning marker details based on latitude and longitude values.
     * @param context It reads the maps service's address (the setting zmaps_query_url).
     * @param lat It is the latitude value to get the address.
     * @param lon It is the longitude value to get the address.
     * @return It returns the Url as a String.
     */
    public String getReversegeocodingUrl(Context context, Double lat,Double lon,String apiKey) {
        // Example: lat 13.0 and lon 80.2 give params {lat:13.0,lon:80.2}, URL encoded.
        String revGeoCodeApiUrl = context.getString(R.string.zmaps_query_url) + "rgeocode?params="+Uri.encode("{lat:" + lat + "," + "lon:" + lon + "}")+"&api_key"+"="+apiKey;
        return revGeoCodeApiUrl;
    }


    /**
     * It is used to set the marker on the map that is selected from the listview
     * @param lat It is the latitude value that marker has to place.
     * @param lon It is the longitude value that marker has to place.
     * @param address It is the address to set it as snippet for the marker.
     * @param animateZoom It is the camera zoom value; 0 keeps the current zoom.
     */
    public void setMarker(final Double lat, final Double lon, final String address, final int animateZoom) {
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                // Clears every annotation, so only one marker is ever shown after this.
                mapboxMap.removeAnnotations();
                ZMapsMarker.getInstance().createMarker(context, lat,lon,null,address,"maps_red_marker");
                // Zero means the current zoom is kept and the camera only pans.
                if(animateZoom!=0) {
                    mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,lon), animateZoom), 2000);
                } else {
                    mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,lon), mapboxMap.getCameraPosition().zoom), 2000);
                }
            }
        });
    }

    /**
     * It used to set the click and long click listeners on the map.
     */
    public void setMapClickListeners(){
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final MapboxMap mapboxMap) {
                mapboxMap.setOnMapClickListener(new MapboxMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(@NonNull LatLng point) {
                        // A tap on the map closes an open result list and hides the keypad.
                        if(listView!=null && listView.isShown()) {
                            listView.setVisibility(View.GONE);
                        }
                        toggleInputKeypad(activity,context,false);
                    }
                });

                mapboxMap.setOnMapLongClickListener(new MapboxMap.OnMapLongClickListener() {
                    @Override
                    public void onMapLongClick(@NonNull LatLng point) {
                        // A long press clears the markers and shows the hovering pin for choosing
                        // a point.
                        mapboxMap.removeAnnotations();
                        toggleChooseLocation(true);
                    }
                });

            }
        });
    }

    /**
     *It is used to check if the latLonValue is valid lat Lon Value.
     * @param latlon It is the lat lon value to be validate.
     * @return it returns the value according to the latlon value.
     */
    public double validDouble(String latlon) {
        double latlonValue;
        // Empty text and one or two spaces give 0.0; any other text that is not a number throws
        // NumberFormatException.
        latlonValue=(!latlon.equals("") && !latlon.equals(" ") && !latlon.equals("  "))? Double.valueOf(latlon):0.0;
        return latlonValue;
    }

    /**
     * This method is used to parse from a string and return the parsed data.
     * @param response It is the response that has to be parsed.
     * @return It returns the HashMap that has the address, lat, lon as keys.
     */
    public HashMap parseResponse(String response) {
        // Stays 0.0 and 0.0 with a null address when the response has no usable entry.
        Double lat=0.0,lon=0.0;
        String address=null;
        HashMap hashMapResult=null;
        // Null and "[]" give a null map; a parse error also leaves it null.
        if ((response!=null) && !response.equals("[]")) {
            try {
                // Looks at the first value only to tell an array from an object.
                Object json = new JSONTokener(response).nextValue();
                if (json instanceof JSONArray) {
                    JSONArray jsonArray = new JSONArray(response);
                    if(!(jsonArray.length()==0)) {
                        // Only the first entry of an array is used.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        lat = jsonObject.getDouble("lat");
                        lon = jsonObject.getDouble("lon");
                        address = jsonObject.getString("display_name");
                    }
                } else if (json instanceof JSONObject) {
                    JSONObject jsonObject = new JSONObject(response);
                    // Compared as exact text, so the error object must match this form character
                    // for character.
                    if(!jsonObject.toString().equals("{\"error\":\"Unable to geocode\"}")) {
                        address = jsonObject.getString("display_name");
                        lat = jsonObject.getDouble("lat");
                        lon = jsonObject.getDouble("lon");
                    }
                }
                // Runs even when nothing was found, so the static fields are then set to 0.0, 0.0
                // and null.
                setLatLonAddress(lat, lon, address);
                hashMapResult=new HashMap();
                // The map gets an address key only when one was found, while lat and lon are
                // always present.
                if(address!=null) {
                    hashMapResult.put("address",address);
                }
                hashMapResult.put("lat", lat);
                hashMapResult.put("lon", lon);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hashMapResult;
    }

    /**
     * Listener that receives the reverse geocode result for the dropped marker.
     */
    ZMapsPostRevGeoCodeTaskListener postGeoCodeTaskListener=new ZMapsPostRevGeoCodeTaskListener() {
        @Override
        public void onPostRevGeoCodeTask(Activity activity, Context context, String response) {
            Double lat=0.0;
            Double lon=0.0;
            HashMap hashMapResult=parseResponse(response);
            if(droppedMarkerIcon!=null) {
                // The position of the dropped pin is used rather than the one parsed from the
                // response.
                lat=droppedMarkerIcon.getPosition().getLatitude();
                lon=droppedMarkerIcon.getPosition().getLongitude();
            }
            if(hashMapResult!=null && hashMapResult.get("address")!=null) {
                // Skipped when the map has no address key, which happens when nothing was found.
                address=hashMapResult.get("address").toString();
            }
            setMarker(lat,lon,address,0);
            toggleChooseLocation(false);
        }
    };

    /**
     * Listener that fills the listview with the geocode results and handles the selected entry.
     */
    ZMapsPostGeocodeTaskListener postGeocodeTaskListener=new ZMapsPostGeocodeTaskListener() {
        @Override
        public void onPostGeocodeTaskListener(final Activity activity, Context lpcontext, final ListView listView,String result, final String queryText,int queryTextLength) {
            // Replaced on every call so an adapter never holds entries from an earlier search.
            arraylist = new ArrayList<>();
            // Results whose query differs from the latest typed text are ignored.
            if(queryTextLength==newQueryLength && queryText!=null && queryText.equals(newQueryText)) {
                toggleInputKeypad(activity, lpcontext, false);
                try {
                    final JSONArray jsonArray = new JSONArray(result);
                    // An empty result for blank text still goes to the else branch, showing only
                    // the choose-on-map row.
                    if (((jsonArray.length()) == 0) && queryText.trim().length() != 0) {
                        Toast.makeText(context, "No results for " + queryText, Toast.LENGTH_SHORT).show();
                        listView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject markerObj = jsonArray.getJSONObject(i);
                            arraylist.add(new ZMapsSearchListViewAdapter.MarkerDetails(markerObj.getString("display_name")));
                        }
                        // The same label is put in both the JSON array and the list, so row i of
                        // the list matches entry i of the array.
                        jsonArray.put(jsonArray.length(), context.getResources().getString(R.string.zmaps_choose_on_map));

                        arraylist.add(new ZMapsSearchListViewAdapter.MarkerDetails(context.getResources().getString(R.string.zmaps_choose_on_map)));
                        adapter = new ZMapsSearchListViewAdapter(activity, arraylist);
                        listView.setAdapter(adapter);
                        progressBar.setVisibility(View.GONE);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                try {
                                    // The last row is told apart by its text, so a place whose
                                    // name equals the label would act the same.
                                    if (jsonArray.getString(position).equals(context.getResources().getString(R.string.zmaps_choose_on_map))) {
                                        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
                                            @Override
                                            public void onMapReady(MapboxMap mapboxMap) {
                                                mapboxMap.removeAnnotations();
                                            }
                                        });
                                        toggleChooseLocation(true);
                                    } else {
                                        toggleChooseLocation(false);
                                        JSONObject jsonObj = jsonArray.getJSONObject(position);
                                        double lat = Double.parseDouble(jsonObj.getString("lat"));
                                        double lon = Double.parseDouble(jsonObj.getString("lon"));
                                        address = jsonObj.getString("display_name");
                                        // A chosen result is shown at zoom 13.
                                        setMarker(lat, lon, address, 13);
                                        setLatLonAddress(lat, lon, address);
                                    }
                                    listView.setVisibility(View.GONE);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "No results for " + queryText, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Parses a task result and places the marker, or shows the choose-location marker if nothing was found.
     * @param result It is the result that was returned after the performing the task.
     */
    public void setOnPostResult(String result) {
        Double lat=0.0;
        Double lon=0.0;
        String address=null;
        HashMap hashMapResult=INSTANCE.parseResponse(result);
        if(hashMapResult!=null && hashMapResult.get("address")!=null) {
            address=hashMapResult.get("address").toString();
            lat=(Double) hashMapResult.get("lat");
            lon=(Double) hashMapResult.get("lon");
            // A found place is shown at zoom 16.
            INSTANCE.setMarker(lat,lon,address,16);
            setMapClickListeners();
        } else {
            INSTANCE.toggleChooseLocation(true);
        }
        // Static fields are set here whether or not a place was found; with none they become null,
        // 0.0 and 0.0.
        INSTANCE.address=address;
        INSTANCE.latitude=lat.toString();
        INSTANCE.longitude=lon.toString();

    }

    /**
     * Stores the last known location.
     * @param loc it is the location value
     */
    public void setLocation(Location loc) {
        // A null location keeps the one stored before.
        if(loc!=null) {
            location = loc;
        }
    }

    /**
     * It is used to set the camera position to the stored location, or to the country center if there is none.
     */
    public void setCameraPosition() {
        ZMapView.view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                if(location!=null) {
                    // Zoom 15 near the stored location; otherwise the view goes to the country
                    // center at zoom 0.
                    mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15d));
                } else {
                    mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(Constants.COUNTRY_CENTER,0d));
                }
            }
        });

    }


    /**
     * used to set the status bar color as transparent
     * @param activity context of the activity calling the method
     * @param context context used to resolve the color
     */
    public void setStatusBarTransparent(Activity activity,Context context){
        // Lets the content draw behind the status bar; the color is set only on API 21 and above,
        // where it exists.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.colorZmapsTransparent));
        }
    }

    /**
     * Sets latitude , longitude and address value to the {@link ZMapsSearchUtil}
     * @param lat latitude value to be set
     * @param lon longitude value to be set
     * @param address address value to be set
     */
    public void setLatLonAddress(Double lat, Double lon, String address){
        latitude=lat.toString();
        longitude=lon.toString();
        ZMapsSearchUtil.address=address;
    }

}

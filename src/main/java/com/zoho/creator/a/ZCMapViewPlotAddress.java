/*
 * Shows a map centred on one address passed in the launching intent, with the address text above
 * it and a marker at its coordinates. onCreate inflates the map layout, registers the MapView in
 * ZMapView.view and starts an asynchronous map load. When the map is ready, setAddress runs after
 * a one-second delay, moves the camera and, 1.5 s later, adds the marker. Each activity lifecycle
 * callback is forwarded to the MapView, and onDestroy drops pending delayed tasks and clears
 * ZMapView.view if it still points here.
 */
package com.zoho.creator.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.maps.zohomapslibrary.util.ZMapView;
import com.zoho.maps.zohomapslibrary.util.ZMapsUtil;

public class ZCMapViewPlotAddress extends ZCActionBarActivity
{
	private RelativeLayout relLayoutmapAddrTitle;
	private ProximaNovaTextView mapAddressText;
	private Bitmap addressMarker;
	private MapboxMap mapboxMap;
	private LinearLayout mapviewContainer;
	private MapView mapView = null;
	/**
	 * Main-thread handler for the delayed setAddress and marker tasks; onDestroy clears its queue.
	 */
	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		if(zcApp != null)
		{
			// The theme is applied before super.onCreate so that it takes effect when the window
			// is set up.
			MobileUtil.setTheme(zcApp.getThemeColor(), ZCMapViewPlotAddress.this);
		}
		super.onCreate(savedInstanceState);
		ZMapsUtil.getInstance().setToken(this);
		setContentView(R.layout.activity_mapview_plot_address);
		
		mapviewContainer = (LinearLayout) findViewById(R.id.mapviewContainer);
		LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
		View view = inflater.inflate(R.layout.zoho_map_layout, null);
		// The map layout is inflated into the container first, so the findViewById below can find
		// R.id.mapView.
		mapviewContainer.addView(view);			

		mapView = (MapView) findViewById(R.id.mapView);
		// The MapView needs its own onCreate with the saved state before any other lifecycle call
		// is forwarded to it.
		mapView.onCreate(savedInstanceState);
		ZMapView.view = mapView;
		
		iconFactory = IconFactory.getInstance(this);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBarStartScreen);
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);
		MobileUtil.setTitleBarFromTheme(ZCMapViewPlotAddress.this, mToolbar, 1,getResources().getString(R.string.mapview_label_selectaddress));
		
		setListenerForToolbarButtons(mToolbar);
		relLayoutmapAddrTitle = (RelativeLayout)findViewById(R.id.relLayoutmapAddrTitle);

		mapAddressText = (ProximaNovaTextView)findViewById(R.id.mapAddressText);
		displayAddress = getIntent().getStringExtra("DISPLAY_ADDRESS");
		mapAddressText.setText(""+displayAddress);
		
		initializeMap();
	}
	
	private void initializeMap() {
		ZMapsUtil.getInstance().getMap(ZCMapViewPlotAddress.this , null);
		mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(MapboxMap mMapboxMap)
			{
				float scale = getResources().getDisplayMetrics().density;
				mMapboxMap.getUiSettings().setAttributionEnabled(true);
				mMapboxMap.getUiSettings().setAttributionGravity(Gravity.BOTTOM|Gravity.START);
				// Keeps the attribution clear of the address text: at density 2 with the text's
				// bottom edge at 120 px, the bottom margin is 10 + 120 = 130 px.
				mMapboxMap.getUiSettings().setAttributionMargins((int)(5*scale), 0, 0, (int)(5*scale)+mapAddressText.getBottom());
				mMapboxMap.getUiSettings().setAttributionTintColor(getResources().getColor(R.color.colorZmapsTransparent));
				
				// The map container is shown only once a map has been delivered.
				findViewById(R.id.mapFragment).setVisibility(View.VISIBLE);
				mapboxMap = mMapboxMap;
				if (mapboxMap == null) {
					// Maps returned null
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.mapview_message_unabletocreatemaps) ,
							Toast.LENGTH_SHORT).show();
				} else {
					// setAddress is delayed by one second; the task is removed if the activity is
					// destroyed first.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							setAddress();
						}
					},1000);
				}
			}
		});
	}
	
	IconFactory iconFactory = null;
	Icon markerIcon = null;
	LatLng latLng = null;
	private void setAddress()
	{
		// ADDRESS_LAT_LNG holds the latitude and longitude joined by "--zc--", e.g.
		// "12.97--zc--77.59" gives 12.97 and 77.59. A missing extra, a missing separator or a
		// non-numeric part throws.
		String[] token = getIntent().getStringExtra("ADDRESS_LAT_LNG").split("--zc--");
		double lat = Double.parseDouble(token[0]);
		double lng = Double.parseDouble(token[1]);
		latLng = new LatLng(lat,lng);
		if(mapboxMap!=null)
		{
			// Zoom 11 with no rotation or tilt, animated over 1500 ms.
			CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(11).bearing(0).tilt(0).build();
			mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1500, null);
			addressMarker=BitmapFactory.decodeResource(getResources(), R.drawable.map_record_location);
			// The new bitmap is twice the marker's height and starts transparent. The marker is
			// drawn in the top half, so its bottom edge lands on the bitmap's vertical centre,
			// e.g. a 48x64 image becomes 48x128.
			Bitmap loc_img= Bitmap.createBitmap(addressMarker.getWidth(),addressMarker.getHeight()*2,Bitmap.Config.ARGB_8888);
			Canvas bitmapCanvas = new Canvas(loc_img);
			Bitmap tempBitmap = addressMarker.copy(Bitmap.Config.ARGB_8888,false);
			bitmapCanvas.drawBitmap(tempBitmap,0, 0,null);
			addressMarker = loc_img;
			// The marker is added 1500 ms later, the same length as the camera animation.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mapboxMap.addMarker(new MarkerOptions().position(latLng).icon(iconFactory.fromBitmap(addressMarker)));
				}
			},1500);
		}
	}
	/**
	 * Wires the toolbar's back/cancel area to onBackPressed; the toolbar must contain
	 * backCancelActionLayout.
	 */
	public void setListenerForToolbarButtons(Toolbar mToolbar)
	{
		if(mToolbar!=null)
		{
			RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
			
			cancelLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}
	/**
	 * This screen does nothing when the offline or online mode toggles.
	 */
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode,boolean isNetworkAvailable) {
	}
	/**
	 * Each lifecycle callback from here down is passed on to the MapView after the activity's own
	 * handling.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mapView.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mapView.onStop();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		mapView.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending setAddress and marker tasks so they do not run against a destroyed map.
		handler.removeCallbacksAndMessages(null);
		// Clears the shared static reference only if no other screen has replaced it.
		if (ZMapView.view == mapView) {
			ZMapView.view = null;
		}
		mapView.onDestroy();
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}
	
	/**
	 * Holds "" until onCreate replaces it with the DISPLAY_ADDRESS intent extra.
	 */
	String displayAddress="";
}

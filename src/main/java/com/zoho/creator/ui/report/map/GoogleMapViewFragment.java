/*
 * Shows a report's records as Google Maps markers, with one marker for each distinct coordinate
 * pair and a list of the records at that spot. initializeMap fetches the map asynchronously and
 * stores it. Until then, several methods do nothing or return defaults. addMarkers rebuilds the
 * coordinate-keyed maps on each call. The marker click handler rebuilds the same "lat--zc--lng"
 * key to find the clicked records and hand them to markerClickAction. Selection state, shared with
 * the base fragment through selectedMarkerLoc, survives a marker rebuild. Camera helpers derive
 * zoom and radius from screen projections.
 */
package com.zoho.creator.ui.report.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ZCToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleMapViewFragment extends MapViewFragment {
	
	View mapView;
	/**
	 * Markers from the latest addMarkers call, in insertion order; used for bounds fitting and
	 * nearest-neighbour distance.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	private Marker selectedMarker = null;
	/**
	 * Maps the "latitude--zc--longitude" key to its marker, so a clicked marker's position leads
	 * back to its records.
	 */
	private  HashMap<String, Marker> latLngOfMarkers = new HashMap<String, Marker>();
	/**
	 * Records sharing one coordinate, keyed by their marker; the last record in each list decides
	 * the marker's icon.
	 */
	private HashMap<Marker, List<ZCRecord>> markerHaspMap = new HashMap<Marker, List<ZCRecord>>();
	/**
	 * Kept apart from markers and tagged by snippet, so the click handler can ignore it and it is
	 * never counted or fitted.
	 */
	Marker current_loc_marker = null;
	/**
	 * Stored separately so a type chosen before the map is ready is applied in onMapReady.
	 */
	private int mGoogleMapType = GoogleMap.MAP_TYPE_NORMAL;

	private GoogleMap googleMap;

	@Override
	public View getMapView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 mapView = inflater.inflate(R.layout.google_map_layout,null);
		 return mapView;
	}

	@Override
	public void removeMarkers() {
		// Takes markers off the map only; the list keeps them, and getMarkersSize counts them,
		// until the next addMarkers replaces it.
		for(Marker marker:markers)
		{
			marker.remove();
		}
	}
	
	@Override
	public void addMarkers() {
		if(googleMap != null)
		{
			List<ZCRecord> records = zcReport.getRecords();
			// Fresh maps each call, so groups and markers from an earlier call cannot leak into
			// lookups.
			markerHaspMap = new HashMap<Marker, List<ZCRecord>>();
			recordsHaspMap = new HashMap<String, List<ZCRecord>>();
	        latLngOfMarkers = new HashMap<String, Marker>();
	        markers = new ArrayList<Marker>();
			for (int i = 0; i < records.size(); i++) {
	            ZCRecord record = records.get(i);
	            // Records with equal coordinates share a key, e.g. 12.5 and 80.25 give
	            // "12.5--zc--80.25"; the click handler must build the same text to find them.
	            String recordsLatLng = record.getLatitude() + "--zc--" + record.getLongitude().doubleValue();
	            if (!recordsHaspMap.containsKey(recordsLatLng)) {
	                List<ZCRecord> list = new ArrayList<ZCRecord>();
	                list.add(record);
	                recordsHaspMap.put(recordsLatLng, list);
	            } else {
	                List<ZCRecord> list = recordsHaspMap.get(recordsLatLng);
	                list.add(record);
	                recordsHaspMap.put(recordsLatLng, list);
	            }
	        }
			
			for (Map.Entry<String, List<ZCRecord>> entry : recordsHaspMap.entrySet()) {
	            String latLng = entry.getKey();
	            List<ZCRecord> list = entry.getValue();
	            String[] split = latLng.split("--zc--");

	            LatLng latLngObj = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
	            // The last record grouped at this spot supplies the icon; revertMarkerIcon uses
	            // the same rule so restored icons match.
	            ZCRecord zcRecord = list.get(list.size() - 1);
	            Marker marker = googleMap.addMarker(new MarkerOptions().position(latLngObj).icon(getBitmapDescriptorForRecord(zcRecord)));
	            // Re-highlights the previous selection after a rebuild when its key still exists.
	            if (selectedMarkerLoc != null && selectedMarkerLoc.equals(latLng)) {
	                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_marker));
	                selectedMarker = marker;
	            }
	            marker.setZIndex(marker.getZIndex()+1);
	            markers.add(marker);
	            markerHaspMap.put(marker, list);
	            latLngOfMarkers.put(latLng, marker);
	        }
		}
	}
	
	@Override
	public double getMapLatitude() {
		// Returns 0 until the map is ready.
		if(googleMap != null)
		{
			CameraPosition camera = googleMap.getCameraPosition();
			return camera.target.latitude;
		}
		
		return 0;
	}

	@Override
	public double getMapLongitude() {
		if(googleMap != null)
		{
			CameraPosition camera = googleMap.getCameraPosition();
			return camera.target.longitude;
		}
		
		return 0;
	}

	@Override
	public void revertMarkerIcon() {
		 // Restores the record icon of the currently selected marker before another one is
		 // highlighted.
		 if (selectedMarker != null) {
		 	List<ZCRecord> selectedMarklist = markerHaspMap.get(selectedMarker);
		 	if (selectedMarklist != null) {
		 		ZCRecord selectedMarkerRecord = selectedMarklist.get(selectedMarklist.size() - 1);
		 		selectedMarker.setIcon(getBitmapDescriptorForRecord(selectedMarkerRecord));
			}
		 }
	}
	
	@Override
	public void plotLocationOnMap(double latitude, double longitude, boolean isPlottingAllowedInTouchMove) {
		// Removing the old marker first keeps at most one current-location marker on the map.
		if(googleMap != null && isPlottingAllowedInTouchMove)
		{
			 if (current_loc_marker != null)  //The old one
		         current_loc_marker.remove();
		     current_loc_marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location)).anchor(0.5f, 0.5f));
		     current_loc_marker.setSnippet("current_loc");
		}
	}
	
	@Override
    public void animateCameraToPosition(double lattitude, double longitude, double zoomLevel, int duration) {
        
        if(googleMap != null)
        {
        	CameraPosition cameraPosition = googleMap.getCameraPosition();
	        // A negative zoom means keep the current zoom; showAllMarkersInScreen passes -1.
	        if (zoomLevel < 0) {
	            zoomLevel = cameraPosition.zoom;
	        }
	
	        CameraPosition.Builder camera = new CameraPosition.Builder();
	        LatLng latLng = new LatLng(lattitude, longitude);
	        camera.target(latLng);
	        camera.zoom((float) zoomLevel);
	        // Bearing and tilt are reset so the camera always ends north-up and flat.
	        camera.bearing(0);
	        camera.tilt(0);
	        CameraPosition cameraPos = camera.build();
	        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPos),duration, null);
        }
    }
	
	 @Override
	 public void showAllMarkersInScreen() {
		 // Set before animating so code reading this flag can treat the coming camera move
		 // differently from a user pan.
		 doNotConsiderMapMovement = true;
	     if (markers.size() > 0) {
	         // A single marker gives a point-sized bounds, so that case just centres on it over
	         // 300 ms at the current zoom.
	         if (markers.size() > 1) {
	             LatLngBounds.Builder builder = new LatLngBounds.Builder();
	             
	             for (int index = 0; index < markers.size(); index++) {
	                 builder.include(markers.get(index).getPosition());
	             }
	             
	             LatLngBounds bounds = builder.build();
	             slideupLayout.measure(0, 0);
	             
	             // Fits all markers into a screenWidth square with 60 dp padding, animated over
	             // 600 ms.
	             googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, screenWidth, screenWidth, (int) (60f * scale)), 600, null);
	         } else {
	             animateCameraToPosition(markers.get(0).getPosition().latitude, markers.get(0).getPosition().longitude, -1, 300);
	         }
	     }
	 }
	 
	 @Override
	 public float getZoomForSelectedMarker() {
			// Needs both the map and selectedMarker to be non-null; neither is checked here.
			Projection projection = googleMap.getProjection();
			Point point = projection.toScreenLocation(selectedMarker.getPosition());

			// Projects a point 35 dp above the marker back to LatLng, giving the ground distance
			// that 35 dp spans at the current zoom.
			Point expectedPoint = new Point(point.x, point.y - (int) (35 * scale));

			LatLng expectedLatLng = projection.fromScreenLocation(expectedPoint);
			double nearDistance = getShortestLatLngDistance(expectedLatLng, selectedMarker.getPosition());
			
			// Zero means no other marker lies within that 35 dp distance, so the current zoom is
			// kept. Otherwise the nearest neighbour's distance, times 6371, goes to getZoomLevel.
			if(nearDistance != 0)
			{
				nearDistance = nearDistance * 6371; //Calculating the equivalent km for center latitude
				return getZoomLevel(nearDistance);
			}
			else
			{
				return googleMap.getCameraPosition().zoom;
			}
	 }

		/**
		 * Returns the distance from toLatlng to the nearest other marker, but only if some marker
		 * is closer than the from-to distance; else 0. Example: original 2, others at 1 and 5,
		 * returns 1; others at 3 and 5, returns 0. Markers exactly at toLatlng are skipped.
		 */
		public double getShortestLatLngDistance(LatLng fromLatLng, LatLng toLatlng) {
			double originalDistance;
	        double shortestDist = 0;
	        int count = 0;

	        originalDistance = CalculationByDistance(fromLatLng.latitude, fromLatLng.longitude, toLatlng.latitude, toLatlng.longitude);

	        for (Marker iconMarker : markers) {
	            LatLng latLng = iconMarker.getPosition();
	            if (latLng.latitude == toLatlng.latitude && latLng.longitude == toLatlng.longitude)
	                continue;

	            double calculatedDistance = CalculationByDistance(toLatlng.latitude, toLatlng.longitude, iconMarker.getPosition().latitude, iconMarker.getPosition().longitude);

	            // shortestDist == 0 acts as "unset" for the first marker compared.
	            if (shortestDist == 0 || shortestDist > calculatedDistance) {
	                shortestDist = calculatedDistance;
	            }

	            if (calculatedDistance < originalDistance) {
	                count++;
	            }
	        }

	        if (count > 0) {
	            return shortestDist;
	        }
	        return 0;
	    }

	 @Override
	public void setMapListeners() {
		if(googleMap != null)
		{
			googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
	            
	            @Override
	            public boolean onMarkerClick(Marker marker) {
	            	hideKeyboard();
	                // The current-location marker is the only one given a snippet, so this match
	                // identifies it; returning true consumes the click so the map's default click
	                // handling does not run.
	                if (current_loc_marker != null && current_loc_marker.getSnippet().equals(marker.getSnippet())) {
	                    return true;
	                } else {
	                	markerClicked = true;
	                    doNotConsiderMapMovement = true;
	                    revertMarkerIcon();
	                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_marker));
	                    // Rebuilt in the addMarkers key format; if the text differs, both lookups
	                    // fail and markerClickAction receives null.
	                    String latLng = marker.getPosition().latitude + "--zc--" + marker.getPosition().longitude;
	                    
	                    selectedMarker = marker;
	                    selectedMarkerLoc = latLng;
	                    markerClickAction(markerHaspMap.get(latLngOfMarkers.get(latLng)));
	                    
	                    return true;
	                }
	            }
	        });
			googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng clickedLatLng) {
					mapClickAction();
				}
			});
			
			// Camera movement is reported only once it settles, not on every frame.
			googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                
                @Override
                public void onCameraIdle() {
                    cameraIdleListenerAction();
                }
            });
			
	        
		}
    }
	
	
	@Override
	public void initializeMap() {
		// Expects the map fragment with id mapView from the layout inflated in getMapView.
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView);
		mapFragment.getMapAsync(new OnMapReadyCallback() {
	      @Override
	      public void onMapReady(GoogleMap readyMap) {
	        if (readyMap == null) {
	        	ZCToast.makeText(mActivity.getApplicationContext(), getResources().getString(R.string.mapview_message_unabletocreatemaps), Toast.LENGTH_SHORT).show();
	        	return;
	        } else {
	        	googleMap = readyMap;
	        	// Applies any type chosen through setMapType before the map was ready.
	        	googleMap.setMapType(mGoogleMapType);

	    		// For custom-location components, loadMap runs one second after the map becomes
	    		// ready.
	    		if(comp != null && comp.isCustomLocation())
	    		{
	    			new Handler().postDelayed(new Runnable() {
	    	    		
	    	    		@Override
	    	    		public void run() {
	    	    			loadMap();
	    	    		}
	    	    	}, 1000);
	    		}
	        }	        
	      }
	    });
	}

	@Override
	public double getRadius() {
		if(googleMap != null)
		{
			CameraPosition cameraPosition = googleMap.getCameraPosition();
			Point centerPoint = new Point(0,mapViewContainer.getTop());
			return calculateRadius(centerPoint,cameraPosition.target.latitude, cameraPosition.target.longitude);
		}
		
		// Returns 100 until the map is ready.
		return 100;
	}
	
	 /**
	  * Projects the given coordinate to screen, moves to the left edge on the same row, and
	  * projects back. The distance between the two is the horizontal radius; e.g. centre pixel
	  * (540, 960) is compared with (0, 960).
	  */
	 public double calculateRadius(Point centerPoint,double latitude,
		        double longitude) {

		    Point screenPoints = googleMap.getProjection().toScreenLocation(
		            new LatLng(latitude, longitude));

		    Point outterPoint = new Point(0, screenPoints.y);
		    LatLng outterLatLang = googleMap.getProjection().fromScreenLocation(
		            outterPoint);

		    return CalculationByDistance(outterLatLang.latitude,
		            outterLatLang.longitude, latitude, longitude);
		}

	@Override
	public int getMarkersSize() {
		return markers.size();
	}

	@Override
	public void setSelectedMarkerAsNull() {
		// Clearing the location key as well stops the next addMarkers from re-highlighting the old
		// spot.
		selectedMarker = null;
		selectedMarkerLoc = null;
	}
	
	/**
	 * Draws a custom icon only when the record names an icon with a matching "zc_li_solid_" string
	 * resource, e.g. "map-pin" looks up "zc_li_solid_map_pin". Otherwise it uses the plain marker
	 * drawable.
	 */
	private BitmapDescriptor getBitmapDescriptorForRecord(ZCRecord record) {
    	if (record.getMapIconName() != null) {
	        float scale = mActivity.getResources().getDisplayMetrics().density;
	        String mapIconName = record.getMapIconName().replace("-", "_");
	        int id = getResources().getIdentifier("zc_li_solid_" + mapIconName, "string", mActivity.getPackageName());
	        if (id != 0) {
	        	// The icon is a 42 dp square bitmap: a marker shape tinted with the record's
	        	// colour, with a font glyph drawn in its upper band.
	        	int redimens = (int) (42 * scale);
				Bitmap bitmap = Bitmap.createBitmap(redimens, redimens, Bitmap.Config.ARGB_4444);
				bitmap.eraseColor(Color.TRANSPARENT);
				Canvas canvas = new Canvas(bitmap);
				// mutate keeps the colour filter from changing other users of this drawable.
				Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_record_marker).mutate();
				drawable.setColorFilter(record.getMapMarkerColor(), PorterDuff.Mode.SRC_ATOP);
				drawable.setBounds(0, 0, redimens, redimens);
				drawable.draw(canvas);
				
				FontIconDrawable iconDrawable = new FontIconDrawable(mActivity, "zclive-solid.ttf", getResources().getString(id), 15, record.getMapIconColor());
				iconDrawable.setBounds(0, (int) (1 * scale), redimens, (int) (32 * scale));
				iconDrawable.draw(canvas);
				return BitmapDescriptorFactory.fromBitmap(bitmap);
	        }
    	}
    	return BitmapDescriptorFactory.fromResource(R.drawable.ic_record_marker);
    }

	@Override
	public boolean setMapType(int mapType) {
		// 100: roadmap, 101: hybrid, 103: terrain
		if (mapType == 100) {
			// Unrecognised codes leave the previous type unchanged, yet the method still returns
			// true.
			mGoogleMapType = GoogleMap.MAP_TYPE_NORMAL;
		} else if (mapType == 101) {
	    	mGoogleMapType = GoogleMap.MAP_TYPE_HYBRID ;	
	    } else if (mapType == 103) {
	    	mGoogleMapType = GoogleMap.MAP_TYPE_TERRAIN ;	
	    }
		
		
		// Applies the type now if the map exists; otherwise onMapReady applies the stored value.
		if (googleMap != null) {
			if (googleMap.getMapType() != mGoogleMapType) {
				googleMap.setMapType(mGoogleMapType);
			}
		}
		
		return true;
	}

	@Override
	public Fragment getFragment() {
		return this;
	}
}

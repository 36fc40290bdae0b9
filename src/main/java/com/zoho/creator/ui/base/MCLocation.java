/*
 * Wraps Google Play services location for a ZCBaseActivity, so registered listeners receive a run
 * of high-accuracy fixes that ends once a fix is accurate enough or a try limit is reached.
 * startLocationUpdates first runs checkGPSSettings, which may raise the system enable-GPS dialog.
 * The dialog's outcome returns through onActivityResult, and updates start through
 * internalStartLocationUpdates, either directly or via the client's onConnected. Each fix flows
 * from locationCallback or the cached last location into onLocationChanged, which counts it, fans
 * it out to listeners and decides when stopLocationUpdates ends the run. The activity drives
 * onActivityPause, onActivityResume and disconnectLocationUpdates, and every path shares the flag
 * fields below.
 */
package com.zoho.creator.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zoho.creator.framework.utils.ZOHOCreator;

import java.util.ArrayList;
import java.util.HashMap;

public class MCLocation {
	/**
	 * Raw list of MCLocationListener objects; every broadcast iterates over a clone, so a listener
	 * may add or remove listeners from inside its callback.
	 */
	private ArrayList locationListenerList = new ArrayList();
	/**
	 * Upper bound on fixes per run; initiateLocationUpdates raises it temporarily by one for a
	 * delivered cached fix.
	 */
	private int noOfLocationRequestToTry = 15;
	/**
	 * Accuracy limit in meters, compared against Location.getAccuracy; a fix within it can end the
	 * run early.
	 */
	private int thresholdAccuracy = 30;
	private GoogleApiClient googleApiClient;
	private LocationRequest locationRequest;
	/**
	 * Fixes delivered in the current run, reset to zero by stopLocationUpdates.
	 */
	private int noOfRequestForLocationChanged;
	private boolean isGPSEnableDialogShowing = false;
	private boolean isCheckingGPSSettings = false;
	private boolean isLocationUpdatesStarted = false;
	private boolean isLocationUpdatesPaused = false;
	/**
	 * True while idle, so it starts true; internalStartLocationUpdates clears it and a full
	 * stopLocationUpdates sets it again, which also guards against stopping twice.
	 */
	private boolean isStopLocationUpdatesCalled = true;
	/**
	 * Lets one report of location unavailability pass before listeners are told; any delivered
	 * result clears it.
	 */
	private boolean isLocationRetriedWhenLocationNotAvailable = false;
	private int minNoOfLocationRequest = 1;
	/**
	 * How much noOfLocationRequestToTry was raised for cached fixes in this run, subtracted again
	 * on stop.
	 */
	private int noOfTriesAddedForLastLocation = 0;
	private FusedLocationProviderClient fusedLocationProviderClient;
	private LocationCallback locationCallback;
	private ZCBaseActivity zcActivity;
	private LocationManager locationManager;

	public interface MCLocationListener
    {
		void onLocationChanged(Location location);
		void onGPSEnableRequestCanceled();
		void onConnectionFailed();
		void onLocationRequestStart();
		void onStopLocationUpdates();
		void onLocationUnAvailable();
		void onMockLocationEnabled();
	}

	/**
	 * Returns null, not an instance, when the Play services location classes are missing from the
	 * classpath or checkPlayServices fails, so callers must null-check.
	 */
	public static MCLocation initializeMCLocation(ZCBaseActivity zcActivity)
    {
    	try
    	{
    		Class.forName("com.google.android.gms.common.api.GoogleApiClient");
			Class.forName("com.google.android.gms.location.LocationServices");
		}
    	catch(ClassNotFoundException ex)
    	{
			ex.getMessage();
    		return null;
    	}
    	
    	if(MCLocation.checkPlayServices(zcActivity))
        {
        	return new MCLocation(zcActivity);
        }
        return null;
    }

	/**
	 * Private; instances come only from initializeMCLocation. Builds the client and callbacks but
	 * connects nothing yet.
	 */
	private MCLocation(final ZCBaseActivity zcActivity)
    {
		this.zcActivity = zcActivity;
    	locationManager = (LocationManager) zcActivity.getSystemService(Context.LOCATION_SERVICE);
    	googleApiClient = new GoogleApiClient.Builder(this.zcActivity)
    	 .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
				@SuppressWarnings({ "MissingPermission" })
				@Override
				public void onConnected(Bundle arg0) 
				{
					MCLocation.this.onConnected(arg0);
				}

				@Override
				public void onConnectionSuspended(int arg0) 
				{
					MCLocation.this.onConnectionSuspended(arg0);
				}
			})
			.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
				
				@Override
				public void onConnectionFailed(ConnectionResult arg0) {
					MCLocation.this.onConnectionFailed(arg0);
				}
			})
	        .addApi(LocationServices.API)
	        .build();
	        
	    // Requests a fix every 200 ms, accepting them as often as every 100 ms, at high-accuracy
	    // priority.
	    locationRequest = LocationRequest.create().
	    	setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(200).setFastestInterval(100);
	    noOfRequestForLocationChanged = 0;
		
		fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(zcActivity);
		locationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				Location lastLocation = locationResult.getLastLocation();

				// A real result proves location works again, so the next unavailable report gets
				// its one grace pass once more.
				isLocationRetriedWhenLocationNotAvailable = false;

				if (isMockLocationEnabled(lastLocation)) {
					notifyMockLocationEnabledCallback();
					return;
				}

				MCLocation.this.onLocationChanged(locationResult.getLastLocation());
			}

			@Override
			public void onLocationAvailability(LocationAvailability locationAvailability) {
				if (locationAvailability.isLocationAvailable()) {
					return;
				}
				// The first unavailable report after a result is ignored; only a second one in a
				// row notifies listeners and stops the run.
				if (!isLocationRetriedWhenLocationNotAvailable) {
					isLocationRetriedWhenLocationNotAvailable = true;
					return;
				}
				notifyLocationUnavailableCallback();
			}
		};
    }
	
	/**
	 * On failure, logs the Play services result code as an analytics event before returning false.
	 */
	public static boolean checkPlayServices(Context context)
    {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if(result != ConnectionResult.SUCCESS) 
        {
            HashMap map = new HashMap(1);
            map.put("Failed Code",Integer.toString(result));
            ZOHOCreator.INSTANCE.addJAnalyticsEvent(12007,map);
            return false;
        }
        return true;
    }
	/**
	 * Method to check whether the GPS settings are enabled or not.If GPS settings is not enabled then request for enable GPS settings
	 * @param isCanceledGPSDialogIgnored whether to skip the request when the GPS dialog was already shown to the user
	 * @return whether the gps settings is enabled or not
	 */
	private boolean checkGPSSettings(boolean isCanceledGPSDialogIgnored) {
		// Without location permission, nothing is checked or requested and the method returns
		// false.
		if (!AppPermissionsUtil.checkAppPermission(zcActivity, null, AppPermissionsUtil.PERMISSION_LOCATION, 200, true)) {
			return false;
		}

		if (isMockLocationEnabled(null)) {
			notifyMockLocationEnabledCallback();
			return false;
		}

		// Returns true only when the GPS provider is already on. Every other path returns false,
		// even while an asynchronous settings check continues and may start updates later.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// Skips a second check while one is in flight or the enable dialog is up, so repeated
			// calls do not stack dialogs.
			if (!isCheckingGPSSettings && !isGPSEnableDialogShowing) {
				// When the caller ignores an already refused dialog, the refusal is reported again
				// on the main thread instead of asking once more.
				if (isCanceledGPSDialogIgnored && zcActivity.isGPSEnableDialogShownToUser()) {
					Handler mainHandler = new Handler(Looper.getMainLooper());
					Runnable myRunnable = new Runnable() {
						@Override
						public void run() {
							notifyGPSEnableRequestCancelled();
						}
					};
					mainHandler.post(myRunnable);
					return false;
				}
				isCheckingGPSSettings = true;

				LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
				builder.setAlwaysShow(true);

				builder.addLocationRequest(locationRequest);

				// The settings check below uses this client; the connection also leads to
				// onConnected, which begins updates only if GPS is already on.
				googleApiClient.connect();

				PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi
						.checkLocationSettings(googleApiClient, builder.build());

				pendingResult
						.setResultCallback(new ResultCallback<LocationSettingsResult>() {
							@Override
							public void onResult(
									
								LocationSettingsResult locationSettingsResult) {

								Status status = locationSettingsResult.getStatus();
								switch (status.getStatusCode()) {
								case LocationSettingsStatusCodes.SUCCESS:
									// Settings already satisfy the request, so updates start for
									// all listeners.
									internalStartLocationUpdates(null);
									break;

								case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
									try {
										isGPSEnableDialogShowing = true;
										zcActivity.setGPSEnableDialogShownToUser(true);
										// Shows the system enable dialog; its answer comes back
										// through onActivityResult with request code 9339.
										status.startResolutionForResult(zcActivity,
												9339);
									} catch (IntentSender.SendIntentException e) {
										showAlertDialogForLocationSettings();
									}
									break;

								default:
									isGPSEnableDialogShowing = true;
									showAlertDialogForLocationSettings();
									break;
								}
								// Cleared after every outcome so a later call can check again.
								isCheckingGPSSettings = false;
							}

							private void showAlertDialogForLocationSettings() {
								isGPSEnableDialogShowing = false;
								notifyGPSEnableRequestCancelled();
							}
						});
			}

		} else {
			return true;
		}

		return false;
	}

	@SuppressWarnings({ "MissingPermission" })
	public void onConnected(Bundle arg0) {
		// Connection alone does not start updates while GPS is off; in that case the settings path
		// starts them later.
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			isLocationUpdatesStarted = true;
			initiateLocationUpdates();
		}
	}
	
	private void initiateLocationUpdates() {
		// Delivers the cached last fix before live updates, so a listener can get a position
		// immediately.
		fusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener() {
			@Override
			public void onComplete(@NonNull Task task) {
				if (task.isSuccessful()) {
					Location lastLocation = (Location) task.getResult();
					if (lastLocation != null && !isMockLocationEnabled(lastLocation)) {
						// The cached fix counts as a request, so the limit is raised by one to
						// leave the live tries untouched. With the default 15, a cached fix plus
						// 15 live fixes make 16.
						noOfLocationRequestToTry++;
						noOfTriesAddedForLastLocation++;
						onLocationChanged(lastLocation);
					}
					// If the cached fix already ended the run through onLocationChanged, live
					// updates are not requested. A failed task still falls through to request
					// them.
					if (isStopLocationUpdatesCalled) {
						return;
					}
				}
				fusedLocationProviderClient.requestLocationUpdates(locationRequest,
						locationCallback,
						Looper.myLooper());
			}
		});
	}

	public void onConnectionSuspended(int arg0) {
		
	}

	public void onConnectionFailed(ConnectionResult arg0) {
		ArrayList localLocationListenerList = (ArrayList) this.locationListenerList.clone();
		for(int i=0; i<localLocationListenerList.size(); i++) {
			((MCLocationListener) localLocationListenerList.get(i)).onConnectionFailed();
		}
	}

	/**
	 * With the default threshold of 30 and minimum of 1, a first fix of 12 m accuracy stops the
	 * run, while repeated 50 m fixes continue until the count reaches the try limit. An accuracy
	 * of 0 means none is known and never counts as accurate.
	 */
	private void onLocationChanged(Location location) {
		if(location != null) {
			noOfRequestForLocationChanged++;
			ArrayList localLocationListenerList = (ArrayList) this.locationListenerList.clone();
			for(int i=0; i<localLocationListenerList.size(); i++) {
				((MCLocationListener) localLocationListenerList.get(i)).onLocationChanged(location);
			}
			if((location.getAccuracy() > 0 && location.getAccuracy() <= thresholdAccuracy) &&
					noOfRequestForLocationChanged >= minNoOfLocationRequest) {
				stopLocationUpdates(false, false);
			} else if(noOfRequestForLocationChanged >= noOfLocationRequestToTry) {
				stopLocationUpdates(false, false);
			}
		}
	}

	/**
	 * A pause keeps the run's counters and leaves it marked as running, so onActivityResume can
	 * restart it.
	 */
	void onActivityPause() {
    	stopLocationUpdates(true, false);
	}
	
    void onActivityResume() {
    	// Set only by a pause that removed updates from a connected client after updates had
    	// started.
    	if(isLocationUpdatesPaused) {
    		internalStartLocationUpdates(null);
    		isLocationUpdatesPaused = false;
    	}
    }

	void onActivityResult(int requestCode, int resultCode) {
		if(isGPSEnableDialogShowing) {
			// 9339 reports the resolution dialog's answer, while 9340 is judged by whether the GPS
			// provider is on now. Any result arriving while the dialog flag is set clears that
			// flag.
			if (requestCode == 9339 || requestCode == 9340) {
				if ((requestCode == 9339 && resultCode == Activity.RESULT_OK)
						|| (requestCode == 9340 && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
					internalStartLocationUpdates(null);
				} else {
					notifyGPSEnableRequestCancelled();
				}
			}
			isGPSEnableDialogShowing = false;
		}
	}
	
	private void notifyGPSEnableRequestCancelled() {
		ArrayList localLocationListenerList = (ArrayList) this.locationListenerList.clone();
		for(int i=0; i<localLocationListenerList.size(); i++) {
			((MCLocationListener) localLocationListenerList.get(i)).onGPSEnableRequestCanceled();
		}
	}

	private void notifyMockLocationEnabledCallback() {
		ArrayList localLocationListenerList = (ArrayList) this.locationListenerList.clone();
		for(int i=0; i<localLocationListenerList.size(); i++) {
			((MCLocationListener) localLocationListenerList.get(i)).onMockLocationEnabled();
		}
		// Passing true keeps onStopLocationUpdates from firing, so listeners hear only about the
		// mock location.
		stopLocationUpdates(false, true);
	}

	private void notifyLocationUnavailableCallback() {
		ArrayList localLocationListenerList = (ArrayList) this.locationListenerList.clone();
		for(int i=0; i<localLocationListenerList.size(); i++) {
			((MCLocationListener) localLocationListenerList.get(i)).onLocationUnAvailable();
		}
		stopLocationUpdates(false, true);
	}

    @SuppressWarnings({ "MissingPermission" })
	private synchronized void internalStartLocationUpdates(MCLocationListener locationListener) {
		if(googleApiClient != null) {
			if(isStopLocationUpdatesCalled) {
				isStopLocationUpdatesCalled = false;
				if (locationListener == null) {
					ArrayList localLocationListenerList = (ArrayList) this.locationListenerList.clone();
					for(int i=0; i<localLocationListenerList.size(); i++) {
						((MCLocationListener) localLocationListenerList.get(i)).onLocationRequestStart();
					}
				}
			}
			if (locationListener != null) {
				locationListener.onLocationRequestStart();
			}
			if(!googleApiClient.isConnected()) {
				// Starting continues in onConnected once the connection completes.
				googleApiClient.connect();
			} else {
				isLocationUpdatesStarted = true;
				initiateLocationUpdates();
			}
		}
	}

	/**
	 * Each listener is added once, and it stays registered until removeLocationListener, even
	 * after a run ends.
	 */
	public void startLocationUpdates(MCLocationListener locationListener, boolean isCanceledGPSDialogIgnored) throws NullPointerException {
		if(locationListener == null) {
			throw new NullPointerException("Location Listener Object is null");
		} else if(!locationListenerList.contains(locationListener)){
			locationListenerList.add(locationListener);
		}
		if(checkGPSSettings(isCanceledGPSDialogIgnored)) {
			internalStartLocationUpdates(locationListener);
		}
	}

	void startLocationUpdatesForWebView() {
		if (checkGPSSettings(false)) {
			internalStartLocationUpdates(null);
		}
	}

	/**
	 * With isPause on a connected client, only the update subscription is removed, and counters
	 * and the running flag are kept. Otherwise, or when not connected, the run is fully reset, and
	 * listeners get onStopLocationUpdates unless the second flag is true.
	 */
	private void stopLocationUpdates(boolean isPause, boolean callStopListenerWithoutCheckingListener) {
		if(!isStopLocationUpdatesCalled) {
			if(googleApiClient != null && googleApiClient.isConnected()) {
				fusedLocationProviderClient.removeLocationUpdates(locationCallback);
				if(isPause) {
					if(!isLocationUpdatesStarted) {
						return;
					} else {
						isLocationUpdatesPaused = true;
						return;
					}
				}
				
			}
			noOfRequestForLocationChanged = 0;
			// Undoes the increase made for cached fixes. With 15 plus 1 for a cached fix, the
			// limit returns to 15.
			noOfLocationRequestToTry -= noOfTriesAddedForLastLocation;
			noOfTriesAddedForLastLocation = 0;
			isStopLocationUpdatesCalled = true;
			isLocationRetriedWhenLocationNotAvailable = false;

			if (!callStopListenerWithoutCheckingListener) {
				ArrayList localLocationListenerList = (ArrayList) this.locationListenerList.clone();
				for(int i=0; i<localLocationListenerList.size(); i++) {
					((MCLocationListener) localLocationListenerList.get(i)).onStopLocationUpdates();
				}
			}
		}
	}
	
	/**
	 * Ends any active run, which notifies listeners, before dropping the connection.
	 */
	void disconnectLocationUpdates() {
		if(googleApiClient != null) {
			stopLocationUpdates(false, false);
			googleApiClient.disconnect();
		}
	}
	
	public void removeLocationListener(MCLocationListener locationListener) {
		locationListenerList.remove(locationListener);
	}
	
	boolean isAnyLocationListenerRegistered() {
		return locationListenerList.size() == 0 ? false : true;
	}
	
	public void setNoOfLocationRequestToTry(int noOfTries) {
		this.noOfLocationRequestToTry = noOfTries;
	}

	public void setMinNoOfLocationRequest(int minNoOfLocationRequest) {
		this.minNoOfLocationRequest = minNoOfLocationRequest;
	}

	private boolean isMockLocationEnabled(Location currentLocation) {
		return currentLocation != null ? currentLocation.isFromMockProvider() : false;
	}

	/**
	 * A negative request code opens developer settings without expecting a result.
	 */
	public static void showAlertDialogForDisablingMockLocation(final AppCompatActivity zcActivity, final int requestCode) {
		final AlertDialog alertDialog = ZCBaseUtil.showTwoButtonAlert(zcActivity, "", zcActivity.getString(R.string.mapview_message_disablemocklocation_forcurrentlocation), zcActivity.getString(R.string.permissions_message_gotosettings));
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
				if (requestCode >= 0) {
					zcActivity.startActivityForResult(intent, requestCode);
				} else {
					zcActivity.startActivity(intent);
				}
				alertDialog.dismiss();
			}
		});
	}
	/**
	 * Discards the result; any enable dialog or start of updates happens asynchronously through
	 * checkGPSSettings.
	 */
	public void enableGPSIfNotEnabled() {
		checkGPSSettings(false);
	}
}

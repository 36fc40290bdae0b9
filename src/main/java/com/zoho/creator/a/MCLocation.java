/*
 * Wraps a Google Play services fused-location client for one activity and streams fixes to an
 * optional listener until one is accurate enough or a try limit is reached. The static factory
 * first checks that Play services is available, then builds the client, a high-accuracy request
 * polling every 200 ms, and starts connecting at once. Callers start updates directly or through
 * checkGPSLocationSettings, which starts them when the GPS provider is on and otherwise asks the
 * settings API, whose onResult callback starts updates or shows a resolution dialog. The
 * isStopLocationUpdatesCalled flag lets onConnected issue a start request that arrived before the
 * connection finished.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import androidx.annotation.IntRange;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import com.zoho.creator.framework.utils.ZOHOCreator;

import java.util.HashMap;

/**
 * This is located at com.zoho.creator.a
 * It is used for finding the exact location using Google API
 * To initialize this must call the initializeMCLocation static method
 */
public class MCLocation implements
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener,
    ResultCallback<LocationSettingsResult>{

    private Activity activity = null;
    private LocationManager locationManager = null;

    private GoogleApiClient googleApiClient = null;
    private LocationRequest locationRequest = null;
    private Location location = null;

    private boolean isGPSSettingDialogCanShow = true;
    private int noOfRequestForLocationChanged = 0;
    private MCLocationListenerInterface mcLocationListenerInterface = null;

    private boolean isLocationUpdatesPaused = false;
    /**
     * True while no update session is active: startLocationUpdates clears it, a full stop sets it
     * again, and onConnected reads it to decide whether to request updates once the connection
     * completes.
     */
    private boolean isStopLocationUpdatesCalled = true;

    /**
     * With these defaults, updates stop on the first fix whose accuracy is above 0 and at most 20
     * meters, or after the 15th fix, whichever comes first.
     */
    private int noOfLocationRequestToTry = 15;
    private int thresholdAccuracy = 20; // In meter

    private MCLocation(Activity activity){
        this.activity = activity;
        this.locationManager = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
        this.googleApiClient = new GoogleApiClient.Builder(this.activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        this.locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(200)
                .setFastestInterval(100);
        // Connecting is asynchronous, so requests made before onConnected only trigger connect and
        // are issued from onConnected.
        this.googleApiClient.connect();
        this.noOfRequestForLocationChanged = 0;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(Bundle bundle) {
        // Only requests when a start is pending, so a plain reconnect after a stop does not resume
        // updates.
        if(!this.isStopLocationUpdatesCalled){
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored even when null, so getLocation can return null before the first fix or after a
        // null callback.
        this.location = location;
        if(location != null){
            this.noOfRequestForLocationChanged++;
            if(this.mcLocationListenerInterface != null){
                this.mcLocationListenerInterface.onLocationChanged(location);
            }

            // Example: fixes at 35 m keep updates running until the counter reaches 15, while a 12
            // m fix stops them at once; an accuracy of 0 never counts as within threshold.
            if(location.getAccuracy() > 0 && location.getAccuracy() <= thresholdAccuracy){
                stopLocationUpdates();
            }else{
                if(this.noOfRequestForLocationChanged >= noOfLocationRequestToTry){
                    stopLocationUpdates();
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdates(){
        if (googleApiClient != null) {
            // The listener's onLocationRequestStart fires only on the move from stopped to
            // started, not on repeated start calls.
            if(this.isStopLocationUpdatesCalled){
                this.isStopLocationUpdatesCalled = false;
                if(this.mcLocationListenerInterface != null){
                    this.mcLocationListenerInterface.onLocationRequestStart();
                }
            }

            if (!googleApiClient.isConnected()) {
                googleApiClient.connect();
            }else{
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            }
        }
    }

    public void startLocationUpdatesIfPaused(){
        // Only a pause made by stopLocationUpdates(true) on a connected client sets this, so after
        // a full stop this method does nothing.
        if(this.isLocationUpdatesPaused){
            startLocationUpdates();
            this.isLocationUpdatesPaused = false;
        }
    }

    public void disconnectLocationUpdates(){
        if(googleApiClient != null) {
            stopLocationUpdates();
            googleApiClient.disconnect();
        }
    }

    public void stopLocationUpdates(){
        stopLocationUpdates(false);
    }

    /**
     * A pause keeps the fix counter and the session flag, so resuming continues the same count
     * without another onLocationRequestStart; if the client is not connected, pauseOnly is ignored
     * and a full stop happens.
     */
    public void stopLocationUpdates(boolean pauseOnly){
        if(googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

            if(pauseOnly){
                this.isLocationUpdatesPaused = true;
                return;
            }
        }

        // A full stop resets the counter so the next session gets its full try limit again.
        this.noOfRequestForLocationChanged = 0;
        this.isStopLocationUpdatesCalled = true;
        if(this.mcLocationListenerInterface != null){
            this.mcLocationListenerInterface.onStopLocationUpdates();
        }
    }

    public Location getLocation(){
        return this.location;
    }

    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation(){
        // Returns the provider's cached fix without starting updates; the client has to be
        // connected first.
        return LocationServices.FusedLocationApi.getLastLocation(this.googleApiClient);
    }

    // Check GPS location status Settings
    public boolean checkGPSLocationSettings(){
        // If app location permission is granted then proceed.
        if(MobileUtil.checkAppPermission(this.activity, null, 102, 200, true)){
            // Returns true when updates start or the settings dialog is no longer offered, and
            // false when the permission check fails or a settings check is pending.
            if(this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                startLocationUpdates();
                return true;
            }else{
                // Request for location
                if(this.isGPSSettingDialogCanShow){
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                    builder.setAlwaysShow(true);
                    builder.addLocationRequest(locationRequest);
                    // The result arrives asynchronously in onResult, which decides whether updates
                    // start.
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(this);
                    return false;
                }
                // Once the settings flow has ended in success or failure, this branch returns true
                // without starting updates.
                return true;
            }
        }
        return false;
    }

    /**
     * Meant to be called by the hosting activity when the user declines the resolution dialog; it
     * only notifies the listener.
     */
    public void requestForGPSEnableCancelledByUser(){
        if(this.mcLocationListenerInterface != null){
            this.mcLocationListenerInterface.onGPSEnableRequestCanceled();
        }
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();

        switch (status.getStatusCode()) {

            case LocationSettingsStatusCodes.SUCCESS:
                startLocationUpdates();
                // Disables further settings checks so later calls take the early-return branch.
                this.isGPSSettingDialogCanShow = false;
                break;

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                    status.startResolutionForResult(activity, 9339);
                } catch (IntentSender.SendIntentException e) {
                    this.isGPSSettingDialogCanShow = false;
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                this.isGPSSettingDialogCanShow = false;
                break;
            default:
                this.isGPSSettingDialogCanShow = false;
        }
    }

    /**
     * Static method for MCLocation object creation
     * @param activity : Activity on which location request is created
     * @return the MCLocation, or null if Google Play services is unavailable
     */
    public static MCLocation initializeMCLocation(Activity activity){
        // Returns null when Play services is unavailable, so callers must check before use.
        if(checkPlayServices(activity)){
            return new MCLocation(activity);
        }
        return null;
    }

    private static boolean checkPlayServices(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            HashMap<String, String> custom_map = new HashMap<String, String>(1);
            custom_map.put("Failed Code", Integer.toString(resultCode));
            // Records the failure code as an analytics event before refusing to build the object.
            ZOHOCreator.INSTANCE.addJAnalyticsEvent(12007, custom_map);
            return false;
        }
        return true;
    }

    public void setMCLocationListenerInterface(MCLocationListenerInterface mcLocationListenerInterface) {
        this.mcLocationListenerInterface = mcLocationListenerInterface;
    }

    /**
     * The range annotation is a lint hint only; out-of-range values are stored unchecked.
     */
    public void setNoOfLocationRequestToTry(@IntRange(from = 1,to = 15) int noOfLocationRequestToTry) {
        this.noOfLocationRequestToTry = noOfLocationRequestToTry;
    }

    public void setThresholdAccuracy(@IntRange(from = 10,to = 50) int thresholdAccuracy) {
        this.thresholdAccuracy = thresholdAccuracy;
    }

    /**
     * Callbacks are made on the thread delivering the location and settings results, in the order
     * start, fixes, stop.
     */
    public interface MCLocationListenerInterface{
        void onLocationRequestStart();
        void onLocationChanged(Location location);
        void onGPSEnableRequestCanceled();
        void onStopLocationUpdates();
    }
}

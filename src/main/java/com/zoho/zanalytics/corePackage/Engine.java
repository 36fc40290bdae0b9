package com.zoho.zanalytics.corePackage;

import com.zoho.jcoreengine.AppFlags;
import com.zoho.jcoreengine.EngineFailure;
import com.zoho.jcoreengine.Valves;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Engine is extended by multiple independent engines for base components
 **/

public abstract class Engine {

    private Strokes strokes = new Strokes();

    /**
     * Start the engine to get context, version etc..
     *
     * @param app   Application object to get context
     * @param valve Valves listener for activity state changes
     * @throws Exception if exception occurs
     **/
    protected void startEngine(Application app, Valves valve) throws Exception {
        // The context must be set before getAppMetaData, because every resource and package lookup
        // goes through it.
        Gasoline.setCurrentContext(app);
        setAppFirstStartedFlag(true);
        Gasoline.getAppMetaData();
        strokes.startStrokesMonitor(app, valve);
    }

    /**
     * To get the project's Api token
     *
     * @return the API token
     **/

    public String getApiToken() {
        // All getters read the map filled by getAppMetaData; calling one before startEngine fails
        // because that map is still null.
        return Gasoline.<String>getConfig("zanal_config_api_token");
    }

    /**
     * To get the base Url
     *
     * @return the base Url
     **/

    public String getBaseUrl() {
        return Gasoline.<String>getConfig("zanal_config_baseurl");
    }

    /**
     * To get the application name
     *
     * @return the Application Name
     **/

    public String getAppName() {
        return Gasoline.<String>getConfig("app_name");
    }

    /**
     * To get the application mode
     *
     * @return the Application Mode
     **/

    public int getAppMode() {
        // The mode is stored as a string resource; a null or non-numeric value throws
        // NumberFormatException here.
        return Integer.parseInt(String.valueOf((Object) Gasoline.getConfig("zanal_config_mode")));
    }

    /**
     * To get the application context
     *
     * @return the context
     **/

    public Context getContext() {
        return Gasoline.getCurrentContext();
    }

    /**
     * To get the application's current activity
     *
     * @return the curent activity
     **/

    public Activity getActivity() {
        return Gasoline.getCurrentActivity();
    }

    /**
     * To get the device name
     *
     * @return the device name
     **/

    public String getDeviceName() {
        return Gasoline.<String>getConfig("device_name");
    }

    /**
     * To get the device's Android version
     *
     * @return the OS version
     **/

    public String getAndroidVersion() {
        return Gasoline.<String>getConfig("os_version");
    }

    /**
     * To get the device's App version
     *
     * @return the app version
     **/

    public String getAppVersionName() {
        return Gasoline.<String>getConfig("version_name");
    }

    /**
     * To get the device's Country
     *
     * @return the country
     **/

    public String getCountryName() {
        return Gasoline.<String>getConfig("country");
    }

    /**
     * To get the device's app release build
     *
     * @return the build release version
     **/

    public String getAppVersionCode() {
        return Gasoline.<String>getConfig("release_version");
    }

    /**
     * To show the logs or not
     *
     * @return whether to show logs
     **/

    public Boolean showLogs() {
        return Gasoline.<Boolean>getConfig("zanal_config_show_logs");
    }

    /**
     * To indicate whether to operate on regular sync process or background
     **/

    public Boolean allowBgSync() {
        return Gasoline.<Boolean>getConfig("zanal_config_sync_adapter");
    }

    /**
     * To get the device's UDID
     *
     * @return the unique identifier
     **/

    public String getDeviceUUID() {
        return Gasoline.<String>getConfig("device_udid");
    }

    /**
     * To get the APP ID associated to the baseUrl
     *
     * @return the identifier
     **/

    public String getIdentifier() {
        return Gasoline.<String>getConfig("zanal_config_appid");
    }

    /**
     * To get the device's service provider
     *
     * @return the service provider
     **/

    public String getServiceProvider() {
        return Gasoline.<String>getConfig("service_provider");
    }


    /**
     * To get the device's time zone
     *
     * @return the time zone
     **/

    public String getTimeZone() {
        return Gasoline.<String>getConfig("time_zone");
    }

    /**
     * To update the device's current country and network provider
     **/

    public void updateMetaData() {
        Gasoline.updateAppMeta();
    }

    /**
     * To get the total number of Activities currently in started state
     **/

    public static int getTotalActivityCount() {
        return AppFlags.totalActivityCount;
    }

    /**
     * To indicate that the app is in background
     *
     * @param flag boolean indicates background app
     **/

    public static void setAppBackgroundFlag(boolean flag) {
        AppFlags.appBackgroundFlag = flag;
    }

    /**
     * To get the flag that indicates if the app is in background
     **/

    public static boolean isAppBackground() {
        return AppFlags.appBackgroundFlag;
    }

    /**
     * To get the flag that indicates the initial launch of the Application
     **/

    public static boolean isAppFirstStarted() {
        return AppFlags.appFirstStarted;
    }

    /**
     * To set that this is the initial launch of the Application
     *
     * @param flag first launch of application
     **/

    public static void setAppFirstStartedFlag(boolean flag) {
        AppFlags.appFirstStarted = flag;
    }

}

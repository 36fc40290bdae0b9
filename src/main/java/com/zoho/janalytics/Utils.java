/*
 * Collects device, app and network facts for the analytics library and starts its engine.
 * initAnalytics must run first: it builds the engine and strokes objects held in Singleton and
 * starts the engine, and every helper that calls getContext reads its context from that engine.
 * Many helpers query an Android system service and turn the answer into a String. Several catch
 * any exception and fall back to an empty string, null or false, while the others let exceptions
 * reach the caller. Logging and syncing over mobile data are gated by boolean flags read through
 * ConfigLoaders.
 */
package com.zoho.janalytics;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

public class Utils {

    /**
     * Order matters here: createEngine must fill Singleton.engine before startEngine is called on
     * it, and createStrokes must fill Singleton.strokes before it is passed in. Any exception from
     * these steps goes to the caller.
     */
    static void initAnalytics(Application context) throws Exception {

        // The store now goes through JAnalytics' own engine rather than another SDK's host.
        DataWrapper.setHost(null);
        EngineImpl.createEngine();
        StrokesImpl.createStrokes();
        Singleton.engine.startEngine(context, Singleton.strokes);
    }

    static String getJAnalyticVersion() {
        return "2.0";
    }

    /**
     * Delegates to the engine, so this and every helper that uses it need initAnalytics to have
     * run first.
     */
    public static Context getContext() {
        return Singleton.engine.getContext();
    }

    public static Activity getCurrentActivity() {
        return Singleton.engine.getActivity();
    }

    static String getDeviceName() {

        return Singleton.engine.getDeviceName();
    }

    static String getAndroidVersion() {
        return EngineImpl.getAndroidVersion();
    }

    static String getAppVersionName() {
        return EngineImpl.getAppVersionName();
    }

    static String getAppVersionCode() {
        return EngineImpl.getAppVersionCode();
    }

    /**
     * Uses the first usable identifier. It takes Build.SERIAL unless that is null or the literal
     * "unknown", then ANDROID_ID if non-null, and only then the telephony device id. Any exception
     * along the way yields an empty string.
     */
    static String getDeviceUdId() {

        String uniqueIdentifier;

        try {

            String android_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            uniqueIdentifier = Build.SERIAL;
            if (uniqueIdentifier == null || uniqueIdentifier.equals("unknown")) {
                if (android_id == null) {
                    uniqueIdentifier = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                } else {
                    uniqueIdentifier = android_id;
                }
            }
        } catch (Exception e) {
            printError(e.getMessage());
            uniqueIdentifier = "";
        }

        return uniqueIdentifier;
    }

    /**
     * Returns null when the engine throws, after handing the message to printError.
     */
    static String getAppName() {

        String appName = null;
        try {
            appName = Singleton.engine.getAppName();
        } catch (Exception e) {
            printError(e.getMessage());
        }
        return appName;
    }

    static String getTimeZone() {

        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    /**
     * Masks the screen-size bits of screenLayout. The value 4 equals
     * Configuration.SCREENLAYOUT_SIZE_XLARGE, so both large and extra-large screens count as
     * tablets.
     */
    static boolean isTablet() {
        boolean xlarge = ((getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * ROTATION_270, and any other rotation value, falls through to the final branch.
     */
    static String getOrientation() {
        WindowManager mWinMgr = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int displayRotation = mWinMgr.getDefaultDisplay().getRotation();

        String exactOrientation;

        if (displayRotation == Surface.ROTATION_0) {
            exactOrientation = "portrait";
        } else if (displayRotation == Surface.ROTATION_90) {
            exactOrientation = "landscape";
        } else if (displayRotation == Surface.ROTATION_180) {
            exactOrientation = "reverse portrait";
        } else {
            exactOrientation = "reverse landscape";
        }

        return exactOrientation;

    }

    /**
     * Returns an empty string if the service lookup or the operator query throws.
     */
    static String getServiceProvider() {
        String serviceProvider = "";
        try {
            TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            serviceProvider = manager.getNetworkOperatorName();
        } catch (Exception ignored) {
        }
        return serviceProvider;
    }

    static String getBatteryLevel() {
        // With a null receiver, registerReceiver returns the last sticky battery broadcast without
        // registering anything.
        Intent batteryIntent = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int rawlevel = batteryIntent.getIntExtra("level", -1);
        double scale = batteryIntent.getIntExtra("scale", -1);
        double level = -1;
        // Guards against missing extras and division by zero. Because scale is a double, the
        // percentage keeps its fraction: level 45 with scale 200 gives "22.5", and a missing level
        // gives "-1.0".
        if (rawlevel >= 0 && scale > 0) {
            level = rawlevel * 100 / scale;
        }

        return level + "";
    }

    static String getWifiLevel() {
        WifiManager wifiManger = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManger.getConnectionInfo();
        // calculateSignalLevel buckets the RSSI into 100 levels, so the result lies between 0 and
        // 99.
        int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
        return level + "";

    }

    static long getCurrentTimeInMilli() {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("PST");
        calendar.setTimeZone(timeZone);
        long startTime = calendar.getTimeInMillis();
        return startTime;
    }

    static boolean isNetAvailable() {
        boolean isActiveNetwork = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A null active network counts as offline, and any exception also yields false.
            isActiveNetwork = (null != activeNetwork) && activeNetwork.isConnected();
        } catch (Exception ignored) {
        }
        return isActiveNetwork;
    }

    /**
     * Maps the telephony network type to a generation label; any type not listed returns
     * "Unknown".
     */
    static String getEdgeStatus() {
        String edge = "";
        TelephonyManager mTelephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = mTelephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                edge = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                edge = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                edge = "4G";
                break;
            default:
                edge = "Unknown";
                break;
        }

        return edge;
    }

    static String getFreeSpace() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long availibleBlocks = stat.getAvailableBlocks();
        long blockSize = stat.getBlockSize();
        // Multiplies in long before dividing, then truncates to whole megabytes. For example, 2000
        // blocks of 4096 bytes is 8,192,000 bytes, which divides to 7.
        long availableMemory = availibleBlocks * blockSize;
        return (availableMemory / (1024 * 1024)) + "";
    }

    static String getFreeRam() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // availMem is in bytes, and integer division truncates the result to whole megabytes.
        long availableMegs = (mi.availMem) / (1024 * 1024);
        return availableMegs + "";
    }

    static boolean shouldSyncNow() {

        boolean shouldNow;
        try {
            // Starts as true, so Wi-Fi and any connection that is neither Wi-Fi nor mobile sync
            // straight away.
            shouldNow = true;
            ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network this is null and getType throws, which the catch turns into
            // false.
            NetworkInfo mobile = manager.getActiveNetworkInfo();
            boolean isWifi = mobile.getType() == ConnectivityManager.TYPE_WIFI;
            boolean isMobile = mobile.getType() == ConnectivityManager.TYPE_MOBILE;

            // On mobile data, sync only if the configuration allows it
            if (!isWifi && isMobile) {
                shouldNow = ConfigLoaders.getStatus("janal_config_sync_with_data");
            }
        } catch (Exception e) {
            shouldNow = false;
        }

        return shouldNow;
    }

    static void printLog(String log) {

        // Checks the config flag first, and a null log is dropped even when logging is on. The tag
        // reads "JAnalytics V2.0".
        if (ConfigLoaders.getStatus("janal_config_show_logs") && (log != null)) {
            Log.d("JAnalytics V" + getJAnalyticVersion(), log);
        }
    }

    static void printError(String message) {
    }

    static String getStringResource(String key) {
        String value = null;

        try {
            // getIdentifier returns 0 when no string resource has that name. getString then
            // throws, so a missing key returns null.
            int id = getContext().getResources().getIdentifier(key, "string", getContext().getPackageName());
            value = getContext().getString(id);
        } catch (Exception ignored) {
        }

        return value;
    }
}

/*
 * Collects static helpers that much of the package relies on. initAnalytics points the store at
 * its host, creates the engine and strokes, and starts the engine. Most getters below then read
 * from Singleton.engine, so they need that setup first. Other helpers read device state straight
 * from Android services (screen size, rotation, network type, battery, connectivity), log through
 * printLog, read response streams, and convert colours and units. Logging and several lookups
 * catch their own exceptions and fall back to a default value.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

class Utils {


    // Starting Method
    static void initAnalytics(Application app) throws Exception {
        // Order matters here: the host is set before the engine is built, and the engine is
        // started only after the strokes exist, because startEngine receives Singleton.strokes.
        // Any failure is logged, not rethrown.
        try {
            // Users, devices and queued data go to JAnalytics' store, through ZAnalytics' engine.
            com.zoho.janalytics.DataWrapper.setHost(BasicInfo.STORE_HOST);
            EngineImpl.createEngine();
            StrokesImpl.createStrokes();
            Singleton.engine.startEngine(app, Singleton.strokes);
        } catch (Exception e){
            printErrorLog(e);
        }
    }

    // Method to get Application Context
    static Context getContext() {
        return Singleton.engine.getContext();
    }


    /**
     * Get current activity
     *
     */
    static Activity getCurrentActivity() {
        return Singleton.engine.getActivity();
    }

    // Method to get user timezone
    static String getTimeZone() {
        return Singleton.engine.getTimeZone();
    }

    // Method to get Layout resolution to find if it is a tablet type
    static boolean isTablet() {
        // Masks out the size bits of screenLayout. Large or xlarge layouts count as tablets; small
        // and normal layouts do not.
        boolean xlarge = ((getContext().getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((getContext().getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    // Method to check Orientation
    static String getOrientation() {
        WindowManager wm =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Rotation is measured from the display's natural orientation. ROTATION_270 and any other
        // value fall through to the default label.
        int rotation = wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return "portrait";
            case Surface.ROTATION_90:
                return "landscape";
            case Surface.ROTATION_180:
                return "reverse portrait";
            default:
                return "reverse landscape";
        }
    }

    // Method to get Current Time in Milliseconds
    static long getCurrentTimeInMilli() {
        return System.currentTimeMillis();
    }

    // Method to get Edge Status
    static String getEdgeStatus() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Only LTE maps to "4G". Any network type not listed here returns "Unknown".
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            default:
                return "Unknown";
        }

    }

    // Method to check whether the code is running in the main thread
    static boolean isMainThread() {
        // Looper.isCurrentThread exists from API 23. Older releases compare the current thread
        // with the main looper's thread instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Looper.getMainLooper().isCurrentThread();
        }
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    // Method to print the log with the given string
    static void printLog(String record) {
        // Any failure is swallowed, so logging never throws. This includes showLogs throwing when
        // the engine does not exist yet. Null records are dropped.
        try {
            if (showLogs()) {
                if (record != null) {
                    Log.d("ZAnalytics V" + getZAnalyticsVersion(), record);
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Print the stack trace of the given throwable to the log.
     *
     * @param e Throwable object whose stack trace should be retrieved.
     */
    static void printErrorLog(Throwable e) {
        printLog(StackTraceBuilder.getStackTrace(e));
    }

    // Method to get the remaining battery level in percentage
    static String getBatteryLevel(Context ctx) {
        // Passing a null receiver only reads the last sticky battery broadcast; nothing stays
        // registered.
        Intent batteryStatus = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Battery Level
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        double percent = -1;
        // For example, level 45 of scale 100 gives 45.0, returned as "45.0". Missing extras leave
        // percent at -1 and return "-1.0".
        if (level >= 0 && scale > 0) {
            percent = (level * 100) / ((double) scale);
        }
        return percent + "";
    }


    /**
     * Detect network availability.
     */
    static boolean isNetAvailable() {
        boolean isNetworkAvailable = false;
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives false. Any exception is swallowed and also gives false.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                isNetworkAvailable = activeNetworkInfo.isConnected();
            }
        } catch (Exception ignored) {

        }
        return isNetworkAvailable;
    }

    static String readResponse(InputStream inputStream) throws Exception {
        BufferedReader bufferedReader = null;
        // available() only sets the builder's starting capacity; it does not limit how much is
        // read.
        StringBuilder stringBuilder = new StringBuilder(inputStream.available());
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String current;
            // readLine strips line terminators, so lines are joined with no separator: "a\nb"
            // becomes "ab".
            while ((current = bufferedReader.readLine()) != null) {
                stringBuilder.append(current);
            }
        } finally {
            if (bufferedReader != null) {
                try {
                    // A failure to close is logged rather than thrown, so the text already read is
                    // still returned.
                    bufferedReader.close();
                } catch (IOException e) {
                    printLog(e.getMessage());
                }
            }
        }

        return stringBuilder.toString();
    }

    static int adjustAlpha(int color, float factor) {
        // Only alpha is scaled and rounded: alpha 255 with factor 0.5 gives 127.5, which rounds to
        // 128. Red, green and blue are unchanged.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // DENSITY_DEFAULT is 160, so on a 480 dpi screen 10 dp becomes 10 * 3 = 30 px.
        return dp * ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    static void applyLocale(Activity activity) {
        // Without a language code the activity keeps its current locale. The country code is
        // optional.
        if (Singleton.engine.languageCode != null) {
            Locale locale;
            if (Singleton.engine.countryCode != null) {
                locale = new Locale(Singleton.engine.languageCode, Singleton.engine.countryCode);
            } else {
                locale = new Locale(Singleton.engine.languageCode);
            }
            // Changes the process-wide default locale as well as the activity's resource
            // configuration.
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            activity.getBaseContext().getResources().updateConfiguration(configuration,
                    activity.getBaseContext().getResources().getDisplayMetrics());
        }
    }

    static String getApiToken(){
        return Singleton.engine.getApiToken();
    }

    static String getAppName() {
        return Singleton.engine.getAppName();
    }

    static int getAppMode() {
        return Singleton.engine.getAppMode();
    }

    static String getDeviceName() {
        return Singleton.engine.getDeviceName();
    }

    static String getAndroidVersion() {
        return Singleton.engine.getAndroidVersion();
    }

    static String getAppVersionName() {
        return Singleton.engine.getAppVersionName();
    }

    static String getCountryName() {
        return Singleton.engine.getCountryName();
    }

    static String getAppVersionCode() {
        return Singleton.engine.getAppVersionCode();
    }

    static Boolean showLogs() {
        return Singleton.engine.showLogs();
    }

    static Boolean allowBgSync() {
        return Singleton.engine.allowBgSync();
    }

    static String getBaseUrl(){
        return Singleton.engine.getBaseUrl();
    }

    static String getApiLevel() {
        // Falls back to "0" if reading the API level throws.
        try {
            return Build.VERSION.SDK_INT + "";
        } catch (Exception ex){
            return "0";
        }
    }

    static String getDeviceUDID() {
        return Singleton.engine.getDeviceUUID();
    }

    static String getIdentifier() {
        return Singleton.engine.getIdentifier();
    }

    static String getServiceProvider() {
        return Singleton.engine.getServiceProvider();
    }

    static void updateMeta() {
        Singleton.engine.updateMetaData();
    }

    static String getZAnalyticsVersion() {
        return "1.4.3";
    }
    static String getStringResource(String key) {
        String value = null;

        try {
            // getIdentifier returns 0 for an unknown key, and getString(0) then throws. That
            // exception is caught, so the method returns null.
            int id = getContext().getResources().getIdentifier(key, "string", getContext().getPackageName());
            value = getContext().getString(id);
        } catch (Exception ignored) {
        }

        return value;
    }

    /**
     * The activity the feedback screens (shake dialog, report dialog) are shown over: the one the
     * feedback engine last saw resumed.
     */
    static Activity getCurrentActivityForFeedback() {
        return Singleton.shakeForFeedbackEngine.getActivity();
    }

    static Context getContextForFeedback() {
        // An Activity is a Context, so this returns the same activity as
        // getCurrentActivityForFeedback.
        return getCurrentActivityForFeedback();
    }

    static void printError(String message) {
        printLog(message);
    }

    /**
     * The user's e-mail id as sent in the "mam" header when no server user id is known yet: the
     * UTF-8 bytes in URL-safe Base64 (the header must stay ASCII).
     */
    static String encrypt(String value) {
        return android.util.Base64.encodeToString(value.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE);
    }
}

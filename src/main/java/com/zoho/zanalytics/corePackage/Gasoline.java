package com.zoho.zanalytics.corePackage;

import com.zoho.jcoreengine.AppFlags;
import com.zoho.jcoreengine.EngineFailure;
import com.zoho.jcoreengine.Valves;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gasoline for the actual core engine (MVC) which used to initiate base configs
 **/

class Gasoline {

    private static ConcurrentHashMap<String, Object> configs;
    private static Context jAppContext;
    @SuppressLint("StaticFieldLeak")
    private static Activity jAppCurrentActivity;

    /**
     * Method to be called to identify the application meta data to be used in MVC
     *
     * @exception EngineFailure on failure
     **/
    static void getAppMetaData() throws EngineFailure {
        try {
            // The map is rebuilt on every start, so values set earlier by updateAppMeta are lost.
            configs = new ConcurrentHashMap<>();
            configs.put("app_name", getAppName());
            putConfig(configs, "zanal_config_api_token", getStringResource("zanal_config_api_token"));
            putConfig(configs, "zanal_config_mode", getStringResource("zanal_config_mode"));
            putConfig(configs, "zanal_config_baseurl", getStringResource("zanal_config_baseurl"));
            putConfig(configs, "zanal_config_appid", getStringResource("zanal_config_appid"));
            putConfig(configs, "version_name", getAppVersionName());
            configs.put("release_version", getAppReleaseVersion());
            configs.put("country", getCountryName());
            configs.put("os_version", getAndroidVersion());
            configs.put("device_name", getDeviceName());
            configs.put("zanal_config_show_logs", getBooleanResource("zanal_config_show_logs"));
            configs.put("zanal_config_sync_adapter", getBooleanResource("zanal_config_sync_adapter"));
            putConfig(configs, "device_udid", getDeviceUDID());
            configs.put("service_provider", getServiceProvider());
            configs.put("time_zone", getTimeZone());
            Inspector.INSTANCE.validate(configs);
        } catch (Exception e) {
            // Any lookup or validation error becomes an EngineFailure carrying only the original
            // message.
            throw new EngineFailure(e.getMessage());
        }
    }

    /**
     * Method to be called to update those app meta data that are pertinent to each App restart
     **/
    static void updateAppMeta() {
        try {
            // The new values are put in a separate map first, so the shared configs change only
            // if none of them is null.
            ConcurrentHashMap<String, Object> configs = new ConcurrentHashMap<>();
            configs.put("country", getCountryName());
            configs.put("service_provider", getServiceProvider());
            configs.put("time_zone", getTimeZone());
            // Each getter is called again rather than reusing the checked values, so the stored
            // value can differ from the one checked.
            Gasoline.configs.put("country", getCountryName());
            Gasoline.configs.put("service_provider", getServiceProvider());
            Gasoline.configs.put("time_zone", getTimeZone());
        } catch (Exception e) {
            // Here configs is the local map, which has no show_logs key, so this compares "null"
            // with "false", never matches, and the error is always logged.
            if (String.valueOf(configs.get("zanal_config_show_logs")).equals("false")) {
                return;
            }
            Log.e("ZAnalytics V" + getJAnalyticVersion(), e.getMessage());
        }
    }

    /**
     * Method to be called to cache the current active context
     *
     * @param context Context object
     **/
    static void setCurrentContext(Context context) {
        jAppContext = context;
    }

    /**
     * Method to be called to get the cached context
     **/
    static Context getCurrentContext() {
        return jAppContext;
    }

    /**
     * Method to be called to cache the current active activity
     *
     * @param activity Activity object
     **/
    static void setCurrentActivity(Activity activity) {
        jAppCurrentActivity = activity;
    }

    /**
     * Method to be called to get the current active activity
     **/
    static Activity getCurrentActivity() {
        return jAppCurrentActivity;
    }

    /**
     * Method to be called to get the config params
     **/

    static <T> T getConfig(String key) {
        //noinspection unchecked
        return (T) configs.get(key);
    }

    /**
     * Method to be called to get the app name
     **/

    private static String getAppName() {
        String appName;
        try {
            appName = getCurrentContext().getApplicationInfo().loadLabel(
                    getCurrentContext().getPackageManager()).toString();
        } catch (Exception e) {
            appName = "";
        }
        return appName;
    }

    /**
     * Method to be called to get the app version name
     **/

    private static String getAppVersionName() {
        String appVersion;
        try {
            PackageInfo packageInfo = getCurrentContext().getPackageManager().getPackageInfo(getCurrentContext().getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        return appVersion;
    }

    /**
     * Method to be called to get the app build version
     **/

    private static String getAppReleaseVersion() {
        String release_version = "";
        try {
            // Concatenating onto "" turns the int versionCode into a string; on failure the result
            // stays empty.
            release_version += getCurrentContext().getPackageManager().getPackageInfo(getCurrentContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return release_version;
    }

    /**
     * Method to be called to get the country details
     **/

    private static String getCountryName() {
        String country_name = "";
        try {
            TelephonyManager teleManager = (TelephonyManager) getCurrentContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (teleManager != null) {
                String countryCode = teleManager.getNetworkCountryIso();
                // An ISO code such as "in" becomes a display name in the default locale, so the
                // same network gives different text under different device languages.
                Locale loc = new Locale("", countryCode);
                country_name = loc.getDisplayName();
            }
        } catch (Exception e) {
        }
        return country_name;
    }

    /**
     * Method to be called to get the android version
     **/

    private static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Method to be called to get the device name
     **/

    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model name already starts with it, for example
        // "Pixel" stays "Pixel" but "SM-G960F" becomes "samsung SM-G960F".
        if (model.startsWith(manufacturer))
            return model;
        else
            return manufacturer + " " + model;
    }

    /**
     * Method to be called to get the config string params
     **/

    private static String getStringResource(String key) {
        try {
            int resId = getCurrentContext().getResources().getIdentifier(key, "string", getCurrentContext().getPackageName());
            return getCurrentContext().getString(resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Method to be called to get the config boolean params
     **/

    private static Boolean getBooleanResource(String key) {
        String value = getStringResource(key);
        // Only the exact string "true" yields true; a missing or malformed value falls back to
        // false.
        if (value == null) {
            return false;
        } else if (value.equals("true")) {
            return true;
        } else if (value.equals("false")) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * Method to be called to get the device udid
     **/

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String getDeviceUDID() {
        try {
            String device_udid;
            device_udid = Settings.Secure.getString(getCurrentContext().getContentResolver(), "android_id");
            String serial = Build.SERIAL;
            // A known hardware serial takes priority over android_id; the telephony device id is
            // used only when both are missing.
            if (serial != null && !serial.equals(Build.UNKNOWN)) {
                device_udid = serial;
                return device_udid;
            }
            if (device_udid != null) {
                return device_udid;
            } else {
                TelephonyManager manager = (TelephonyManager) getCurrentContext().getSystemService(Context.TELEPHONY_SERVICE);
                return manager != null ? manager.getDeviceId() : null;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Method to be called to get the service provider details
     **/

    private static String getServiceProvider() {
        String service_provider = "";
        try {
            TelephonyManager teleManager = (TelephonyManager) getCurrentContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (teleManager != null) {
                service_provider = teleManager.getNetworkOperatorName().trim();
            }
        } catch (Exception e) {
        }
        return service_provider;
    }

    /**
     * Method to be called to get the device time zone
     **/

    private static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Method to be called to get the SDK version
     **/

    private static String getJAnalyticVersion() {
        return "1.4.3";
    }

    /**
     * Method to be called to store a config value, leaving the key absent when the value is null
     **/

    private static void putConfig(ConcurrentHashMap<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }


}

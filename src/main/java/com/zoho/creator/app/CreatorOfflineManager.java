package com.zoho.creator.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.creator.a.RecordsDBHelper;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.framework.utils.ZOHOCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AsyncCallback;

/**
 * The splash's steps before sign-in: the check that must pass before the sign-in can start (the
 * device must be online: the sign-in page is on the accounts server), and the privacy policy shown
 * before signing in on the China server.
 */
public final class CreatorOfflineManager {

    /** Set once the splash starts navigating on from sign-in. */
    public static boolean splashNavigationStarted;

    /** Set while a shake-feedback dialog is open, so only one opens at a time. */
    public static boolean feedbackDialogShown;

    private CreatorOfflineManager() {
    }

    /** True when sign-in cannot start yet: the device has no network. */
    public static boolean requiresPreLoginCheck(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Shows the splash's network-error view; its retry button continues with the sign-in through
     * {@code onContinue}.
     */
    public static void performPreLoginCheck(Activity activity, View.OnClickListener onContinue) {
        View errorLayout = activity.findViewById(R.id.relativeLayoutneterrorsplash);
        View progress = activity.findViewById(R.id.relativelayout_splashprogress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (errorLayout == null) {
            return;
        }
        errorLayout.setVisibility(View.VISIBLE);
        View retry = errorLayout.findViewById(R.id.splash_network_error_retry);
        retry.setOnClickListener(view -> {
            errorLayout.setVisibility(View.GONE);
            onContinue.onClick(view);
        });
    }

    /** The privacy policy page shown in the privacy dialog before sign-in. */
    public static String getPrivacyPolicyUrl() {
        return "file:///android_asset/splash_privacy_policy.html";
    }

    /** Set when the app list must be reloaded from the server rather than the running refresh. */
    public static boolean isReloadPending;

    /** Logs a message of the dashboard (a changed developer option, for example). */
    public static void logMessage(String message, Throwable error, Object extra) {
        Log.i("CreatorOfflineManager", message, error);
    }

    /** Reports an exception the dashboard caught and went on from. */
    public static void sendOfflineExceptionMail(String message, Throwable error, Object extra) {
        Log.e("CreatorOfflineManager", message, error);
    }

    /**
     * Whether the offline data of an earlier version still has to be moved before the app list is
     * loaded (the "Login" preference OFFLINE_MIGRATION_REQUIRED).
     */
    public static boolean isMigrationRequired(Context context) {
        return context.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("OFFLINE_MIGRATION_REQUIRED", false);
    }

    /** Marks the offline data as moved, then continues with {@code onComplete}. */
    public static void startMigration(Context context, Runnable onComplete) {
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("OFFLINE_MIGRATION_REQUIRED", false).apply();
        onComplete.run();
    }

    /**
     * Applies the language ("en" or "en_US") to the activity's resources when it differs from the
     * one in use.
     */
    public static void applyAppLocale(String language, Activity activity, Object extra) {
        if (language == null || language.isEmpty()) {
            return;
        }
        String[] parts = language.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (locale.equals(configuration.getLocales().get(0))) {
            return;
        }
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Reports an exception the app caught and went on from (logged, and sent as a non-fatal to analytics). */
    public static void logException(String message, Throwable error, Object extra) {
        Log.e("CreatorOfflineManager", message, error);
        try {
            ZOHOCreator.INSTANCE.addJAnalyticsNonFatalException(message, error);
        } catch (Throwable ignored) {
            // Analytics is not set up yet.
        }
    }

    /**
     * Start-up step of the full app (not a portal app): the offline records database (records of
     * reports kept offline, offline form entries, the offline setup queue) is opened and handed to the
     * framework, which reaches it through ZOHOCreator.getRecordDBHelper().
     */
    public static void init(Context context) {
        ZOHOCreator.INSTANCE.setRecordsDBHelper(new RecordsDBHelper(context.getApplicationContext()));
    }

    /**
     * The server settings saved for the full app (the server chosen by the user instead of the packaged
     * one), by position: 0 scheme, 1 server domain, 2 accounts domain, 3 app name, 4 service name, 5
     * unused, 6 to 9 passed through; null when none are saved.
     */
    public static ArrayList<String> getDomainConfig(Context context) {
        String saved = context.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("SERVER_DOMAIN_CONFIG", null);
        if (saved == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(saved);
            ArrayList<String> config = new ArrayList<>(array.length());
            for (int index = 0; index < array.length(); index++) {
                config.add(array.isNull(index) ? null : array.getString(index));
            }
            return config;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Saves the server settings read back by {@link #getDomainConfig}. */
    public static void saveDomainConfig(Context context, String scheme, String creatorDomain, String accountsDomain,
            String appName, String serviceName, String value6, String value7, String value8, String value9) {
        JSONArray array = new JSONArray();
        for (String value : new String[] {scheme, creatorDomain, accountsDomain, appName, serviceName, null, value6,
                value7, value8, value9}) {
            array.put(value == null ? JSONObject.NULL : value);
        }
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("SERVER_DOMAIN_CONFIG", array.toString()).apply();
    }

    /**
     * A screen's model session (error code 6) is gone, as after the process was stopped in the
     * background: the screen cannot go on, so the app starts over from the launcher.
     */
    public static void handleSessionExpired(ZCComponent component, Context context) {
        Log.w("CreatorOfflineManager", "Model session expired for " + (component != null ? component.getComponentLinkName() : null));
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * An API failure on a screen: an expired model session starts the app over; any other failure is
     * shown with its message. onHandled hears when the message is closed, callback that the call
     * failed.
     */
    public static void handleApiException(Context context, Fragment fragment, AsyncProperties properties,
            ZCException exception, AsyncCallback onHandled, AsyncCallback callback) {
        if (exception.getErrorCode() == 6) {
            handleSessionExpired(null, context);
        } else if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(exception.getMessage())
                    .setPositiveButton(R.string.ui_label_ok, null)
                    .setOnDismissListener(dialog -> {
                        if (onHandled != null) {
                            onHandled.onFailure();
                        }
                    })
                    .show();
        } else if (onHandled != null) {
            onHandled.onFailure();
        }
        if (callback != null) {
            callback.onFailure();
        }
    }

    /** Shows a message in a dialog; with finishOnClose the screen closes with it. */
    public static void showErrorMessage(Activity activity, boolean cancelable, boolean finishOnClose, String message,
            Object extra) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.ui_label_ok, null)
                .setOnDismissListener(dialog -> {
                    if (finishOnClose) {
                        activity.finish();
                    }
                })
                .show();
    }

    /** What an error report says about the app and the device it ran on. */
    public static String getErrorDetails(Activity activity) {
        String versionName;
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        return "App version: " + versionName + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE;
    }
}

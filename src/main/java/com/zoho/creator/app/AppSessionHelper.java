package com.zoho.creator.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import unnamed.FormUtils;
import unnamed.LoginSession;
import unnamed.ScreenPresenter;
import unnamed.SignInFailure;

/**
 * The signed-in user's session of the app process: the automation-login settings kept in the "Login"
 * preferences, and the session that could not be built while the device was offline (built again on
 * the next screen start).
 */
public final class AppSessionHelper {

    /** The "CreatorAppPref" flag that keeps {@link #serviceInitError} across restarts. */
    static final String SERVICE_INIT_ERROR_KEY = "SERVICE_INITIATION_ERROR_IN_NETWORK_CHANGE_CALLBACK";

    /**
     * Set when building the signed-in user's session failed (after the network came back, see
     * NetworkChangeReceiver); read back at start-up, and cleared once {@link #initAppState} builds it.
     */
    public static boolean serviceInitError;

    private AppSessionHelper() {
    }

    /** Builds the signed-in user's session again; on success the error flag is cleared. */
    public static void initAppState(Activity activity) {
        Application application = activity.getApplication();
        if (buildSession(application)) {
            setServiceInitError(application, false);
        }
    }

    /** Builds the session of the signed-in user; false when that failed. */
    static boolean buildSession(Context context) {
        try {
            if (FormUtils.getProvider().isUserSignedIn(context)) {
                FormUtils.getProvider().initSession(context);
            }
            return true;
        } catch (Exception e) {
            Log.e("AppSessionHelper", "Session init failed ::: " + e.getMessage());
            return false;
        }
    }

    static void setServiceInitError(Context context, boolean error) {
        serviceInitError = error;
        SharedPreferences preferences = context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE);
        if (error) {
            preferences.edit().putBoolean(SERVICE_INIT_ERROR_KEY, true).apply();
        } else {
            preferences.edit().remove(SERVICE_INIT_ERROR_KEY).apply();
        }
    }

    /** Removes the automation login (its flag, server and user) saved by an earlier sign-in. */
    public static void clearLegacyLoginPrefs(Context context) {
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .remove("Is_Automation")
                .remove("Automation_URL")
                .remove("Automation_UserName")
                .apply();
    }

    /**
     * After a sign-in that replaced an older saved auth token: the old token and its session are
     * dropped, so the token is not migrated again.
     */
    public static void clearSessionPrefs(Context context) {
        if (LoginSession.creatorApp != null) {
            LoginSession.creatorApp.removeAuthToken();
        }
        LoginSession.currentInstance = null;
    }

    /**
     * A sign-in that was to replace an older saved auth token failed: the failure is logged and
     * handed to the splash as its sign-in error.
     */
    public static void reportAuthMigrationFailure(Context context, SignInFailure failure, ScreenPresenter screen) {
        Log.e("AppSessionHelper", "Sign-in replacing the saved auth token failed: " + failure.getErrorCode());
        screen.errorState.setValue(failure);
    }
}

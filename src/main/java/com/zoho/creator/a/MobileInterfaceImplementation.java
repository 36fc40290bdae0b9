/*
 * Adapts the framework's MobileInterface callbacks to the app's own helpers. Analytics events,
 * non-fatal exceptions, error reports and feedback go to CreatorJAnalyticsUtil, and phone-number
 * and storage questions go to the form utilities. Address lookup goes to CustomGeocoder, and
 * sign-out goes to LogoutHelper. The two SSL-version methods share the
 * IS_LOWER_SSL_VERSION_REPORTED flag in the "Login" preferences: the first sets it after
 * reporting, and the second clears it. Between them the report fires once per stretch of runs
 * without TLSv1.2.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.creator.app.LogoutHelper;
import com.zoho.creator.framework.interfaces.MobileInterface;
import com.zoho.creator.framework.interfaces.TaskStatusCallback;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.ui.base.location.CustomGeocoder;
import com.zoho.creator.ui.form.ZCFormUtil;
import com.zoho.creator.ui.form.base.FormUtilBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Address2;

/**
 * The app's side of the framework's MobileInterface, set on ZOHOCreator at start-up: analytics,
 * error reports and feedback go to CreatorJAnalyticsUtil, phone-number helpers to the form module,
 * and the TLS report flag lives in the "Login" preferences.
 */
public final class MobileInterfaceImplementation implements MobileInterface {
    private final Context context;

    public MobileInterfaceImplementation(Context context) {
        // The application context is kept rather than the caller's, so a long-lived instance does
        // not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void addJAnalyticsEvent(int eventId) {
        CreatorJAnalyticsUtil.INSTANCE.addEvent(eventId);
    }

    @Override
    public void addJAnalyticsEvent(int eventId, HashMap customValues) {
        CreatorJAnalyticsUtil.INSTANCE.addEvent(eventId, customValues);
    }

    @Override
    public void addJAnalyticsNonFatalException(String message, Throwable throwable, JSONObject customProps) {
        CreatorJAnalyticsUtil.INSTANCE.setNonFatalException(throwable, customProps);
    }

    @Override
    public void addJAnalyticsNonFatelException(String message, Throwable throwable) {
        // The message (e.g. "Post file exception 12s") travels with the exception as a property.
        JSONObject customProps = new JSONObject();
        try {
            customProps.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failure that caught no exception (e.g. a refused sign-in) is recorded as one carrying its message.
        CreatorJAnalyticsUtil.INSTANCE.setNonFatalException(throwable != null ? throwable : new Exception(message), customProps);
    }

    /**
     * Reports a device without TLSv1.2 once: the "Login" flag stays set until a run with TLSv1.2
     * clears it (changePreferenceIfSSLVersionUpgraded).
     */
    @Override
    public void addNonFatelExceptionOnlyOnceForSSLVersion(String[] supportedProtocols) {
        SharedPreferences preferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // The flag is checked before anything is built, so later calls return here until
        // changePreferenceIfSSLVersionUpgraded resets it.
        if (preferences.getBoolean("IS_LOWER_SSL_VERSION_REPORTED", false)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // The protocols are joined with commas, so {"TLSv1", "TLSv1.1"} is stored as
            // "TLSv1,TLSv1.1".
            object.put("Protocols", String.join(",", supportedProtocols));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CreatorJAnalyticsUtil.INSTANCE.setNonFatalException(new Exception("TLS 1.2 SSL Version not found"), object);
        // The flag is written only after the report is handed over, and apply() saves it
        // asynchronously.
        preferences.edit().putBoolean("IS_LOWER_SSL_VERSION_REPORTED", true).apply();
    }

    @Override
    public void changePreferenceIfSSLVersionUpgraded(boolean hasTLSv12) {
        SharedPreferences preferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // The flag is rewritten only when TLSv1.2 is present and the flag is currently set, so
        // ordinary runs make no preference write.
        if (hasTLSv12 && preferences.getBoolean("IS_LOWER_SSL_VERSION_REPORTED", false)) {
            preferences.edit().putBoolean("IS_LOWER_SSL_VERSION_REPORTED", false).apply();
        }
    }

    /** "lat, lng" of the first match for the address, or "" when nothing is found. Blocks. */
    @Override
    public String getCoordinates(String address) {
        List<Address2> found = new CustomGeocoder(context, 1).findLocationsBlocking(address);
        if (found.isEmpty()) {
            return "";
        }
        Address2 first = found.get(0);
        // The two doubles are joined with string concatenation, so latitude 12.5 and longitude
        // 80.25 give "12.5, 80.25".
        return first.getLatitude() + ", " + first.getLongitude();
    }

    @Override
    public Pair getCustomRequestHeader() {
        // Returning null supplies no custom request header.
        return null;
    }

    @Override
    public String getDialCodeFormRegion(String regionCode) {
        return ZCFormUtil.getDialCodeFormRegion(regionCode);
    }

    @Override
    public String getInitialRegionCode(ZCField field) {
        return ZCFormUtil.getInitialRegionCode(field);
    }

    @Override
    public String getRegionCodeFromNumber(String number) {
        return ZCFormUtil.getRegionCodeFromNumber(number);
    }

    @Override
    public boolean isBaihuiLogin() {
        // This reads "ISBAIHUI" from the "BAIHUI" preferences and is false when the key was never
        // written.
        return context.getSharedPreferences("BAIHUI", Context.MODE_PRIVATE).getBoolean("ISBAIHUI", false);
    }

    @Override
    public boolean isConsentShouldShownToUserForSSLError(Context context) {
        // The answer is true whatever context is passed and whatever consent time was stored.
        return true;
    }

    @Override
    public boolean isInternalStorage(String filePath) {
        return FormUtilBase.INSTANCE.isInternalStorage(filePath);
    }

    @Override
    public void notifyConsentScreenShownToUserForSSLError(Context context) {
        // The current epoch time in milliseconds is recorded in the caller's context's "Login"
        // preferences.
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putLong("USER_CONSENT_LAST_SHOWN_TIME_FOR_SSL_ERROR", System.currentTimeMillis()).apply();
    }

    @Override
    public void openUrlInBrowser(AppCompatActivity activity, String url) {
        // ACTION_VIEW with the parsed URI lets the system choose which app opens the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public String removePrependedZero(String regionCode, String phoneNumber) {
        return ZCFormUtil.removePrependedZero(regionCode, phoneNumber);
    }

    @Override
    public Object reportError(Context context, String message, boolean fatalError, List files,
                              TaskStatusCallback taskStatusCallback, Continuation continuation) {
        // The Continuation parameter means this forwards a Kotlin suspend function. The returned
        // Object is either the result or the coroutine suspension marker, so it is passed back
        // untouched.
        return CreatorJAnalyticsUtil.INSTANCE.reportError(context, message, fatalError, files, taskStatusCallback, continuation);
    }

    /** Declining the SSL consent signs the user out, as the settings' sign-out does. */
    @Override
    public void signOutFromApp(AppCompatActivity activity) {
        new LogoutHelper(activity, null).logout(null);
    }

    @Override
    public Object submitFeedback(Context context, String feedbackData, boolean captureLogs, boolean captureScreenshot,
                                 List attachFiles, TaskStatusCallback taskStatusCallback, ArrayList tags,
                                 Continuation continuation) {
        // This is the same suspend-function forwarding as reportError, with every feedback option
        // passed through unchanged.
        return CreatorJAnalyticsUtil.INSTANCE.submitFeedback(context, feedbackData, captureLogs, captureScreenshot,
                attachFiles, taskStatusCallback, tags, continuation);
    }
}

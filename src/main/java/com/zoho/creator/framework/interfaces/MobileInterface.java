/*
 * Declares callbacks that the framework invokes on the host app. They cover analytics events and
 * non-fatal exceptions, SSL protocol and consent handling, phone-number region helpers, address
 * coordinates, a custom request header, opening a browser, signing out, and sending error reports
 * or feedback.
 */
package com.zoho.creator.framework.interfaces;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.creator.framework.model.components.form.ZCField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface MobileInterface {
    void addJAnalyticsEvent(int eventId);

    void addJAnalyticsEvent(int eventId, HashMap customValues);

    void addJAnalyticsNonFatalException(String message, Throwable throwable, JSONObject customProps);

    void addJAnalyticsNonFatelException(String message, Throwable throwable);

    void addNonFatelExceptionOnlyOnceForSSLVersion(String[] supportedProtocols);

    void changePreferenceIfSSLVersionUpgraded(boolean hasTLSv12);

    String getCoordinates(String address);

    /**
     * This returns a kotlin Pair with no declared element types, so callers must cast both
     * members.
     */
    Pair getCustomRequestHeader();

    String getDialCodeFormRegion(String regionCode);

    String getInitialRegionCode(ZCField field);

    String getRegionCodeFromNumber(String number);

    boolean isBaihuiLogin();

    boolean isConsentShouldShownToUserForSSLError(Context context);

    boolean isInternalStorage(String filePath);

    void notifyConsentScreenShownToUserForSSLError(Context context);

    void openUrlInBrowser(AppCompatActivity activity, String url);

    String removePrependedZero(String regionCode, String phoneNumber);

    /**
     * Like submitFeedback, this takes a trailing Continuation and returns Object, which is how a
     * Kotlin suspend function appears from Java.
     */
    Object reportError(Context context, String message, boolean fatalError, List files, TaskStatusCallback taskStatusCallback, Continuation continuation);

    void signOutFromApp(AppCompatActivity activity);

    Object submitFeedback(Context context, String feedbackData, boolean captureLogs, boolean captureScreenshot, List attachFiles, TaskStatusCallback taskStatusCallback, ArrayList tags, Continuation continuation);
}

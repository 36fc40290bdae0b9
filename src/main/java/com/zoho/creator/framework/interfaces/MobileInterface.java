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
    void addJAnalyticsEvent(int i);

    void addJAnalyticsEvent(int i, HashMap hashMap);

    void addJAnalyticsNonFatalException(String str, Throwable th, JSONObject jSONObject);

    /**
     * Spelled "Fatel" and has no JSON payload. It is a separate method from
     * addJAnalyticsNonFatalException above, and both must be implemented.
     */
    void addJAnalyticsNonFatelException(String str, Throwable th);

    void addNonFatelExceptionOnlyOnceForSSLVersion(String[] strArr);

    void changePreferenceIfSSLVersionUpgraded(boolean z);

    String getCoordinates(String str);

    Pair getCustomRequestHeader();

    String getDialCodeFormRegion(String str);

    String getInitialRegionCode(ZCField zCField);

    String getRegionCodeFromNumber(String str);

    boolean isBaihuiLogin();

    boolean isConsentShouldShownToUserForSSLError(Context context);

    boolean isInternalStorage(String str);

    void notifyConsentScreenShownToUserForSSLError(Context context);

    void openUrlInBrowser(AppCompatActivity appCompatActivity, String str);

    String removePrependedZero(String str, String str2);

    /**
     * Has the shape of a Kotlin suspend function: the trailing Continuation is the coroutine
     * callback, and the Object return may be the suspension marker rather than the result.
     */
    Object reportError(Context context, String str, boolean z, List list, TaskStatusCallback taskStatusCallback, Continuation continuation);

    void signOutFromApp(AppCompatActivity appCompatActivity);

    /**
     * Also a Kotlin suspend shape. The callback and Continuation both report the outcome, so
     * implementations must keep the parameter order.
     */
    Object submitFeedback(Context context, String str, boolean z, boolean z2, List list, TaskStatusCallback taskStatusCallback, ArrayList arrayList, Continuation continuation);
}

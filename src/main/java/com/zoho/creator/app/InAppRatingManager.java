/*
 * Decides when to ask the user to rate the app, keeping its state in the "CREATOR_IN_APP_RATING"
 * shared preferences and in two static flags. initialize() registers for report and page events,
 * records when tracking started, and asks remote config whether rating is enabled; onConfigFetched
 * or onFetchFailed then recompute isRatingActive. While rating is active and no prompt has been
 * shown yet, each report load, page load and form submission adds to a stored counter.
 * checkAndShowRating shows the first prompt once 14 days have passed and a counter reaches its
 * threshold. After a "Later" tap it prompts again once 7 more days pass, and the dialog buttons
 * write the user's answer back to the preferences. resetRatingState reports the outcome as events
 * and then clears all stored state.
 */
package com.zoho.creator.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.zoho.creator.a.CreatorJAnalyticsUtil;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.ui.page.ZCPageDelegate;
import com.zoho.creator.ui.page.ZCPageEventListener;
import com.zoho.creator.ui.report.base.ZCReportDelegate;
import com.zoho.creator.ui.report.base.ZCReportEventListener;

import com.zoho.creator.ui.base.RemoteConfigFetchStatusCallback;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ranges.RangesKt;
import unnamed.AppEventModule;
import unnamed.AppticsHelper;
import unnamed.CreatorApiClient;

public final class InAppRatingManager implements AppEventModule, ZCReportEventListener, ZCPageEventListener,
        RemoteConfigFetchStatusCallback {
    /**
     * True when rating is enabled and the user has not rated, has not chosen "Don't ask again",
     * and has tapped "Later" fewer than 3 times. It is recomputed after every config result and
     * after each "Later" tap.
     */
    public static boolean isRatingActive;
    /**
     * Set once the first prompt is shown, or when a stored rate or "Later" answer exists at
     * initialize(). While set, counters stop growing and checkAndShowRating takes the re-prompt
     * path.
     */
    public static boolean isRatingPromptShown;
    public static final InAppRatingManager INSTANCE;
    /**
     * isRatingEnabled compares this against 434, so rating can turn on only when this version code
     * is 434 or lower.
     */
    public static final Lazy<Long> ratingVersionLimit;

    static {
        InAppRatingManager appRatingManager = new InAppRatingManager();
        INSTANCE = appRatingManager;
        // The installed app's version code, read once.
        ratingVersionLimit = LazyKt.lazy(() -> {
            Context context = ZCBaseUtil.applicationContext;
            try {
                return PackageInfoCompat.getLongVersionCode(
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            } catch (PackageManager.NameNotFoundException e) {
                // A failed package lookup yields 0, which passes that version check.
                return 0L;
            }
        });
    }

    @Override
    public final void initialize() {
        // Each registration is guarded by contains(), so calling initialize() more than once never
        // adds this module to a list twice. Form submissions reach onFormSubmitted directly.
        ZCReportDelegate.INSTANCE.registerReportEventListener(this);
        ZCPageDelegate.INSTANCE.registerPageEventListener(this);
        Context context_dup = ZCBaseUtil.applicationContext;
        SharedPreferences pref = context_dup.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE);
        // The start time is written only when it is absent, so calling initialize() again keeps
        // the original start of the 14-day window.
        if (!pref.contains("ANALYSIS_START_TIME")) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("ANALYSIS_START_TIME", System.currentTimeMillis());
            editor.commit();
        }
        // This is computed before the remote answer arrives, from the enabled flag stored by an
        // earlier fetch.
        isRatingActive = shouldShowRatingPrompt();
        // A stored "Rate us" tap or at least one "Later" tap counts as a prompt already shown,
        // even in a new process.
        isRatingPromptShown = (pref.getBoolean("IS_RATE_US_BTN_CLICKED", false) ||
                pref.getInt("LATER_BTN_CLICK_COUNT", 0) > 0) ? true : false;
        // Without an analytics implementation, no fetch is made and the outcome is handled as a
        // failed fetch.
        if (AppticsHelper.impl != null) {
            // Requests the remote config; the analytics provider answers on onConfigFetched/onFetchFailed.
            CreatorJAnalyticsUtil.INSTANCE.fetchRemoteConfigValue("IS_IN_APP_RATING_ENABLED", false, this);
            return;
        }
        onFetchFailed();
    }

    /**
     * For example, a "Later" count of 2 still allows the prompt, while a count of 3 ends it. A
     * stored rate or don't-ask answer also ends it, as does a disabled flag.
     */
    public static boolean shouldShowRatingPrompt() {
        SharedPreferences appRatingPref = ZCBaseUtil.applicationContext.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE);
        return isRatingEnabled() &&
                !appRatingPref.getBoolean("IS_RATE_US_BTN_CLICKED", false) &&
                !appRatingPref.getBoolean("IS_DONOTASK_BTN_CLICKED", false) &&
                appRatingPref.getInt("LATER_BTN_CLICK_COUNT", 0) < 3;
    }

    /**
     * The enabled flag defaults to false, so rating stays off until a config fetch has stored
     * true, and it needs the version check as well.
     */
    public static boolean isRatingEnabled() {
        SharedPreferences appRatingPref = ZCBaseUtil.applicationContext.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE);
        Lazy<Long> versionLimit = ratingVersionLimit;
        return ((Number) versionLimit.getValue()).longValue() <= 434L &&
                appRatingPref.getBoolean("IS_IN_APP_RATING_ENABLED", false);
    }

    @Override
    public final void onReportLoaded(AppCompatActivity activity, ZCComponent component) {
        // Counting happens only before the first prompt, because its thresholds matter only on the
        // first-prompt path of checkAndShowRating.
        if (isRatingActive && !isRatingPromptShown) {
            incrementCounter(activity, "REPORT_LOADING_COUNT");
        }
    }

    @Override
    public final void onFormSubmitted(AppCompatActivity activity, ZCComponent component) {
        if (isRatingActive && !isRatingPromptShown) {
            incrementCounter(activity, "FORM_SUBMIT_COUNT");
        }
    }

    @Override
    public final void onPageLoaded(AppCompatActivity activity, ZCComponent component) {
        if (isRatingActive && !isRatingPromptShown) {
            incrementCounter(activity, "PAGE_LOADING_COUNT");
        }
    }

    /**
     * Reads the current count, writes it back plus one with a synchronous commit, and so turns a
     * stored 4 into 5.
     */
    public static void incrementCounter(Context context, String key) {
        int newValue = ZCBaseUtilKt.getPrefInt(context, "CREATOR_IN_APP_RATING", key) + 1;
        SharedPreferences pref = context.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.putInt(key, newValue);
        prefEditor.commit();
    }

    @Override
    public final void resetRatingState() {
        SharedPreferences pref = ZCBaseUtil.applicationContext.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE);
        if (pref.getBoolean("IS_IN_APP_RATING_ENABLED", false)) {
            CreatorApiClient instance = CreatorApiClient.instance;
            CreatorApiClient.sendEvent(20009);
        }
        if (pref.getBoolean("IS_RATE_US_BTN_CLICKED", false)) {
            CreatorApiClient instance = CreatorApiClient.instance;
            CreatorApiClient.sendEvent(20010);
        } else if (pref.getBoolean("IS_DONOTASK_BTN_CLICKED", false)) {
            CreatorApiClient instance = CreatorApiClient.instance;
            CreatorApiClient.sendEvent(20011);
        } else {
            Context context = ZCBaseUtil.applicationContext;
            if (ZCBaseUtilKt.getPrefInt(context, "CREATOR_IN_APP_RATING", "LATER_BTN_CLICK_COUNT") > 0) {
                CreatorApiClient instance = CreatorApiClient.instance;
                CreatorApiClient.sendEvent(20013);
            }
        }
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    public static boolean checkAndShowRating(ZCBaseActivity hostActivity) {
        if (isRatingActive) {
            long startTime = ZCBaseUtilKt.getPrefLong(hostActivity, "CREATOR_IN_APP_RATING", "ANALYSIS_START_TIME", 0L);
            // Whole days elapsed, using 86400000 ms per day; for example, 13.9 days gives 13,
            // which is still below 14. A missing start time reads as 0, which makes the elapsed
            // days large.
            long daysSinceStart = (System.currentTimeMillis() - startTime) / 86400000;
            if (daysSinceStart >= 14) {
                int laterClickCount = ZCBaseUtilKt.getPrefInt(hostActivity, "CREATOR_IN_APP_RATING", "LATER_BTN_CLICK_COUNT");
                if (isRatingPromptShown) {
                    long lastClickTime = ZCBaseUtilKt.getPrefLong(hostActivity, "CREATOR_IN_APP_RATING", "LATER_BTN_LAST_CLICKED", -1L);
                    long timeSinceLastClick = System.currentTimeMillis() - lastClickTime;
                    // Prompts again only after 1 or 2 "Later" taps and a last tap that lies in the
                    // past.
                    if (1 <= laterClickCount && laterClickCount < 3 && timeSinceLastClick > 0) {
                        // Needs at least 7 whole days since the last "Later" tap; a gap of 6.9
                        // days keeps waiting. Returning true means the flow was started; the
                        // dialog appears later and is skipped if the activity is finishing.
                        if (timeSinceLastClick / 86400000 >= 7) {
                            startRateUsFlow(hostActivity, laterClickCount);
                            HashMap param = new HashMap();
                            param.put("LaterClickCount", String.valueOf(laterClickCount));
                            CreatorApiClient instance = CreatorApiClient.instance;
                            CreatorApiClient.sendEventWithData(20004, param);
                            return true;
                        }
                    }
                    return false;
                } else {
                    int formSubmitCount = ZCBaseUtilKt.getPrefInt(hostActivity, "CREATOR_IN_APP_RATING", "FORM_SUBMIT_COUNT");
                    int reportLoadingCount = ZCBaseUtilKt.getPrefInt(hostActivity, "CREATOR_IN_APP_RATING", "REPORT_LOADING_COUNT");
                    int pageLoadingCount = ZCBaseUtilKt.getPrefInt(hostActivity, "CREATOR_IN_APP_RATING", "PAGE_LOADING_COUNT");
                    // Any one threshold is enough. For example, 4 submissions, 9 report loads and
                    // 15 page loads does show the prompt, because the page count reaches 15.
                    if (formSubmitCount >= 5 || reportLoadingCount >= 10 || pageLoadingCount >= 15) {
                        // The flag is set before the flow starts, so counting stops and later
                        // calls take the re-prompt path.
                        isRatingPromptShown = true;
                        startRateUsFlow(hostActivity, laterClickCount);
                        CreatorApiClient instance = CreatorApiClient.instance;
                        CreatorApiClient.sendEvent(20000);
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final void onConfigFetched(LinkedHashMap configs) {
        Map localVar = configs;

        // A missing value, or any string other than "true" in any letter case, stores false and
        // turns rating off.
        String isRatingEnabledStr = (String) localVar.get("IS_IN_APP_RATING_ENABLED");
        boolean isEnabled = false;
        if (isRatingEnabledStr != null) {
            isEnabled = Boolean.parseBoolean(isRatingEnabledStr);
        }
        Context context = ZCBaseUtil.applicationContext;
        ZCBaseUtilKt.putPrefBoolean(context, "CREATOR_IN_APP_RATING", "IS_IN_APP_RATING_ENABLED", isEnabled);
        isRatingActive = shouldShowRatingPrompt();
    }

    @Override
    public final void onFetchFailed() {
        CreatorApiClient instance = CreatorApiClient.instance;
        // Sends event 20012 and recomputes from the stored flag, so the last fetched value stays
        // in force.
        CreatorApiClient.sendEvent(20012);
        isRatingActive = shouldShowRatingPrompt();
    }

    @Override
    public final Map getAppRatingState() {
        if (!isRatingEnabled()) {
            // When rating is disabled, nothing is reported.
            return Collections.emptyMap();
        }
        SharedPreferences pref = ZCBaseUtil.applicationContext.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE);
        boolean startTimeRecorded = pref.contains("ANALYSIS_START_TIME") &&
                pref.getLong("ANALYSIS_START_TIME", 0L) > 0L;
        boolean rateClicked = pref.getBoolean("IS_RATE_US_BTN_CLICKED", false);
        int laterClickCount = pref.getInt("LATER_BTN_CLICK_COUNT", 0);
        boolean dontAskClicked = pref.getBoolean("IS_DONOTASK_BTN_CLICKED", false);
        // Builds one string such as
        // "track_started=true;rate_clicked=false;later_count=1;dont_ask_clicked=false", with the
        // "Later" count clamped to the range 0 to 3.
        String stateString = "track_started=" + startTimeRecorded + ";rate_clicked=" + rateClicked +
                ";later_count=" + RangesKt.coerceIn(laterClickCount, 0, 3) + ";dont_ask_clicked=" + dontAskClicked;
        Map result = Collections.singletonMap("zc_mobile_log_app_rating_state", stateString);

        return result;
    }

    /**
     * Asks Play for a review flow, then shows the rate-us question: "Rate us" starts the Play review
     * (with the review info when Play gave one), the other button is "Later", or "Don't ask again"
     * once "Later" was tapped twice.
     */
    private static void startRateUsFlow(ZCBaseActivity activity, int laterClickCount) {
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            // A failed Play request gives null here; the dialog still appears, but "Rate us" then
            // only records the choice.
            ReviewInfo reviewInfo = task.isSuccessful() ? task.getResult() : null;
            // The dialog is not shown over an activity that is already finishing.
            if (activity.isFinishing()) {
                return;
            }
            boolean lastPrompt = laterClickCount >= 2;
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.creator_inapprating_title)
                    .setMessage(R.string.creator_inapprating_message)
                    .setPositiveButton(R.string.creator_inapprating_rateus, null)
                    .setNegativeButton(lastPrompt ? R.string.creator_inapprating_donotaskagain
                            : R.string.creator_inapprating_later, null)
                    .show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                CreatorApiClient.sendEvent(20001);
                ZCBaseUtilKt.putPrefBoolean(activity, "CREATOR_IN_APP_RATING", "IS_RATE_US_BTN_CLICKED", true);
                dialog.dismiss();
                // The stored "Rate us" flag keeps shouldShowRatingPrompt false from now on, and
                // clearing this flag stops prompts in the current process too.
                isRatingActive = false;
                if (reviewInfo != null) {
                    reviewManager.launchReviewFlow(activity, reviewInfo);
                }
            });
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
                if (lastPrompt) {
                    CreatorApiClient.sendEvent(20003);
                    // This stored flag stops all future prompts until resetRatingState clears the
                    // preferences.
                    ZCBaseUtilKt.putPrefBoolean(activity, "CREATOR_IN_APP_RATING", "IS_DONOTASK_BTN_CLICKED", true);
                    isRatingActive = false;
                } else {
                    CreatorApiClient.sendEvent(20002);
                    // The count rises from 0 to 1 or from 1 to 2, and the timestamp becomes the
                    // start of the 7-day wait in checkAndShowRating. Since the limit of 3 is not
                    // reached, the recompute normally leaves rating active.
                    incrementCounter(activity, "LATER_BTN_CLICK_COUNT");
                    activity.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE).edit()
                            .putLong("LATER_BTN_LAST_CLICKED", System.currentTimeMillis()).commit();
                    isRatingActive = shouldShowRatingPrompt();
                }
                dialog.dismiss();
            });
        });
    }
}

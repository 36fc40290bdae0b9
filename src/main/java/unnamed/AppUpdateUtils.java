/*
 * Helpers for the app-update prompt. parseUpdateInfo turns a server JSON response into an
 * AppUpdateAlertData, showUpdateAlert hands that object to a dialog fragment and records an
 * impression, and openStoreListing opens either the response's store URL or a store link chosen
 * from the installing package. State lives in the preferences of appUpdateModule: the cached
 * response and its API version, the ignored flag, the last shown date and the remind-later count.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.zoho.apptics.appupdates.AppUpdateDialogFragment;
import com.zoho.apptics.appupdates.AppUpdateModuleImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

import org.json.JSONObject;

public final class AppUpdateUtils {

    /**
     * Mutable and nullable; dismissAlert calls dismiss on it only when non-null.
     */
    public static DialogListener dialogListener;
    public static final AppUpdateModuleImpl appUpdateModule = AppUpdateModuleImpl.INSTANCE;
    public static final MainCoroutineContext logger;
    public static final DefaultBounds errorLog;
    public static final DefaultBounds debugLog;
    public static final AppUpdateStateListener updateStore;

    static {
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        logger = MainDispatcherSource.dispatcher;
        errorLog = DefaultBounds.ERROR;
        debugLog = DefaultBounds.DEBUG;
        updateStore = new AppUpdateStateListener();
    }

    /**
     * Returns the stored last network response only when cachedFromAPIVersion equals "V2"; any
     * other or missing version gives null, as does a missing response.
     */
    public static final String getCachedUpdateResponse() {
        AppUpdateHolder appUpdateHolder = appUpdateModule;
        if (Intrinsics.areEqual(appUpdateHolder.getPreferences().getString("cachedFromAPIVersion", null), "V2")) {
            return appUpdateHolder.getPreferences().getString("lastNetworkResponse", null);
        }
        return null;
    }

    public static final void showUpdateAlert(BaseActivity activity, AppUpdateAlertData updateData) {
        // A fragment already under the tag "appupdatealert" means a dialog is present, so no
        // second one is added and no impression is recorded.
        if (activity.getSupportFragmentManager().findFragmentByTag("appupdatealert") != null) {
            LinkedHashSet linkedHashSet = AnalyticsModule.listeners;
            LogConfig.isLoggingEnabled();
            return;
        }
        AppUpdateDialogFragment dialogFragment = new AppUpdateDialogFragment();
        // Options "2" and "3" call setCancelable(false); any other option leaves the default.
        if (Intrinsics.areEqual(updateData.option, "3") || Intrinsics.areEqual(updateData.option, "2")) {
            dialogFragment.setCancelable(false);
        }
        Bundle bundle = new Bundle();
        // The dialog receives its data as a Parcelable under the key "updateData".
        bundle.putParcelable("updateData", updateData);
        dialogFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
        transaction.c("appUpdateAlert");
        transaction.e(0, dialogFragment, "appupdatealert", 1);
        transaction.k(true, true);
        // Reached only when a new dialog was added, so each added dialog records one IMPRESSION
        // under its update id.
        trackEvent(updateData.updateId, UpdatePromptAction.IMPRESSION);
    }

    public static void dismissAlert() {
        DialogListener listener = AppUpdateUtils.dialogListener;
        if (listener != null) {
            listener.dismiss();
        }
        if (AppUpdateUtils.dialogListener != null) {
            LinkedHashSet linkedHashSet = AnalyticsModule.listeners;
            LogConfig.isLoggingEnabled();
        }
    }

    /**
     * Builds AppUpdateAlertData from a response object. updateid, latestversion and option are
     * required and a missing one throws JSONException; popupinfo supplies the texts and
     * updatedetails the store settings, and either may be absent, giving empty strings and the
     * defaults below.
     */
    public static AppUpdateAlertData parseUpdateInfo(JSONObject response) {
        try {
            JSONObject optJSONObject = response.optJSONObject("popupinfo");
            JSONObject optJSONObject2 = response.optJSONObject("updatedetails");
            String updateId = response.getString("updateid");
            String latestVersion = response.getString("latestversion");
            String title;
            if (optJSONObject != null) {
                title = optJSONObject.optString("title");
            } else {
                title = null;
            }
            if (title == null) {
                title = "";
            }
            String description;
            if (optJSONObject != null) {
                description = optJSONObject.optString("description");
            } else {
                description = null;
            }
            if (description == null) {
                description = "";
            }
            String remindLater;
            if (optJSONObject != null) {
                remindLater = optJSONObject.optString("remindmelater");
            } else {
                remindLater = null;
            }
            if (remindLater == null) {
                remindLater = "";
            }
            String updateNow;
            String updateLabel;
            // Prefer "updatenow" and fall back to "installlater".
            if (optJSONObject != null && (updateNow = optJSONObject.optString("updatenow")) != null && !StringHelpers.isBlank(updateNow)) {
                updateLabel = optJSONObject.optString("updatenow");
                if (updateLabel == null) {
                    updateLabel = "";
                }
            } else {
                String installLater;
                // Example: updatenow "" and installlater "Install" gives the label "Install"; both
                // blank gives "".
                if (optJSONObject == null || (installLater = optJSONObject.optString("installlater")) == null || StringHelpers.isBlank(installLater)
                        || (updateLabel = optJSONObject.optString("installlater")) == null) {
                    updateLabel = "";
                }
            }
            String ignore;
            if (optJSONObject != null) {
                ignore = optJSONObject.optString("ignore");
            } else {
                ignore = null;
            }
            if (ignore == null) {
                ignore = "";
            }
            String option = response.getString("option");
            String reminder;
            if (optJSONObject2 != null) {
                reminder = optJSONObject2.optString("reminder");
            } else {
                reminder = null;
            }
            if (reminder == null) {
                // Without updatedetails the reminder defaults to "0" and toforce to 0.
                reminder = "0";
            }
            int toForce = optJSONObject2 != null ? optJSONObject2.optInt("toforce") : 0;
            // popuptype is read only when option is "1", "2" or "3" and updatedetails exists;
            // otherwise popupType is -1, so option "4" gives -1.
            int popupType = !Intrinsics.areEqual(response.getString("option"), "1") && !Intrinsics.areEqual(response.getString("option"), "2")
                    && !Intrinsics.areEqual(response.getString("option"), "3") || optJSONObject2 == null ? -1 : optJSONObject2.optInt("popuptype");
            String storeUrl;
            if (optJSONObject2 != null) {
                storeUrl = optJSONObject2.optString("storeurl");
            } else {
                storeUrl = null;
            }
            // An empty URL makes openStoreListing pick a store link itself.
            String customStoreUrl = storeUrl == null ? "" : storeUrl;
            return new AppUpdateAlertData(updateId, latestVersion, title, description, remindLater, updateLabel, ignore, option, reminder, toForce, popupType, customStoreUrl);
        } catch (Throwable throwable) {
            // Rethrows the original exception, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    public static void launchInAppReview(androidx.fragment.app.t activity) {
        // Requests the review flow and leaves the outcome to a DispatchingCallback built from the
        // activity; nothing here waits for the task.
        Task4 task4 = ((UpdateManager) appUpdateModule.getReviewManager()).requestReview();
        LinkedHashSet linkedHashSet = AnalyticsModule.listeners;
        LogConfig.isLoggingEnabled();
        DispatchingCallback dispatchingCallback = new DispatchingCallback(activity, 4);
        task4.addListener(dispatchingCallback);
    }

    public static void setUpdateIgnored() {
        LinkedHashSet linkedHashSet = AnalyticsModule.listeners;
        LogConfig.isLoggingEnabled();
        // apply writes the flag asynchronously, so the method returns before the write reaches
        // disk.
        appUpdateModule.getPreferences().edit().putBoolean("isUpdateIgnored", true).apply();
    }

    public static void openStoreListing(androidx.fragment.app.t activity, AppUpdateAlertData updateData) {
        String customStoreUrl = updateData.customStoreUrl;
        try {
            if (customStoreUrl.length() > 0) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(customStoreUrl)));
                LinkedHashSet linkedHashSet = AnalyticsModule.listeners;
                LogConfig.isLoggingEnabled();
                return;
            }
            String installer = appUpdateModule.getInstallerPackage();
            String uri;
            // Pick the store link matching the installing store.
            if (installer != null) {
                switch (installer) {
                    case "com.amazon.venezia":
                        uri = "amzn://apps/android?p=" + activity.getPackageName();
                        break;
                    case "com.sec.android.app.samsungapps":
                    case "com.sec.knox.containeragent":
                        uri = "samsungapps://ProductDetail/" + activity.getPackageName();
                        break;
                    case "com.android.vending":
                        uri = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                        break;
                    default:
                        uri = "market://details?id=" + activity.getPackageName();
                        break;
                }
            } else {
                uri = "market://details?id=" + activity.getPackageName();
            }
            "AppticsAppUpdate - Market URI: ".concat(uri);
            LinkedHashSet linkedHashSet = AnalyticsModule.listeners;
            LogConfig.isLoggingEnabled();
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                intent.addFlags(268435456);
                intent.addFlags(2097152);
                intent.addFlags(67108864);
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                String message = "AppticsAppUpdate: \n ".concat(ListUtils5.stackTraceToString(e));
                LinkedHashSet linkedHashSet2 = AnalyticsModule.listeners;
                if (LogConfig.isLoggingEnabled()) {
                    Log.e("Apptics Debug", message, null);
                }
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + activity.getPackageName())));
                LogConfig.isLoggingEnabled();
                return;
            }
        } catch (Exception e) {
            String message = "AppticsAppUpdate: \n ".concat(ListUtils5.stackTraceToString(e));
            LinkedHashSet linkedHashSet = AnalyticsModule.listeners;
            if (LogConfig.isLoggingEnabled()) {
                Log.e("Apptics Debug", message, null);
            }
            errorLog.getClass();
            LogConfig.isLoggingEnabled();
        }
    }

    public static void trackEvent(String str, UpdatePromptAction updatePromptAction) {
        // Delegates recording to the update module with the given update id and action.
        appUpdateModule.recordAction(str, updatePromptAction);
        LinkedHashSet linkedHashSet = AnalyticsModule.listeners;
        LogConfig.isLoggingEnabled();
    }

    public static void recordReminderShown() {
        // Stores today's date as dd/MM/yyyy in the US locale and increments remindMeLaterClicks,
        // counting from 0 when absent, so 2 becomes 3; both values go in one editor and are
        // applied together.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        AppUpdateHolder appUpdateHolder = appUpdateModule;
        int i = appUpdateHolder.getPreferences().getInt("remindMeLaterClicks", 0);
        appUpdateHolder.getPreferences().edit().putString("updateLastShownDate", date).putInt("remindMeLaterClicks", i + 1).apply();
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown without being declared;
     * the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

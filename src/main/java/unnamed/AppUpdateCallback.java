/*
 * Handles an update-check result delivered through DataObserver and decides whether to prompt for
 * an app update, and how. In a second mode it attaches a DialogFragment's view to that fragment's
 * dialog instead. The mode set by the constructor picks the branch and decides how target is cast.
 * In mode 0 the callback unregisters itself, then either saves the new JSON response or falls back
 * to the cached one. It then runs preference-backed gates (checked version, ignored version,
 * reminder interval) and either shows one kind of alert or dismisses any alert. The
 * SharedPreferences behind the holder keep these keys between calls.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public final class AppUpdateCallback implements DataObserver {
    /**
     * Chooses the branch in onChanged: 0 comes from the activity constructor and 1 from the
     * DialogFragment constructor.
     */
    public final int mode;
    /**
     * An AppUpdateBaseActivity when mode is 0 and a DialogFragment when mode is 1; onChanged casts
     * it without checking, so the cast must match the mode.
     */
    public final Object target;

    /**
     * The token argument is not stored; only the activity is kept, and it is used for dialogs,
     * fragment transactions and update-manager listeners.
     */
    public AppUpdateCallback(String appInstanceToken, AppUpdateBaseActivity activityContext) {
        this.mode = 0;
        this.target = activityContext;
    }

    @Override
    public final void onChanged(Object t) {
        // In case 0, every path inside the try returns and the catch throws, so control never
        // falls through into the default branch.
        switch (this.mode) {
            case 0:
                try {
                    JSONObject response = (JSONObject) t;
                    Object obj = this.target;
                    final AppUpdateBaseActivity activityContext = (AppUpdateBaseActivity) obj;
                    AppUpdateHolder holder = AppUpdateUtils.module;
                    // The observer removes itself before doing any work, so each registration
                    // handles exactly one emission; to check again, the caller must register it
                    // again.
                    holder.getLiveData().removeObserver(this);
                    // When the cached text differs from the new response, the ignore flag, the
                    // last-shown date and the remind-later counter are reset, so a changed server
                    // answer is treated as new. String.valueOf turns a null response into the text
                    // "null".
                    if (AppUpdateUtils.getCachedUpdateResponse() != null && !CompareUtils.areEqual(AppUpdateUtils.getCachedUpdateResponse(), String.valueOf(response))) {
                        holder.getPreferences().edit().putBoolean("isUpdateIgnored", false).putString("updateLastShownDate", "").putInt("remindMeLaterClicks", 0).apply();
                        LinkedHashSet modules = AppticsModules.registeredModules;
                        ApiCalls.shouldShowLogs();
                    }
                    // Stays null for a fresh response and becomes non-null only when the cached
                    // response is used; later gates read it as a "came from cache" flag, not as a
                    // date.
                    String storedDateValue = null;
                    if (response != null) {
                        // Saves the fresh response so that a later call with a null response can
                        // rebuild from it.
                        holder.getPreferences().edit().putString("lastNetworkResponse", response.toString()).putString("cachedFromAPIVersion", "").apply();
                        LinkedHashSet modules2 = AppticsModules.registeredModules;
                        ApiCalls.shouldShowLogs();
                    } else {
                        String cachedResponse = AppUpdateUtils.getCachedUpdateResponse();
                        LinkedHashSet modules3 = AppticsModules.registeredModules;
                        ApiCalls.shouldShowLogs();
                        if (cachedResponse != null) {
                            // A JSONException from malformed cached text is checked, so the outer
                            // catch rethrows it without declaring it.
                            response = new JSONObject(cachedResponse);
                            storedDateValue = "";
                        }
                    }
                    // A null response with no cache leaves nothing to show, so any alert still on
                    // screen is dismissed.
                    if (response == null) {
                        AppUpdateUtils.dismissAlert();
                        LinkedHashSet modules4 = AppticsModules.registeredModules;
                        ApiCalls.shouldShowLogs();
                        return;
                    }
                    AppUpdateAlertData updateAlertData = AppUpdateUtils.parseUpdateInfo(response);
                    // Option "0" returns at once and, unlike most other exits, does not dismiss an
                    // existing alert.
                    if (CompareUtils.areEqual(updateAlertData.option, "0")) {
                        LinkedHashSet modules5 = AppticsModules.registeredModules;
                        ApiCalls.shouldShowLogs();
                        return;
                    } else if (response.optBoolean("hasupdate")) {
                        // The response is parsed a second time, so the holder keeps an object
                        // separate from the first parse; the code later changes option and
                        // alertType on this object only.
                        AppUpdateAlertData updateAlertData2 = AppUpdateUtils.parseUpdateInfo(response);
                        String str = updateAlertData2.reminderDays;
                        String updateVersion = updateAlertData2.currentVersion;
                        holder.setUpdateInfo(updateAlertData2);
                        // Option "4" (compared ignoring case) always stops here. A response
                        // rebuilt from cache continues only when its option is "3".
                        if (StringMatcher.equals(updateAlertData2.option, "4", true) || (storedDateValue != null && !CompareUtils.areEqual(updateAlertData2.option, "3"))) {
                            AppUpdateUtils.dismissAlert();
                            LinkedHashSet modules6 = AppticsModules.registeredModules;
                            ApiCalls.shouldShowLogs();
                            return;
                        }
                        String checkedUpdateVersion = holder.getPreferences().getString("updateCheckedVersion", "");
                        if (checkedUpdateVersion == null) {
                            checkedUpdateVersion = "";
                        }
                        // Stops without dismissing only when a version was recorded, it differs
                        // from the running version, and the data came from cache. A fresh response
                        // goes on to the reset below.
                        if (!checkedUpdateVersion.equals("") && !checkedUpdateVersion.equals(holder.getCurrentVersion()) && storedDateValue != null) {
                            LinkedHashSet modules7 = AppticsModules.registeredModules;
                            ApiCalls.shouldShowLogs();
                            return;
                        }
                        String checkedUpdateVersion2 = holder.getPreferences().getString("updateCheckedVersion", "");
                        // When the running version differs from the recorded one, the ignore state
                        // and the last-shown date are cleared, and the running version is
                        // recorded.
                        if (checkedUpdateVersion2 == null || !checkedUpdateVersion2.equals(holder.getCurrentVersion())) {
                            holder.getPreferences().edit().putBoolean("isUpdateIgnored", false).putString("updateLastShownDate", "").putString("updateCheckedVersion", holder.getCurrentVersion()).apply();
                            LinkedHashSet modules8 = AppticsModules.registeredModules;
                            ApiCalls.shouldShowLogs();
                        }
                        // An ignored prompt stays hidden only for the same target version, and
                        // only when the option is neither "3" nor "2". Those two options skip this
                        // gate.
                        if (holder.getPreferences().getBoolean("isUpdateIgnored", false)) {
                            String versionToUpdate = holder.getPreferences().getString("versionToUpdate", "");
                            if (versionToUpdate != null && versionToUpdate.equals(updateVersion) && !CompareUtils.areEqual(updateAlertData2.option, "3") && !CompareUtils.areEqual(updateAlertData2.option, "2")) {
                                AppUpdateUtils.dismissAlert();
                                LinkedHashSet modules9 = AppticsModules.registeredModules;
                                ApiCalls.shouldShowLogs();
                                return;
                            }
                        }
                        // Remembers the offered version so the ignore gate can compare against it
                        // on the next call.
                        holder.getPreferences().edit().putString("versionToUpdate", updateVersion).apply();
                        LinkedHashSet modules10 = AppticsModules.registeredModules;
                        ApiCalls.shouldShowLogs();
                        String upLastShownDate = holder.getPreferences().getString("updateLastShownDate", "");
                        // Set when the alert was already shown within the reminder interval
                        boolean dismissed = false;
                        Object result;
                        try {
                            // Both dates go through the dd/MM/yyyy format, so each parses to
                            // midnight and the difference divided by 86400000 gives whole days.
                            // Example: shown three days ago with reminderDays "5" gives 3 < 5, so
                            // the alert is dismissed. At 5 or more days, or with option "3", the
                            // code goes on.
                            if (upLastShownDate != null && upLastShownDate.length() > 0) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                String format = simpleDateFormat.format(new Date());
                                format.getClass();
                                Date date1 = simpleDateFormat.parse(format);
                                Date date2 = simpleDateFormat.parse(upLastShownDate);
                                if (date1 != null && date2 != null && (date1.getTime() - date2.getTime()) / 86400000 < Integer.parseInt(str) && !CompareUtils.areEqual(updateAlertData2.option, "3")) {
                                    AppUpdateUtils.dismissAlert();
                                    dismissed = true;
                                }
                            }
                            result = UnitValue.INSTANCE;
                        } catch (Throwable th) {
                            // A bad stored date or a non-numeric reminderDays is caught here. The
                            // failure is logged below and the prompt is still shown.
                            result = new ResultFailure(th);
                        }
                        if (dismissed) {
                            ApiCalls.shouldShowLogs();
                            return;
                        }
                        Throwable exceptionOrNull = ResultUtils.exceptionOrNull(result);
                        if (exceptionOrNull != null) {
                            String stackTraceString = ListUtils5.toStackTraceString(exceptionOrNull);
                            LinkedHashSet modules11 = AppticsModules.registeredModules;
                            if (ApiCalls.shouldShowLogs()) {
                                Log.e("Apptics Debug", "AppticsAppUpdate:\n".concat(stackTraceString), null);
                            }
                        }
                        int remindMeLaterClicks = holder.getPreferences().getInt("remindMeLaterClicks", 0);
                        // Example: option "2", forceInDays 3 and remindMeLaterClicks 3 turn the
                        // option into "3". A forceInDays of 0 turns this off.
                        if (CompareUtils.areEqual(updateAlertData2.option, "2") && updateAlertData2.forceInDays != 0 && remindMeLaterClicks >= updateAlertData2.forceInDays) {
                            LinkedHashSet modules12 = AppticsModules.registeredModules;
                            ApiCalls.shouldShowLogs();
                            updateAlertData2.option = "3";
                        }
                        if (updateAlertData2.alertType == 2) {
                            // The alertType 2 path is only taken on SDK 21 or newer and when
                            // isInstallAllowed returns true for the activity; otherwise alertType
                            // falls back to 1.
                            if (holder.getSdkVersion() < 21 || !holder.isInstallAllowed(activityContext)) {
                                updateAlertData2.alertType = 1;
                                LinkedHashSet modules13 = AppticsModules.registeredModules;
                                ApiCalls.shouldShowLogs();
                            }
                        }
                        // Alert type 1 and the type 2 / option "3" case share one try block. Any
                        // exception there is logged and ends in a dismiss, not a crash.
                        if (updateAlertData2.alertType == 1 || (updateAlertData2.alertType == 2 && CompareUtils.areEqual(updateAlertData2.option, "3"))) {
                            try {
                                if (updateAlertData2.alertType == 2 && CompareUtils.areEqual(updateAlertData2.option, "3")) {
                                    UpdateManager updateManager = (UpdateManager) AppUpdateUtils.module.getUpdateManager();
                                    TaskResult createTask = updateManager.createTask();
                                    createTask.getClass();
                                    // For type 2 with option "3", the alert is handled by the
                                    // listener once the update-manager task completes, not shown
                                    // here.
                                    createTask.addListener(new MultiplexListener(2, activityContext, updateAlertData2));
                                    return;
                                }
                                AppUpdateUtils.showUpdateAlert(activityContext, updateAlertData2);
                                return;
                            } catch (Exception e) {
                                String stackTraceString2 = ListUtils5.toStackTraceString(e);
                                LinkedHashSet modules14 = AppticsModules.registeredModules;
                                if (ApiCalls.shouldShowLogs()) {
                                    Log.e("Apptics Debug", "AppticsAppUpdate: \n ".concat(stackTraceString2), null);
                                }
                                AppUpdateUtils.dismissAlert();
                                return;
                            }
                        } else if (updateAlertData2.alertType == 2) {
                            // For type 2, option "1" hands the update-manager task to a
                            // DispatchingCallback and option "2" opens the in-app review. Any
                            // other option does nothing and does not dismiss.
                            if (CompareUtils.areEqual(updateAlertData2.option, "1")) {
                                UpdateManager updateManager2 = (UpdateManager) AppUpdateUtils.module.getUpdateManager();
                                TaskResult createTask2 = updateManager2.createTask();
                                createTask2.getClass();
                                LinkedHashSet modules15 = AppticsModules.registeredModules;
                                ApiCalls.shouldShowLogs();
                                createTask2.addListener(new DispatchingCallback(activityContext, 5));
                                return;
                            } else if (CompareUtils.areEqual(updateAlertData2.option, "2")) {
                                AppUpdateUtils.launchInAppReview(activityContext);
                                return;
                            } else {
                                return;
                            }
                        } else if (activityContext.getSupportFragmentManager().findFragmentByTag("appupdatealertnative") != null) {
                            LinkedHashSet modules16 = AppticsModules.registeredModules;
                            ApiCalls.shouldShowLogs();
                            return;
                        } else {
                            AppUpdateDialogFragment appUpdateDialogFragment = new AppUpdateDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("updateData", updateAlertData2);
                            appUpdateDialogFragment.setArguments(bundle);
                            // The fragment is shown under the same tag the check above looks for.
                            // An impression is recorded for the update id only after show is
                            // called.
                            appUpdateDialogFragment.show(activityContext.getSupportFragmentManager(), "appupdatealertnative");
                            AppUpdateUtils.trackEvent(updateAlertData2.updateId, UpdatePromptAction.IMPRESSION);
                            return;
                        }
                    } else if (!CompareUtils.areEqual(updateAlertData.option, "4") && !CompareUtils.areEqual(updateAlertData.option, "5")) {
                        LinkedHashSet modules17 = AppticsModules.registeredModules;
                        ApiCalls.shouldShowLogs();
                        AppUpdateUtils.dismissAlert();
                        return;
                    } else {
                        holder.setUpdateInfo(updateAlertData);
                        if (!CompareUtils.areEqual(updateAlertData.option, "0")) {
                            android.content.SharedPreferences sharedPreferences = holder.getPreferences();
                            // Once this preference is set, the no-update dialog is never shown
                            // again and any alert is dismissed.
                            if (sharedPreferences.getBoolean("nonSupportedUpdateAlertCancelled", false)) {
                                LinkedHashSet modules18 = AppticsModules.registeredModules;
                                ApiCalls.shouldShowLogs();
                                AppUpdateUtils.dismissAlert();
                                return;
                            }
                            AlertDialogBuilder builder;
                            // Falls back to the plain builder when the compat builder's class
                            // cannot be loaded at runtime.
                            try {
                                builder = new CompatAlertDialogBuilder(activityContext, 0);
                            } catch (NoClassDefFoundError e) {
                                builder = new AlertDialogBuilder(activityContext);
                            }
                            AlertDialogBuilder title = builder.setTitle(updateAlertData.featureTitle).setMessage(updateAlertData.features);
                            // Option "5" gets a positive button. Option "4" gets no button and
                            // cannot be cancelled, so its cancel listener does not fire from back
                            // presses or outside taps.
                            if (CompareUtils.areEqual(updateAlertData.option, "5")) {
                                title.setPositiveButton(updateAlertData.updateNowText, new DialogClickListener(updateAlertData, 1));
                            } else {
                                title.setCancelable(false);
                            }
                            Dialog updateDialog = title.create();
                            updateDialog.getClass();
                            updateDialog.setOnCancelListener(new DialogCancelListener(updateAlertData, 0));
                            updateDialog.show();
                            LinkedHashSet modules19 = AppticsModules.registeredModules;
                            ApiCalls.shouldShowLogs();
                            return;
                        }
                        LinkedHashSet modules20 = AppticsModules.registeredModules;
                        ApiCalls.shouldShowLogs();
                        AppUpdateUtils.dismissAlert();
                        return;
                    }
                } catch (Throwable th2) {
                    // Passes the original throwable through unchanged, including checked
                    // JSONException, without wrapping it.
                    throw rethrow(th2);
                }
            // Mode 1: t is the lifecycle owner. The view is moved into the dialog only when the
            // owner is non-null and the fragment shows as a dialog.
            default:
                ViewLifecycleOwner owner = (ViewLifecycleOwner) t;
                DialogFragment dialogFragment = (DialogFragment) this.target;
                if (owner != null && dialogFragment.mShowsDialog) {
                    View requireView = dialogFragment.requireView();
                    // A view that already has a parent cannot become the dialog's content, so only
                    // a warning is logged. Without a dialog nothing happens.
                    if (requireView.getParent() == null) {
                        if (dialogFragment.mDialog != null) {
                            if (FragmentManager.isLoggable(3)) {
                                Objects.toString(dialogFragment.mDialog);
                            }
                            dialogFragment.mDialog.setContentView(requireView);
                            return;
                        }
                        return;
                    }
                    ListUtils3.warn("DialogFragment can not be attached to a container view");
                    return;
                }
                return;
        }
    }

    /**
     * Mode 1 callbacks hold the fragment whose view should go into its own dialog once a lifecycle
     * owner is emitted.
     */
    public AppUpdateCallback(DialogFragment fragment) {
        this.mode = 1;
        this.target = fragment;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

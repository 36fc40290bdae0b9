/*
 * Public entry point for analytics setup, user consent and crash-report consent. Most setters
 * first go through checkAndInitUInfo, which loads user records once and then runs a UserTaskResult
 * callback. Callbacks rewrite the current record through UInfoProcessor.processUserInfo, passing
 * the strings true or false for anonymous, dontSend and sendCrash. When no record exists, settings
 * fall back to PrefWrapper preferences. Results cross threads as UserResultsHandler messages,
 * where an arg1 of 1 marks a valid payload.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DataWrapper;
import com.zoho.janalytics.UInfo;
import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ZAnalytics {

    /**
     * Callbacks for the three buttons of the setUser consent dialog; each runs after the chosen
     * flags have been stored.
     */
    public interface UserConsentInterface{
        void includePersonalData();
        void shareAnonymously();
        void dontSend();
    }
    /**
     * Callbacks for the crash consent dialog: sendNow runs after the send thread is started, and
     * dontAsk runs after the don't-ask flag is saved.
     */
    public interface CrashConsentInterface{
        void sendNow();
        void notNow();
        void dontAsk();
    }
    /**
     * Used by ConsentPromptCallback. onAlreadyGrantedConsent fires when a stored record for the
     * email exists, and onReviewButtonClicked replaces opening the settings screen.
     */
    public interface UserConsentReview{
        void onAlreadyGrantedConsent() ;
        void onReviewButtonClicked() ;
    }

    /**
     * The most recent consent dialog. setUser and ConsentPromptCallback dismiss it if it is still
     * showing before they store a new one.
     */
    static AlertDialog alertDialog;
    /**
     * Replaced on each getUserInstance call and returned by User.setEmailId.
     */
    private static User user;

    /**
     * Initialize analytics.
     *
     * @param application {@link Application} object
     * @throws Exception On initialization errors.
     */
    public static void init(@Nullable Application application) throws Exception {
        // All setup is delegated to Utils.initAnalytics; the crash, enable and tracking calls
        // below return early when Utils.getContext() is null.
        Utils.initAnalytics(application);
    }

    /**
     * Return {@link User} instance
     *
     * @return {@link User}
     */
    public static @NonNull
    User getUserInstance() {
        // Every call creates a new User and drops any email set on the previous one, so setEmailId
        // must be chained on the object returned here.
        user = new User();
        return user;
    }

    /**
     * Guarantees that user records are loaded before result runs. If they are already loaded,
     * result runs at once on the caller's thread. From the main thread, loading is queued on the
     * engine and result is posted back to the main looper, so it runs later on the main thread.
     * From any other thread, loading and result both run inline on that thread. The Boolean passed
     * on each path is true, and the callbacks here ignore it.
     */
    private static void checkAndInitUInfo(boolean isMainThread, UserTaskResult<Boolean> result) {
        if (UInfoProcessor.isUInfoInitialized.get()) {
            result.onComplete(true);
        } else {
            if (isMainThread) {
                Singleton.engine.submitTask(new Runnable() {
                    @Override
                    public void run() {
                        UInfoProcessor.setUInfoOnInit();
                        UserResultsHandler<Boolean> handler = new UserResultsHandler<>(Looper.getMainLooper(), result);
                        Message message = new Message();
                        // An arg1 of 1 makes UserResultsHandler deliver obj; any other value would
                        // deliver null.
                        message.arg1 = 1;
                        message.obj = true;
                        handler.sendMessage(message);
                    }
                });
            } else {
                UInfoProcessor.setUInfoOnInit();
                result.onComplete(true);
            }
        }
    }

    /**
     * Opens the settings screen.
     *
     * @param activity Activity to display over it.
     * @param theme    Settings activity display theme.
     */
    public static void openSettings(@NonNull Activity activity, @Nullable int theme) {
        Intent intent = new Intent(activity, ZAnalyticsSettings.class);
        // The theme reaches the settings activity as an int extra under the key theme.
        intent.putExtra("theme", theme);
        activity.startActivity(intent);
    }

    /**
     * To show user consent prompt for sending last session crash info to the developers.
     * <p>
     * <strong>Note:</strong> Consent prompt won't be displayed when crash sending is already allowed or dismissed by not asking again.
     *
     * @param activity {@link Activity} to display crash consent prompt over it.
     * @param theme    Display theme.
     */
    public static void showLastSessionCrashedDialog(@NonNull Activity activity,@Nullable int theme,@Nullable CrashConsentInterface cci) {
        if (activity == null) {
            throw new IllegalArgumentException("activity cannot be null");
        }
        // Both values are read before the preferences are cleared, so the button listener below
        // can still send them.
        String lastCrashInfo = PrefWrapper.getLastCrashInfo(activity);
        String lastCrashTrace = PrefWrapper.getLastCrashTrace(activity);
        // The prompt appears only when crash sending is currently off, a crash was recorded, and
        // the user has not chosen don't ask. In any other case nothing is cleared and the stored
        // crash stays in place.
        if (!getCrashReportingStatusForCurrentUser() && lastCrashInfo != null && !PrefWrapper.crashDontAskConsent()) {

            // Cleared before the dialog is built, so this crash is not offered again whichever
            // button is pressed.
            PrefWrapper.setStringPreferences(activity, "lastCrashInfo", null, "JProxyHandsetId");
            PrefWrapper.setStringPreferences(activity, "lastCrashTrace", null, "JProxyHandsetId");

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, theme);
            // Strings come from the wrapped context, and the title is formatted with the app name.
            ContextWrapper contextWrapper = LocalizedContextWrapper.wrap(activity);
            alertDialog.setTitle(String.format(contextWrapper.getString(R.string.zanalytics_crash_consent_title), Utils.getAppName()));
            alertDialog.setMessage(contextWrapper.getString(R.string.zanalytics_crash_consent_desc));
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(contextWrapper.getString(R.string.zanalytics_crash_consent_opt1), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // Sends only this one crash and leaves the user's crash setting unchanged.
                        // A crash info string that is not valid JSON makes the JSONObject
                        // constructor throw, and the crash is then dropped without notice.
                        new SyncManager.CrashSendThread(lastCrashTrace, new JSONObject(lastCrashInfo)).start();
                    } catch (Exception ex) {
                    }
                    if(cci != null){cci.sendNow();}
                }
            });
            alertDialog.setNegativeButton(contextWrapper.getString(R.string.zanalytics_crash_consent_opt2), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if(cci != null){cci.notNow();}
                }
            });
            alertDialog.setNeutralButton(contextWrapper.getString(R.string.zanalytics_crash_consent_opt3), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // This flag is checked by the condition above on later calls, so no further
                    // crash prompts appear.
                    PrefWrapper.setData(true, "dont_ask_crash_consent");
                    if(cci!=null){cci.dontAsk();}
                }
            });
            alertDialog.create().show();
        }
    }

    /**
     * To get whether crash sending is enabled or not for the current user.
     *
     * @return <code>True</code> if crash sending is enabled for the current user or
     * <code>False</code> if crash sending is disabled.
     */
    public static boolean getCrashReportingStatusForCurrentUser() {
        // sendCrash is compared with the exact string true, so any other value counts as disabled.
        if (BasicInfo.getUInfo() != null) {
            return BasicInfo.getUInfo().getSendCrash().equals("true");
        }
        return PrefWrapper.sendCrashAlone();
    }

    /**
     * Allows crash sending for the current user.
     */
    public static void reportCrashForCurrentUser() {

        if (Utils.getContext() == null) {
            return;
        }
        // Runs after records are loaded, so a record that exists on disk is updated instead of the
        // fallback preference.
        checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
            @Override
            public void onComplete(Boolean argument) {
                if (UInfoProcessor.getUInfo() != null) {
                    // Rewrites the current record with its email, anonymity and dontSend kept,
                    // marks it current, and sets sendCrash to true. With no record, only the
                    // default crash preference changes.
                    UInfoProcessor.processUserInfo(UInfoProcessor.getUInfo().getEmailId(), true, UInfoProcessor.getUInfo().getAnonymous(), UInfoProcessor.getUInfo().getDontSend(), "true");
                } else {
                    PrefWrapper.setData(true, "default_send_crash_alone");
                }
            }
        });
    }

    /**
     * Do not allow crash sending for the current user.
     */
    public static void dontReportCrashForCurrentUser() {
        if (Utils.getContext() == null) {
            return;
        }
        checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
            @Override
            public void onComplete(Boolean argument) {
                if (UInfoProcessor.getUInfo() != null) {
                    // Same as reportCrashForCurrentUser, except sendCrash becomes false.
                    UInfoProcessor.processUserInfo(UInfoProcessor.getUInfo().getEmailId(), true, UInfoProcessor.getUInfo().getAnonymous(), UInfoProcessor.getUInfo().getDontSend(), "false");
                } else {
                    PrefWrapper.setData(false, "default_send_crash_alone");
                }
            }
        });
    }

    /**
     * Request Zoho Analytics services not to collect data.
     *
     * @param application {@link Application} object
     */
    public static void disable(@Nullable final Application application) {
        if (Utils.getContext() == null) {
            return;
        }
        checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
            @Override
            public void onComplete(Boolean argument) {
                if (UInfoProcessor.getUInfo() != null) {
                    // The record is rewritten only when dontSend is not already true, while the
                    // engine is switched off in every case.
                    if (!UInfoProcessor.getUInfo().getDontSend().equals("true")) {
                        UInfoProcessor.processUserInfo(UInfoProcessor.getUInfo().getEmailId(), true, UInfoProcessor.getUInfo().getAnonymous(), "true", UInfoProcessor.getUInfo().getSendCrash());
                    }
                } else {
                    PrefWrapper.setData(false, "is_enabled");
                }
                // With no engine, only the stored flag changes.
                if (Singleton.engine != null) {
                    Singleton.engine.setEnabled(application, false);
                }
            }
        });
    }

    /**
     * Request Zoho Analytics services to collect data.
     *
     * @param application {@link Application} object
     */
    public static void enable(@Nullable final Application application) {
        if (Utils.getContext() == null) {
            return;
        }
        checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
            @Override
            public void onComplete(Boolean argument) {
                if (UInfoProcessor.getUInfo() != null) {
                    // Only a record whose dontSend is exactly true is rewritten to false;
                    // otherwise the record is left as it is.
                    if (UInfoProcessor.getUInfo().getDontSend().equals("true")) {
                        UInfoProcessor.processUserInfo(UInfoProcessor.getUInfo().getEmailId(), true, UInfoProcessor.getUInfo().getAnonymous(), "false", UInfoProcessor.getUInfo().getSendCrash());
                    }
                } else {
                    PrefWrapper.setData(true, "is_enabled");
                }
                if (Singleton.engine != null) {
                    Singleton.engine.setEnabled(application, true);
                }
            }
        });
    }

    /**
     * Returns the enabled status of analytics services.
     *
     * @return <code>True</code> if services enabled, or <code>False</code> when services disabled.
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean isEnabled() {
        try {

            // Reads state directly without checkAndInitUInfo. A missing context or any exception
            // returns false.
            if (Utils.getContext() == null) {
                return false;
            }
            if (UInfoProcessor.getUInfo() != null) {
                return UInfoProcessor.getUInfo().getDontSend().equals("false");
            } else {
                return PrefWrapper.getData("is_enabled");
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Fetches the details of a individual user.
     *
     * @param emailId users email id.
     * @return the {@link ZAnalyticsUser} of the given email id.
     */
    public static ZAnalyticsUser getUserDetails(String emailId) {
        // An empty string is rejected with the same message as null.
        if (emailId == null || emailId.isEmpty()) {
            throw new IllegalArgumentException("EmailId cannot be null");
        }
        ZAnalyticsUser userDetails = new ZAnalyticsUser();
        // Records already in memory are preferred; the storage lookup below runs only when none of
        // them matches.
        for (UInfo info : UInfoProcessor.allUInfo) {
            if (info.getEmailId().equals(emailId)) {
                userDetails.setEmailId(info.getEmailId());
                userDetails.setIsPfx(info.getIsPfx());
                userDetails.setDclPfx(info.getDclPfx());
                userDetails.setDclBd(info.getDclBd());
                userDetails.setCrashReportingEnabled(Boolean.parseBoolean(info.getSendCrash()));
                userDetails.setTrackingAnonymously(Boolean.parseBoolean(info.getAnonymous()));
                // dontSend is inverted to give usage stats. Boolean.parseBoolean treats null and
                // any string other than true (ignoring case) as false, so a null dontSend reports
                // usage as enabled.
                userDetails.setUsageStatsEnabled(!Boolean.parseBoolean(info.getDontSend()));
                return userDetails;
            }
        }
        // Reached only when no in-memory record matched; the storage result is wrapped by
        // ZAnalyticsUser.of.
        return ZAnalyticsUser.of(DataWrapper.getUserByEmail(emailId));
    }

    /**
     * An analytics user and its consent preferences.
     */
    public static class User {
        /**
         * Starts true, so records written through this User are marked current unless the field is
         * changed.
         */
        boolean isCurrent = true;
        String emailId;

        private User() {
        }

        @SuppressWarnings("CatchMayIgnoreException")
        public User setEmailId(String mailId) throws Exception {
            // The email must pass the validator's mam rule. On failure an exception is thrown and
            // the previous emailId is kept.
            if (!Validator.INSTANCE.validate("mam", mailId)) {
                throw new Exception("Invalid User ID");
            }
            this.emailId = mailId;
            // Returns the static instance from getUserInstance rather than this object; the two
            // are the same when the chain starts from getUserInstance.
            return user;
        }

        /**
         * Set user consent when no callback interface is required.
         *
         * @param type {@link DefaultType} preference.
         */
        public void setUserWithNoConsent(@NonNull DefaultType type) {
            // type is checked before emailId, so a null type throws even when no email is set,
            // while a blank email is silently ignored.
            if (type == null) {
                throw new IllegalArgumentException("Type cannot be null");
            }
            if (emailId == null || emailId.trim().equals("")) {
                return;
            }
            checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
                @Override
                public void onComplete(Boolean argument) {
                    // These defaults equal ANONYMOUS. Example: DONT_TRACK stores anonymous true,
                    // dontSend true and sendCrash false, and queues no task.
                    boolean anonymous = true;
                    boolean dontSend = false;
                    boolean sendCrash = true;

                    if (type == DefaultType.WITH_ID) {
                        sendCrash = true;
                        dontSend = false;
                        anonymous = false;
                    } else if (type == DefaultType.ANONYMOUS) {
                        sendCrash = true;
                        dontSend = false;
                        anonymous = true;
                    } else if (type == DefaultType.DONT_TRACK) {
                        sendCrash = false;
                        dontSend = true;
                        anonymous = true;
                    }

                    UInfoProcessor.processUserInfo(User.this.emailId, isCurrent, anonymous ? "true" : "false", dontSend ? "true" : "false", sendCrash ? "true" : "false");

                    // The opt-in task is queued only for the two tracking choices; DONT_TRACK just
                    // stores the record.
                    if (type == DefaultType.WITH_ID || type == DefaultType.ANONYMOUS) {
                        Singleton.engine.submitTask(LPRunner.USER_OPT_IN_OR_OUT);
                    }
                }
            });
        }

        /**
         * To set the consent of the user.
         *
         * @param activity {@link Activity} to display consent prompt over it.
         * @param theme    Display theme.
         * @param uci      UserConsent interface object.
         */
        public void setUser(@NonNull Activity activity,@Nullable int theme,@Nullable UserConsentInterface uci) {

            if (activity == null) {
                throw new IllegalArgumentException("activity cannot be null");
            }

            // Off the main thread the call is silently ignored. This keeps the callback below, and
            // the dialog it builds, on the main thread.
            if (!Utils.isMainThread()) {
                return;
            }
            if (emailId == null || emailId.trim().equals("")) {
                return;
            }
            // Only a weak reference is held across the asynchronous load, and the dialog is
            // skipped if the activity is gone by then.
            WeakReference activityWeakReference  = new WeakReference<>(activity);
            checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
                @Override
                public void onComplete(Boolean argument) {
                    // An existing record for this email takes priority: it is re-applied with this
                    // User's isCurrent and no prompt is shown.
                    for (UInfo info : UInfoProcessor.allUInfo) {
                        if (info.getEmailId().equals(emailId)) {
                            UInfoProcessor.processUserInfo(info.getEmailId(), isCurrent, info.getAnonymous(), info.getDontSend(), info.getSendCrash());
                            return;
                        }
                    }
                    Activity activity = (Activity) activityWeakReference.get();
                    if (activity == null) {
                        return;
                    }
                    // theme goes straight to the builder, with no special handling of zero.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, theme);
                    alertDialog.setTitle(activity.getString(R.string.zanalytics_user_permission_title));
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(activity.getString(R.string.zanalytics_user_permission_desc));

                    alertDialog.setPositiveButton(activity.getString(R.string.zanalytics_user_permission_opt1), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Include personal data stores anonymous false, dontSend false and
                            // sendCrash true, then queues the opt-in task.
                            UInfoProcessor.processUserInfo(emailId, isCurrent, "false", "false", "true");

                            Singleton.engine.submitTask(LPRunner.USER_OPT_IN_OR_OUT);
                            if(uci != null){uci.includePersonalData();}
                        }
                    });

                    alertDialog.setNegativeButton(activity.getString(R.string.zanalytics_user_permission_opt2), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Share anonymously stores anonymous true, with tracking and crash
                            // sending both on.
                            UInfoProcessor.processUserInfo(emailId, isCurrent, "true", "false", "true");

                            Singleton.engine.submitTask(LPRunner.USER_OPT_IN_OR_OUT);
                            if(uci != null){uci.shareAnonymously();}
                        }
                    });

                    alertDialog.setNeutralButton(activity.getString(R.string.zanalytics_user_permission_opt3), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Don't send stores anonymous true, dontSend true and sendCrash false,
                            // and queues no opt-in task.
                            UInfoProcessor.processUserInfo(emailId, isCurrent, "true", "true", "false");

                            if(uci != null){uci.dontSend();}
                        }
                    });
                    if (alertDialog != null && ZAnalytics.alertDialog != null && ZAnalytics.alertDialog.isShowing()) {
                        ZAnalytics.alertDialog.dismiss();
                    }
                    // Stored statically so that later prompts can dismiss this one.
                    ZAnalytics.alertDialog = alertDialog.create();
                    ZAnalytics.alertDialog.show();
                }
            });

        }

        public void removeUser() {
            // A blank email is ignored. Removal goes straight to UInfoProcessor without loading
            // records first.
            if (emailId == null || emailId.trim().equals("")) {
                return;
            }

            UInfoProcessor.removeUser(emailId);
        }

        /**
         * Tracks the current user anonymously.
         */
        public void trackAnonymously() {
            if (Utils.getContext() == null) {
                return;
            }
            checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
                @Override
                public void onComplete(Boolean argument) {
                    // Acts only when a current record exists; unlike the crash setters, there is
                    // no preference fallback. It sets anonymous to true, keeps the other flags and
                    // queues the opt-in task if an engine exists.
                    if (UInfoProcessor.getUInfo() != null) {
                        UInfoProcessor.processUserInfo(UInfoProcessor.getUInfo().getEmailId(), true, "true", UInfoProcessor.getUInfo().getDontSend(), UInfoProcessor.getUInfo().getSendCrash());
                        if (Singleton.engine != null) {
                            Singleton.engine.submitTask(LPRunner.USER_OPT_IN_OR_OUT);
                        }
                    }
                }
            });
        }

        /**
         * Tracks the current user with the email id.
         */
        public void trackWithEmailId() {
            if (Utils.getContext() == null) {
                return;
            }
            checkAndInitUInfo(Utils.isMainThread(), new UserTaskResult<Boolean>() {
                @Override
                public void onComplete(Boolean argument) {
                    if (UInfoProcessor.getUInfo() != null) {
                        // Same as trackAnonymously, except anonymous becomes false.
                        UInfoProcessor.processUserInfo(UInfoProcessor.getUInfo().getEmailId(), true, "false", UInfoProcessor.getUInfo().getDontSend(), UInfoProcessor.getUInfo().getSendCrash());
                        if (Singleton.engine != null) {
                            Singleton.engine.submitTask(LPRunner.USER_OPT_IN_OR_OUT);
                        }
                    }
                }
            });
        }


        /**
         * Pre-defined types.
         */
        public enum DefaultType {
            /**
             * Each value maps to a fixed anonymous, dontSend and sendCrash triple in
             * setUserWithNoConsent.
             */
            ANONYMOUS, WITH_ID, DONT_TRACK;
        }
    }

    /**
     * Single-method result callback, used both for direct calls and for results delivered through
     * UserResultsHandler.
     */
    public interface UserTaskResult<T> {
        void onComplete(T argument);
    }

    /**
     * Delivers a message payload to a UserTaskResult on the thread of the given looper.
     */
    static class UserResultsHandler<T> extends Handler {
        private UserTaskResult<T> userTaskResult;

        public UserResultsHandler(Looper looper, UserTaskResult<T> userTaskResult) {
            super(looper);
            this.userTaskResult = userTaskResult;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (userTaskResult != null) {
                // An arg1 of 1 marks a payload. The cast is unchecked, so obj must really be a T
                // or the callback fails once it uses the value. Any other arg1 delivers null, and
                // a null callback drops the message.
                if (msg.arg1 == 1) {
                    userTaskResult.onComplete((T) msg.obj);
                } else {
                    userTaskResult.onComplete(null);
                }
            }
        }
    }

}

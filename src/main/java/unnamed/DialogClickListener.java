/*
 * Dialog click handler whose action depends on the kind fixed at construction; target is cast to a
 * different type for each kind. Kind 0 launches a task carrying a crash report JSON. Kind 1
 * records that a non-supported update alert was cancelled, tracks that event and dismisses the
 * alert. Kind 2 opens the feedback screen. Any other kind stops a Startable3. The dialog and
 * button index passed to onClick are not used.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zoho.apptics.appupdates.AppUpdateModuleImpl;
import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.apptics.feedback.AppticsFeedbackModuleImpl;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;

import org.json.JSONObject;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                JSONObject report = (JSONObject) this.target;
                AppticsCrashTracker appticsCrashTracker = AppticsCrashTracker.INSTANCE;
                CoroutineContextRef defaultContext = DispatcherDefaults.standard;
                // Starts a SuspendTask carrying the report on a scope built from the main
                // dispatcher.
                ErrorUtilsKt.launch(ScopeFactory.create(MainDispatcherHolder.dispatcher), null, null, new SuspendTask(report, null, 6), 3);
                Boolean.parseBoolean(ModuleList.getState().getConfig().getAppticsShowLogs());
                return;
            }
            case 1: {
                AppUpdateAlertData alertData = (AppUpdateAlertData) this.target;
                AppUpdateModuleImpl appUpdateModuleImpl = AppUpdateUtils.appUpdateModule;
                // Stores the cancelled flag with apply(), which writes to the preferences
                // asynchronously.
                AppUpdateUtils.appUpdateModule.i().edit().putBoolean("nonSupportedUpdateAlertCancelled", true).apply();
                AppUpdateUtils.trackEvent(alertData.updateId, UpdatePromptAction.NON_SUPPORTED_UPDATED_ALERT_IGNORED);
                AppUpdateUtils.dismissAlert();
                return;
            }
            case 2: {
                Activity activity = (Activity) this.target;
                com.zoho.apptics.feedback.a feedbackHelper = com.zoho.apptics.feedback.a.a;
                Intent intent = new Intent(activity, IZAFeedbackActivity.class);
                AppticsFeedbackModuleImpl appticsFeedbackModuleImpl = com.zoho.apptics.feedback.a.b;
                Activity currentActivity = appticsFeedbackModuleImpl.u();
                String localClassName;
                // Falls back to an empty screen name when there is no current activity or its
                // class name is null.
                if (currentActivity == null || (localClassName = currentActivity.getLocalClassName()) == null) {
                    localClassName = "";
                }
                intent.putExtra("previousScreenName", localClassName);
                intent.putExtra("orientation", String.valueOf(appticsFeedbackModuleImpl.v().a.a()));
                intent.putExtra("source", "1");
                intent.putExtra("type", "1");
                activity.startActivity(intent);
                appticsFeedbackModuleImpl.u();
                return;
            }
            // Every kind other than 0, 1 and 2 expects target to be a Startable3.
            default:
                ((Startable3) this.target).stop();
                return;
        }
    }
}

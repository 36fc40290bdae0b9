/*
 * Handles uncaught exceptions by recording the crash, stopping the offline service and clearing
 * notifications. It then passes the exception on to the previous handler, or kills the process
 * when there is none. If any of those cleanup steps throws, the outer catch reports that secondary
 * error with the original message attached. It then delegates to the previous handler or kills the
 * process in the same way.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Intent;
import android.util.Log;

import com.zoho.creator.app.CrashReportsManagerImpl;
import com.zoho.creator.app.CreatorAndroidApp;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.ui.base.staterestoration.SessionManagement;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final CreatorAndroidApp app;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(CreatorAndroidApp app, Thread.UncaughtExceptionHandler defaultHandler) {
        this.app = app;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        CreatorAndroidApp creatorAndroidApp = this.app;
        Thread.UncaughtExceptionHandler defaultHandler = this.defaultHandler;
        try {
            SessionManagement.setAppCrashed(creatorAndroidApp, true);
            CrashLogger.reportCrash(creatorAndroidApp, throwable);
            // Service shutdown has its own try, so a failure here only prints a trace and does not
            // skip the notification cleanup or the hand-off below.
            try {
                if (CrashReportsManagerImpl.instance != null && CrashReportsManagerImpl.isServiceRunning(creatorAndroidApp, OfflineService.class)) {
                    creatorAndroidApp.stopService(new Intent(creatorAndroidApp, OfflineService.class));
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            }

            Object systemService = creatorAndroidApp.getSystemService("notification");
            // getClass() throws NullPointerException if no notification service is returned, which
            // sends control to the outer catch.
            systemService.getClass();
            NotificationManager notificationManager = (NotificationManager) systemService;
            notificationManager.cancel(666);
            notificationManager.cancelAll();
            throwable.printStackTrace();
            // Delegating lets the previously installed handler finish the crash; killing the
            // process is the fallback only when no handler was installed.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            } else {
                CrashReportsManagerImpl.report("Exception not reported", throwable, null);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Throwable handlerError) {
            JSONObject details = new JSONObject();
            // If the put fails, the message goes to the log instead and the report below carries
            // empty details.
            try {
                details.put("Error Message", throwable.getMessage());
            } catch (JSONException jsonError) {
                String message = throwable.getMessage();
                Log.e("Uncaught Exception", message);
            }
            // The handler's own error is reported only when the analytics tracker is set.
            if (CreatorApiClient.analyticsTracker != null) {
                CrashReportsManagerImpl.report("Uncaught Exception Handler", handlerError, details);
            }

            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }
}

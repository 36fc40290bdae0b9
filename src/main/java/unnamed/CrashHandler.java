package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.zoho.creator.framework.utils.ZCAPI;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.Date;
import java.util.HashMap;

/**
 * The app's uncaught-exception handler, installed at start-up over the platform's one: it writes a
 * crash record (time, message, heap figures, the current activity) to the crash log and reports it
 * as an analytics event, clears the app's notifications, then hands the crash on to the previous
 * handler so the platform ends the process. Without a previous handler the process is killed here.
 * When reporting fails for lack of memory, the record is kept in the CrashLogPreferences file.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.context = context;
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            recordCrash(ex);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Throwable ignored) {
            // The crash is handed on below whatever happened here.
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void recordCrash(Throwable ex) {
        String crashLog = "CRASH:\nTime: " + new Date() + "\tException: " + ex.getMessage();
        Runtime runtime = Runtime.getRuntime();
        String memoryInfo = "\nMaximumHeap:" + inMBytes(runtime.maxMemory())
                + "\tFreeHeap:" + inMBytes(runtime.freeMemory())
                + "\tTotalHeap:" + inMBytes(runtime.totalMemory());
        crashLog += memoryInfo;
        Activity currentActivity = ZCBaseUtil.INSTANCE.getCurrentActivity();
        if (currentActivity != null && currentActivity.getComponentName() != null) {
            crashLog += "\nActivity: " + currentActivity.getComponentName().flattenToString();
        }
        if (!(ex instanceof OutOfMemoryError)) {
            crashLog += "\nDont Keep Activities: " + Settings.System.getInt(context.getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, -1);
        }
        try {
            ZCAPI.writeCrashLog(crashLog + "\n\n\n");
            HashMap<String, String> attributes = new HashMap<>(1);
            attributes.put("LOG", crashLog);
            ZOHOCreator.INSTANCE.addJAnalyticsEvent(ex instanceof OutOfMemoryError ? 12004 : 12005, attributes);
        } catch (OutOfMemoryError error) {
            SharedPreferences.Editor editor = context.getSharedPreferences("CrashLogPreferences", Context.MODE_PRIVATE).edit();
            editor.putString("LOG_MESSAGE", crashLog);
            editor.putString("MEMORY_INFO", memoryInfo);
            editor.apply();
        }
    }

    private static long inMBytes(long bytes) {
        return bytes / (1024 * 1024);
    }
}

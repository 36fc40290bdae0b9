package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.creator.framework.utils.ZCAPI;
import com.zoho.creator.framework.utils.ZOHOCreator;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Start-up work run off the main thread: a crash that CrashHandler could not report (the previous
 * process ran out of memory) was kept in the CrashLogPreferences file; it is reported now and
 * written to the crash log, and the saved log is removed once written. The saved memory figures
 * are reported too.
 */
public final class StartupTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return run(this, continuation);
    }

    public static Object run(StartupTask task, Continuation<?> continuation) {
        task.reportSavedCrash();
        return Unit.INSTANCE;
    }

    private void reportSavedCrash() {
        SharedPreferences preferences = context.getSharedPreferences("CrashLogPreferences", Context.MODE_PRIVATE);
        String logMessage = preferences.getString("LOG_MESSAGE", null);
        if (logMessage != null && !logMessage.isEmpty()) {
            try {
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("LOG", logMessage);
                ZOHOCreator.INSTANCE.addJAnalyticsEvent(12004, attributes);
            } catch (Throwable error) {
                ZOHOCreator.INSTANCE.addJAnalyticsNonFatelException("Reporting out of memory", error);
            }
            try {
                ZCAPI.writeCrashLog(logMessage);
                // Removed only once written, so a failed write keeps it for the next start.
                preferences.edit().remove("LOG_MESSAGE").apply();
            } catch (Throwable ignored) {
                // Kept for the next start.
            }
        }
        try {
            String memoryInfo = preferences.getString("MEMORY_INFO", null);
            if (memoryInfo != null && !memoryInfo.isEmpty()) {
                HashMap<String, String> attributes = new HashMap<>(1);
                attributes.put("LOG", memoryInfo);
                ZOHOCreator.INSTANCE.addJAnalyticsEvent(12005, attributes);
                preferences.edit().remove("MEMORY_INFO").apply();
            }
        } catch (Throwable ignored) {
            // Reporting is best effort.
        }
    }
}

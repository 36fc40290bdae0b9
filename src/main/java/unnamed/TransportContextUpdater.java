/*
 * Serves two unrelated callbacks, chosen by which constructor set `target`. As a SqlFunction on a
 * SQLiteDatabase, it upserts next_request_ms for a TransportContext's backend name and priority in
 * transport_contexts. As a task completion listener for an InAppReviewManager, it unregisters
 * lifecycle callbacks and, when enabled, infers from timing whether the review was shown, logging
 * analytics and opening the store page if it was not. Each method casts target to its own type, so
 * a mismatched call throws ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.util.HashMap;

public final class TransportContextUpdater implements SqlFunction, TaskCompleteListener {
    public final long time;
    public final Object target;

    public TransportContextUpdater(long time, TransportContext target) {
        this.time = time;
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(this.time));
        TransportContext transportContext = (TransportContext) this.target;
        String str = transportContext.backendName;
        TransportPriority priority3 = transportContext.priority;
        int priorityToValue = PriorityMapping.priorityToValue(priority3);
        // Update first. If no row matched, the key columns are added and a row is inserted, so
        // each backend and priority pair keeps one row. Priority is stored as PriorityMapping's
        // int value.
        if (sQLiteDatabase.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{str, String.valueOf(priorityToValue)}) < 1) {
            contentValues.put("backend_name", str);
            contentValues.put("priority", Integer.valueOf(PriorityMapping.priorityToValue(priority3)));
            sQLiteDatabase.insert("transport_contexts", null, contentValues);
        }
        return null;
    }

    @Override
    public void onComplete(Task task) {
        InAppReviewManager inAppReviewManager = (InAppReviewManager) this.target;
        task.getClass();
        Application application = inAppReviewManager.context.getApplication();
        // If the context has no Application, unregistering is skipped.
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) inAppReviewManager.reviewerProvider.getValue());
        }
        if (inAppReviewManager.enabled) {
            long lastRequestTime = inAppReviewManager.lastRequestTime;
            long launchTime = this.time;
            // Example with launch at 1000 and last request at 1500: completion at 2200 gives 500 <
            // 800 and 1200 > 800, so the review counts as shown and event 20007 is logged.
            // Completion at 1600 gives 600, so it does not, and 20006 is logged and the store page
            // opened.
            boolean paused = lastRequestTime > launchTime;
            // the review flow is taken as shown when the activity paused soon after launch and completion took longer
            boolean reviewDisplayed = paused && lastRequestTime - launchTime < 800L && System.currentTimeMillis() - launchTime > 800L;
            HashMap hashMap = new HashMap();
            hashMap.put("isActivityPaused", String.valueOf(paused));
            hashMap.put("LaunchReviewToPauseDiffTime", String.valueOf(inAppReviewManager.lastRequestTime - launchTime));
            hashMap.put("LaunchReviewCompletionTime", String.valueOf(System.currentTimeMillis() - launchTime));
            if (!reviewDisplayed) {
                ZAnalyticsHelper.logEvent(20006, hashMap);
                Context context = inAppReviewManager.context;
                context.getClass();
                String packageName = context.getApplicationContext().getPackageName();
                // Store page link built from the application's package name.
                Uri parse = Uri.parse("market://details?id=" + packageName);
                parse.getClass();
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addFlags(1208483840);
                ZCBaseUtilKt.startExternalIntentWithFallback(context, intent, new IntentActionCallback(context, intent, 4), new FallbackCallback(context, 1), 16);
                return;
            }
            ZAnalyticsHelper.logEvent(20007, hashMap);
            return;
        }
        // When the manager is disabled, only 20007 is logged, with no timing data and no store
        // page.
        ZAnalyticsHelper.logSimpleEvent(20007);
    }

    public TransportContextUpdater(InAppReviewManager target, long time) {
        this.target = target;
        this.time = time;
    }
}

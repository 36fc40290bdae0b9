/*
 * Routes activity lifecycle callbacks to one of three behaviours chosen by mode, and the type of
 * the shared state object depends on that mode. Mode 0, from the no-argument constructor, reacts
 * only to activity creation: it checks the launching intent for notification analytics data and
 * logs it at most once per message id. Mode 1 forwards start, resume, pause, stop and destroy
 * signals to a SessionTracker2 and notifies activity observers on pause. Any other mode only
 * records the pause time on an InAppReviewManager.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Must match the type of state: 0 needs an ArrayDeque, 1 needs a SessionTracker2 and anything
     * else needs an InAppReviewManager, or the first cast throws ClassCastException.
     */
    public final int mode;
    public final Object state;

    public ActivityLifecycleDispatcher() {
        this.mode = 0;
        this.state = new ArrayDeque<>(10);
    }

    public ActivityLifecycleDispatcher(Object state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        switch (mode) {
            case 0:
                Intent intent = activity.getIntent();
                if (intent != null) {
                    // On API level 25 and below, the intent is handed to a task posted on the main
                    // looper instead of being handled inline.
                    if (Build.VERSION.SDK_INT <= 25) {
                        new Handler(Looper.getMainLooper()).post(new DelayedAction2(9, this, intent));
                    } else {
                        handleNotificationIntent(intent);
                    }
                }
                return;
            case 1:
                SessionTracker2 sessionTracker = (SessionTracker2) this.state;
                // Only a HostActivity gets fragment callbacks, and they also reach child fragment
                // managers. For any other activity the cast throws, the error is logged only if
                // ApiCalls.shouldShowLogs() allows it, and the session start below still runs.
                try {
                    ((HostActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new SessionFragmentCallbacks(), true);
                } catch (Exception e) {
                    LinkedHashSet linkedHashSet = AnalyticsModule.listeners;
                    if (ApiCalls.shouldShowLogs()) {
                        Log.e("Apptics Debug", "AppticsLifeCycleDispatcher", e);
                    }
                }
                sessionTracker.onActivityStarted(activity);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (mode) {
            case 0:
                return;
            case 1:
                SessionTracker2.handleActivityStopped((SessionTracker2) this.state, activity);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (mode) {
            case 0:
                return;
            case 1:
                SessionTracker2 sessionTracker = (SessionTracker2) this.state;
                // Marks the tracker fresh, starts a background sync in its main scope, reports
                // ON_STOP to each observer in AnalyticsModule.actionQueue, then drops the activity
                // reference.
                sessionTracker.isFresh = true;
                CoroutineLauncher.launch(CoroutineScopes.scopeFor(sessionTracker.mainScope), null, null, new BackgroundSyncCoroutine(sessionTracker, null, 0), 3);
                ActivityEvent activityEvent = ActivityEvent.ON_STOP;
                for (ActivityObserver observer : (ArrayList<ActivityObserver>) AnalyticsModule.actionQueue) {
                    observer.onActivityEvent(activityEvent, activity);
                }
                sessionTracker.activityRef = null;
                return;
            // Modes other than 0 and 1 only stamp the current wall-clock time as the review
            // manager's last request time.
            default:
                ((InAppReviewManager) this.state).lastRequestTime = System.currentTimeMillis();
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (mode) {
            case 0:
                return;
            case 1:
                ((SessionTracker2) this.state).onActivityResumed(activity);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (mode) {
            case 0:
                return;
            case 1:
                ((SessionTracker2) this.state).onActivityStarted(activity);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (mode) {
            case 0:
                return;
            case 1:
                SessionTracker2.handleActivityStopped((SessionTracker2) this.state, activity);
                return;
            default:
                return;
        }
    }

    /**
     * The id comes from google.message_id, falling back to message_id. A non-empty id that is
     * already cached returns before any logging; otherwise it is cached. Empty or absent ids skip
     * deduplication. A RuntimeException while reading extras leaves analyticsData null, so nothing
     * is logged.
     */
    public void handleNotificationIntent(Intent intent) {
        ArrayDeque messageIdCache = (ArrayDeque) this.state;
        Bundle analyticsData = null;
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String messageId = extras.getString("google.message_id");
                if (messageId == null) {
                    messageId = extras.getString("message_id");
                }
                if (!TextUtils.isEmpty(messageId)) {
                    if (messageIdCache.contains(messageId)) {
                        // Already handled this message
                        return;
                    }
                    messageIdCache.add(messageId);
                }
                analyticsData = extras.getBundle("gcm.n.analytics_data");
            }
        } catch (RuntimeException e) {
            // ignore
        }
        // Logs _no only when the analytics bundle exists and its google.c.a.e value equals the
        // string 1.
        if (analyticsData == null ? false : "1".equals(analyticsData.getString("google.c.a.e"))) {
            AppticsAnalytics.prepare(analyticsData);
            AppticsAnalytics.logEvent("_no", analyticsData);
        }
    }
}

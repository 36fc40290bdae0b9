/*
 * Tracks an app session and saves it in SharedPreferences, so a session left open by a process
 * that ended can be closed out on a later start. startSession writes the open-session keys,
 * updateLastSeen refreshes the last-seen time at most once per 5 s unless forced, and
 * setSessionActive records or clears a pause time. restoreSession turns any earlier open session
 * into a ClosedSessionInfo and then removes its keys.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public final class SessionManager implements StateHolder7 {
    /**
     * Start time of the previous session as saved in preferences.
     */
    public long lastSessionStartTime;
    public final Context context;
    public final SharedPreferences prefs;
    public final CoroutineDispatcher scope;
    /**
     * 0 means no session has started, and both updateLastSeen and setSessionActive then do
     * nothing.
     */
    public volatile long sessionStartTime;
    /**
     * Atomic, so concurrent updates can use compare-and-set.
     */
    public final AtomicLong lastSeenTime;
    public volatile boolean isActive;
    public ClosedSessionInfo sessionInfo;
    public int batteryLevel;
    /**
     * Deferred last-seen write; it is read and replaced only under synchronized(this).
     */
    public PendingAction2 pendingJob;

    public SessionManager(Context context, SharedPreferences prefs) {
        DefaultContext scope = DefaultContext.INSTANCE;
        prefs.getClass();
        scope.getClass();
        this.context = context;
        this.prefs = prefs;
        this.scope = scope;
        this.batteryLevel = -1;
        this.lastSeenTime = new AtomicLong(0L);
    }

    public void updateLastSeen(boolean force) {
        long sessionStartTimeSnapshot = this.sessionStartTime;
        if (sessionStartTimeSnapshot != 0L) {
            long now = System.currentTimeMillis();
            long lastSeenTimeSnapshot = this.lastSeenTime.get();
            if (!force) {
                // Example: last seen at 10,000 ms and now at 12,000 ms gives 2,000 ms, under
                // 5,000, so a write is scheduled 3,000 ms later.
                long timeSinceLastSeen = now - lastSeenTimeSnapshot;
                if (timeSinceLastSeen < 5000L) {
                    long delay = 5000L - timeSinceLastSeen;
                    synchronized (this) {
                        Job job = this.pendingJob;
                        // At most one deferred write is pending; calls inside the window return
                        // while it is active.
                        if (job != null && job.isActive()) {
                            return;
                        }
                        this.pendingJob = CoroutineLauncher.launch(CoroutineScopes.of(this.scope), null, null, new DelayedLastSeenUpdate(delay, this, sessionStartTimeSnapshot, null), 3);
                    }
                    return;
                }
            }
            // The write is skipped if another thread has changed lastSeenTime since it was read.
            if (this.lastSeenTime.compareAndSet(lastSeenTimeSnapshot, now)) {
                this.prefs.edit().putLong("openSessionLastSeen", now).apply();
            }
        }
    }

    public void setSessionActive(boolean isActive) {
        this.isActive = isActive;
        if (this.sessionStartTime == 0L) {
            return;
        }
        if (isActive) {
            // Resuming clears the saved pause time; pausing stores the current time.
            this.prefs.edit().remove("openSessionPausedAt").apply();
        } else {
            this.prefs.edit().putLong("openSessionPausedAt", System.currentTimeMillis()).apply();
        }
    }

    public void startSession(int batteryPercentage, long startTime) {
        this.sessionStartTime = startTime;
        this.batteryLevel = batteryPercentage;
        // Last seen starts equal to the start time, so a non-forced update within 5 s is deferred.
        this.lastSeenTime.set(startTime);
        this.isActive = true;
        this.prefs.edit()
                .putLong("lastSessionStartTime", startTime)
                .putLong("openSessionStartTime", startTime)
                .putLong("openSessionLastSeen", startTime)
                .putInt("openSessionBatteryIn", batteryPercentage)
                .remove("openSessionPausedAt")
                .apply();
    }

    /**
     * lastSessionStartTime is kept, so the previous start survives closing.
     */
    public void clearOpenSession() {
        this.prefs.edit()
                .remove("openSessionStartTime")
                .remove("openSessionLastSeen")
                .remove("openSessionBatteryIn")
                .remove("openSessionPausedAt")
                .apply();
    }

    public void restoreSession() {
        long lastSessionStartTime = this.prefs.getLong("lastSessionStartTime", 0L);
        // After startSession in this process the stored value equals the current start, so the
        // field keeps its older value.
        if (lastSessionStartTime != this.sessionStartTime) {
            this.lastSessionStartTime = this.prefs.getLong("lastSessionStartTime", 0L);
        }

        long openSessionStartTime = this.prefs.getLong("openSessionStartTime", 0L);

        // Skips when nothing is open or the open session belongs to this instance.
        if (openSessionStartTime != 0L && openSessionStartTime != this.sessionStartTime) {
            long pausedAt = this.prefs.getLong("openSessionPausedAt", 0L);
            long lastSeen = this.prefs.getLong("openSessionLastSeen", openSessionStartTime);

            // A saved pause time takes priority over last seen.
            long actionEndTime = (pausedAt != 0L) ? pausedAt : lastSeen;

            if (pausedAt == 0L) {
                // Without a pause time, a later recorded exit of this process may mark the session end
                Long exitTimestamp = null;
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        Object systemService = this.context.getSystemService("activity");
                        systemService.getClass();
                        ActivityManager activityManager = (ActivityManager) systemService;
                        String processName = Application.getProcessName();
                        // Reads up to 10 exit records for this package; pid 0 covers all its
                        // processes.
                        List historicalProcessExitReasons = activityManager.getHistoricalProcessExitReasons(this.context.getPackageName(), 0, 10);
                        historicalProcessExitReasons.getClass();

                        Iterator iterator = historicalProcessExitReasons.iterator();
                        ApplicationExitInfo matchingExitInfo = null;

                        while (iterator.hasNext()) {
                            Object nextElement = iterator.next();
                            ApplicationExitInfo applicationExitInfo = TooltipLogger.asExitInfo(nextElement);
                            // Takes the first record from this process name that is at or after
                            // the session start.
                            if (MediaUtils2.areEqual(applicationExitInfo.getProcessName(), processName) && applicationExitInfo.getTimestamp() >= openSessionStartTime) {
                                matchingExitInfo = applicationExitInfo;
                                break;
                            }
                        }

                        if (matchingExitInfo != null) {
                            exitTimestamp = matchingExitInfo.getTimestamp();
                        }
                    } catch (Exception e) {
                        if (ApiCalls.shouldShowLogs()) {
                            Log.e("Apptics Debug", "SessionManager - unable to read process exit info", e);
                        }
                    }
                }
                // An exit time can only extend the end. Example: last seen 100,000 and exit
                // 103,000 give an end of 103,000.
                if (exitTimestamp != null && exitTimestamp > actionEndTime) {
                    actionEndTime = exitTimestamp;
                }
            }

            // Safety net: end can never be before start
            if (actionEndTime < openSessionStartTime) {
                actionEndTime = openSessionStartTime;
            }

            // Battery is -1 when none was saved, and pausedAt is 0 when the session never paused.
            this.sessionInfo = new ClosedSessionInfo(openSessionStartTime, actionEndTime,
                    this.prefs.getInt("openSessionBatteryIn", -1), pausedAt);
            // Removing the keys keeps the same session from being closed again on the next
            // restore.
            clearOpenSession();
            Objects.toString(this.sessionInfo);
            ApiCalls.shouldShowLogs();
        }
    }
};

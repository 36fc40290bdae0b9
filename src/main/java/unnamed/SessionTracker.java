/*
 * The constructor parses any session saved under pendingSessionJson, hands it to the u call and
 * removes the key, whatever the parse outcome. savePendingSession stamps the held session with an
 * end time and writes it to that key. endSession hands the session on and clears the key. Both
 * build a session on demand from the session manager's start time when none is held. The
 * lastOpened preference keeps the latest start time handed on and drives the new-day flag.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Keeps the in-flight session in shared preferences so that it can be
 * reported after the process has been restarted.
 */
public final class SessionTracker {

    public final SharedPreferences prefs;
    /**
     * Null until created on demand, and reset to null by endSession.
     */
    public AppSession3 currentSession;
    /**
     * Start time of the session restored at construction, or zero if none was.
     */
    public long lastSessionTime;
    public long lastActivityTime;

    public SessionTracker(SharedPreferences prefs) {
        this.prefs = prefs;
        String saved = prefs.getString("pendingSessionJson", null);
        // Returning here skips the finally block, which is harmless because the key is absent.
        if (saved == null) return;
        try {
            JSONObject json = new JSONObject(saved);
            AppSession3 session = ValueCheck.parseSession(json);
            if (session != null) {
                long startTime = session.startTime;
                com.zoho.apptics.analytics.a.a.u(session);
                // Raising lastOpened here makes the next isNewDay check compare against the
                // restored session.
                this.updateLastOpened(startTime);
                this.lastSessionTime = startTime;
                ApiCalls.shouldShowLogs();
            }
        } catch (Exception e) {
            if (ApiCalls.shouldShowLogs()) {
                Log.e("Apptics Debug", "SessionTracker", e);
            }
        } finally {
            // Removes the key even after a failure, so a bad entry is not parsed again on every
            // launch.
            prefs.edit().remove("pendingSessionJson").apply();
        }
    }

    public final void savePendingSession() {
        AppSession3 appSession = this.currentSession;
        if (appSession == null) {
            // With no session held, one is built from the session manager's start time; no
            // manager, or a zero start time, means nothing is saved.
            long activityTime;
            if (AppContext2.hasSession()) {
                SessionManager mgr = (SessionManager) AppContext2.getSessionManager();
                activityTime = mgr.sessionStartTime;
            } else {
                activityTime = 0L;
            }
            appSession = activityTime != 0L ? createSession(AnalyticsTracker.sessionCount, activityTime) : null;
            if (appSession == null) return;
            this.currentSession = appSession;
        }
        // The end time prefers the last sync time and falls back to now when that is zero.
        long syncTime = AnalyticsTracker.lastSyncTime;
        long endTime;
        if (syncTime != 0L) {
            endTime = syncTime;
        } else {
            endTime = System.currentTimeMillis();
        }
        appSession.endTime = endTime;
        appSession.appVersionCode = ApiCalls.getAppVersionCode();
        appSession.newDay = this.isNewDay(appSession.startTime);
        JSONObject json = appSession.toJson();
        if (json == null) return;
        // commit() writes synchronously, so the snapshot is stored before this returns.
        prefs.edit().putString("pendingSessionJson", json.toString()).commit();
        ApiCalls.shouldShowLogs();
    }

    public final void endSession() {
        AppSession3 session = this.currentSession;
        if (session == null) {
            long activityTime;
            if (AppContext2.hasSession()) {
                SessionManager mgr = (SessionManager) AppContext2.getSessionManager();
                activityTime = mgr.sessionStartTime;
            } else {
                activityTime = 0L;
            }
            // Unlike savePendingSession, a session built here is not kept in currentSession, since
            // that field is cleared below.
            session = activityTime != 0L ? createSession(AnalyticsTracker.sessionCount, activityTime) : null;
        }
        if (session != null) {
            long startTime = session.startTime;
            // A session already stamped by savePendingSession keeps its end time, version and
            // new-day flag.
            if (session.endTime == 0L) {
                long syncTime = AnalyticsTracker.lastSyncTime;
                long endTime = syncTime != 0L ? syncTime : System.currentTimeMillis();
                session.endTime = endTime;
                session.appVersionCode = ApiCalls.getAppVersionCode();
                session.newDay = this.isNewDay(startTime);
            }
            com.zoho.apptics.analytics.a.a.u(session);
            this.updateLastOpened(startTime);
            // The saved copy is removed after handing it on, so the next constructor does not
            // restore it a second time.
            prefs.edit().remove("pendingSessionJson").commit();
        }
        this.currentSession = null;
    }

    /**
     * Builds a session of the given type and start time, filling timezone, device name,
     * orientation, network and locale from the current app state.
     */
    public static AppSession3 createSession(int sessionType, long startTime) {
        AppSession3 session = new AppSession3(startTime, sessionType);
        session.timezone = SyncUtils.getTimezone(AppContext2.getContext());
        session.deviceName = ApiCalls.getDeviceName();
        session.orientation = ApiCalls.getScreenOrientation().getValue();
        session.networkGeneration = ApiCalls.networkGeneration();
        session.networkStatus = ApiCalls.getNetworkStatusCode();
        session.locale = SyncUtils.getLocale();
        return session;
    }

    /**
     * Compares the calendar days of lastOpened and startTime as yyyyMMdd strings in the zone named
     * by timezone_pref. No lastOpened counts as a new day, and a missing timezone preference
     * counts as the same day. For example, lastOpened at 23:30 and a start at 00:10 the next day
     * in that zone give different strings, so the result is true.
     */
    public final boolean isNewDay(long startTime) {
        SharedPreferences prefs = this.prefs;
        long lastOpened = prefs.getLong("lastOpened", 0L);
        if (lastOpened == 0L) return true;
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String timezone = AppContext2.getPreferences().getString("timezone_pref", null);
        if (timezone != null) {
            formatter.setTimeZone(TimeZone.getTimeZone(timezone));
            return !MediaUtils2.areEqual(
                    formatter.format(new Date(lastOpened)),
                    formatter.format(new Date(startTime))
            );
        }
        return false;
    }

    /**
     * Only moves lastOpened forward; an older or equal start time leaves it unchanged.
     */
    public final void updateLastOpened(long startTime) {
        SharedPreferences prefs = this.prefs;
        if (startTime <= prefs.getLong("lastOpened", 0L)) return;
        prefs.edit().putLong("lastOpened", startTime).apply();
    }
}

/*
 * Forwards app lifecycle events to a SessionTracker and a FlushTask, handling them one at a time
 * on a private lock and ignoring every event while the static flag com.zoho.apptics.analytics.a.b
 * is false. Background pause and stop go to the tracker's onPause and onStop, and stop also
 * triggers a flush. Background resume clears the current session's background state and the stored
 * pending session. Start makes the tracker's current session match the session manager's id.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class AnalyticsLifecycleObserver implements AppLifecycleListener {
    
    public final SessionTracker sessionStore;
    
    public final FlushTask flushTask;
    
    /**
     * Private monitor, so concurrent lifecycle callbacks update the tracker one at a time.
     */
    public final Object lock;
    
    public AnalyticsLifecycleObserver(SessionTracker sessionStore, FlushTask flush) {
        
        sessionStore.getClass();
        flush.getClass();
        this.sessionStore = sessionStore;
        this.flushTask = flush;
        this.lock = new Object();
    }
    
    
    /**
     * The parameter is the event and shadows the field of the same name, so the tracker is always
     * reached through this.sessionStore.
     */
    public final void handleEvent(SessionEvent sessionStore) {
        sessionStore.getClass();
        synchronized (this.lock) {
            if (!com.zoho.apptics.analytics.a.b) {
                
            } else {
                
                switch (sessionStore) {
                    case ON_BG_PAUSE:
                        this.sessionStore.onPause();
                        break;
                    // onStop is always called before flush on a stop event.
                    case ON_STOP:
                        this.sessionStore.onStop();
                        this.flushTask.flush();
                        break;
                    // Resets backgroundTime to 0 and resumeIndex to -1 on the current session, if
                    // there is one, and always removes pendingSessionJson from the tracker's
                    // preferences.
                    case ON_BG_RESUME:
                        {
                            SessionTracker tracker = this.sessionStore;
                            AppSession3 current = tracker.currentSession;
                            if (current != null) {
                                current.backgroundTime = 0L;
                                current.resumeIndex = -1;
                                
                            }
                            tracker.prefs.edit().remove("pendingSessionJson").apply();
                            break;
                        }
                    case ON_START:
                        {
                            SessionTracker tracker = this.sessionStore;
                            tracker.getClass();
                            LinkedHashSet listeners = AnalyticsTracker.listeners;
                            long sessionId;
                            // A session id of 0, whether from an uninitialized AppContext2 or from
                            // the manager, leaves the tracker unchanged.
                            if (AppContext2.isInitialized()) {
                                sessionId = ((SessionManager) AppContext2.sessionManager()).currentSessionId;
                            } else {
                                sessionId = 0L;
                            }
                            if (sessionId == 0L) {
                                
                            } else {
                                AppSession3 current = tracker.currentSession;
                                // A new session is created only when there is none or its id
                                // differs, so repeated starts with the same id keep the existing
                                // object.
                                if (current != null && current.id == sessionId) {
                                    
                                } else {
                                    tracker.currentSession = SessionTracker.newSession(ApiCalls.appContext(), sessionId);
                                }
                            }
                        }
                    // ON_START has no break and falls into default, which only breaks.
                    default:
                        break;
                }
                
            }
                
        }
    }
}

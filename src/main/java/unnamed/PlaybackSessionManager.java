/*
 * Tracks playback sessions keyed by generated id, matching an event's window index and period to
 * an existing session or creating one. updateSessions and maybeCreateSession drive it per event:
 * they pick the current session, create content sessions for ad periods, commit sessions and
 * report a start once a session is current. periodId.timeUs serves as the window sequence number
 * that orders sessions. lastWindowSequenceNumber, set by finishSession, together with
 * currentSessionId sets the lowest sequence number still accepted. The period field is a scratch
 * object reused by timeline lookups.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class PlaybackSessionManager {
    public static final IdSupplier ID_SUPPLIER;
    public static final Random RANDOM;
    public String currentSessionId;
    public MediaMetricsManager2 metrics;
    /**
     * -1 means no committed session with a known sequence number has finished yet, so the lowest
     * accepted number is then 0.
     */
    public long lastWindowSequenceNumber = -1;
    public final TimelinePeriod period = new TimelinePeriod();
    public ChildInfo timeline = ChildInfo.EMPTY;
    /**
     * Session id string to PlaybackSession; getOrCreateSession adds each new session here.
     */
    public final HashMap sessions = new HashMap();
    public final TimelineState window = new TimelineState();

    static {
        ID_SUPPLIER = new IdSupplier(1);
        RANDOM = new Random();
    }

    /**
     * Only a committed session with a known sequence number advances lastWindowSequenceNumber; the
     * current id is cleared in every case.
     */
    public final void finishSession(PlaybackSession playbackSession) {
        long windowSequenceNumber = playbackSession.windowSequenceNumber;
        if (windowSequenceNumber != -1 && playbackSession.isCommitted) {
            this.lastWindowSequenceNumber = windowSequenceNumber;
        }
        this.currentSessionId = null;
    }

    /**
     * Among sessions matching the period (or, without a usable period, the window index), keeps
     * the one with the smallest known sequence number. A matching session whose number is still -1
     * displaces the current best. On a tie, the later session wins only if both carry a period id.
     * When nothing matches, a new session with a fresh id is stored and returned.
     */
    public final PlaybackSession getOrCreateSession(int windowIndex, StateBundle periodId) {
        HashMap sessions = this.sessions;
        PlaybackSession bestMatch = null;
        long bestMatchWindowSequenceNumber = Long.MAX_VALUE;
        for (PlaybackSession session : (Collection<PlaybackSession>) sessions.values()) {
            long sessionWindowSequenceNumber = session.windowSequenceNumber;
            StateBundle sessionPeriodId = session.periodId;
            // a session without a sequence number adopts the period's one once it is current or later
            if (sessionWindowSequenceNumber == -1L && windowIndex == session.windowIndex && periodId != null) {
                long periodWindowSequenceNumber = periodId.timeUs;
                PlaybackSessionManager owner = session.owner;
                PlaybackSession currentSession = (PlaybackSession) owner.sessions.get(owner.currentSessionId);
                long minWindowSequenceNumber;
                // Example: with no current session and lastWindowSequenceNumber 4, the minimum is
                // 5, so timeUs 5 is adopted and timeUs 3 is not.
                if (currentSession == null || (minWindowSequenceNumber = currentSession.windowSequenceNumber) == -1L) {
                    minWindowSequenceNumber = owner.lastWindowSequenceNumber + 1L;
                }
                if (periodWindowSequenceNumber >= minWindowSequenceNumber) {
                    session.windowSequenceNumber = periodWindowSequenceNumber;
                }
            }
            long windowSequenceNumber;
            if (periodId != null && (windowSequenceNumber = periodId.timeUs) != -1L) {
                // A session without a period id matches only a non-ad period with the same
                // sequence number; a session with one needs equal sequence number, ad group and ad
                // index.
                if (sessionPeriodId == null
                        ? periodId.isAd() || windowSequenceNumber != session.windowSequenceNumber
                        : windowSequenceNumber != sessionPeriodId.timeUs || periodId.adGroupIndex != sessionPeriodId.adGroupIndex || periodId.adIndex != sessionPeriodId.adIndex) {
                    continue;
                }
            } else if (windowIndex != session.windowIndex) {
                continue;
            }
            long candidateWindowSequenceNumber = session.windowSequenceNumber;
            if (candidateWindowSequenceNumber != -1L && candidateWindowSequenceNumber >= bestMatchWindowSequenceNumber) {
                if (candidateWindowSequenceNumber == bestMatchWindowSequenceNumber) {
                    if (bestMatch.periodId != null && sessionPeriodId != null) {
                        bestMatch = session;
                    }
                }
                continue;
            }
            bestMatch = session;
            bestMatchWindowSequenceNumber = candidateWindowSequenceNumber;
        }
        if (bestMatch == null) {
            String sessionId = (String) ID_SUPPLIER.get();
            bestMatch = new PlaybackSession(this, sessionId, windowIndex, periodId);
            sessions.put(sessionId, bestMatch);
        }
        return bestMatch;
    }

    /**
     * Resolves the window index by looking up the period in the given timeline, using the shared
     * period scratch object.
     */
    public final synchronized String getSessionId(ChildInfo childInfo, StateBundle stateBundle) {
        return getOrCreateSession(childInfo.getPeriod(stateBundle.periodUid, this.period).windowIndex, stateBundle).sessionId;
    }

    public final void updateSessions(EventTime eventTime) {
        StateBundle periodId = eventTime.mediaPeriodId;
        // An empty timeline ends the current session, if any, and creates nothing. getClass throws
        // NullPointerException if the id has no entry.
        if (eventTime.timeline.isEmpty()) {
            String str = this.currentSessionId;
            if (str != null) {
                PlaybackSession currentSession = (PlaybackSession) this.sessions.get(str);
                currentSession.getClass();
                finishSession(currentSession);
                return;
            }
            return;
        }
        PlaybackSession previousSession = (PlaybackSession) this.sessions.get(this.currentSessionId);
        this.currentSessionId = getOrCreateSession(eventTime.windowIndex, periodId).sessionId;
        maybeCreateSession(eventTime);
        // Only ad periods continue. If the previous session already covers this same ad, nothing
        // more is needed; otherwise a session keyed by the sequence number and periodUid is
        // ensured.
        if (periodId == null || !periodId.isAd()) {
            return;
        }
        long windowSequenceNumber = periodId.timeUs;
        if (previousSession != null && previousSession.windowSequenceNumber == windowSequenceNumber) {
            StateBundle previousPeriodId = previousSession.periodId;
            if (previousPeriodId != null && previousPeriodId.adGroupIndex == periodId.adGroupIndex && previousPeriodId.adIndex == periodId.adIndex) {
                return;
            }
        }
        getOrCreateSession(eventTime.windowIndex, new StateBundle(windowSequenceNumber, periodId.periodUid));
        this.metrics.getClass();
    }

    public final synchronized void maybeCreateSession(EventTime eventTime) {
        PlaybackSession playbackSession;
        this.metrics.getClass();
        // Periods whose sequence number is below the accepted minimum are stale and create no
        // session.
        if (eventTime.timeline.isEmpty()) {
            return;
        }
        StateBundle stateBundle = eventTime.mediaPeriodId;
        if (stateBundle != null && stateBundle.timeUs != -1) {
            PlaybackSession playbackSession2 = (PlaybackSession) this.sessions.get(this.currentSessionId);
            long minWindowSequenceNumber;
            if (playbackSession2 == null || (minWindowSequenceNumber = playbackSession2.windowSequenceNumber) == -1) {
                minWindowSequenceNumber = this.lastWindowSequenceNumber + 1;
            }
            if (stateBundle.timeUs < minWindowSequenceNumber) {
                return;
            }
        }
        // While the current session has no sequence number, events from another window are ignored
        // so they do not take over.
        if (stateBundle != null && (playbackSession = (PlaybackSession) this.sessions.get(this.currentSessionId)) != null && playbackSession.windowSequenceNumber == -1 && playbackSession.windowIndex != eventTime.windowIndex) {
            return;
        }
        PlaybackSession session = getOrCreateSession(eventTime.windowIndex, eventTime.mediaPeriodId);
        if (this.currentSessionId == null) {
            this.currentSessionId = session.sessionId;
        }
        StateBundle currentPeriodId = eventTime.mediaPeriodId;
        // For an ad, the matching content session is created and committed first, using the ad's
        // period, sequence number and ad group.
        if (currentPeriodId != null && currentPeriodId.isAd()) {
            StateBundle adPeriodId = eventTime.mediaPeriodId;
            StateBundle contentPeriodId = new StateBundle(adPeriodId.periodUid, adPeriodId.timeUs, adPeriodId.adGroupIndex);
            PlaybackSession contentSession = getOrCreateSession(eventTime.windowIndex, contentPeriodId);
            if (!contentSession.isCommitted) {
                contentSession.isCommitted = true;
                eventTime.timeline.getPeriod(eventTime.mediaPeriodId.periodUid, this.period);
                this.period.setAdGroupIndex(eventTime.mediaPeriodId.adGroupIndex);
                Math.max(0L, LogTags.toUs(0L) + LogTags.toUs(this.period.durationUs));
                this.metrics.getClass();
            }
        }
        if (!session.isCommitted) {
            session.isCommitted = true;
            this.metrics.getClass();
        }
        // The start is reported once, and only for the session that is current.
        if (!session.sessionId.equals(this.currentSessionId) || session.isStarted) {
            return;
        }
        session.isStarted = true;
        this.metrics.reportStart(eventTime, session.sessionId);
    }
}

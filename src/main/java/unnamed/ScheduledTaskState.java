/*
 * Bookkeeping for a scheduled task tied to a media session: a completion flag, a counter, the
 * pending future, and the related player and listener.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledTaskState {
    public boolean finished;
    public int count;
    public final MediaPlayerSession session;

    public ScheduledFuture future;
    public final MediaSessionTrack player;
    public final MetricsSessionListener listener;
    public final int index;

    public ScheduledTaskState(
            MediaPlayerSession session,
            MediaSessionTrack player,
            MetricsSessionListener listener,
            boolean autoStart,
            int index) {
        this.session = session;
        this.finished = false;
        this.count = 0;
        this.future = null;
        this.player = player;
        this.listener = listener;
        // autoStart is written into the session object rather than kept here, so it affects every
        // holder of that session.
        session.autoStart = autoStart;
        this.index = index;
    }
}

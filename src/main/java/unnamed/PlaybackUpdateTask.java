/*
 * Reports a playback status, position and duration as event 1006 for the media session of the last
 * queued period, or of a null period when the queue is empty.
 */
package unnamed;

public final class PlaybackUpdateTask implements Runnable {
    public final MainThreadDispatcher session;

    public final int status;
    public final long position, duration;

    public PlaybackUpdateTask(MainThreadDispatcher session, int status, long position, long duration) {
        this.session = session;
        this.status = status;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final void run() {
        MediaTrackSettings callback = this.session.callback;
        PeriodQueue queue = callback.queue;
        // An empty period list yields a null key rather than a failed lookup.
        PeriodKey info = ((ImmutableItemList) queue.periods).isEmpty() ? null : (PeriodKey) CollectionUtils.getLast((ImmutableItemList) queue.periods);
        PlaybackEventTime mediaSession = callback.getSessionFor(info);
        TrackSampleConsumer consumer = new TrackSampleConsumer(mediaSession, status, position, duration);
        callback.sendEvent(mediaSession, 1006, consumer);
    }
}

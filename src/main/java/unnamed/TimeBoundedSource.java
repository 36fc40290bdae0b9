package unnamed;

// Source with an activity flag, a deadline and a playback state.
public interface TimeBoundedSource {

    boolean isActive();

    BaseElement createSnapshot(long timeMs);

    long getDeadlineMillis();

    PlaybackState getPlaybackState();

    /**
     * True once timeMs reaches the deadline, with an exact match counting as due.
     */
    default boolean isDueAt(long timeMs) {
        return timeMs >= getDeadlineMillis();
    }

    Object valueAt(long timeMs);

    Object currentValue();
}

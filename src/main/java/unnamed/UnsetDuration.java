/*
 * Seek adapter that reports fixed values for an unknown length.
 */
package unnamed;

public final class UnsetDuration extends SeekMapAdapter implements PositionSeeker {
    public UnsetDuration(long size) {
        super(size);
    }

    @Override
    public final long getDataEndPosition() {
        return -1L;
    }

    /**
     * Returns 0 whatever position is passed.
     */
    @Override
    public final long getTimeUs(long timeUs) {
        return 0L;
    }

    @Override
    public final int getAverageBitrate() {
        // Returns a constant regardless of the stream; nothing here estimates a bitrate.
        return -2147483647;
    }
}

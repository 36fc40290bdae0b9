/*
 * Holds mutable playback position and speed values. The no-arg constructor sets both longs to
 * Long.MIN_VALUE + 1 and the speed to -Float.MAX_VALUE. The int constructor leaves all three at
 * zero.
 */
package unnamed;

public final class SeekState {
    public long lastUpdateUs;
    public float playbackSpeed;
    public long pendingSeekUs;

    public SeekState() {
        this.lastUpdateUs = -9223372036854775807L;
        this.playbackSpeed = -3.4028235E38f;
        this.pendingSeekUs = -9223372036854775807L;
    }

    public SeekState(int i) {
    }
}

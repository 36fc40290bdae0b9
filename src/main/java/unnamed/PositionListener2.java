/*
 * Callback receiving a ProgressListener, a PlaybackPosition and a long position value.
 */
package unnamed;

public interface PositionListener2 {
    void onPosition(ProgressListener messageQueue, PlaybackPosition item, long positionMs);
}

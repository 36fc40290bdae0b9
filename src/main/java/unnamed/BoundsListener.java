/*
 * Callback that reports new world and camera sizes as long values.
 */
package unnamed;

public interface BoundsListener {
    void onBoundsChanged(long worldWidth, long worldHeight, long cameraWidth, long cameraHeight);
}

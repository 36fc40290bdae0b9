/*
 * Listener for frame errors and stop events; the scale, size, time and reset callbacks are
 * optional no-ops by default.
 */
package unnamed;

public interface ViewEventListener {

    void onEvent(FrameError frameError);
    void onStop();

    default void onScaleChanged(float scale) {
    }
    default void onSizeChanged(int width, int height) {
    }
    default void onTimeChanged(long time, boolean flag) {
    }
    default void onReset() {
    }
}

/*
 * Tracks the default display's refresh period and the time of a recent frame. start registers for
 * display changes, schedules a frame callback and computes the period; doFrame keeps sampling
 * frame time; onDisplayChanged recomputes the period; stop undoes all of this and resets both
 * values.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public final class DisplayRefreshTracker extends DisplayRefreshBase implements Choreographer.FrameCallback {

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.lastFrameTime = frameTimeNanos;
        // Reposting with a 500 ms delay samples the frame time about twice a second rather than on
        // every vsync.
        this.choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        // Display id 0 is Display.DEFAULT_DISPLAY; changes to any other display are ignored.
        if (displayId == 0) {
            this.choreographer.postFrameCallback(this);
            Display display = this.displayManager.getDisplay(0);
            long period;
            if (display != null) {
                // The period is in nanoseconds, truncated: 60 Hz gives 16666666 ns.
                period = (long) (1.0E9 / display.getRefreshRate());
            } else {
                DebugLog.warn("Unable to query display refresh rate");
                // Without a display the period gets the same value that stop() assigns.
                period = -9223372036854775807L;
            }

            this.refreshPeriod = period;
        }

    }

    @Override
    public final void start() {
        this.displayManager.registerDisplayListener(this, HandlerUtils.createHandler(null));
        this.choreographer.postFrameCallback(this);
        Display display = this.displayManager.getDisplay(0);
        long period;
        if (display != null) {
            period = (long) (1.0E9 / display.getRefreshRate());
        } else {
            DebugLog.warn("Unable to query display refresh rate");
            period = -9223372036854775807L;
        }

        this.refreshPeriod = period;
    }

    @Override
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        this.choreographer.removeFrameCallback(this);
        this.lastFrameTime = -9223372036854775807L;
        this.refreshPeriod = -9223372036854775807L;
    }

    public DisplayRefreshTracker(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }
}

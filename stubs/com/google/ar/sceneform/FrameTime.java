// Stand-in for the Sceneform fork's frame clock (com.google.ar.sceneform, not served by any registry here),
// written from the tree's callers: the seconds since the previous frame and since the first.
package com.google.ar.sceneform;

public class FrameTime {
    private static final float NANOS_PER_SECOND = 1_000_000_000f;
    private long startNanos = -1;
    private long lastNanos;
    private long deltaNanos;

    /** Advances the clock to a frame at frameTimeNanos (System.nanoTime() or Choreographer time). */
    public void update(long frameTimeNanos) {
        if (startNanos < 0) {
            startNanos = frameTimeNanos;
            lastNanos = frameTimeNanos;
        }
        deltaNanos = frameTimeNanos - lastNanos;
        lastNanos = frameTimeNanos;
    }

    public float getDeltaSeconds() {
        return deltaNanos / NANOS_PER_SECOND;
    }

    public float getStartSeconds() {
        return startNanos < 0 ? 0f : (lastNanos - startNanos) / NANOS_PER_SECOND;
    }
}

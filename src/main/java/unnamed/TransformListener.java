/*
 * Callback that receives a transform matrix stamped with a nanosecond time, plus a release hook.
 */
package unnamed;

public interface TransformListener {
    void setTransformAt(long timeNanos, float[] matrix);

    void release();
}

/*
 * Single-method factory that produces a MeasureResult for a frame from a parent MeasuredItemCache
 * and a raw long mask.
 */
package unnamed;

public interface TimelineFrameFactory {
    MeasureResult createFrame(MeasuredItemCache parent, long rawMask);
}

/*
 * Two stroke-scaling modes, None and NonScalingStroke, in declaration order.
 */
package unnamed;

public enum StrokeScaling {
    None,
    NonScalingStroke;

    StrokeScaling() {}
}

/*
 * Immutable value linking a segment source to a target with an integer count.
 */
package unnamed;

public final class Segment {
    public final int count;
    public final SegmentSource source;
    public final SegmentTarget target;

    public Segment(SegmentSource source, SegmentTarget target, int count) {
        this.source = source;
        this.target = target;
        this.count = count;
    }
}

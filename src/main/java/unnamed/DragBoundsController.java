/*
 * Holds two animatable floats that both start at -1, fixed offset limits and a coroutine scope for
 * a drag within host bounds. animateWithDuration either launches a timed animation or resets both
 * values at once. clampedOffset limits a proposed position against the host's upper and lower
 * bounds.
 */
package unnamed;

public final class DragBoundsController {
    public b49 job;
    public final ComposeHolder bounds;
    public final float endOffset;
    public int lastDirection;
    public final pzb offsetAnimatable = new pzb(-1.0f);
    public final float maxOffset;
    public final float minOffset;
    public final pzb velocityAnimatable = new pzb(-1.0f);
    public final lx3 scope;
    public final float startOffset;
    public ScrollDirection state = ScrollDirection.IDLE;

    public DragBoundsController(ComposeHolder bounds, lx3 coroutineScope, float minOffset, float maxOffset, float startOffset, float endOffset) {
        bounds.getClass();
        this.bounds = bounds;
        this.scope = coroutineScope;
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public final void animateWithDuration(long duration) {
        this.state = ScrollDirection.IDLE;
        // A positive duration launches ScrollAnimationTask on the scope. Zero or a negative value
        // resets both animatables to -1 immediately, with no animation. The state becomes IDLE in
        // either case.
        if (duration > 0) {
            ScrollAnimationTask task = new ScrollAnimationTask(duration, this, null);
            hli.S(this.scope, null, null, task, 3);
            return;
        }
        this.offsetAnimatable.n(-1.0f);
        this.velocityAnimatable.n(-1.0f);
    }

    /**
     * The sign of the second argument picks the side. When it is zero or positive, the result is
     * the smaller of velocity plus delta and upper minus offset plus lower minus padding;
     * otherwise it is the larger of velocity plus delta and lower minus offset plus padding. For
     * example, velocity 10, delta 5, upper 100, lower 0, offset 20 and endOffset 8 give min(15,
     * 72) = 15.
     */
    public final float clampedOffset(float offset, float maxoffset) {
        if (maxoffset >= 0.0f) {
            float bottom = this.velocityAnimatable.m() <= this.offsetAnimatable.m() ? this.endOffset : this.startOffset;
            return Math.min(this.velocityAnimatable.m() + maxoffset, this.bounds.host.upperBound.m() - offset + this.bounds.host.lowerBound.m() - bottom);
        }
        float top = !(this.velocityAnimatable.m() < this.offsetAnimatable.m()) ? this.endOffset : this.startOffset;
        return Math.max(this.velocityAnimatable.m() + maxoffset, this.bounds.host.lowerBound.m() - offset + top);
    }
}

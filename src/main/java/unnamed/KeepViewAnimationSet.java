/*
 * Wraps one animation and keeps the container's transitioning view alive until it is safe to end
 * the transition. When the inner animation stops, getTransformation marks the set finished and
 * hands run to PreDrawOnce with the container. run reposts itself while the animation is
 * unfinished and a transformation has been asked for since the previous post. Once the animation
 * has finished, or a post passes with no request, run ends the view transition and marks the set
 * removed. The constructor also posts run, so this loop starts before any frame is drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

/**
 * An AnimationSet that ends the view transition of the animated view once the animation has finished.
 */
public final class KeepViewAnimationSet extends AnimationSet implements Runnable {

    public final View animatedView;
    public final ViewGroup container;
    /**
     * Set once the wrapped animation reports that it has no more frames, and never cleared.
     */
    public boolean finished;
    /**
     * Set by run after endViewTransition. From then on getTransformation returns false, which
     * stops the set.
     */
    public boolean removed;
    /**
     * Raised on every getTransformation call and cleared by run. An unfinished animation that
     * stops being polled has its transition ended on the next run.
     */
    public boolean pollRequested = true;

    public KeepViewAnimationSet(final Animation animation, final ViewGroup container, final View animatedView) {
        // Passing false means the child animation keeps its own interpolator.
        super(false);
        this.container = container;
        this.animatedView = animatedView;
        this.addAnimation(animation);
        // Starts the polling at once. A view whose animation is never drawn has its transition
        // ended after two posts.
        container.post(this);
    }

    @Override
    public final boolean getTransformation(final long currentTime, final Transformation outTransformation) {
        this.pollRequested = true;
        if (this.finished) {
            // After finishing, the set keeps reporting more frames until run has ended the
            // transition, and then it reports none.
            return this.removed ^ true;
        }
        if (!super.getTransformation(currentTime, outTransformation)) {
            this.finished = true;
            PreDrawOnce.install(this.container, (Runnable)this);
        }
        return true;
    }

    @Override
    public final void run() {
        if (!this.finished && this.pollRequested) {
            this.pollRequested = false;
            this.container.post((Runnable)this);
            return;
        }
        this.container.endViewTransition(this.animatedView);
        this.removed = true;
    }

    @Override
    public final boolean getTransformation(final long currentTime, final Transformation outTransformation, final float scale) {
        this.pollRequested = true;
        if (this.finished) {
            return this.removed ^ true;
        }
        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            this.finished = true;
            PreDrawOnce.install(this.container, (Runnable)this);
        }
        return true;
    }

}

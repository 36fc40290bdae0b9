/*
 * Drives a smooth scroll toward targetPosition in a RecyclerView, one animation step at a time.
 * onAnimation receives the distance just scrolled. It hands a matching target view to
 * onTargetFound and stops; otherwise it spends a remaining dx/dy budget, refilling it with a
 * 10000-pixel run along the normalized scroll vector whenever it runs out. Both onAnimation and
 * stop cast this to DirectionalSmoothScroller, so every instance must be one. stop clears all
 * state and releases the layout manager and RecyclerView.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PositionScroller {
    public final ScrollAction action;
    public RecyclerView recyclerView;
    public androidx.recyclerview.widget.f layoutManager;
    public View targetView;
    public boolean isStarted;
    public int targetPosition = -1;
    public boolean isRunning;

    public PositionScroller() {
        ScrollAction newAction = new ScrollAction();
        // jumpTarget -1 means no jump is pending; the pending-jump test in onAnimation looks for a
        // value of 0 or more.
        newAction.jumpTarget = -1;
        newAction.changed = false;
        newAction.updateCount = 0;
        newAction.dx = 0;
        newAction.dy = 0;
        newAction.duration = Integer.MIN_VALUE;
        newAction.interpolator = null;
        this.action = newAction;
    }

    public abstract void onTargetFound(View targetView, ScrollAction action);

    /**
     * Returns null unless the layout manager implements VectorProvider; a null vector makes
     * onAnimation record a jump to the target and stop.
     */
    public PointF getScrollVector(int targetPosition) {
        androidx.recyclerview.widget.f manager = this.layoutManager;
        if (manager instanceof VectorProvider) {
            return ((VectorProvider) manager).computeScrollVectorForPosition(targetPosition);
        }
        return null;
    }

    public final void onAnimation(int i, int i2) {
        RecyclerView recycler = this.recyclerView;
        // stop() does not return from this method; the rest continues with the locally held
        // recycler.
        if (this.targetPosition == -1 || recycler == null) {
            stop();
        }
        // After a queued jump (isRunning), if the target view is still not found, the recycler
        // gets the sign of each vector component; e.g. vector (0, -250) gives (0, -1).
        if (this.isRunning && this.targetView == null && this.layoutManager != null) {
            PointF scrollVector = getScrollVector(this.targetPosition);
            if (scrollVector != null) {
                float f = scrollVector.x;
                if (!(f == 0.0f && scrollVector.y == 0.0f)) {
                    recycler.o0(null, (int) Math.signum(f), (int) Math.signum(scrollVector.y));
                }
            }
        }
        // isRunning is cleared every step, so that nudge happens at most once per queued jump.
        this.isRunning = false;
        View view = this.targetView;
        ScrollAction currentAction = this.action;
        if (view != null) {
            this.recyclerView.getClass();
            // A view whose Q result differs from targetPosition means the scroll went past it;
            // targetView is cleared so the search continues.
            if (RecyclerView.Q(view) == this.targetPosition) {
                View view2 = this.targetView;
                RecyclerViewState state = recycler.h0;
                onTargetFound(view2, currentAction);
                currentAction.runIfNeeded(recycler);
                stop();
            } else {
                Log.e("RecyclerView", "Passed over target position while smooth scrolling.");
                this.targetView = null;
            }
        }
        boolean z = false;
        if (this.isStarted) {
            DirectionalSmoothScroller scroller = (DirectionalSmoothScroller) this;
            RecyclerViewState state2 = recycler.h0;
            // With no children left there is nothing to scroll through, so the scroll ends.
            if (scroller.recyclerView.n.getChildCount() == 0) {
                scroller.stop();
            } else {
                int i3 = scroller.accumulatedDx;
                // Computes the budget left after this step, clamped to 0 once it reaches or
                // crosses zero: 100 minus 30 gives 70, while 100 minus 120 gives -20, whose
                // product with 100 is negative, so the budget becomes 0.
                int i4 = i3 - i;
                if (i3 * i4 <= 0) {
                    i4 = 0;
                }
                scroller.accumulatedDx = i4;
                int i5 = scroller.accumulatedDy;
                int i6 = i5 - i2;
                if (i5 * i6 <= 0) {
                    i6 = 0;
                }
                scroller.accumulatedDy = i6;
                // A new run is planned only when both budgets are spent.
                if (i4 == 0 && i6 == 0) {
                    PointF scrollVector2 = scroller.getScrollVector(scroller.targetPosition);
                    if (scrollVector2 != null) {
                        float f2 = scrollVector2.x;
                        if (!(f2 == 0.0f && scrollVector2.y == 0.0f)) {
                            // Normalizes the vector: (3, 4) has length 5 and becomes (0.6, 0.8).
                            // That gives budgets of 6000 and 8000, and an action of dx 7200, dy
                            // 9600 and 1.2 times the time for 10000 pixels.
                            float sqrt = (float) Math.sqrt((double) ((scrollVector2.y * scrollVector2.y) + (f2 * f2)));
                            float f3 = scrollVector2.x / sqrt;
                            scrollVector2.x = f3;
                            float f4 = scrollVector2.y / sqrt;
                            scrollVector2.y = f4;
                            scroller.direction = scrollVector2;
                            scroller.accumulatedDx = (int) (f3 * 10000.0f);
                            scroller.accumulatedDy = (int) (f4 * 10000.0f);
                            int calculateTimeForDistance = scroller.calculateTimeForDistance(10000);
                            int i7 = (int) (((float) scroller.accumulatedDx) * 1.2f);
                            int i8 = (int) (((float) scroller.accumulatedDy) * 1.2f);
                            int i9 = (int) (((float) calculateTimeForDistance) * 1.2f);
                            ScrollAction scrollerAction = scroller.action;
                            scrollerAction.dx = i7;
                            scrollerAction.dy = i8;
                            scrollerAction.duration = i9;
                            scrollerAction.interpolator = scroller.linearInterpolator;
                            // changed marks the action as new, so runIfNeeded applies it.
                            scrollerAction.changed = true;
                        } else {
                            // A zero vector gives no direction, so the scroller falls back to
                            // jumping straight to the target, then stops.
                            scroller.action.jumpTarget = scroller.targetPosition;
                            scroller.stop();
                        }
                    } else {
                        scroller.action.jumpTarget = scroller.targetPosition;
                        scroller.stop();
                    }
                }
            }
            // The pending jump is read before runIfNeeded applies the action.
            if (currentAction.jumpTarget >= 0) {
                z = true;
            }
            currentAction.runIfNeeded(recycler);
            // If a jump was queued and the scroller is still started, isRunning enables the nudge
            // on the next step.
            if (z && this.isStarted) {
                this.isRunning = true;
                recycler.e0.b();
            }
        }
    }

    public final void stop() {
        if (this.isStarted) {
            this.isStarted = false;
            DirectionalSmoothScroller scroller = (DirectionalSmoothScroller) this;
            scroller.accumulatedDy = 0;
            scroller.accumulatedDx = 0;
            scroller.direction = null;
            this.recyclerView.h0.targetPosition = -1;
            this.targetView = null;
            this.targetPosition = -1;
            this.isRunning = false;
            // The layout manager is told of the stop before the references to it and to the
            // RecyclerView are dropped.
            this.layoutManager.onSmoothScrollerStopped(this);
            this.layoutManager = null;
            this.recyclerView = null;
        }
    }
}

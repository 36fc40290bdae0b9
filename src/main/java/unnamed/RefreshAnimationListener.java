/*
 * Finishes a swipe-to-refresh animation in one of two ways chosen by mode, reading and writing the
 * layout's fields directly. Mode 0 either resets the layout or starts the spinner and notifies the
 * refresh listener; any other mode starts a 150 ms scale-down on the circle view.
 */
package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshAnimationListener implements Animation.AnimationListener {
    /**
     * 0 selects the end-of-refresh-start handling; any other value starts the scale-down.
     */
    public final int mode;
    public final SwipeRefreshLayout layout;

    public RefreshAnimationListener(SwipeRefreshLayout swipeRefreshLayout, int i) {
        this.mode = i;
        this.layout = swipeRefreshLayout;
    }

    private final void onRestoreAnimationEnd(Animation animation) {
    }

    private final void onResetAnimationEnd(Animation animation) {
    }

    private final void onShrinkAnimationEnd(Animation animation) {
    }

    private final void onProgressAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        SwipeRefreshLayout swipeRefreshLayout = this.layout;
        switch (this.mode) {
            case 0:
                // No refresh is running any more, so the layout is reset instead of showing
                // progress.
                if (!swipeRefreshLayout.mRefreshing) {
                    swipeRefreshLayout.reset();
                } else {
                    // Alpha 255 makes the spinner fully opaque before it starts.
                    swipeRefreshLayout.mProgress.setAlpha(255);
                    swipeRefreshLayout.mProgress.start();
                    // The listener is only called when mNotify is set and a listener exists.
                    if (swipeRefreshLayout.mNotify) {
                        final RefreshListener refreshListener = swipeRefreshLayout.mListener;
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    // Records where the circle ended up as the current target offset.
                    swipeRefreshLayout.mCurrentTargetOffsetTop = swipeRefreshLayout.mCircleView.getTop();
                }
                return;
            default:
                swipeRefreshLayout.mScaleDownAnimation = new RefreshScaleAnimation(swipeRefreshLayout, 1);
                swipeRefreshLayout.mScaleDownAnimation.setDuration(150L);
                CircleView circleView = swipeRefreshLayout.mCircleView;
                // Drops the circle's listener and clears its current animation before the
                // scale-down starts.
                circleView.animationListener = null;
                circleView.clearAnimation();
                swipeRefreshLayout.mCircleView.startAnimation(swipeRefreshLayout.mScaleDownAnimation);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}

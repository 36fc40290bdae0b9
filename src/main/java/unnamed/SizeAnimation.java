/*
 * Animation that applies one of three effects to a view, chosen by mode. Mode 0 interpolates
 * layout width from startSize to targetSize. Mode 1 grows layout height towards targetSize and
 * switches to wrap content at the end. Any other mode sets the alpha of a SwipeRefreshLayout's
 * progress drawable. The two size modes request layout each frame, and willChangeBounds reports
 * true for them.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SizeAnimation extends Animation {
    public final int mode;
    public final View view;
    public final int targetSize;
    public final int startSize;

    public SizeAnimation(View view, int targetSize) {
        super();
        this.mode = 0;
        this.view = view;
        this.targetSize = targetSize;
        // The start width is captured at construction; before the view has been laid out, getWidth
        // returns 0, and the animation would then start from zero width.
        this.startSize = view.getWidth();
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        int mode = this.mode;
        int startSize = this.startSize;
        int targetSize = this.targetSize;
        View view = this.view;
        switch (mode) {
            case 0:
                {
                    // widen or shrink from the initial width to the target width
                    view.getLayoutParams().width = startSize + (int) ((targetSize - startSize) * interpolatedTime);
                    view.requestLayout();
                    return;
                }
            case 1:
                {
                    if (interpolatedTime == 1.0F) {
                        view.getLayoutParams().height = targetSize;
                        // The final frame writes the exact target and then replaces it with -2,
                        // ViewGroup.LayoutParams.WRAP_CONTENT, so the view settles at its content
                        // height.
                        view.getLayoutParams().height = -2;
                    } else {
                        int height = (int) (targetSize * interpolatedTime);
                        // Height is applied only once it exceeds startSize. With target 400 and
                        // start 100, time 0.2 gives 80, which is skipped, while time 0.5 gives
                        // 200, which is applied.
                        if (height > startSize) {
                            view.getLayoutParams().height = height;
                        }
                    }
                    view.requestLayout();
                    return;
                }
            default:
                // fade the refresh indicator between the two alpha values
                ((SwipeRefreshLayout) view).mProgress
                        .setAlpha((int) ((startSize - targetSize) * interpolatedTime + targetSize));
                return;
        }
    }

    @Override
    public boolean willChangeBounds() {
        switch (mode) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return super.willChangeBounds();
        }
    }

    /**
     * General constructor; its parameter order (targetSize, startSize, mode, view) differs from
     * the field order, so callers must pass the sizes in this order.
     */
    public SizeAnimation(int targetSize, int startSize, int mode, View view) {
        super();
        this.mode = mode;
        this.view = view;
        this.targetSize = targetSize;
        this.startSize = startSize;
    }
}

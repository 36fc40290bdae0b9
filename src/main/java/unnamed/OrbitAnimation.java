/*
 * Animation that moves the target view once per run around an ellipse centered in the container,
 * twice as wide as it is tall.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

public final class OrbitAnimation extends Animation {
    public final FrameLayout container;
    public final View target;

    public OrbitAnimation(View target, FrameLayout container) {
        this.target = target;
        this.container = container;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        View view = this.target;
        float width = view.getWidth();
        float radius = view.getResources().getDisplayMetrics().density * 25.0f;
        // The angle starts at pi/2. At f 0, cos is 0 and sin is 1, so the view's center sits one
        // radius below the container center; at f 0.25 it sits two radii left of center.
        double d = (f * 6.2831855f) + 1.5707964f;
        float width2 = ((radius * 2.0f) * ((float) Math.cos(d))) + (this.container.getWidth() / 2.0f);
        float height = ((radius * ((float) Math.sin(d))) + (this.container.getHeight() / 2.0f)) - (view.getHeight() / 2.0f);
        view.setX(width2 - (width / 2.0f));
        view.setY(height);
        view.invalidate();
    }
}

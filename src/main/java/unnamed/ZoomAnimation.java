/*
 * Animates a TouchImageView zoom toward a target value over 500 ms. Each run call draws one frame,
 * and the animation re-posts itself until it finishes. The constructor sets the view's state to
 * ANIMATE_ZOOM and records the start time, the starting field a and a focus point mapped through
 * l. It also records the start translation from d and an end point at half of p and q. Each frame
 * scales through j, moves the focus toward the end point, applies matrix b, and resets the state
 * to NONE once interpolation reaches 1.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ortiz.touch.TouchImageView;

public final class ZoomAnimation implements Runnable {
    public final TouchImageView this$0;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final PointF endTranslate;
    public final float focusX;
    public final float focusY;
    public final long startTime;
    public final float startZoom;
    public final PointF startTranslate;
    public final boolean stretchImageToSuper;
    public final float targetZoom;

    public ZoomAnimation(TouchImageView this$0, float f, float f2, float f3, boolean z) {
        this.this$0 = this$0;
        TouchImageView.c(this$0, TouchState.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = this$0.a;
        this.targetZoom = f;
        this.stretchImageToSuper = z;
        PointF l = this$0.l(f2, f3, false);
        float f4 = l.x;
        this.focusX = f4;
        float f5 = l.y;
        this.focusY = f5;
        this.startTranslate = TouchImageView.d(this$0, f4, f5);
        this.endTranslate = new PointF(this$0.p / 2, this$0.q / 2);
    }

    @Override
    public final void run() {
        // Elapsed time divided by 500 ms and capped at 1; for example, 250 ms gives 0.5, and
        // anything past 500 ms gives 1.
        float min = Math.min(1.0f, ((float) (System.currentTimeMillis() - this.startTime)) / 500.0f);
        // The accelerate-decelerate curve starts and ends slowly and maps 0 to 0, 0.5 to 0.5 and 1
        // to 1.
        float interpolation = this.interpolator.getInterpolation(min);
        float f = this.startZoom;
        double d = ToastUtil.interpolate(this.targetZoom, f, interpolation, f);
        TouchImageView imageView = this.this$0;
        // Dividing by the view's current a turns the wanted value into a ratio, so j applies a
        // relative step on each frame.
        double currentZoom = d / imageView.a;
        float f2 = this.focusX;
        float f3 = this.focusY;
        imageView.j(currentZoom, f2, f3, this.stretchImageToSuper);
        PointF pointF = this.startTranslate;
        float f4 = pointF.x;
        PointF pointF2 = this.endTranslate;
        float interpolate = ToastUtil.interpolate(pointF2.x, f4, interpolation, f4);
        float f5 = pointF.y;
        float interpolate2 = ToastUtil.interpolate(pointF2.y, f5, interpolation, f5);
        TouchImageView imageView2 = this.this$0;
        PointF d2 = TouchImageView.d(imageView2, this.focusX, this.focusY);
        // The posted translation is the gap between the interpolated point and where d now maps
        // the focus, so the focus moves by that gap on each frame.
        imageView2.b.postTranslate(interpolate - d2.x, interpolate2 - d2.y);
        imageView2.f();
        TouchImageView imageView3 = this.this$0;
        imageView3.setImageMatrix(imageView3.b);
        // The animation re-posts for the next frame until interpolation reaches 1, then puts the
        // view back to TouchState.NONE.
        if (interpolation < 1.0f) {
            this.this$0.postOnAnimation(this);
        } else {
            TouchImageView.c(this.this$0, TouchState.NONE);
        }
    }
}

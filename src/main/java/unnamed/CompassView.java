/*
 * An ImageView compass that rotates with the reported heading and fades out when it points north.
 * updateHeading stores the heading. When the view is enabled it either shows and rotates the view,
 * or, near north, schedules run after 500 ms. run checks the heading again before starting a 500
 * ms fade to transparent, tracked in animator. setEnabled shows or hides the view at once and
 * cancels any running fade.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class CompassView extends ImageView implements Runnable {

    public StateHolder5 mapHolder;
    public float rotation;
    public boolean active;
    public boolean needsUpdate;
    public ViewPropertyAnimator2 animator;

    public CompassView(Context context) {
        super(context);
    }

    public final boolean isNorth() {
        // Example: with active set, 359.5 and -0.5 both count as north, while 2.0 does not.
        return active && (Math.abs(rotation) >= 359.0 || Math.abs(rotation) <= 1.0);
    }

    public final void cancelAnimation() {
        ViewPropertyAnimator2 current = animator;
        if (current != null) current.cancel();
        animator = null;
    }

    public final void updateHeading(double heading) {
        rotation = (float) heading;

        if (isEnabled()) {
            if (!isNorth()) {
                cancelAnimation();
                setAlpha(1.0f);
                setVisibility(View.VISIBLE);
                // needsUpdate gates the onRotated callback; run clears that flag on the view held
                // by mapHolder.data.
                if (needsUpdate) ((CompassAction) mapHolder.state).onRotated();
                setRotation(rotation);
            } else if (getVisibility() != View.INVISIBLE && animator == null) {
                // Scheduling is skipped while the view is invisible or while a fade is already
                // tracked.
                postDelayed(this, 500L);
            }
        }
    }

    public Drawable getCompassImage() {
        return getDrawable();
    }

    public void setCompassImage(Drawable d) {
        setImageDrawable(d);
    }

    @Override
    public void run() {
        // The heading may have changed during the delay, so the fade starts only if the view still
        // points north.
        if (isNorth()) {
            CompassView cv = ((org.maplibre.android.maps.i) mapHolder.data).h;
            if (cv != null) cv.needsUpdate = false;

            ((CompassAction) mapHolder.state).onFadeStarted();
            cancelAnimation();
            setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ViewPropertyAnimator2 anim = ViewCompat.a(this);
            anim.alpha(0.0f);
            anim.setDuration(500L);

            animator = anim;
            anim.setListener(new CompassEndListener(this, 3));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling shows the view only when it is not pointing north; any other case hides it at
        // once with alpha 0.
        if (enabled && !isNorth()) {
            cancelAnimation();
            setAlpha(1.0f);
            setVisibility(View.VISIBLE);
            updateHeading(rotation);
        } else {
            cancelAnimation();
            setAlpha(0.0f);
            setVisibility(View.INVISIBLE);
        }
    }
}

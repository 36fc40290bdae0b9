/*
 * Shows drawables in an ImageView and keeps an animated drawable running only while the lifecycle
 * is started. All three icon setters go through setDrawable, which stops the outgoing animation,
 * swaps the image, then applies the isStarted flag through updateAnimation. onStart and onStop
 * flip that flag and reapply it. Two controllers are equal when they wrap the same view.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableAnimationController implements Consumer3, ImageRequestTarget {
    public boolean isStarted;
    public final ImageView view;

    public DrawableAnimationController(ImageView imageView) {
        this.view = imageView;
    }

    @Override
    public final void setStartIcon(Drawable drawable) {
        setDrawable(drawable);
    }

    public final void updateAnimation() {
        Object drawable = this.view.getDrawable();
        // A drawable that is not Animatable, or no drawable at all, leaves nothing to start or
        // stop.
        if (!(drawable instanceof Animatable)) {
            drawable = null;
        }
        Animatable animatable = (Animatable) drawable;
        if (animatable != null) {
            if (this.isStarted) {
                animatable.start();
            } else {
                animatable.stop();
            }
        }
    }

    public final void setDrawable(Drawable drawable) {
        Object drawable2 = this.view.getDrawable();
        if (!(drawable2 instanceof Animatable)) {
            drawable2 = null;
        }
        Animatable animatable = (Animatable) drawable2;
        if (animatable != null) {
            // The old drawable is stopped before it is replaced, so it does not keep running once
            // it is no longer shown.
            animatable.stop();
        }
        this.view.setImageDrawable(drawable);
        // A drawable set while stopped stays still until onStart.
        updateAnimation();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof DrawableAnimationController) && MediaUtils2.areEqual(this.view, ((DrawableAnimationController) obj).view)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.view.hashCode();
    }

    @Override
    public final void onStart(LifecycleHost lifecycleOwner) {
        this.isStarted = true;
        updateAnimation();
    }

    @Override
    public final void onStop(LifecycleHost lifecycleOwner) {
        this.isStarted = false;
        updateAnimation();
    }

    @Override
    public final void setEndIcon(Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public final void setIcon(Drawable drawable) {
        setDrawable(drawable);
    }
}

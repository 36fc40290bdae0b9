/*
 * Forwards the platform's Animatable2 start and end callbacks to an AnimationListener with the
 * same drawable, so listener code can be registered as an animation callback.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final AnimationListener listener;

    public AnimationCallbackAdapter(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.listener.onEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.listener.onStart(drawable);
    }
}

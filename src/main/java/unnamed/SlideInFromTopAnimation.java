/*
 * Loads the slide-in-from-top animation resource in the host's context and gives it a decelerate
 * interpolator. Each invoke creates a new Animation.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.zoho.quartz.R;

public final class SlideInFromTopAnimation extends AbstractFunctionBase implements Function0 {
    public final AnimationHost owner;

    public SlideInFromTopAnimation(AnimationHost host) {
        super(0);
        this.owner = host;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        Animation animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.qz_view_slide_in_from_top);
        // A factor of 1.0 gives the standard ease-out curve, fast at the start and slowing to the
        // end.
        animation.setInterpolator(new DecelerateInterpolator(1.0f));
        return animation;
    }
}

/*
 * Changes a TextView's label, optionally sliding the old text out while it fades. The slide
 * direction depends on whether the current value is after the new one, and SlideOutListener
 * receives the new text and the slide offset. currentValue is replaced on every call.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

public final class TextChangeAnimator {

    public final TextView textView;
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator(2.0f);
    public final int animDuration;
    public final int shortAnimTime;
    public final int slideDistance;

    // 1 slides along the X axis, any other value along the Y axis
    public int translationAxis = 0;
    public DayLabelFormatter formatter;
    public long lastUpdateTime = 0L;
    public AnimatedValue currentValue = null;

    public TextChangeAnimator(TextView textView) {
        this.textView = textView;
        Resources res = textView.getResources();
        this.animDuration = 400;
        // Half the platform short animation time; for example, a config value of 200 gives 100 ms
        // for the exit.
        this.shortAnimTime = res.getInteger(android.R.integer.config_shortAnimTime) / 2;
        // 20 dp converted to pixels, which is 40 px at density 2.0.
        this.slideDistance = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20.0f, res.getDisplayMetrics());
    }

    public final void setTextAnimated(long updateTime, AnimatedValue newValue, boolean animate) {
        final TextView tv = textView;
        // Cancelling and resetting translation and alpha first means a call made during an earlier
        // animation starts from the resting position.
        tv.animate().cancel();
        setTranslation(tv, 0);
        tv.setAlpha(1.0f);

        lastUpdateTime = updateTime;
        // formatter must be set before the first call.
        final CharSequence newText = formatter.formatLabel(newValue);

        if (!animate) {
            tv.setText(newText);
        } else {
            // With animate true, currentValue must already hold a value from an earlier call. For
            // example, when the current value is after the new one, direction is 1, slide is +40
            // px at density 2, and the exit moves to -40.
            int direction = currentValue.isAfter(newValue) ? 1 : -1;
            int slide = slideDistance * direction;

            ViewPropertyAnimator exitAnim = tv.animate();
            if (translationAxis == 1) {
                exitAnim.translationX(slide * -1);
            } else {
                exitAnim.translationY(slide * -1);
            }

            exitAnim.alpha(0.0f)
                .setDuration(shortAnimTime)
                .setInterpolator(interpolator)
                .setListener(new SlideOutListener(this, newText, slide))
                .start();
        }
        currentValue = newValue;
    }

    public final void setTranslation(TextView tv, int value) {
        if (translationAxis == 1) {
            tv.setTranslationX(value);
            return;
        }
        tv.setTranslationY(value);
    }
}

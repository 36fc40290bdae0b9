/*
 * Spreads one animation over several scroll targets by turning each animated value into the change
 * since the previous frame. Each target's full amount is multiplied by the animated value, and the
 * product is compared with the value stored for that target in lastValues. Only the difference is
 * applied. offsetHolder and the indicator's target get the same treatment for targetScale.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class ScrollAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ArrayList targets;
    public final float targetScale;
    public final EventSink offsetHolder;
    public final Indicator indicator;
    public final float[] lastValues;

    public ScrollAnimationUpdater(ArrayList targets, float targetScale, EventSink offsetHolder, Indicator indicator, float[] lastValues) {
        this.targets = targets;
        this.targetScale = targetScale;
        this.offsetHolder = offsetHolder;
        this.indicator = indicator;
        this.lastValues = lastValues;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float animatedValue = (Float) StringFormatter.getAnimatedValue(animator);
        int index = 0;

        for (Object item : this.targets) {
            int nextIndex = index + 1;
            if (index < 0) {
                ListUtils4.throwIndexOverflow();
                throw null;
            }

            Pair pair = (Pair) item;
            ScrollTarget target = (ScrollTarget) pair.a;
            float value = ((Number) pair.b).floatValue() * animatedValue;
            float[] lastValues = this.lastValues;
            // For example, a full amount of 100 at animated values 0.3 and then 0.5 gives deltas
            // of 30 and then 20. lastValues needs one slot per target, and zero deltas are not
            // applied.
            float delta = value - lastValues[index];
            lastValues[index] = value;
            if (delta != 0.0F) {
                target.applyDelta(delta);
            }

            index = nextIndex;
        }

        float offset = this.targetScale * animatedValue;
        EventSink offsetHolder = this.offsetHolder;
        float result = offset - offsetHolder.value;
        offsetHolder.value = offset;
        if (result != 0.0F) {
            this.indicator.target.applyDelta(result);
        }
    }
}

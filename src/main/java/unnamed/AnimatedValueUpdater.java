/*
 * Runs once per animation frame with an AnimationScope and acts on how far its value moved since
 * the last frame. The consumed sink holds the value already passed on; each branch derives this
 * frame's change from it, then advances it. Variant 0 feeds changes to CommonUtils.stepAnimation
 * until the value's magnitude reaches the bound, variant 1 offers clamped changes to a Decay, and
 * other variants report value and velocity to a Progress until the bound is crossed.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AnimatedValueUpdater implements UnaryFunction {
    public final int variant;
    public final float bound;
    /**
     * Value already handed on in earlier frames; each branch subtracts it to get this frame's
     * delta and then overwrites or advances it.
     */
    public final EventSink consumed;
    public final Object receiver;
    public final Object listener;

    public AnimatedValueUpdater(float bound, EventSink consumed, Object receiver, Object listener, int variant) {
        this.variant = variant;
        this.bound = bound;
        this.consumed = consumed;
        this.receiver = receiver;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object object) {
        float f = 0.0F;
        Object listener = this.listener;
        Object receiver = this.receiver;
        EventSink consumed = this.consumed;
        float bound = this.bound;
        switch (this.variant) {
            case 0: {
                Decay decay = (Decay) receiver;
                UnaryFunction callback = (UnaryFunction) listener;
                AnimationScope animationScope = (AnimationScope) object;
                float abs = Math.abs(((Number) animationScope.valueState.getValue()).floatValue());
                float absBound = Math.abs(bound);
                ValueState valueState = animationScope.valueState;
                // Once the magnitude reaches the bound's magnitude, the last step uses the clamped
                // value and the animation is cancelled; storing clamped in consumed keeps the
                // total at the limit.
                if (abs >= absBound) {
                    float clamped = CommonUtils.clampToLimit(((Number) valueState.getValue()).floatValue(), bound);
                    CommonUtils.stepAnimation(animationScope, decay, callback, clamped - consumed.value);
                    animationScope.cancelAnimation();
                    consumed.value = clamped;
                } else {
                    CommonUtils.stepAnimation(animationScope, decay, callback, ((Number) valueState.getValue()).floatValue() - consumed.value);
                    consumed.value = ((Number) valueState.getValue()).floatValue();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Decay decay = (Decay) receiver;
                UnaryFunction callback = (UnaryFunction) listener;
                AnimationScope animationScope = (AnimationScope) object;
                float clamped = CommonUtils.clampToLimit(((Number) animationScope.valueState.getValue()).floatValue(), bound);
                float delta = clamped - consumed.value;
                // If consume throws CancellationException, f stays 0, the animation is cancelled
                // and the callback still receives 0.
                try {
                    f = decay.consume(delta);
                } catch (CancellationException cancellationException) {
                    animationScope.cancelAnimation();
                }
                callback.invoke(Float.valueOf(f));
                // Stop when only part of the delta was consumed or the value was clamped.
                if (Math.abs(delta - f) > 0.5F || clamped != ((Number) animationScope.valueState.getValue()).floatValue()) {
                    animationScope.cancelAnimation();
                }
                // Only what the decay took is added. With delta 10 and f 9.7 the gap is 0.3, so
                // the animation goes on; f 9 leaves a gap of 1.0 and stops it.
                consumed.value += f;
                return Unit.INSTANCE;
            }
            default: {
                Progress progress = (Progress) receiver;
                EventSink velocity = (EventSink) listener;
                AnimationScope animationScope = (AnimationScope) object;
                ValueState valueState = animationScope.valueState;
                // The value crossed the bound since the last frame.
                if (((Number) valueState.getValue()).floatValue() < bound && consumed.value > bound
                        || ((Number) valueState.getValue()).floatValue() > bound && consumed.value < bound) {
                    float current = ((Number) valueState.getValue()).floatValue();
                    // Picks the value reported at the crossing: a zero bound stays 0; otherwise
                    // the current value is used unless it lies past the bound away from zero.
                    // Bound 50: current 48 reports 48, current 52 reports 50.
                    if (bound == 0.0F) {
                        bound = 0.0F;
                    } else if (bound > 0.0F ? !(current > bound) : !(current < bound)) {
                        bound = current;
                    }
                    progress.update(bound, ((Number) animationScope.getVelocity()).floatValue());
                    // A NaN velocity is replaced by f, which is still 0 here.
                    velocity.value = !Float.isNaN(((Number) animationScope.getVelocity()).floatValue())
                            ? ((Number) animationScope.getVelocity()).floatValue() : f;
                    consumed.value = bound;
                    animationScope.cancelAnimation();
                } else {
                    progress.update(((Number) valueState.getValue()).floatValue(), ((Number) animationScope.getVelocity()).floatValue());
                    velocity.value = ((Number) animationScope.getVelocity()).floatValue();
                    consumed.value = ((Number) valueState.getValue()).floatValue();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

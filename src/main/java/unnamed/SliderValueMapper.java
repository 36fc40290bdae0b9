/*
 * Maps an input through one of two behaviours chosen by mode. Mode 0 passes the slider config to
 * ScrollableModifiers.scrollable. Any other mode treats the input as a float delta and moves the
 * slider's integer counter by it.
 */
package unnamed;

public final class SliderValueMapper implements UnaryFunction {
    public final int mode;
    public final SliderConfig slider;

    public SliderValueMapper(final SliderConfig slider, final int mode) {
        this.mode = mode;
        this.slider = slider;
    }

    @Override
    public final Object invoke(final Object o) {
        final int mode = this.mode;
        int withinBounds = 0;
        final SliderConfig slider = this.slider;
        switch (mode) {
            default: {
                final float floatValue = (float)o;
                final Counter4 counter = slider.counter;
                // The carried remainder is added so fractional steps build up across calls. For
                // example, counter 5, input 0.3 and remainder 0.4 give a target of 5.7, clamped to
                // the range 0 to maxCounter.
                final float target = counter.getValue() + floatValue + slider.remainder;
                final float clamped = ButtonContent.clamp(target, 0.0f, slider.maxCounter.getValue());
                if (target == clamped) {
                    withinBounds = 1;
                }
                // Continuing the example, delta is 0.7 and rounds to 1. The counter becomes 6 and
                // -0.3 is kept as the new remainder.
                final float delta = clamped - counter.getValue();
                final int round = Math.round(delta);
                counter.setValue(counter.getValue() + round);
                slider.remainder = delta - round;
                // When clamping cut the target, only the amount actually applied is returned;
                // otherwise the caller gets its full input back.
                if (withinBounds == 0) {
                    return delta;
                }
                return floatValue;
            }
            case 0: {
                return ScrollableModifiers.scrollable(ComposableSingletons$ComposeUtilsKt.INSTANCE, slider, false);
            }
        }
    }
}

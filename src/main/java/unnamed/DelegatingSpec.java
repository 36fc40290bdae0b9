/*
 * Combines a fixed initial and target value with another Transformer: getInitialValue and
 * getTargetValue return the stored values, while transform and matches pass their arguments to the
 * delegate unchanged and return its result.
 */
package unnamed;

public final class DelegatingSpec implements Transformer {
    public final Object initialValue;
    public final Transformer delegate;
    public final Object targetValue;

    /**
     * No argument is checked, so a null delegate only fails when transform or matches is first
     * called.
     */
    public DelegatingSpec(final Transformer delegate, final Object initialValue, final Object targetValue) {
        this.delegate = delegate;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
    }

    @Override
    public final Object getTargetValue() {
        return this.targetValue;
    }

    @Override
    public final ComboState transform(final ComboState comboState, final OptionValue optionValue) {
        return this.delegate.transform(comboState, optionValue);
    }

    @Override
    public final Object getInitialValue() {
        return this.initialValue;
    }

    @Override
    public final boolean matches(final Object o, final Object o2) {
        return this.delegate.matches(o, o2);
    }
}

/*
 * Computes numerator divided by denominator as a float and passes it with bounds 0 and 1 to
 * ButtonContent.clamp; 3 and 4 give 0.75.
 */
package unnamed;

public final class ClampedRatio implements Function0 {
    public final long denominator;
    public final long numerator;

    public ClampedRatio(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(ButtonContent.clamp(((float) this.numerator) / ((float) this.denominator), 0.0f, 1.0f));
    }
}

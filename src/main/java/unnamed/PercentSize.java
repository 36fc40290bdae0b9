/*
 * Holds one float fraction and renders it as "Percent(value=...)".
 */
package unnamed;

public final class PercentSize extends ThemeConstants {
    public final float fraction;

    public PercentSize(float fraction) {
        this.fraction = fraction;
    }


    @Override
    public final String toString() {
        return ToastUtil.joinFloat("Percent(value=", this.fraction, ")");
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fraction);
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else {
            if (that instanceof PercentSize) {
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, in
                // step with Float.hashCode, so equal instances hash alike.
                return Float.compare(this.fraction, ((PercentSize)that).fraction) == 0;
            } else {
                return false;
            }
        }
    }
}

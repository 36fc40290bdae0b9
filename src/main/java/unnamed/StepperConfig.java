/*
 * Immutable pair of a stepper interval and an icon type, with value equality and hashing over both
 * fields. The interval is compared with Float.compare, so NaN matches NaN and 0.0f does not match
 * -0.0f. iconType must be non-null, because equals and hashCode call methods on it.
 */
package unnamed;

public final class StepperConfig {
    public final float interval;
    public final String iconType;

    public StepperConfig(String iconType, float interval) {
        this.interval = interval;
        this.iconType = iconType;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise both the interval and the icon type must
        // match.
        if (this != obj) {
            if (!(obj instanceof StepperConfig)) {
                return false;
            }
            StepperConfig stepperConfig = (StepperConfig) obj;
            if (Float.compare(this.interval, stepperConfig.interval) != 0 || !this.iconType.equals(stepperConfig.iconType)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 * intervalHash + iconTypeHash. For example, interval 0.0f contributes 0.
        return this.iconType.hashCode() + (Float.hashCode(this.interval) * 31);
    }

    @Override
    public final String toString() {
        return "StepperConfig(interval=" + this.interval + ", iconType=" + this.iconType + ")";
    }
}

/*
 * Pairs a clock with per-priority settings and derives a retry delay from them; equality and
 * hashing use both fields.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final TimeProvider clock;
    public final HashMap values;

    public SchedulerConfig(TimeProvider clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    public final long computeBackoffDelay(TransportPriority priority, long deadline, int attemptCount) {
        TimeProvider timeProvider = this.clock;
        long diff = deadline - timeProvider.getTimeMillis();
        // A priority with no entry yields null here, and reading delta then throws.
        ConfigValue configValue = (ConfigValue) this.values.get(priority);
        long factor = configValue.delta;
        int exponent = attemptCount - 1;
        long base = 2;
        if (factor > 1) {
            base = factor;
        }
        // On the first attempt the product is 0, its log is negative infinity, and logFactor falls
        // back to 1.
        double logFactor = Math.max(((double) 1), Math.log((double) 10000) / Math.log(exponent * base));
        // Grows by powers of 3, bounded below by the time left until the deadline and above by
        // maxAllowedDelay; e.g. delta 1000 at attempt 3 gives ln 10000 / ln 2000 ≈ 1.2117, so 9 ×
        // 1000 × 1.2117 ≈ 10905.
        return Math.min(Math.max((long) (Math.pow(3.0d, exponent) * factor * logFactor), diff), configValue.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean result = false;
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig other2 = (SchedulerConfig) obj;
            if (this.clock.equals(other2.clock) && this.values.equals(other2.values)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return (((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode());
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}

/*
 * Immutable start and end times in microseconds with an enabled flag, also exposed in
 * milliseconds. Instances are built from a builder and can be turned back into one. Equality and
 * hashing use only the microsecond fields and the flag, so the millisecond copies take no part.
 */
package unnamed;

public class TimeBounds {
    public static final TimeBounds DEFAULT;
    public final long endTimeMs;
    public final long endTimeUs;
    public final boolean enabled;
    public final long startTimeMs;
    public final long startTimeUs;

    static {
        TimeBoundsBuilder builder = new TimeBoundsBuilder();
        // DEFAULT takes whatever values the no-argument builder starts with.
        DEFAULT = new TimeBounds(builder);
        ToastUtil.intList(0, 1, 2, 3, 4);
        LogTags.keyFor(5);
        LogTags.keyFor(6);
        LogTags.keyFor(7);
    }

    public TimeBounds(TimeBoundsBuilder builder) {
        // The millisecond values are derived once from the builder's microseconds, so they always
        // match those fields.
        this.startTimeMs = LogTags.usToMs(builder.startTimeUs);
        this.endTimeMs = LogTags.usToMs(builder.endTimeUs);
        this.startTimeUs = builder.startTimeUs;
        this.endTimeUs = builder.endTimeUs;
        this.enabled = builder.enabled;
    }

    public final TimeBoundsBuilder toBuilder() {
        TimeBoundsBuilder builder = new TimeBoundsBuilder(0);
        builder.startTimeUs = this.startTimeUs;
        builder.endTimeUs = this.endTimeUs;
        builder.enabled = this.enabled;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeBounds)) {
            return false;
        }
        TimeBounds timeBounds = (TimeBounds) obj;
        return this.startTimeUs == timeBounds.startTimeUs && this.endTimeUs == timeBounds.endTimeUs && this.enabled == timeBounds.enabled;
    }

    @Override
    public final int hashCode() {
        long j = this.startTimeUs;
        long j2 = this.endTimeUs;
        // Each long is folded to an int by XOR-ing its high and low halves. 29791 is 31 cubed, the
        // factor used to combine the flag with the field hashes.
        return (((((int) (j ^ (j >>> 32))) * 31) + ((int) ((j2 >>> 32) ^ j2))) * 29791 + (this.enabled ? 1 : 0)) * 31;
    }
}

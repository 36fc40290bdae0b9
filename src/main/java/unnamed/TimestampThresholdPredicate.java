/*
 * Accepts a StatePair whose second element has a timestamp at or before the threshold; for
 * example, a threshold of 100 accepts 100 and rejects 101.
 */
package unnamed;

public final class TimestampThresholdPredicate implements ValuePredicate {
    public final long threshold;

    public TimestampThresholdPredicate(long j) {
        this.threshold = j;
    }

    @Override
    public final boolean apply(Object obj) {
        return ((StatePair) obj).second.timestamp <= this.threshold;
    }
}

/*
 * n8e implementation whose b maps any time j to a pair of the same p8e(j, 0) point, and whose d is
 * always true.
 */
package unnamed;

public final class UnboundedTimeline implements n8e {
    @Override
    public final m8e b(long j) {
        p8e timePoint = new p8e(j, 0L);
        return new m8e(timePoint, timePoint);
    }

    @Override
    public final boolean d() {
        return true;
    }

    @Override
    public final long g() {
        // Equals Long.MIN_VALUE + 1.
        return -9223372036854775807L;
    }
}

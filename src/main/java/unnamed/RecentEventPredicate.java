package unnamed;

public final class RecentEventPredicate extends AbstractFunctionBase implements UnaryFunction {
    public final long $currentTimeMillis;

    public RecentEventPredicate(long j) {
        super(1);
        this.$currentTimeMillis = j;
    }

    // True when the event is more than one second old
    @Override
    public final Object invoke(Object o) {
        RecentEvent recentEvent = (RecentEvent) o;
        recentEvent.getClass();
        // Strictly greater: an event exactly 1000 ms old is not matched.
        return this.$currentTimeMillis - recentEvent.timestampMillis > 1000L;
    }
}

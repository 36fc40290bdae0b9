/*
 * Sharing-start policy holding one replay expiration in milliseconds; a negative value is rejected
 * at construction. command runs a SharingProducer for this policy over the given scope and wraps
 * the transformed result as a flow. Equality, hashing and text depend only on the expiration.
 */
package unnamed;

public final class WhileSubscribed implements Countable {
    public final long replayExpirationMillis;

    public WhileSubscribed(long replayExpirationMillis) {
        this.replayExpirationMillis = replayExpirationMillis;
        // A negative value such as -1 always throws, either from illegalArgument or from the throw
        // null, so no instance escapes with it.
        if (replayExpirationMillis < 0) {
            Logger8.illegalArgument(ChildViews.concat("replayExpiration(", replayExpirationMillis, " ms) cannot be negative"));
            throw null;
        }
    }

    @Override
    public Flow command(FlowCollector3 scope) {
        int defaultCapacity = ChannelDefaults.capacity;
        TransformedFlow newLimitedDownstream = new TransformedFlow(new SourceBoundTask(new SharingProducer(this, null), scope, EmptyContext.instance, -2, OverflowPolicy.SUSPEND), new FlowLambda(2, null, 12), 0);
        return FlowConvert.wrap(newLimitedDownstream);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof WhileSubscribed)) {
            return false;
        }
        WhileSubscribed whileSubscribed = (WhileSubscribed) obj;
        return this.replayExpirationMillis == whileSubscribed.replayExpirationMillis;
    }

    public int hashCode() {
        // The second term is Long.hashCode(0), which is 0, so the hash equals
        // Long.hashCode(replayExpirationMillis).
        return Long.hashCode(this.replayExpirationMillis) + (Long.hashCode(0L) * 31);
    }

    public String toString() {
        ParameterList parameters = new ParameterList(2);
        long j = this.replayExpirationMillis;
        // Only values below Long.MAX_VALUE add a replayExpiration entry, such as
        // replayExpiration=5000ms; with MAX_VALUE the parameter list stays empty.
        if (j < Long.MAX_VALUE) {
            parameters.add("replayExpiration=" + j + "ms");
        }
        ParameterList built = ListUtils4.build(parameters);
        return ChildViews.appendAndClose(new StringBuilder("SharingStarted.WhileSubscribed("), ListUtils3.joinToString(built, null, null, null, null, 63), ')');
    }
}

/*
 * Wraps another Transform and attaches a fixed timeout to each result by placing the delegate's
 * result inside a TimedTransformResult. Two instances are equal when their timeouts and delegates
 * match, and hashCode combines the same two values.
 */
package unnamed;

public final class TimedTransform implements Transform {
    public final Transform delegate;
    public final long timeoutMillis;

    public TimedTransform(FiniteTransform delegate, long timeoutMillis) {
        super();
        this.delegate = delegate;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final TransformResult apply(TransformInput input) {
        // The delegate runs first, and its result is then wrapped with timeoutMillis.
        return new TimedTransformResult(delegate.apply(input), timeoutMillis);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TimedTransform)) {
            return false;
        }
        TimedTransform that = (TimedTransform) other;
        return that.timeoutMillis == timeoutMillis && MediaUtils2.areEqual(that.delegate, delegate);
    }

    @Override
    public final int hashCode() {
        // A delegate hash of 7 and a timeout of 1000 give 7*31+1000 = 1217.
        return (delegate.hashCode() * 31) + Long.hashCode(timeoutMillis);
    }
}

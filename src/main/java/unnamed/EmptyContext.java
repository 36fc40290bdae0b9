/*
 * A stateless, empty Pipeline. Combining it with another pipeline yields that pipeline, folding
 * returns the initial value unchanged, lookups yield null, and removing a key yields the same
 * instance.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContext implements Pipeline, Serializable {
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final Pipeline andThen(Pipeline acc) {
        return acc;
    }

    @Override
    public final Object apply(TwoArgFunction operation, Object initial) {
        return initial;
    }

    @Override
    public final PipelineElement create(ConnectionCallback key) {
        return null;
    }

    @Override
    public final int hashCode() {
        // equals is not overridden, so identity equality stays consistent with a constant hash.
        return 0;
    }

    @Override
    public final Pipeline then(ConnectionCallback key) {
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}

/*
 * Coroutine context element holding one Pipeline, identified by the shared static Key, so every
 * instance matches the same key. Key lookup, key removal and combining with another context are
 * handed to ContextHelpers. apply folds by calling the operation with the accumulator first and
 * this element second.
 */
package unnamed;

public final class ContextElementKey implements CoroutineContextElementBase {

    public static final ApiHelper Key = new ApiHelper();

    public final Pipeline element;

    public ContextElementKey(Pipeline pipeline) {
        this.element = pipeline;
    }

    @Override
    public final Pipeline then(ConnectionCallback key) {
        return ContextHelpers.minusKeyContext(this, key);
    }

    @Override
    public final ConnectionCallback getKey() {
        return Key;
    }

    @Override
    public final Pipeline andThen(Pipeline pipeline) {
        return ContextHelpers.plusContext(this, pipeline);
    }

    @Override
    public final Object apply(TwoArgFunction operation, Object obj) {
        return operation.invoke(obj, this);
    }

    @Override
    public final CoroutineContextElementBase create(ConnectionCallback key) {
        return ContextHelpers.getElementOrNull(this, key);
    }
}

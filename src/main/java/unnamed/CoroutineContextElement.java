/*
 * Wraps a CoroutineDispatcher2 as a context element stored under the static Key shared by every
 * instance. minusKey, plus and get delegate to ContextElementDefaults, and fold applies the
 * operation once to this element.
 */
package unnamed;

public final class CoroutineContextElement implements Result2 {
    public static final FormFieldManager Key = new FormFieldManager();
    public final CoroutineDispatcher2 dispatcher;

    public CoroutineContextElement(CoroutineDispatcher2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final Pipeline minusKey(ConnectionCallback key) {
        return ContextElementDefaults.minusKey(this, key);
    }

    @Override
    public final ConnectionCallback getKey() {
        return Key;
    }

    @Override
    public final Pipeline plus(Pipeline context) {
        return ContextElementDefaults.plus(this, context);
    }

    /**
     * The accumulated value goes first and this element second, matching how the operation is
     * called for a single element.
     */
    @Override
    public final Object fold(TwoArgFunction operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final Result2 get(ConnectionCallback key) {
        return ContextElementDefaults.get(this, key);
    }
}

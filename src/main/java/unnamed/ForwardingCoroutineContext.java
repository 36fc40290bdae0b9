/*
 * Wraps a Pipeline and forwards every call to it. then and andThen rewrap the combined result so
 * the wrapper persists. Before doing so they compare this pipeline's element for ApiUrls.TYPE_TWO
 * with the result's element: if the old one is a ResettableElement and is not the same instance as
 * the new one, its state is reset to 0. Hash and string form come from the delegate.
 */
package unnamed;

public final class ForwardingCoroutineContext implements Pipeline {

    public final Pipeline delegate;

    public ForwardingCoroutineContext(Pipeline pipeline) {
        this.delegate = pipeline;
    }

    @Override
    public final Pipeline then(ContextKeyBase key) {
        Pipeline pipeline = this.delegate.then(key);
        int flags = ConstantsHolder.VALUE;
        ApiUrls contextKey = ApiUrls.TYPE_TWO;
        Psi2 element = create(contextKey);
        // Elements that are not dx3 are treated as null, so a non-dx3 element is never reset.
        dx3 prevNetworkType = element instanceof dx3 ? (dx3) element : null;
        Psi2 element2 = pipeline.create(contextKey);
        dx3 newNetworkType = element2 instanceof dx3 ? (dx3) element2 : null;
        // The comparison is by reference, so an element carried over unchanged keeps its state.
        if ((prevNetworkType instanceof ResettableElement) && prevNetworkType != newNetworkType) {
            ((ResettableElement) prevNetworkType).state = 0;
        }
        return new ForwardingCoroutineContext(pipeline);
    }

    @Override
    public final boolean equals(Object o) {
        return StringUtils3.areEqual(this.delegate, o);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return "ForwardingCoroutineContext(delegate=" + this.delegate + ")";
    }

    @Override
    public final Pipeline andThen(Pipeline pipeline) {
        Pipeline pipeline2 = this.delegate.andThen(pipeline);
        int flags = ConstantsHolder.VALUE;
        ApiUrls contextKey = ApiUrls.TYPE_TWO;
        // create here goes to the current delegate, so the old element is read from before the
        // append.
        Psi2 element = create(contextKey);
        dx3 prevNetworkType = element instanceof dx3 ? (dx3) element : null;
        Psi2 element2 = pipeline2.create(contextKey);
        dx3 newNetworkType = element2 instanceof dx3 ? (dx3) element2 : null;
        if ((prevNetworkType instanceof ResettableElement) && prevNetworkType != newNetworkType) {
            ((ResettableElement) prevNetworkType).state = 0;
        }
        return new ForwardingCoroutineContext(pipeline2);
    }

    @Override
    public final Object apply(q27 operation, Object obj) {
        return this.delegate.apply(operation, obj);
    }

    @Override
    public final Psi2 create(ContextKeyBase key) {
        return this.delegate.create(key);
    }
}

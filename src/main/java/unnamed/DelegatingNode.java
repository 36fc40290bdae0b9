/*
 * Wraps a parent snapshot, or the default snapshot when the parent is null, and forwards id,
 * invalid set, read-only state, modification records and writability to it. It keeps its own read
 * observer merged from the caller's and the parent's, reports no write observer, and cannot be
 * applied or aborted. Nested snapshots inherit the merged observer.
 */
package unnamed;

public final class DelegatingNode extends StateSnapshot {
    public final StateSnapshot delegate;
    public UnaryFunction state;
    public final boolean keepsState;
    public final boolean propagatesClose;
    public final long createdAt;

    public DelegatingNode(StateSnapshot parent, UnaryFunction observer,
                          boolean keepState, boolean propagateClose) {
        super(0L, IdSet.EMPTY);
        this.delegate = parent;
        this.keepsState = keepState;
        this.propagatesClose = propagateClose;
        UnaryFunction parentObserver;
        // With no parent, or a parent without a read observer, the default snapshot's read
        // observer takes the parent's place in the merge.
        if (parent == null || (parentObserver = parent.getReadObserver()) == null) {
            parentObserver = MapNodeAccess.defaultSnapshot.readObserver;
        }
        this.state = MapNodeAccess.mergeObservers(observer, parentObserver, keepState);
        this.createdAt = IconPainterBuilder.now();
    }

    @Override
    public final long getId() {
        return resolveDelegate().getId();
    }

    @Override
    public final IdSet getInvalidSet() {
        return resolveDelegate().getInvalidSet();
    }

    @Override
    public final UnaryFunction getReadObserver() {
        return state;
    }

    @Override
    public final boolean isReadOnly() {
        return resolveDelegate().isReadOnly();
    }

    @Override
    public final UnaryFunction getWriteObserver() {
        return null;
    }

    @Override
    public final void apply() {
        ColorUtils3.throwUnsupported();
        throw null;
    }

    @Override
    public final void abort() {
        ColorUtils3.throwUnsupported();
        throw null;
    }

    @Override
    public final void recordModified(ValueTransformer handle) {
        resolveDelegate().recordModified(handle);
    }

    @Override
    public final void close() {
        // Marks only this wrapper disposed; the parent is closed as well only when propagatesClose
        // was set.
        this.disposed = true;
        if (propagatesClose) {
            StateSnapshot child = this.delegate;
            if (child != null) {
                child.close();
            }
        }
    }

    @Override
    public final StateSnapshot nestedSnapshot(UnaryFunction observer) {
        UnaryFunction merged = MapNodeAccess.mergeObservers(observer, this.state, true);
        // Without keepsState the parent's nested snapshot gets no observer and the merged one is
        // attached by a wrapper instead; with keepsState the merged observer goes straight into
        // the parent's nested snapshot.
        if (!keepsState) {
            StateSnapshot child = resolveDelegate().nestedSnapshot(null);
            return MapNodeAccess.wrapWithObserver(child, merged, true);
        }
        return resolveDelegate().nestedSnapshot(merged);
    }

    @Override
    public final void makeWritable() {
        resolveDelegate().makeWritable();
    }

    public final StateSnapshot resolveDelegate() {
        StateSnapshot child = this.delegate;
        // A null parent resolves to the shared default snapshot on every call, not once at
        // construction.
        return child == null ? MapNodeAccess.defaultSnapshot : child;
    }
}

/*
 * Pairs an owner key with a suspended continuation so a caller can end the wait with a Dismissed
 * result. Two handles are equal only when they have equal owners and share the very same
 * continuation instance.
 */
package unnamed;

public final class ContinuationHandle {
    public final TypeKey owner;
    public final Continuation3 continuation;

    public ContinuationHandle(TypeKey owner, Continuation3 continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    public final void dismiss() {
        Continuation3 continuation3 = this.continuation;
        // The continuation is resumed only while its state is a Marker8. In any other state,
        // dismiss does nothing.
        if (continuation3.getState() instanceof Marker8) {
            continuation3.resumeWith(SnackbarResult.Dismissed);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ContinuationHandle.class == obj.getClass()) {
            ContinuationHandle continuationHandle = (ContinuationHandle) obj;
            if (SharedUtils.areEqual(this.owner, continuationHandle.owner)) {
                return this.continuation == continuationHandle.continuation;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.continuation.hashCode() + (this.owner.hashCode() * 31);
    }
}

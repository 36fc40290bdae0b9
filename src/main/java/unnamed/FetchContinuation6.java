/*
 * Holds what is needed to re-enter owner.fetch: invokeSuspend stores the result, sets the top bit
 * of suspendFlags, then calls fetch with null and this object.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class FetchContinuation6 extends ContinuationImpl2 {
    public Object result;
    public int suspendFlags;
    public final Owner owner;

    public FetchContinuation6(final Owner owner, final ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@Nullable final Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}

/*
 * Stores the value passed into invokeSuspend, sets the top bit of state, and then calls
 * SyncUtils.await again with this object as its continuation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinuationState3 extends ContinuationImpl2 {

    public Object result;
    public int state;
    public ArityContinuation target;

    public ContinuationState3(@Nullable Completion completion) {
        super(completion);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return SyncUtils.await(null, null, this);
    }
}

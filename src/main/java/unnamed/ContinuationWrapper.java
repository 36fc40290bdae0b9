/*
 * invokeSuspend stores the resumed result, sets the top bit of label and calls owner.perform again
 * with null arguments, passing itself as the continuation.
 */
package unnamed;

// Coroutine continuation for AppUsersService suspending function
public final class ContinuationWrapper extends ContinuationImpl2 {
    public int label;
    public Object result;
    public final AppUsersService owner;

    public ContinuationWrapper(AppUsersService owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.perform(null, null, null, this);
    }
}

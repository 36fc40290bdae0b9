/*
 * Resumes CreatorApiClient.fetchAppList: each resume stores the result and re-enters fetchAppList
 * with this continuation.
 */
package unnamed;

public final class ResumableContinuation7 extends ContinuationImpl2 {
    public final CreatorApiClient owner;
    public int label;
    public Object result;

    public ResumableContinuation7(CreatorApiClient owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit and keeps the lower label bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAppList(null, false, this);
    }
}

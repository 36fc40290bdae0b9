/*
 * Keeps the progress of ApiUrls.fetchResponse across a suspension: savedPosition, label and result
 * are restored when invokeSuspend re-enters it.
 */
package unnamed;

public final class ResumableState extends ContinuationImpl2 {
    public final ApiUrls owner;
    public long savedPosition;
    public Object result;
    public int label;

    public ResumableState(ApiUrls owner, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks the re-entry; fetchResponse is called with null for its
        // first argument and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchResponse(null, this);
    }
}

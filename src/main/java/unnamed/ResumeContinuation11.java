/*
 * Continuation that resumes ApiCalls.fetchFontDownloadUrl, storing the resumed value before
 * calling back in.
 */
package unnamed;

public final class ResumeContinuation11 extends ContinuationImpl2 {

    public final ApiCalls owner;

    public HttpRequest pendingResult;

    public Object result;
    public int flags;

    public ResumeContinuation11(ApiCalls owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit before re-entry, so flags 0 becomes 0x80000000.
        this.flags |= Integer.MIN_VALUE;
        return owner.fetchFontDownloadUrl(null, this);
    }
}

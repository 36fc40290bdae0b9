/*
 * Suspended-state frame for SessionHolderNode.releaseSession; on resume it keeps the result, sets
 * label's sign bit as a resume marker and re-enters releaseSession with itself.
 */
package unnamed;

public final class ReleaseSessionCoroutine extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final SessionHolderNode owner;

    public ReleaseSessionCoroutine(SessionHolderNode sessionHolder, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = sessionHolder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return SessionHolderNode.releaseSession(this.owner, this);
    }
}

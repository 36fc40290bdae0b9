/*
 * Holds the saved locals of a suspended EngagementManager.syncForStatus call. When resumed, it
 * stores the result, sets the top bit of label and re-enters syncForStatus with itself.
 */
package unnamed;

public final class EngagementSyncContinuation extends ContinuationImpl2 {
    public Object result;
    public Mutex cursor;
    public int index;
    public Object suspendResult;
    public int label;
    public final EngagementManager owner;

    public EngagementSyncContinuation( EngagementManager engagementManager, ContinuationImpl2 continuation ) {
        super( continuation );
        this.owner = engagementManager;
    }

    @Override
    public final Object invokeSuspend( Object obj ) {
        this.suspendResult = obj;
        this.label |= Integer.MIN_VALUE;
        return EngagementManager.syncForStatus( this.owner, 0, this );
    }
}

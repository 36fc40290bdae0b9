/*
 * Re-entry state for SessionHeatmapUploader: invokeSuspend stores the resumed value in result,
 * sets the top bit of suspendFlags, then calls owner.sendPendingHeatmaps again with a null first
 * argument and this object as its state.
 */
package unnamed;

import java.util.Iterator;

public final class CollectorSuspendState extends ContinuationImpl2 {
    public final SessionHeatmapUploader owner;
    public Integer index;
    public Iterator iterator;
    public Object result;
    public SessionHeatmapUploader flow;
    public int suspendFlags;

    public CollectorSuspendState(SessionHeatmapUploader sessionHeatmapUploader, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = sessionHeatmapUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= 0x80000000;
        return this.owner.sendPendingHeatmaps(null, this);
    }
}

/*
 * Continuation state for a suspended ReportSyncHelper.fetchReportList call: the fields keep values
 * saved across suspension, and label records where to resume.
 */
package unnamed;

public final class SuspendContinuation49 extends ContinuationImpl2 {
    public AppDetails request;
    public ViewComponent config;
    public String key;
    public OfflineInfo cache;
    public long startTime;
    public int label;

    public Object result;
    public int index;

    public final ReportSyncHelper owner;

    public SuspendContinuation49(ReportSyncHelper owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks the call as a resumption, and result holds the value the
        // suspended step produced.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the suspended call, resuming from this continuation's saved state.
        return this.owner.fetchReportList(null, null, null, 0, null, this);
    }
}

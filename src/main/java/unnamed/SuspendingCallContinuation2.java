/*
 * Continuation for ReportSyncHelper.fetchInstallInfo: resuming stores the result, sets the sign
 * bit of label, and calls fetchInstallInfo again with null arguments, passing this object as its
 * continuation.
 */
package unnamed;

import org.json.JSONException;

public final class SuspendingCallContinuation2 extends Continuation2 {
    public String L$0;
    public long J$0;
    public Object result;
    public int label;
    public final ReportSyncHelper this$0;

    public SuspendingCallContinuation2(ReportSyncHelper reportSyncHelper, Continuation2 continuation) {
        super(continuation);
        this.this$0 = reportSyncHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchInstallInfo(null, null, this);
    }
}

/*
 * Holds the suspended state of ReportSyncHelper.loadReport across its suspension points; the int,
 * reference and boolean fields keep its local values and label its resume point. invokeSuspend
 * stores the resumed result, sets the sign bit of label, and calls loadReport again with this
 * frame.
 */
package unnamed;

public final class SuspendContinuation32 extends ContinuationImpl2 {
    public int I$0;
    public int I$1;
    public int I$2;
    public ReportContext L$0;
    public ViewComponent L$1;
    public ReportSource L$2;
    public String L$3;
    public ReportResponse L$4;
    public String L$5;
    public ReportSession L$6;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ReportSyncHelper this$0;

    public SuspendContinuation32(ReportSyncHelper helper, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadReport(null, null, null, null, 0, 0, null, false, 0, null, null, this);
    }
}

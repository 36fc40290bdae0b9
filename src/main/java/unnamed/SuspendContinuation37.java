/*
 * Continuation state for ApiCalls.fetchPivotReportData, holding the resume result and a label.
 */
package unnamed;

public final class SuspendContinuation37 extends ContinuationImpl2 {

    public final ApiCalls apiCalls;

    public Object result;

    public int label;

    public SuspendContinuation37(ApiCalls loadPivotReportDataUseCase, ContinuationImpl2 continuation) {
        this.apiCalls = loadPivotReportDataUseCase;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, so fetchPivotReportData continues
        // from label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.apiCalls.fetchPivotReportData(null, this);
    }
}

/*
 * Continuation for DataSourceType.sendUploadRequest. It has fields for a request, a list, two
 * counters and a long kept across a suspension, plus the result and step label. On resumption it
 * re-enters sendUploadRequest with itself.
 */
package unnamed;

import java.util.ArrayList;

public final class ScopedCallContinuation extends ContinuationImpl2 {

    public HttpRequest savedRequest;
    public ArrayList savedList;
    public Counter savedCounter;
    public Counter savedOtherCounter;
    public long savedLong;
    public Object result;
    public int label;
    public final DataSourceType owner;
    public ScopedCallContinuation(DataSourceType dataSourceType, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = dataSourceType;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the label's sign bit, then calls sendUploadRequest with null for both arguments and
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendUploadRequest(null, null, this);
    }
}

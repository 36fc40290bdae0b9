/*
 * Reacts to a Status in one of two ways, chosen by which constructor built it. Type 0 passes the
 * outcome to an ErrorSink. Type 1 removes the pending result from a registry map and ignores the
 * status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ResultCallbackAdapter implements StatusCallback {
    public final int callbackType;
    public final PendingStatusResult pendingResult;
    public final Object target;

    /**
     * The lookup helper argument is not stored.
     */
    public ResultCallbackAdapter(PendingStatusResult pendingResult, ErrorSink target, FormLookupHelper formLookupHelper) {
        this.callbackType = 0;
        this.pendingResult = pendingResult;
        this.target = target;
    }

    public ResultCallbackAdapter(PendingResultRegistry target, BasePendingResult pendingResult) {
        this.callbackType = 1;
        this.pendingResult = pendingResult;
        // A null registry fails here instead of inside onStatus.
        this.target = Objects.requireNonNull(target);
    }

    @Override
    public final void onStatus(Status status) {
        switch (this.callbackType) {
            case 0:
                ErrorSink sinkCallback = (ErrorSink) this.target;
                if (status.isSuccess()) {
                    // On success, the pending result is awaited with a zero timeout before the
                    // sink is completed with null.
                    this.pendingResult.await(0L, TimeUnit.MILLISECONDS);
                    sinkCallback.setResult(null);
                    return;
                } else {
                    // Failure turns the status into an exception for the sink.
                    sinkCallback.setException(AbstractSuspendTask.toException(status));
                    return;
                }
            default:
                PendingResultRegistry registry = (PendingResultRegistry) this.target;
                ((Map) registry.pendingResults).remove((BasePendingResult) this.pendingResult);
                return;
        }
    }
}

/*
 * Pending result built around one fixed Status, which it hands back whenever a failed result is
 * requested, whatever status is passed in.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class FailedPendingResult extends BasePendingResult {
    public final Status mStatus;

    @Override
    public final Result createFailedResult(Status status) {
        return this.mStatus;
    }

    public FailedPendingResult(Status status) {
        super(null);
        this.mStatus = status;
    }
}

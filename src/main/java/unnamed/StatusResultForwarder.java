/*
 * Completes the wrapped gh1 task source with the Status passed to onResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultForwarder extends ResultCallback2 {
    public final gh1 taskSource;

    public StatusResultForwarder(gh1 tcs) {
        this.taskSource = tcs;
    }

    @Override
    public final void onResult(Status status) {
        this.taskSource.setResult(status);
    }
}

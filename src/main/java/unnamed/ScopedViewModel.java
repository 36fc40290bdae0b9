/*
 * ChatAgentViewModel whose startFlow launches a SuspendLambdaBridge for the flow and request
 * through hli.S on e4h.a(this).
 */
package unnamed;

import android.app.Application;

public final class ScopedViewModel extends ChatAgentViewModel {

    public ScopedViewModel(Application application, ComponentApplication component) {
        super(application, component);
    }

    public final void startFlow(FlowRequest request, FlowSpec flow) {
        // Overwrites any earlier job in currentRequestJob; this method does not cancel the earlier
        // job.
        currentRequestJob = hli.S(
                e4h.a(this),
                null,
                null,
                new SuspendLambdaBridge(
                        flow, request, this, null, 2),
                3);
    }
}

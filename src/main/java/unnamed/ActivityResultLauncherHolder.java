/*
 * Defers registering an activity-result callback until the task runs. execute asks the provider
 * for a ResultRegistry, registers the contract and callback under a key the fragment generates,
 * and stores the returned launcher in the shared AtomicReference, where code holding the same
 * reference can read it after execute has run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultLauncherHolder extends ActionTask {
    public final androidx.fragment.app.Fragment activity;
    public final ContractProvider factory;
    public final AtomicReference launcherRef;
    public final ResultContract contract;
    public final ResultCallback3 callback;

    public ActivityResultLauncherHolder(androidx.fragment.app.Fragment fragment, ContractProvider ContractProvider, AtomicReference atomicReference, ResultContract ResultContract, ResultCallback3 ResultCallback3) {
        this.activity = fragment;
        this.factory = ContractProvider;
        this.launcherRef = atomicReference;
        this.contract = ResultContract;
        this.callback = ResultCallback3;
    }

    @Override // unnamed.ActionTask
    public final void execute() {
        androidx.fragment.app.Fragment fragment = this.activity;
        // The provider is called with null, and its result is cast to ResultRegistry. The fragment
        // serves as both the key source and the owner argument of register.
        this.launcherRef.set(((ResultRegistry) this.factory.apply(null)).register(fragment.generateActivityResultKey(), fragment, this.contract, this.callback));
    }
}

/*
 * Represents one navigation back-stack entry built from a StackEntry. It copies the entry's
 * destination, arguments, states and id, and sets up a saved-state registry, a lifecycle tracker
 * and a view-model store. performCreate attaches and restores saved state on its first call. On
 * every call it moves the tracker to the lower of currentState and maxState. Both of those fields
 * are mutable, so each call re-applies whichever is lower.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;

public final class NavEntry {
    public boolean initialized;
    public final StackEntry args;
    public final ListNode destination;
    public final Bundle arguments;
    public LifecycleState3 currentState;
    public final NavViewModel savedState;
    public final String entryId;
    public final Bundle savedArgs;
    public final StateRegistryController savedStateRegistry;
    public final LifecycleTracker lifecycle;
    public LifecycleState3 maxState;
    public final ViewModelOwner viewModelStore;
    public final LazyValue defaultFactory;

    public NavEntry(StackEntry args) {
        this.args = args;
        this.destination = args.destination;
        this.arguments = args.arguments;
        this.currentState = args.currentState;
        this.savedState = args.savedState;
        this.entryId = args.entryId;
        this.savedArgs = args.savedArgs;
        // The saved-state registry is wired to the StackEntry through an owner adapter.
        OwnerAdapter ownerAdapter = new OwnerAdapter(args, new MultiTaskRunner(args, 11));
        this.savedStateRegistry = new StateRegistryController(ownerAdapter);
        // The view-model store is created right away through getValue, while defaultFactory stays
        // lazy until it is first read.
        LazyValue viewModelStoreValue = new LazyValue(new InstanceFactory(11));
        this.lifecycle = new LifecycleTracker(args, true);
        // maxState starts at INITIALIZED, so the lifecycle cannot pass that state until maxState
        // is raised.
        this.maxState = LifecycleState3.INITIALIZED;
        this.viewModelStore = (ViewModelOwner) viewModelStoreValue.getValue();
        this.defaultFactory = new LazyValue(new InstanceFactory(12));
    }

    public final Bundle copyArguments() {
        Bundle bundle = this.arguments;
        if (bundle == null) {
            return null;
        }
        // Returns a new Bundle filled by a shallow putAll from arguments, so changes to the
        // returned Bundle's keys leave the stored one untouched; null arguments give null.
        Bundle n = ViewMetadataBuilder.bundleOf(Arrays.copyOf(new Pair3[0], 0));
        n.putAll(bundle);
        return n;
    }

    public final void performCreate() {
        // Attach and restore run only once. Restore comes after attach, and after saved-state
        // support has been enabled when a savedState exists.
        if (!this.initialized) {
            StateRegistryController registry = this.savedStateRegistry;
            registry.impl.attach();
            this.initialized = true;
            if (this.savedState != null) {
                SavedStateSupport.enable(this.args);
            }
            registry.restore(this.savedArgs);
        }
        // The lifecycle follows the lower of the current and the maximum state
        int ordinal = this.currentState.ordinal();
        int ordinal2 = this.maxState.ordinal();
        LifecycleTracker tracker = this.lifecycle;
        if (ordinal < ordinal2) {
            // For example, currentState RESUMED with maxState STARTED sets STARTED, assuming the
            // enum declares its states in ascending order.
            tracker.setState(this.currentState);
            return;
        }
        tracker.setState(this.maxState);
    }

    @Override
    public final String toString() {
        return ImplementationLoader.instance.classOf(StackEntry.class).getSimpleName() + "(" + this.entryId + ") destination=" + this.destination;
    }
}

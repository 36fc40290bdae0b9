/*
 * Wraps another MutableState and forwards every read and write to it unchanged. getPolicy reports
 * the policy stored here, not one taken from the delegate.
 */
package unnamed;

public final class DelegatingMutableState implements MutableState, PolicyProvider {

    public final MutableState delegate;

    public final Pipeline policy;

    public DelegatingMutableState(MutableState mutableState0, Pipeline snapshotMutationPolicy0) {
        this.delegate = mutableState0;
        this.policy = snapshotMutationPolicy0;
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final Pipeline getPolicy() {
        return this.policy;
    }

    @Override
    public final void setValue(Object object0) {
        this.delegate.setValue(object0);
    }
}

/*
 * Lazy state factory keyed by mode. Mode 0 builds a ScaledState from 1.0f and the owner's first
 * and second values. Any other mode wraps the owner's current ScaledState in a ResultChannel, so
 * that mode needs the owner's state to hold a ScaledState already.
 */
package unnamed;

public final class StateFactoryLambda implements NoArgFunction {
    public final int mode;
    public final StateOwner owner;

    public StateFactoryLambda(StateOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        StateOwner owner = this.owner;
        switch (mode) {
            case 0:
                return new ScaledState(1.0f, owner.first, owner.second);
            default:
                // The cast fails at runtime if the owner's state value is not a ScaledState.
                return new ResultChannel((ScaledState) owner.state.getValue());
        }
    }
}

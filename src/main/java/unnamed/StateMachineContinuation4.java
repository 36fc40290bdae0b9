/*
 * Suspension frame for GalleryInstallGateway.installApp. It keeps the session and request across
 * suspension. When resumed, it records the value, sets the state's sign bit and calls installApp
 * again with nulls and itself.
 */
package unnamed;

public final class StateMachineContinuation4 extends BaseContinuation {

    public int continuationState;

    public Object result;

    public final GalleryInstallGateway owner;

    public GalleryApp session;

    public AppSelection request;

    public StateMachineContinuation4(GalleryInstallGateway gateway, BaseContinuation completion) {
        super(completion);
        this.owner = gateway;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.continuationState |= Integer.MIN_VALUE;
        return this.owner.installApp(null, null, this);
    }
}

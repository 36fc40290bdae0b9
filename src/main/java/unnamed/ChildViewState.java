/*
 * A SuspendLambda subclass that only hands the given two-argument function to its superclass
 * constructor.
 */
package unnamed;

public final class ChildViewState extends SuspendLambda {
    public ChildViewState(TwoArgFunction twoArgFunction) {
        super(twoArgFunction);
    }
}

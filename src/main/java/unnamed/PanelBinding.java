/*
 * Abstract delegate holding two composable lambdas, primary and secondary, and passing 0 to the
 * superclass.
 */
package unnamed;

public abstract class PanelBinding extends Delegate {
	public ComposableLambda3 primary;
	public ComposableLambda3 secondary;

	public PanelBinding() {
		super(0);
	}
}

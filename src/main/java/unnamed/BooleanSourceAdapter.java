/*
 * Reports readiness from whether the delegate's owner is attached.
 */
package unnamed;

public final class BooleanSourceAdapter implements Readiness {
    public static final ConstantFactory FACTORY = new ConstantFactory(0);
    public final DelegateHolder delegate;

    public BooleanSourceAdapter(DelegateHolder delegateHolder) {
        this.delegate = delegateHolder;
    }

    @Override // unnamed.Readiness
    public final boolean isReady() {
        // Throws ClassCastException if the delegate is not a ModifierNode.
        return ((ModifierNode) this.delegate).owner.attached;
    }
}

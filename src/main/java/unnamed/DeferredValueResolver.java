/*
 * A modifier node that reports a child's placement translated into its own coordinate space
 * relative to an ancestor. It resolves only after it is attached and after markReady has been
 * called. collectWith runs this resolution inside a suspend lambda and returns the unit value
 * unless the lambda suspends.
 */
package unnamed;

public final class DeferredValueResolver extends ModifierNode implements ChildBoundsParent, PlacementAwareNode {
    public BoundsResponder delegate;
    public boolean ready;

    public DeferredValueResolver() {
    }

    /**
     * Returns null when the node is detached, not yet ready, or the ancestor's node is detached,
     * or when the children provider yields null. Otherwise it shifts the placement by the top-left
     * corner of the ancestor's bounds, as measured in this node's transform.
     */
    public static final AnimationValue resolveWithin(DeferredValueResolver node, Transform ancestor, ValueProvider children) {
        if(node.isAttached && node.ready) {
            Transform ownTransform = CurrencyContent.requireTransform(node);
            if(!ancestor.getNode().isAttached) {
                ancestor = null;
            }
            Transform target = ancestor;
            if(target == null) {
                return null;
            }
            AnimationValue placement = (AnimationValue)children.invoke();
            if(placement == null) {
                return null;
            }
            return placement.translateByPacked(ownTransform.localBoundsOf(target, false).getTopLeft());
        }
        return null;
    }

    @Override
    public final Object collectWith(Transform ancestor, ValueProvider children, SuspendContinuation continuation) {
        Object result = AdapterFactory.runInScope(new MultiStepSuspendLambda(this, ancestor, children, new DispatchAction(this, ancestor, children, 9), null), continuation);
        // The suspension marker is passed through so the caller suspends; any other outcome is
        // reported as unit.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    @Override
    public final boolean autoInvalidates() {
        return false;
    }

    @Override
    public final void markReady(PlacementInfo coordinates) {
        this.ready = true;
    }
}

/*
 * A base node that gathers child objects into a list and takes its root from buildRoot, which
 * returns null unless a subclass supplies one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public class CollectingNode extends BaseNode implements Lifecycle {
    public final ArrayList children = new ArrayList();
    public final OwnerRef owner;
    public final OrientationType presenter;

    public CollectingNode(OwnerRef ownerRef, OrientationType presenter) {
        super(ownerRef);
        this.owner = ownerRef;
        this.presenter = presenter;
    }

    @Override public final NodeBase createRoot() { return buildRoot(); }

    /**
     * apply does nothing here. applySuper is the way to run the base class's apply.
     */
    @Override public void apply() {}

    public final void addChildren(Object... children) {
        Collections.addAll(this.children, children);
    }

    public final void applySuper() { super.apply(); }

    public LayoutBase buildRoot() { return null; }
}

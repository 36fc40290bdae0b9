/*
 * Resolves an integer position through a graph of nodes. A node does nothing until all its
 * dependencies are resolved, and then pushes its own result to its dependents by calling their
 * update. update takes the value of the single non-guideline dependency and adds an offset.
 * resolve stores a value only once and then fans out, and addDependent replays a finished
 * resolution to dependents that subscribe late. reset clears the links and flags so the node can
 * be rebuilt for a new pass.
 */
package unnamed;

import java.util.ArrayList;

public class DependencyNode implements DependencyCallback {
    public int value;
    public final ConstraintHost widget;
    public ConstraintHost target = null;
    public int offset;
    public boolean resolved;
    /**
     * Nodes that must all be resolved before update does any work.
     */
    public final ArrayList dependencies;
    /**
     * When set, update hands control to the widget instead of computing a value.
     */
    public boolean dirty = false;
    public final ArrayList dependents;
    /**
     * Scales referenceNode's value into offset; defaults to 1.
     */
    public int multiplier;
    public AnchorType state;
    public GuidelineWidget referenceNode;
    public boolean visited;

    public DependencyNode(ConstraintHost widget) {
        super();
        this.visited = false;
        this.state = AnchorType.UNKNOWN;
        this.multiplier = 1;
        this.referenceNode = null;
        this.resolved = false;
        this.dependents = new ArrayList<>();
        this.dependencies = new ArrayList<>();
        this.widget = widget;
    }

    @Override
    public final void update(DependencyCallback node) {
        for (DependencyNode dependencyNode : (ArrayList<DependencyNode>) this.dependencies) {
            if (!dependencyNode.resolved) {
                return;
            }
        }
        this.visited = true;
        DependencyCallback target = this.target;
        if (target != null) {
            target.update(this);
        }
        if (this.dirty) {
            this.widget.update(this);
            return;
        }
        DependencyNode candidate = null;
        int n = 0;
        for (DependencyNode dependencyNode : (ArrayList<DependencyNode>) this.dependencies) {
            if (dependencyNode instanceof GuidelineWidget) {
                continue;
            }
            ++n;
            candidate = dependencyNode;
        }
        // Only a single non-dimension dependency can resolve this node directly
        if (candidate != null && n == 1 && candidate.resolved) {
            DependencyNode reference = this.referenceNode;
            if (reference != null) {
                if (!reference.resolved) {
                    return;
                }
                // Example: multiplier -1 and a reference value of 8 give an offset of -8, so a
                // candidate at 100 resolves this node to 92.
                this.offset = this.multiplier * reference.value;
            }
            this.resolve(candidate.value + this.offset);
        }
        DependencyCallback target1 = this.target;
        if (target1 != null) {
            target1.update(this);
        }
    }

    @Override
    public final String toString() {
        return this.widget.debugOwner.debugName + ":" + this.state + "(" + (this.resolved ? (Object) Integer.valueOf(this.value) : "unresolved") + "" + this.dependencies.size() + "" + this.dependents.size() + ">";
    }

    /**
     * Only the first call takes effect, and later calls keep the earlier value. Each dependent is
     * updated with itself as the argument, not with this node.
     */
    public void resolve(int value) {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (DependencyCallback dependencyCallback : (ArrayList<DependencyCallback>) this.dependents) {
            dependencyCallback.update(dependencyCallback);
        }
    }

    public final void addDependent(ConstraintHost dependent) {
        this.dependents.add(dependent);
        // A dependent added after resolution is updated at once, so it does not miss the change.
        if (this.resolved) {
            dependent.update(dependent);
        }
    }

    /**
     * Leaves target, referenceNode, offset, multiplier and state unchanged.
     */
    public final void reset() {
        this.dependencies.clear();
        this.dependents.clear();
        this.resolved = false;
        this.value = 0;
        this.visited = false;
        this.dirty = false;
    }
}

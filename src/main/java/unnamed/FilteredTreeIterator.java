/*
 * Walks the subtree under a starting node in pre-order (a node, then its children, then its next
 * sibling) and yields only nodes that are instances of type. hasNext and next both call advance,
 * which finds the next match and caches it in match. Repeated hasNext calls therefore do not skip
 * nodes. The starting node itself comes first if it matches. remove detaches current from the
 * tree, and advance notices this and resumes from previous.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredTreeIterator implements Iterator {
    public final Class type;
    public TreeNode current;
    public TreeNode parent;
    public TreeNode previous;
    public TreeNode root;
    public TreeNode match;

    public FilteredTreeIterator(TreeNode node, Class type) {
        this.type = type;
        if (type.isInstance(node)) {
            // A matching start node is cached at once, so the first advance returns early and next
            // yields it.
            this.match = (TreeNode) type.cast(node);
        }
        this.current = node;
        this.previous = node;
        this.root = node;
        this.parent = node.parent();
    }

    public final void advance() {
        if (this.match != null) {
            return;
        }
        // the last returned node was detached, so continue from the one before it
        if (this.parent != null && this.current.parentNode == null) {
            this.current = this.previous;
        }
        TreeNode iterNode = this.current;
        TreeNode found = null;

        // Each pass takes one step in pre-order: first child if there is one, otherwise next
        // sibling, otherwise the next sibling of the nearest ancestor that has one.
        while (true) {
            int childCount = iterNode.childNodeSize();
            if (childCount > 0) {
                iterNode = iterNode.childNode(0);
            } else if (this.root == iterNode) {
                iterNode = null;
            } else if (iterNode.nextSibling() == null) {
                // Climbing stops at the root or the tree top, so siblings of the root and their
                // subtrees are never visited.
                do {
                    iterNode = iterNode.parent();
                    if (iterNode == null || this.root == iterNode) {
                        this.match = null;
                        return;
                    }
                } while (iterNode.nextSibling() == null);

                iterNode = iterNode.nextSibling();
            } else {
                iterNode = iterNode.nextSibling();
            }

            if (iterNode == null) {
                this.match = null;
                return;
            }

            Class filterType = this.type;
            if (filterType.isInstance(iterNode)) {
                found = (TreeNode) filterType.cast(iterNode);
                break;
            }
        }

        this.match = found;
    }

    @Override
    public final TreeNode next() {
        advance();
        TreeNode match = this.match;
        if (match != null) {
            // previous keeps the node before current so that, after remove, the walk can restart
            // from a node still in the tree.
            this.previous = this.current;
            this.current = match;
            this.parent = match.parent();
            this.match = null;
            return match;
        }

        // An exhausted walk ends in IteratorErrors.throwEmptyNoSuchElement.
        IteratorErrors.throwEmptyNoSuchElement();
        return null;
    }

    @Override
    public final boolean hasNext() {
        advance();
        return this.match != null;
    }

    @Override
    public final void remove() {
        // Before any next call, current is the starting node, so remove acts on that node.
        this.current.remove();
    }
}

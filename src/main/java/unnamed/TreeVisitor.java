package unnamed;

public interface TreeVisitor {
    /**
     * Walks the nodes below the root depth-first, calling {@link #onVisit} when a node is entered
     * and {@link #onExit} when it is left.
     *
     * @param root the top input node
     */
    default void traverse(final HtmlAttributeNode root) {
        // Traversal starts at the root itself at depth 0, so the root gets onVisit and onExit like
        // any other node.
        HtmlAttributeNode currentNode = root;
        int nodeDepth = 0;

        while (currentNode != null) {
            TraversalResult action = onVisit(currentNode, nodeDepth);
            if (action == TraversalResult.STOP) {
                break;
            }

            // Only CONTINUE descends; SKIP_CHILDREN and REMOVE leave the children unvisited.
            final boolean goDeeper = action == TraversalResult.CONTINUE && currentNode.getChildCount() > 0;
            if (goDeeper) {
                currentNode = currentNode.getChild(0);
                nodeDepth++;
                continue;
            }

            // climb back up, exiting each finished node
            while (currentNode.getParent() == null && nodeDepth > 0) {
                if (action == TraversalResult.CONTINUE || action == TraversalResult.SKIP_CHILDREN) {
                    action = onExit(currentNode, nodeDepth);
                    if (action == TraversalResult.STOP) {
                        return;
                    }
                }

                // The next node is taken before removal, because prev.remove() can detach it from
                // its links.
                final HtmlAttributeNode prev = currentNode;
                currentNode = currentNode.sibling;
                nodeDepth--;

                if (action == TraversalResult.REMOVE) {
                    prev.remove();
                }
                // After one step the action is reset, so the next node is exited as usual rather
                // than removed again.
                action = TraversalResult.CONTINUE;
            }

            if (action == TraversalResult.CONTINUE || action == TraversalResult.SKIP_CHILDREN) {
                action = onExit(currentNode, nodeDepth);
                if (action == TraversalResult.STOP) {
                    return;
                }
            }

            // if we're at the root again, stop
            if (currentNode == root) {
                return;
            }

            // The node is removed only after moving to its parent, so the walk does not lose its
            // position.
            final HtmlAttributeNode prev = currentNode;
            currentNode = currentNode.getParent();

            if (action == TraversalResult.REMOVE) {
                prev.remove();
            }
        }
    }

    /**
     * Callback for when the traversal descends a node.
     *
     * @param node Node descended.
     * @param depth Depth of descent, starting at 0.
     * @return the result to proceed by
     */
    TraversalResult onVisit(final HtmlAttributeNode node, final int depth);

    /**
     * Callback for when the traversal ascends a node.
     *
     * @param node Node ascended.
     * @param depth Depth of descent, starting at 0.
     * @return the result to proceed by
     */
    default TraversalResult onExit(HtmlAttributeNode node, int depth) {
        return TraversalResult.CONTINUE;
    }
}

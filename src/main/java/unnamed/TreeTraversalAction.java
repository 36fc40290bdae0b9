package unnamed;

/**
 * Traversal results: continue, skip the current subtree, or cancel the whole traversal.
 */
public enum TreeTraversalAction {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal;

    private static final EntryList entries = new EntryListImpl(values());

    TreeTraversalAction() {
    }
}

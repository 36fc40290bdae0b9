/*
 * Applies tree edits to UiNode children: insert, move, remove and clear act on the node held in
 * secondary, while prepare clears the nodes of the node in primary and onEndChanged disposes that
 * node's owner view.
 */
package unnamed;

/**
 * Applier that edits the children of the current {@link UiNode}.
 */
public final class ComposeNodeApplier extends AbstractKeyTypeManager {
    public ComposeNodeApplier(Object root) {
        super(root);
    }

    @Override
    public final void insert(int index, Object instance) {
        UiNode child = (UiNode) instance;
        ((UiNode) this.secondary).insertNode(index, child);
    }

    @Override
    public final void prepare() {
        ((UiNode) this.primary).clearNodes();
    }

    @Override
    public final void onEndChanged() {
        NodeOwner owner = ((UiNode) this.primary).ownerView;
        // With a null ownerView nothing is disposed; a non-null owner must be an
        // AndroidComposeViewHolder or the cast throws.
        if (owner != null) {
            ((AndroidComposeViewHolder) owner).dispose();
        }
    }

    @Override
    public final void move(int from, int to, int count) {
        ((UiNode) this.secondary).moveNodes(from, to, count);
    }

    @Override
    public final void remove(int index, int count) {
        ((UiNode) this.secondary).removeNodes(index, count);
    }

    @Override
    public final void insertTop(int index, Object instance) {
        UiNode child = (UiNode) instance;
    }

    @Override
    public final void clear() {
        ((UiNode) this.secondary).clear();
    }
}

/*
 * Callback with three modes, chosen by kind, that wires a layout node to the subcomposition state
 * kept by SubcomposeStateHolder. Mode 0 attaches or reuses the node's state and syncs its owner.
 * Mode 1 stores a parent context. Any other kind installs a measure policy from the state's slot
 * key. Modes 1 and 2 read holder.requireState(), so mode 0 must have run first to set that state.
 */
package unnamed;

public final class SlotCallback implements TwoArgFunction {
    public final int kind;
    public final SubcomposeStateHolder holder;

    public SlotCallback(SubcomposeStateHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        SubcomposeStateHolder holder = this.holder;
        switch (kind) {
            // Reuses the state cached on the node, or creates one with the holder's layoutOwner
            // and caches it on the node, so later calls for the same node share one state object.
            case 0: {
                EventHandler eventHandler = holder.layoutOwner;
                LayoutTreeNode node = (LayoutTreeNode) o1;
                SubcomposeStateHolder other = (SubcomposeStateHolder) o2;
                SubcompositionState state = node.subcompositionState;
                if (state == null) {
                    state = new SubcompositionState(node, eventHandler);
                    node.subcompositionState = state;
                }
                holder.layoutState = state;
                holder.requireState().refresh();
                SubcompositionState current = holder.requireState();
                EventHandler currentOwner = current.owner;
                // The invalidation and remeasure run only when the owner actually changed; if the
                // owner is the same, the refresh alone is applied.
                if (currentOwner != eventHandler) {
                    current.owner = eventHandler;
                    current.invalidate(false);
                    LayoutTreeNode.requestRemeasure(current.root, false, 7);
                }
                return unit;
            }
            case 1: {
                LayoutTreeNode node = (LayoutTreeNode) o1;
                ParentContext value = (ParentContext) o2;
                // Replaces the stored parent context with the second argument; the node argument
                // is not used.
                holder.requireState().parentContext = value;
                return unit;
            }
            // Every kind other than 0 and 1 lands here. It wraps the current state, the passed
            // function and the state's slotKey in a new SlotMeasurePolicy and sets it on the node.
            default: {
                LayoutTreeNode node = (LayoutTreeNode) o1;
                TwoArgFunction function = (TwoArgFunction) o2;
                SubcompositionState state = holder.requireState();
                String key = state.slotKey;
                node.setMeasurePolicy(new SlotMeasurePolicy(state, function, key));
                return unit;
            }
        }
    }
}

/*
 * Node that delegates focus handling to a FocusTarget. On each refresh it re-reads a
 * RefCountedItem inside observeReads and, while focused, swaps its held focusRequest for that
 * item.
 */
package unnamed;

public final class FocusStateNode extends NodeDelegator implements DelegateHolder, ObservedReadsListener {
    public final FocusTarget focusState;
    public RefCountedItem focusRequest;

    public FocusStateNode() {
        FocusTarget focusTarget = new FocusTarget(0, 9, new FormActionFunction(2, this, FocusStateNode.class, "onFocusStateChange", "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V", 0, 0));
        delegate(focusTarget);
        this.focusState = focusTarget;
    }

    @Override
    public final void refreshIntermediateValue() {
        ResultHolder2 resultHolder = new ResultHolder2(0);
        // DispatchTask runs inside observeReads and leaves its result in resultHolder.value, which
        // is read back immediately after.
        InsertionAdapterBase.observeReads(this, new DispatchTask(26, resultHolder, this));
        RefCountedItem refCountedItem = (RefCountedItem) resultHolder.value;
        // The held item changes only while focused. The old item is released before the new one is
        // acquired, so at most one item is held at a time. When not focused, the previous item
        // stays held.
        if (this.focusState.getFocusState().isFocused()) {
            RefCountedItem previous = this.focusRequest;
            if (previous != null) {
                previous.release();
            }
            if (refCountedItem != null) {
                refCountedItem.acquire();
            }
            this.focusRequest = refCountedItem;
        }
    }
}

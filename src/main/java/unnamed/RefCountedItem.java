/*
 * Reference-counted pin on an item in a pool: the first pin adds the item to the pool's pinned set
 * and pins its current parent, and the last release undoes both, so a pinned chain keeps every
 * ancestor pinned.
 */
package unnamed;

public final class RefCountedItem {

    public final Object value;
    public final PinnableItemPool pool;
    public final MutableState2 parentRef;
    public int index;
    public int pinCount;
    public boolean disposed;
    public RefCountedItem pinnedParent;

    public RefCountedItem(Object value, PinnableItemPool pool) {
        this.value = value;
        this.pool = pool;
        this.index = -1;
        this.parentRef = StateFactory.mutableStateOf(null);
    }

    public final RefCountedItem pin() {
        if (this.disposed) {
            ErrorUtil.throwIllegalState("Pin should not be called on an already disposed item ");
        }
        if (this.pinCount == 0) {
            this.pool.pinnedItems.add(this);
            RefCountedItem parent = (RefCountedItem) this.parentRef.getValue();
            // The parent read at first pin is kept so that release drops the same parent even if
            // parentRef changes later.
            this.pinnedParent = parent != null ? parent.pin() : null;
        }
        this.pinCount++;
        return this;
    }

    public final void release() {
        // Release on a disposed item does nothing, while pin on one throws.
        if (!this.disposed) {
            if (this.pinCount <= 0) {
                ErrorUtil.throwIllegalState("Release should only be called once");
            }
            int i = this.pinCount - 1;
            this.pinCount = i;
            if (i == 0) {
                this.pool.pinnedItems.remove(this);
                RefCountedItem parent = this.pinnedParent;
                if (parent != null) {
                    parent.release();
                }
                this.pinnedParent = null;
            }
        }
    }
}

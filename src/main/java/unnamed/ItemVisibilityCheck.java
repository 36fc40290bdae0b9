/*
 * A ConditionCheck that asks owner whether the ListEntry currently held in entryRef is visible at
 * a fixed position.
 */
package unnamed;

public final class ItemVisibilityCheck implements ConditionCheck {
    public final ItemListOwner owner;
    public final MutableHolder entryRef;
    public final int position;

    public ItemVisibilityCheck(ItemListOwner owner, MutableHolder entryRef, int position) {
        this.owner = owner;
        this.entryRef = entryRef;
        this.position = position;
    }

    @Override
    public final boolean isSatisfied() {
        // The entry is read from the holder at check time
        ListEntry entry = (ListEntry) entryRef.value;
        // A non-ListEntry in the holder fails with ClassCastException. A null value is passed to
        // isVisibleAt as is.
        return owner.isVisibleAt(entry, position);
    }
}

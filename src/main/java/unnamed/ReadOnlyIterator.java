/*
 * Iterator over a SlotComposition that records the owner, a kind, a transform and the owner's size
 * at construction time; removal is rejected as read-only.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator<Object>, KotlinCollection {
    public int position;
    public final SlotComposition owner;
    public final int kind;
    public final JobFactory transform;
    public final int expectedSize;

    public ReadOnlyIterator(SlotComposition slotComposition, int i, IterationContext context, JobFactory jobFactory) {
        this.owner = slotComposition;
        this.kind = i;
        this.transform = jobFactory;
        // The size is captured once here, so later changes to the owner do not update this field.
        this.expectedSize = slotComposition.size;
    }

    @Override
    public final boolean hasNext() {
        throw null;
    }

    @Override
    public final Object next() {
        throw null;
    }

    @Override
    public final void remove() {
        // Removal always throws UnsupportedOperationException, whatever the iterator's position.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

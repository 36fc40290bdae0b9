/*
 * Wraps a sequence so it can be iterated only once. iterator atomically takes the held source and
 * clears it, so among concurrent callers only one gets the real iterator. Every later call logs a
 * warning and returns null.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OneShotSequence implements IterableSource {
    public final AtomicReference sequence;

    public OneShotSequence(IterableSource iterableSource) {
        this.sequence = new AtomicReference(iterableSource);
    }

    @Override // unnamed.IterableSource
    public final Iterator iterator() {
        AtomicReference atomicReference = this.sequence;
        IterableSource iterableSource = (IterableSource) atomicReference.getAndSet(null);
        if (iterableSource != null) {
            return iterableSource.iterator();
        }
        Logger8.logWarning("This sequence can be consumed only once.");
        return null;
    }
}

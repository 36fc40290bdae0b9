/*
 * A lazy sequence that skips the first count elements of a source. drop adds to the count instead
 * of nesting when the sum fits in an int, and iteration is handed to an IndexedIterator over this
 * sequence.
 */
package unnamed;

import java.util.Iterator;

public final class DropSequence implements IterableSource, Sequence {
    public final int count;
    public final IterableSource source;

    /**
     * @param count must be non-negative.
     */
    public DropSequence(IterableSource sequence, int count) {
        if (sequence == null) {
            throw new NullPointerException();
        }

        this.source = sequence;
        this.count = count;

        // The fields are already set, but a negative count never lets construction finish.
        if (count < 0) {
            Logger8.fail(ViewAndMathUtils.appendIntAndChar("count must be non-negative, but was ", count, '.'));
            throw null;
        }
    }

    @Override
    public IterableSource drop(int n) {
        // An int overflow makes the sum negative, for example count Integer.MAX_VALUE plus 1. In
        // that case this sequence is wrapped with n instead of merging the counts.
        final int newCount = count + n;
        return (newCount < 0)
                ? (new DropSequence(this, n))
                : (new DropSequence(source, newCount));
    }

    @Override
    public Iterator iterator() {
        return new IndexedIterator(this);
    }
}

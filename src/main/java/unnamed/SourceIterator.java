/*
 * One iterator class serves four sources, selected by kind through the constructors. Kind 0
 * generates values from a seed function and a next function. Kinds 1 and 2 delegate to iterators
 * built by IconPainterBuilder over key-set and value-set views. Kind 3 follows a chain of linked
 * entries in a map, starting from a given key.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public class SourceIterator implements Iterator, IteratorMarker {
    public final int kind;
    public final Object source;
    /**
     * In kind 0 the values mean: -2 before the seed runs, -1 when the next value must be computed,
     * 0 when finished, and 1 when current holds an unread value. In kinds 1 and 2 it is the index
     * remove deletes, or -1 for none. In kind 3 it counts the elements returned so far.
     */
    public int position;
    public Object current;

    public SourceIterator(ValueSetView valueSetView) {
        this.kind = 2;
        this.source = valueSetView;
        this.position = -1;
        this.current = IconPainterBuilder.buildIterator(new ValueSetIteratorBlock(valueSetView, this, null));
    }

    /**
     * Uses the seed on first use and nextFunction of the previous value afterwards, and a null
     * result ends the sequence. For example, a seed of 1 with next giving x+1 up to 3 and then
     * null yields 1, 2, 3.
     */
    public void advance() {
        Object objInvoke;
        int i = this.position;
        Object obj = this.source;
        FilterSequence this_sequence = (FilterSequence) obj;
        if (i == -2) {
            objInvoke = ((Function0) this_sequence.seedFunction).invoke();
        } else {
            UnaryFunction unaryFunction = (UnaryFunction) this_sequence.nextFunction;
            Object obj2 = this.current;
            obj2.getClass();
            objInvoke = unaryFunction.invoke(obj2);
        }
        this.current = objInvoke;
        this.position = objInvoke == null ? 0 : 1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        Object obj = this.source;
        switch (this.kind) {
            case 0:
                if (this.position < 0) {
                    advance();
                }
                return this.position == 1;
            case 1:
                return ((CoroutineIterator) this.current).hasNext();
            case 2:
                return ((CoroutineIterator) this.current).hasNext();
            default:
                // Kind 3 stops once it has returned as many elements as the map holds.
                return this.position < ((Map) obj).size();
        }
    }

    @Override // java.util.Iterator
    public Object next() {
        switch (this.kind) {
            case 0:
                if (this.position < 0) {
                    advance();
                }
                if (this.position != 0) {
                    Object obj = this.current;
                    obj.getClass();
                    // Marks the value as consumed, so the next hasNext or next call computes the
                    // following one.
                    this.position = -1;
                    return obj;
                }
                IllegalStateHelper.noMoreElements();
                return null;
            case 1:
                return ((CoroutineIterator) this.current).next();
            case 2:
                return ((CoroutineIterator) this.current).next();
            default:
                if (hasNext()) {
                    Object obj2 = this.current;
                    this.position++;
                    // current is a key whose map entry links to the next key. A missing entry
                    // means the map no longer finds the key, which is reported as a
                    // ConcurrentModificationException.
                    Object obj3 = ((Map) this.source).get(obj2);
                    if (obj3==null) {
                        throw new ConcurrentModificationException("Hash code of an element (" + obj2 + ") has changed after it was added to the persistent set.");
                    }
                    this.current = ((LinkedEntry) obj3).next;
                    return obj2;
                }
                IllegalStateHelper.noMoreElements();
                return null;
        }
    }

    @Override // java.util.Iterator
    public void remove() {
        Object obj = this.source;
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                int i = this.position;
                // Removes only when an index is stored, then clears it, so a second remove without
                // a new element does nothing.
                if (i != -1) {
                    ((KeySetView) obj).backing.removeAt(i);
                    this.position = -1;
                    return;
                }
                return;
            case 2:
                int i2 = this.position;
                if (i2 != -1) {
                    ((ValueSetView) obj).backing.removeEntryAt(i2);
                    this.position = -1;
                    return;
                }
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public SourceIterator(FilterSequence filterSequence) {
        this.kind = 0;
        this.source = filterSequence;
        this.position = -2;
    }

    public SourceIterator(Map map, Object obj) {
        this.kind = 3;
        this.current = obj;
        this.source = map;
    }

    public SourceIterator(KeySetView iterator) {
        this.kind = 1;
        this.source = iterator;
        this.position = -1;
        this.current = IconPainterBuilder.buildIterator(new KeySetIteratorBlock(iterator, this, null));
    }
}

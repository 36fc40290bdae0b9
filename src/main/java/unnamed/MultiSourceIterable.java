/*
 * An Iterable whose iterator comes from a source picked by kind. Kind 0 is an Object array, 1
 * wraps the result of calling a NullaryFunction in IndexedIterator, 2 delegates to an
 * IterableSource, and any other value builds an ArrayIterator over a GenericTypeDescriptor. source
 * must have the type that kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public final class MultiSourceIterable implements Iterable, KotlinCollection {
    public final int kind;
    public final Object source;

    public MultiSourceIterable(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override 
    public Iterator iterator() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return DragCallback.iteratorOf((Object[]) source);
            case 1:
                // The function is called on every iterator() call, so each iteration starts from a
                // newly obtained iterator.
                return new IndexedIterator((Iterator) ((NullaryFunction) source).invoke());
            case 2:
                return ((IterableSource) source).iterator();
            default:
                return new ArrayIterator((GenericTypeDescriptor) source);
        }
    }
}

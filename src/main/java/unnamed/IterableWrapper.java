/*
 * Adapts one stored object to IterableSource, and kind selects how each call builds a fresh
 * iterator. Kind 0 takes an Object array, 1 an Iterable, 3 a TwoArgFunction and 5 a String. Kinds
 * 2 and 4 use helper iterators over this wrapper or the source. Any other kind treats the source
 * as a ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.Iterator;

public final class IterableWrapper implements IterableSource {
    public final int kind;
    public final Object source;

    public IterableWrapper(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // unnamed.IterableSource
    public final Iterator iterator() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                Object[] source = (Object[]) obj;
                return new ArrayIterator(source);
            case 1:
                return ((Iterable) obj).iterator();
            case 2:
                return new IteratorWrapper(this);
            case 3:
                TwoArgFunction source2 = (TwoArgFunction) obj;
                return IconPainterBuilder.fromFunction(source2);
            case 4:
                return new SequenceIterator(obj, 0);
            case 5:
                String source4 = (String) obj;
                return new StringCharIterator(source4);
            default:
                ViewGroup source5 = (ViewGroup) obj;
                // getClass makes a null ViewGroup fail here.
                source5.getClass();
                return new ArrayIterator(source5, 9);
        }
    }
}

/*
 * Read-only iterator with two modes that share the stack field. Mode 0 yields each element of a
 * MappedIterable's source passed through its transform. Mode 1 walks a view hierarchy depth-first
 * and returns each view before any views reached through it. In mode 1, stack is a list of
 * suspended iterators, so the walk uses heap rather than recursion.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTreeIterator implements Iterator, KotlinCollection {
    public final Object stack;
    public Iterator iterator;
    public final int mode;

    public ViewTreeIterator(Iterator it) {
        this.mode = 1;
        this.stack = new ArrayList();
        this.iterator = it;
    }


    public ViewTreeIterator(MappedIterable mappedIterable) {
        this.mode = 0;
        this.stack = mappedIterable;
        this.iterator = mappedIterable.source.iterator();
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final boolean hasNext() {
        // Checking only the current iterator works in mode 1 because next() never leaves an
        // exhausted iterator current while saved ones remain.
        switch (this.mode) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        int i = this.mode;
        Object obj = this.stack;
        switch (i) {
            case 0:
                return ((MappedIterable) obj).transform.invoke(this.iterator.next());
            default:
                Object next = this.iterator.next();
                ArrayList arrayList = (ArrayList) obj;
                View view = (View) next;
                // A ViewGroup whose IteratorAdapter has items becomes the new level: the current
                // iterator is saved and the walk descends. Otherwise saved iterators are restored
                // until one has items or none are left, and at that point hasNext turns false.
                Iterator it = view instanceof ViewGroup ? new IteratorAdapter((ViewGroup) view, 9) : null;
                if (it == null || !it.hasNext()) {
                    // Climb back up to the nearest parent that still has unvisited children
                    while (!this.iterator.hasNext() && (!arrayList.isEmpty())) {
                        this.iterator = (Iterator) ListUtil.removeLast(arrayList);
                        MutableListOps.dropLast(arrayList);
                    }
                } else {
                    arrayList.add(this.iterator);
                    this.iterator = it;
                }
                return next;
        }
    }
}

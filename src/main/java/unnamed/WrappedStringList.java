/*
 * Puts a StringList's elements behind the List interface and a ListenableList contract. Reads,
 * size and iterators go to the source, and iterators are wrapped in adapters. snapshot returns
 * this same object rather than a copy. Adding a listener throws UnsupportedOperationException, and
 * AbstractList's add and set, not being overridden, throw it too.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

// Read-only view over a StringList.
public final class WrappedStringList extends AbstractList implements ListenableList, RandomAccess {

   public final StringList source;

   public WrappedStringList(StringList source) {
      super();
      this.source = source;
   }

    @Override
    public List asPlainList() {
        // unmodifiableList wraps the live elements list, so later source changes show through
        // while writes through the result throw.
        return Collections.unmodifiableList(this.source.elements);
    }

    @Override
    public ListenableList snapshot() {
        return this;
    }

    @Override
    public Object getItemAt(int index) {
        // getItemAt reads the elements list directly, whereas get goes through the source's own
        // get.
        return this.source.elements.get(index);
    }

   @Override
   public Object get(int index) {
      return (String) this.source.get(index);
   }

    @Override
    public Iterator iterator() {
       // The delegate is assigned before the adapter is returned, so no caller ever receives an
       // adapter without one.
       IteratorAdapter adapter = new IteratorAdapter(0);
       adapter.delegate = this.source.iterator();
       return adapter;
    }

    @Override
    public ListIterator listIterator(int index) {
       ListIteratorAdapter adapter = new ListIteratorAdapter(0);
       adapter.delegate = this.source.listIterator(index);
       return adapter;
    }

    @Override
    public int size() {
    // size reads the same elements list that getItemAt indexes.
    return source.elements.size();
    }

    @Override
    public void addListener(ByteStringValue listener) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Abstract base for an iterable collection whose subclasses supply size, positional get, iteration
 * and binding of the element at an index.
 */
package unnamed;

import java.util.Iterator;

public abstract class IndexedCollection implements Iterable, KotlinCollection {
    public abstract int size();

    public abstract void bind(int i, ItemBinder itemBinder);

    public abstract Object get(int i);

    @Override // java.lang.Iterable
    public abstract Iterator iterator();
}

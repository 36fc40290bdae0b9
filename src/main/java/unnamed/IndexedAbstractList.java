/*
 * A base list whose size and index removal are final and route to computeSize and removeAt, which
 * subclasses must implement.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedAbstractList extends AbstractList implements List, CollectionMarker {
	public IndexedAbstractList() {
	}

	public IndexedAbstractList(int i) {
	}

	@Override // java.util.List
	public final Object remove(int i) {
		return removeAt(i);
	}

	@Override // java.util.List, java.util.Collection
	public final int size() {
		return computeSize();
	}

	public abstract int computeSize();

	public abstract Object removeAt(int i);
}

/*
 * Wraps one of three iterators behind a single Iterator, choosing the behavior of each call by the
 * kind fixed in its constructor. Only kind 0 supports remove; the other two are read-only.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates a map builder's entries (kind 0), an array (kind 1) or a spec's children (kind 2).
 */
public final class MultiIterator
	implements Iterator, KotlinCollection {
	/**
	 * Fixed per constructor and used by each method to pick the branch and the cast for delegate.
	 */
	public final int kind;
	public final Iterator delegate;

	public MultiIterator(Object[] values) {
		kind = 1;
		delegate = new ArrayIterator(values);
	}

	public MultiIterator(HashMapBuilder outerMap) {
		kind = 0;
		TrieNodeIterator[] iterators;
		// Eight PairIterator objects are made, each given this wrapper, and are passed to the
		// entry iterator together with the map.
		iterators = new TrieNodeIterator[8];
		for (int i5 = 0; i5 < 8; i5 += 1) {
			iterators[i5] = new PairIterator(this);
		}
		delegate = new MapBuilderEntryIterator(outerMap, iterators);
	}

	public MultiIterator(ContainerSpec spec) {
		kind = 2;
		delegate = spec.children.iterator();
	}

	@Override
	public final boolean hasNext() {
		switch (kind) {
			case 0:
				// Kind 0 reads the entry iterator's hasNext field directly instead of calling a
				// method.
				MapBuilderEntryIterator entryIterator = (MapBuilderEntryIterator)delegate;
				return entryIterator.hasNext;
			case 1:
				ArrayIterator arrayIterator = (ArrayIterator)delegate;
				return arrayIterator.hasNext();
			default:
				return delegate.hasNext();
		}
	}

	@Override
	public final Object next() {
		switch (kind) {
			case 0:
				MapBuilderEntryIterator entryIterator = (MapBuilderEntryIterator)delegate;
				// Kind 0 yields map entries, and kind 2 yields NodeSpec children of the spec.
				return (Map.Entry) entryIterator.next();
			case 1:
				ArrayIterator arrayIterator = (ArrayIterator)delegate;
				return arrayIterator.next();
			default:
				return (NodeSpec) delegate.next();
		}
	}

	@Override
	public final void remove() {
		switch (kind) {
			case 0:
				MapBuilderEntryIterator entryIterator = (MapBuilderEntryIterator)delegate;
				entryIterator.remove();
				break;
			case 1:
				// The array kind refuses removal without a message, while the spec kind refuses it
				// with a read-only message.
				throw new UnsupportedOperationException();
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}
}

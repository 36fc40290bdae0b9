/*
 * Base for immutable random-access lists. The static factories validate elements with
 * ArrayChecks.checkElements and funnel through create, which returns the shared EMPTY list for a
 * zero count and otherwise wraps the array in an ImmutableObjectArrayList. The read methods are
 * built on size() and get(i) from subclasses, and the index-based mutators throw
 * UnsupportedOperationException. Iteration goes through listIterator(int), and subList returns
 * this, EMPTY, or a SubListView over this list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollectionBase implements List, RandomAccess {
    /**
     * A single iterator over EMPTY at position 0, handed out for every empty list instead of
     * allocating a new one.
     */
    public static final IndexedSource2 emptyIterator = new IndexedSource2(ImmutableObjectArrayList.EMPTY, 0);

    public static ImmutableObjectArrayList of(Object obj) {
        // Each fixed-arity factory builds a fresh local array and hands it to create, so no caller
        // holds a reference to the list's array.
        Object[] objArr = {obj};
        ArrayChecks.checkElements(1, objArr);
        return create(1, objArr);
    }

    public static ImmutableObjectArrayList of(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ArrayChecks.checkElements(2, objArr);
        return create(2, objArr);
    }

    public static ImmutableObjectArrayList of(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        Object[] objArr = {obj, obj2, obj3, obj4, obj5};
        ArrayChecks.checkElements(5, objArr);
        return create(5, objArr);
    }

    public static ImmutableObjectArrayList of(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object... objArr) {
        // 2147483635 is Integer.MAX_VALUE minus 12, so adding the twelve fixed arguments to the
        // varargs length cannot overflow an int.
        ColorUtils3.checkArgument("the total number of elements must fit in an int", objArr.length <= 2147483635);
        int length = objArr.length + 12;
        Object[] objArr2 = new Object[length];
        objArr2[0] = obj;
        objArr2[1] = obj2;
        objArr2[2] = obj3;
        objArr2[3] = obj4;
        objArr2[4] = obj5;
        objArr2[5] = obj6;
        objArr2[6] = obj7;
        objArr2[7] = obj8;
        objArr2[8] = obj9;
        objArr2[9] = obj10;
        objArr2[10] = obj11;
        objArr2[11] = obj12;
        // The varargs follow the twelve fixed slots. For example, three extra arguments land at
        // indices 12 to 14, giving a length of 15.
        System.arraycopy(objArr, 0, objArr2, 12, objArr.length);
        ArrayChecks.checkElements(length, objArr2);
        return create(length, objArr2);
    }

    public static ImmutableObjectArrayList of(String str, String str2, String str3, String str4, String str5, String str6) {
        Object[] objArr = {str, str2, str3, str4, str5, str6};
        ArrayChecks.checkElements(6, objArr);
        return create(6, objArr);
    }

    public static ImmutableObjectArrayList sortedCopyOf(Comparator comparator, Iterable iterable) {
        // Calling getClass() on a null comparator throws NullPointerException before any work is
        // done.
        comparator.getClass();
        // A Collection is converted with toArray directly; any other Iterable is first drained
        // through its iterator into an ArrayList.
        Object[] array = (iterable instanceof Collection ? (Collection) iterable : ComposeUtils.newArrayList(iterable.iterator())).toArray();
        ArrayChecks.checkElements(array.length, array);
        // Arrays.sort on objects is stable, so elements that compare equal keep their iteration
        // order.
        Arrays.sort(array, comparator);
        return create(array.length, array);
    }

    public static ImmutableObjectArrayList create(int i, Object[] objArr) {
        // A zero count always yields the shared EMPTY instance, whatever array is passed.
        if (i == 0) {
            return ImmutableObjectArrayList.EMPTY;
        }
        return new ImmutableObjectArrayList(objArr, i);
    }

    public static ListBuilder builder() {
        // Without an expected size, the builder starts with a capacity of 4.
        return new ListBuilder(4);
    }

    public static ListBuilder builder(int i) {
        ComposeUtils.checkNonNegative(i, "expectedSize");
        return new ListBuilder(i);
    }

    public static ImmutableList copyOf(Collection collection) {
        // For another immutable collection, its list view is returned as-is with no checks. A
        // partial view is instead copied into a new array of exactly its size.
        if (collection instanceof ImmutableCollectionBase) {
            ImmutableList asImmutableList = ((ImmutableCollectionBase) collection).asImmutableList();
            if (asImmutableList.isPartialView()) {
                Object[] array = asImmutableList.toArray(ImmutableCollectionBase.EMPTY_ARRAY);
                return create(array.length, array);
            }
            return asImmutableList;
        }
        Object[] array2 = collection.toArray();
        int length = array2.length;
        ArrayChecks.checkElements(length, array2);
        return create(length, array2);
    }

    public static ImmutableObjectArrayList copyOf(Object[] objArr) {
        // An empty array maps to EMPTY. Otherwise the array is copied first, so later writes to
        // the caller's array do not show through.
        if (objArr.length == 0) {
            return ImmutableObjectArrayList.EMPTY;
        }
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        int length = copyOf.length;
        ArrayChecks.checkElements(length, copyOf);
        return create(length, copyOf);
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        // The index-based add, addAll, remove and set all throw, so the list's contents never
        // change after creation.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        // Because indexOf rejects null, contains(null) is always false.
        return indexOf(obj) >= 0;
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any List with the same size and pairwise Objects.equals elements is equal. Index access
        // is used when the other list is RandomAccess, and iterators otherwise.
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        if (!Objects.equals(get(i), list.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                Iterator it2 = iterator();
                Iterator it = list.iterator();
                while (it2.hasNext()) {
                    if (!it.hasNext() || !Objects.equals(it2.next(), it.next())) {
                        return false;
                    }
                }
                // Also requires the other iterator to be exhausted, so a list whose iterator
                // yields more elements than its size reports is not equal.
                return !it.hasNext();
            }
            return false;
        }
        return false;
    }

    @Override
    public int copyIntoArray(int i, Object[] objArr) {
        // Writes the elements into objArr starting at offset i and returns the next free index.
        // For example, 3 elements at offset 2 fill slots 2 to 4 and the method returns 5. The
        // caller must size the array.
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // ~(~x) equals x, so this is the List hash formula: start at 1, then h = 31*h +
            // element hash. For example, a single element with hash 5 gives 36. Each element is
            // dereferenced, so no element may be null.
            i = ~(~((i * 31) + get(i2).hashCode()));
        }
        return i;
    }

    @Override // java.util.List
    public int indexOf(Object obj) {
        // Null is never found, so both indexOf and lastIndexOf return -1 for it.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableIterator iterator2() {
        return listIterator(0);
    }

    @Override // java.util.List
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end so that the last matching index wins.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final IndexedSource2 listIterator(int i) {
        // Any index from 0 through size is accepted; an empty list returns the shared
        // iterator.
        ColorUtils3.checkPositionIndex(i, size());
        if (isEmpty()) {
            return emptyIterator;
        }
        return new IndexedSource2(this, i);
    }

    @Override // java.util.List
    public ImmutableList subList(int i, int i2) {
        // Indices are checked against size. The full range returns this, an empty range returns
        // EMPTY, and anything else is a view of start i and length i2 - i; for example, subList(1,
        // 4) on six elements gives SubListView(this, 1, 3).
        ColorUtils3.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return ImmutableObjectArrayList.EMPTY;
        }
        return new SubListView(this, i, i3);
    }
}

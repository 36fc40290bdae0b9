/*
 * Adapts one of two backing lists to java.util.List, chosen by kind: 0 treats delegate as an
 * ObjectArrayList and any other value as a PrimitiveArrayList. Each method switches on kind to
 * forward the call or to work directly on the backing content array and size. Iterators and
 * sublists receive this wrapper plus a flag of 0 or 1 matching that choice, so they reach the data
 * through these same methods. kind must agree with the delegate's real type, or calls fail with
 * ClassCastException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class WrapperList implements List, MutableListView {
    public final int kind;
    public final Object delegate;

    public WrapperList(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                ((ObjectArrayList) this.delegate).add(obj);
                return true;
            default:
                ((PrimitiveArrayList) this.delegate).add(obj);
                return true;
        }
    }

    @Override
    public final void add(int i, Object obj) {
        switch (this.kind) {
            case 0:
                ((ObjectArrayList) this.delegate).insert(i, obj);
                return;
            default:
                ((PrimitiveArrayList) this.delegate).insert(i, obj);
                return;
        }
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        switch (this.kind) {
            case 0:
                ObjectArrayList objectArrayList = (ObjectArrayList) this.delegate;
                // An index equal to size is allowed and means appending. Anything below 0 or above
                // size is rejected before the collection is looked at.
                if (i < 0 || i > objectArrayList.size) {
                    objectArrayList.throwIndexError(i);
                    throw null;
                }
                // An empty collection changes nothing and returns false, though the index is still
                // checked first.
                if (!collection.isEmpty()) {
                    Object[] objArr;
                    int i2 = collection.size() + objectArrayList.size;
                    int length = objectArrayList.content.length;
                    // The array grows only when capacity falls short of the final size. objArr is
                    // read after this step, so it sees the array that content refers to after any
                    // growth.
                    if (length < i2) {
                        objectArrayList.ensureCapacity(i2, objectArrayList.content);
                    }
                    objArr = objectArrayList.content;
                    // Moves the tail to make room. For example, size 3 [a,b,c] with two items
                    // inserted at 1 copies b and c to slots 3 and 4, leaving slots 1 and 2 for the
                    // new items. The move is skipped when appending at the end.
                    if (i != objectArrayList.size) {
                        ArrayUtils.copyInto(objArr, collection.size() + i, objArr, i, objectArrayList.size);
                    }
                    int i3 = 0;
                    for (Object obj : collection) {
                        int i4 = i3 + 1;
                        // Guards the running counter against int overflow.
                        if (i3 < 0) {
                            ListUtils4.throwIndexOverflow();
                            throw null;
                        }
                        objArr[i3 + i] = obj;
                        i3 = i4;
                    }
                    // Size grows by collection.size(), so the collection must yield exactly that
                    // many elements while it is iterated.
                    objectArrayList.size += collection.size();
                    return true;
                }
                return false;
            default:
                return ((PrimitiveArrayList) this.delegate).addAll(i, collection);
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                ObjectArrayList objectArrayList = (ObjectArrayList) this.delegate;
                // Adds one element at a time and reports a change by comparing sizes before and
                // after.
                int i = objectArrayList.size;
                for (Object obj : collection) {
                    objectArrayList.add(obj);
                }
                return i != objectArrayList.size;
            default:
                PrimitiveArrayList primitiveArrayList = (PrimitiveArrayList) this.delegate;
                // Appends by inserting at the current size.
                return primitiveArrayList.addAll(primitiveArrayList.size, collection);
        }
    }

    @Override
    public final void clear() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                ((ObjectArrayList) obj).clear();
                return;
            default:
                ((PrimitiveArrayList) obj).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int i = this.kind;
        Object obj2 = this.delegate;
        switch (i) {
            case 0:
                // Membership is an indexOf test, true for any index from 0 up.
                return ((ObjectArrayList) obj2).indexOf(obj) >= 0;
            default:
                return ((PrimitiveArrayList) obj2).contains(obj);
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        boolean z;
        switch (this.kind) {
            case 0:
                ObjectArrayList objectArrayList = (ObjectArrayList) this.delegate;
                z = true;
                // Stops at the first missing element; an empty collection gives true.
                for (Object obj : collection) {
                    if (objectArrayList.indexOf(obj) < 0) {
                        z = false;
                        break;
                    }
                }
                return z;
            default:
                PrimitiveArrayList primitiveArrayList = (PrimitiveArrayList) this.delegate;
                z = true;
                for (Object obj2 : collection) {
                    if (!primitiveArrayList.contains(obj2)) {
                        z = false;
                        break;
                    }
                }
                return z;
        }
    }

    @Override
    public final Object get(int i) {
        int i2 = this.kind;
        Object obj = this.delegate;
        switch (i2) {
            case 0:
                // The index is checked against this wrapper's size, so slots of content at or
                // beyond size are never read.
                IndexChecks.checkElementIndex(i, this);
                return ((ObjectArrayList) obj).get(i);
            default:
                PrimitiveIndexChecks.checkElementIndex(i, this);
                // Reads the backing array directly once the check has passed.
                return ((PrimitiveArrayList) obj).content[i];
        }
    }

    @Override
    public final int indexOf(Object obj) {
        int i = this.kind;
        Object obj2 = this.delegate;
        switch (i) {
            case 0:
                return ((ObjectArrayList) obj2).indexOf(obj);
            default:
                return ((PrimitiveArrayList) obj2).indexOf(obj);
        }
    }

    @Override
    public final boolean isEmpty() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((ObjectArrayList) obj).isEmpty();
            default:
                // Emptiness is read straight from the size field.
                return ((PrimitiveArrayList) obj).size == 0;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Both iterator kinds start at position 0.
                return new DirectionalListIterator(0, 0, this);
            default:
                return new DirectionalListIterator(0, 1, this);
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        Object delegate = this.delegate;
        switch (this.kind) {
            case 0:
                ObjectArrayList objectArrayList = (ObjectArrayList) delegate;
                Object[] objArr = objectArrayList.content;
                // Scans from the last element down to 0, matching null by identity and other
                // values with obj.equals(element). For [a,b,a] the result for a is 2; the result
                // is -1 when nothing matches or the list is empty.
                if (obj == null) {
                    for (int i2 = objectArrayList.size - 1; -1 < i2; i2--) {
                        if (objArr[i2] == null) {
                            return i2;
                        }
                    }
                } else {
                    for (int i3 = objectArrayList.size - 1; -1 < i3; i3--) {
                        if (obj.equals(objArr[i3])) {
                            return i3;
                        }
                    }
                }
                return -1;
            default:
                PrimitiveArrayList primitiveArrayList = (PrimitiveArrayList) delegate;
                // The same backward scan, comparing with MediaUtils2.areEqual.
                for (int i4 = primitiveArrayList.size - 1; -1 < i4; i4--) {
                    if (MediaUtils2.areEqual(obj, primitiveArrayList.content[i4])) {
                        return i4;
                    }
                }
                return -1;
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch (this.kind) {
            case 0:
                return new DirectionalListIterator(0, 0, this);
            default:
                return new DirectionalListIterator(0, 1, this);
        }
    }

    @Override
    public final Object remove(int i) {
        switch (this.kind) {
            case 0:
                // The index is checked against this wrapper's size before removeAt runs.
                IndexChecks.checkElementIndex(i, this);
                return ((ObjectArrayList) this.delegate).removeAt(i);
            default:
                PrimitiveIndexChecks.checkElementIndex(i, this);
                return ((PrimitiveArrayList) this.delegate).removeAt(i);
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean z2 = true;
        switch (this.kind) {
            case 0:
                ObjectArrayList objectArrayList = (ObjectArrayList) this.delegate;
                int i = objectArrayList.size;
                // Calls remove once per element of the collection, so a repeated element triggers
                // repeated removals. The result is true only if the size changed.
                for (Object obj : (Iterable) collection) {
                    objectArrayList.remove(obj);
                }
                if (i == objectArrayList.size) {
                    return false;
                }
                break;
            default:
                PrimitiveArrayList primitiveArrayList = (PrimitiveArrayList) this.delegate;
                // An empty collection returns false at once without touching the list.
                if (!collection.isEmpty()) {
                    int i2 = primitiveArrayList.size;
                    for (Object obj2 : (Iterable) collection) {
                        primitiveArrayList.remove(obj2);
                    }
                    if (i2 == primitiveArrayList.size) {
                        return false;
                    }
                    break;
                } else {
                    return false;
                }
        }
        return z2;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                ObjectArrayList objectArrayList = (ObjectArrayList) this.delegate;
                int i = objectArrayList.size;
                Object[] objArr = objectArrayList.content;
                // Walks from the end so that removing at i2 shifts only elements already visited.
                // For example, [a,b,c] kept against {b} removes c, keeps b and removes a, leaving
                // [b].
                for (int i2 = i - 1; -1 < i2; i2--) {
                    if (!collection.contains(objArr[i2])) {
                        objectArrayList.removeAt(i2);
                    }
                }
                // Returns true only when at least one element was removed.
                if (i != objectArrayList.size) {
                    z = true;
                }
                return z;
            default:
                PrimitiveArrayList primitiveArrayList = (PrimitiveArrayList) this.delegate;
                int i3 = primitiveArrayList.size;
                for (int i4 = i3 - 1; -1 < i4; i4--) {
                    // Reads content afresh at each step.
                    if (!collection.contains(primitiveArrayList.content[i4])) {
                        primitiveArrayList.removeAt(i4);
                    }
                }
                if (i3 != primitiveArrayList.size) {
                    z = true;
                }
                return z;
        }
    }

    @Override
    public final Object set(int i, Object obj) {
        int i2 = this.kind;
        Object obj2 = this.delegate;
        switch (i2) {
            case 0:
                IndexChecks.checkElementIndex(i, this);
                return ((ObjectArrayList) obj2).set(i, obj);
            default:
                PrimitiveIndexChecks.checkElementIndex(i, this);
                // Writes straight into the backing array after the index check and returns the
                // replaced value.
                Object[] objArr = ((PrimitiveArrayList) obj2).content;
                Object obj3 = objArr[i];
                objArr[i] = obj;
                return obj3;
        }
    }

    @Override
    public final int size() {
        int i = this.kind;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                return ((ObjectArrayList) obj).size;
            default:
                return ((PrimitiveArrayList) obj).size;
        }
    }

    @Override
    public final List subList(int i, int i2) {
        switch (this.kind) {
            case 0:
                // Validates both bounds against this list before building the view.
                IndexChecks.checkRange(i, i2, this);
                return new WrapperSubList(this, i, i2, 0);
            default:
                PrimitiveIndexChecks.checkRange(i, i2, this);
                return new WrapperSubList(this, i, i2, 1);
        }
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        switch (this.kind) {
            case 0:
                // Both kinds copy through the same helpers, which see the elements through this
                // wrapper.
                return FlowConvert.copyToTypedArray(this, objArr);
            default:
                return FlowConvert.copyToTypedArray(this, objArr);
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                return FlowConvert.copyToArray(this);
            default:
                return FlowConvert.copyToArray(this);
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        switch (this.kind) {
            case 0:
                return new DirectionalListIterator(i, 0, this);
            default:
                return new DirectionalListIterator(i, 1, this);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        int i = this.kind;
        Object obj2 = this.delegate;
        switch (i) {
            case 0:
                return ((ObjectArrayList) obj2).remove(obj);
            default:
                return ((PrimitiveArrayList) obj2).remove(obj);
        }
    }
}

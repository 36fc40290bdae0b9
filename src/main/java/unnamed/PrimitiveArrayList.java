/*
 * Array-backed list of objects with manual capacity management. items holds the elements in slots
 * 0 to size-1, and insert, add and the bulk inserts grow it through ensureCapacity before shifting
 * the tail to open a gap. removal paths null the freed slots so they keep no references. asList
 * returns a cached list view over this same storage, and equality checks go through
 * MediaUtils2.areEqual. Indexes are not range-checked here, so callers must keep them within 0 to
 * size.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class PrimitiveArrayList implements RandomAccess {
    /**
     * Created on the first asList call and returned again afterwards.
     */
    public ListView listView;
    /**
     * Capacity is items.length and always at least size; slots from size onward are null after
     * clear or any removal.
     */
    public Object[] items;
    public int size;

    public PrimitiveArrayList(Object[] objArr) {
        this.items = objArr;
        this.size = 0;
    }

    /**
     * Shifts the tail right by one to open slot i: with size 3, inserting at 1 moves the elements
     * at 1 and 2 to 2 and 3.
     */
    public final void insert(int i, Object obj) {
        int i2 = this.size + 1;
        Object[] objArr = this.items;
        if (objArr.length < i2) {
            ensureCapacity(i2);
        }
        Object[] objArr2 = this.items;
        int i3 = this.size;
        // Inserting at i equal to size is an append, so nothing needs moving.
        if (i != i3) {
            System.arraycopy(objArr2, i, objArr2, i + 1, i3 - i);
        }
        objArr2[i] = obj;
        this.size++;
    }

    public final void add(Object obj) {
        int i = this.size + 1;
        Object[] objArr = this.items;
        if (objArr.length < i) {
            ensureCapacity(i);
        }
        Object[] objArr2 = this.items;
        int i2 = this.size;
        objArr2[i2] = obj;
        this.size = i2 + 1;
    }

    /**
     * Opens a gap as wide as the other list's size and copies its first size items into it; an
     * empty source changes nothing.
     */
    public final void insertAll(int i, PrimitiveArrayList primitiveArrayList) {
        int i2 = primitiveArrayList.size;
        if (i2 != 0) {
            int i3 = this.size + i2;
            Object[] objArr = this.items;
            if (objArr.length < i3) {
                ensureCapacity(i3);
            }
            Object[] objArr2 = this.items;
            int i4 = this.size;
            if (i != i4) {
                System.arraycopy(objArr2, i, objArr2, i + i2, i4 - i);
            }
            System.arraycopy(primitiveArrayList.items, 0, objArr2, i, i2);
            this.size += i2;
        }
    }

    /**
     * Same gap-and-fill as insertAll, but elements are read one by one through get.
     */
    public final void insertAllList(int i, List list) {
        if (!list.isEmpty()) {
            int size = list.size();
            int i2 = this.size + size;
            Object[] objArr = this.items;
            if (objArr.length < i2) {
                ensureCapacity(i2);
            }
            Object[] objArr2 = this.items;
            int i3 = this.size;
            if (i != i3) {
                System.arraycopy(objArr2, i, objArr2, i + size, i3 - i);
            }
            int size2 = list.size();
            for (int i4 = 0; i4 < size2; i4++) {
                objArr2[i4 + i] = list.get(i4);
            }
            this.size += size;
        }
    }

    /**
     * Returns false without changes for an empty collection; otherwise opens the gap and copies
     * elements in iteration order.
     */
    public final boolean insertCollection(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = collection.size();
        int i2 = this.size + size;
        Object[] objArr = this.items;
        if (objArr.length < i2) {
            ensureCapacity(i2);
        }
        Object[] objArr2 = this.items;
        int i3 = this.size;
        if (i != i3) {
            System.arraycopy(objArr2, i, objArr2, i + size, i3 - i);
        }
        int i4 = 0;
        for (Object obj : collection) {
            int i5 = i4 + 1;
            // A negative counter means the int index overflowed, which is reported through
            // throwIndexOverflow.
            if (i4 >= 0) {
                objArr2[i4 + i] = obj;
                i4 = i5;
            } else {
                ListUtils4.throwIndexOverflow();
                throw null;
            }
        }
        this.size += size;
        return true;
    }

    public final List asList() {
        ListView listView = this.listView;
        if (listView == null) {
            listView = new ListView(this, 1);
            this.listView = listView;
        }
        return listView;
    }

    public final void clear() {
        Object[] objArr = this.items;
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = null;
        }
        this.size = 0;
    }

    /**
     * Scans from index 0 to size-1 and stops at the first equal element; an empty list returns
     * false at once.
     */
    public final boolean contains(Object obj) {
        int i = this.size - 1;
        if (i >= 0) {
            int i2 = 0;
            while (!MediaUtils2.areEqual(this.items[i2], obj)) {
                if (i2 == i) {
                    return false;
                }
                i2++;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the first matching index, or -1 when no element is equal.
     */
    public final int indexOf(Object obj) {
        Object[] objArr = this.items;
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (MediaUtils2.areEqual(obj, objArr[i2])) {
                return i2;
            }
        }
        return -1;
    }

    public final boolean remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf >= 0) {
            removeAt(indexOf);
            return true;
        }
        return false;
    }

    /**
     * Shifts the later elements left and nulls the old last slot: with size 4, removing at 1
     * copies 2 and 3 down to 1 and 2, sets size to 3 and clears slot 3.
     */
    public final Object removeAt(int i) {
        Object[] objArr = this.items;
        Object obj = objArr[i];
        int i2 = this.size;
        int i3 = i2 - 1;
        if (i != i3) {
            System.arraycopy(objArr, i + 1, objArr, i, i2 - (i + 1));
        }
        int i4 = this.size - 1;
        this.size = i4;
        objArr[i4] = null;
        return obj;
    }

    /**
     * Removes the half-open range from i up to i2: with size 5, removing (1, 3) moves items 3 and
     * 4 to 1 and 2, sets size to 3 and nulls slots 3 and 4; when i2 is not above i nothing
     * happens.
     */
    public final void removeRange(int i, int i2) {
        if (i2 > i) {
            int i3 = this.size;
            if (i2 < i3) {
                Object[] objArr = this.items;
                System.arraycopy(objArr, i2, objArr, i, i3 - i2);
            }
            int i4 = this.size - (i2 - i);
            if (i4 <= this.size - 1) {
                int i5 = i4;
                while (true) {
                    this.items[i5] = null;
                    if (i5 == this.size - 1) {
                        break;
                    } else {
                        i5++;
                    }
                }
            }
            this.size = i4;
        }
    }

    public final void ensureCapacity(int i) {
        Object[] objArr = this.items;
        int length = objArr.length;
        // The new capacity is the larger of the requested size and double the current length:
        // length 4 needing 5 becomes 8, and length 0 needing 1 becomes 1, so an empty array can
        // still grow.
        Object[] objArr2 = new Object[Math.max(i, length * 2)];
        System.arraycopy(objArr, 0, objArr2, 0, length);
        this.items = objArr2;
    }
}

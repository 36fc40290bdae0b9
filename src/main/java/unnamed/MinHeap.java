/*
 * Array-backed binary min-heap of HeapNode elements, where each node stores its own array index,
 * so any node can be removed by position. add appends a node and sifts it up. removeAt swaps the
 * target with the last element, shrinks the size, then sifts the moved element up or down. Size is
 * read and written through an atomic field updater.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class MinHeap {
    // The updater resolves the size field by its name.
    public static final AtomicIntegerFieldUpdater<MinHeap> SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(MinHeap.class, "_size$volatile");

    private volatile int _size$volatile;
    public HeapNode[] items;

    public final void add(HeapNode node) {
        // The node is linked to this heap before it is stored, so this instance must be a
        // TaskHeap.
        node.setHeap((TaskHeap) this);
        HeapNode[] heapNodeArr = this.items;
        // Storage is allocated lazily with room for 4 and doubles when full, growing from 4 to 8
        // to 16.
        if (heapNodeArr == null) {
            heapNodeArr = new HeapNode[4];
            this.items = heapNodeArr;
        } else if (SIZE_UPDATER.get(this) >= heapNodeArr.length) {
            heapNodeArr = Arrays.copyOf(heapNodeArr, SIZE_UPDATER.get(this) * 2);
            this.items = heapNodeArr;
        }
        // The new node takes the slot at the old size and records that index before sifting up.
        int size = SIZE_UPDATER.get(this);
        SIZE_UPDATER.set(this, size + 1);
        heapNodeArr[size] = node;
        node.index = size;
        siftUp(size);
    }

    public final HeapNode removeAt(int i) {
        HeapNode[] heapNodeArr = this.items;
        // Decrementing first makes size the index of the last element. The caller must pass i
        // below the old size.
        SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1);
        // When i is already the last slot, no swap or re-sift is needed.
        if (i < SIZE_UPDATER.get(this)) {
            swap(i, SIZE_UPDATER.get(this));
            siftDown:
            {
                // The element swapped into i may be smaller than its parent, in which case it
                // moves up. Otherwise it may need to move down.
                int i2 = (i - 1) / 2;
                if (i > 0) {
                    HeapNode heapNode = heapNodeArr[i];
                    HeapNode heapNode2 = heapNodeArr[i2];
                    if (heapNode.compareTo(heapNode2) < 0) {
                        swap(i, i2);
                        siftUp(i2);
                        break siftDown;
                    }
                }
                while (true) {
                    // Children of i sit at 2i+1 and 2i+2, so index 1 has children 3 and 4.
                    int i3 = (i * 2) + 1;
                    if (i3 >= SIZE_UPDATER.get(this)) {
                        break;
                    }
                    HeapNode[] heapNodeArr2 = this.items;
                    int i4 = i3 + 1;
                    if (i4 < SIZE_UPDATER.get(this)) {
                        HeapNode heapNode3 = heapNodeArr2[i4];
                        HeapNode heapNode4 = heapNodeArr2[i3];
                        // The smaller child is chosen so that the element swapped upward keeps the
                        // heap order.
                        if (heapNode3.compareTo(heapNode4) < 0) {
                            i3 = i4;
                        }
                    }
                    HeapNode heapNode5 = heapNodeArr2[i];
                    HeapNode heapNode6 = heapNodeArr2[i3];
                    // Sifting stops once the element is no greater than its smaller child. Ties
                    // stop it too.
                    if (heapNode5.compareTo(heapNode6) <= 0) {
                        break;
                    }
                    swap(i, i3);
                    i = i3;
                }
            }
        }
        // The removed node now sits at the old last slot. It is detached, its index is set to -1,
        // and the slot is cleared so the array no longer refers to it.
        HeapNode heapNode7 = heapNodeArr[SIZE_UPDATER.get(this)];
        heapNode7.setHeap(null);
        heapNode7.index = -1;
        heapNodeArr[SIZE_UPDATER.get(this)] = null;
        return heapNode7;
    }

    /**
     * Moves the element at i toward the root while its parent compares greater. Equal keys stop
     * it.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            HeapNode[] heapNodeArr = this.items;
            int i2 = (i - 1) / 2;
            Comparable comparable = heapNodeArr[i2];
            HeapNode heapNode = heapNodeArr[i];
            if (comparable.compareTo(heapNode) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    /**
     * Both index fields are updated with the slots, so each node's stored index keeps matching its
     * position.
     */
    public final void swap(int i, int i2) {
        HeapNode[] heapNodeArr = this.items;
        HeapNode heapNode = heapNodeArr[i2];
        HeapNode heapNode2 = heapNodeArr[i];
        heapNodeArr[i] = heapNode;
        heapNodeArr[i2] = heapNode2;
        heapNode.index = i;
        heapNode2.index = i2;
    }
}

/*
 * Keeps up to 1000 objects in a circular array in insertion order. head is the oldest slot, or -1
 * while empty, and tail is the next slot to write. Once the buffer is full, each add moves head
 * forward, so the newest item replaces the oldest. size derives the count from head and tail, and
 * iteration is handed to ArrayIterator.
 */
package unnamed;

import java.util.Iterator;

public final class RingBuffer implements Iterable, KotlinCollection {
    private final int maxSize = 1000;
    public Object[] items = new Object[this.maxSize];
    public int head = -1;
    public int tail;

    // grows the storage up to maxSize, then overwrites the oldest element
    public final void add(Object obj) {
        if (size() >= this.items.length && this.items.length != this.maxSize) {
            Object[] tmp = new Object[Math.min(this.items.length * 2, this.maxSize)];
            System.arraycopy(this.items, 0, tmp, 0, this.items.length);
            this.items = tmp;
        }
        // The first add only sets head to 0. A later add that finds tail equal to head means every
        // slot is in use, so head steps past the slot about to be overwritten.
        if (this.head < 0) {
            this.head = 0;
        } else if (this.tail == this.head) {
            this.head = (this.head + 1) % this.maxSize;
        }
        this.items[this.tail] = obj;
        // tail wraps modulo 1000. After 1000 adds, tail returns to 0 and equals head.
        this.tail = (this.tail + 1) % this.maxSize;
    }

    public final int size() {
        int result;
        int i = this.head;
        if (i == -1) {
            result = 0;
        } else {
            int i2 = this.tail;
            // tail at or below head means the range wraps. When full, head and tail are equal,
            // e.g. both 5, giving 1000 - 5 + 5 = 1000. Otherwise head is 0 and tail counts the
            // items, e.g. 3 after three adds.
            if (i2 <= i) {
                result = (this.maxSize - i) + i2;
            } else {
                result = i2 - i;
            }
        }
        return result;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(this, 2);
    }
}

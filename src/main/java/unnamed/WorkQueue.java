/*
 * Holds either a deque of Runnables (any kind other than 1) or an hsa set (kind 1). drain casts
 * elements to the deque and clear casts it to the set. Calling the method that does not match the
 * chosen kind fails with ClassCastException. drain runs queued tasks only while paused is set or
 * accepting is cleared, and the draining flag stops nested drains. clear scans the set's control
 * words and then empties the set.
 */
package unnamed;

import java.util.ArrayDeque;

public final class WorkQueue implements cmd {
    public final Object elements;
    public boolean draining;
    public boolean paused;
    public boolean accepting = true;

    public WorkQueue(int kind) {
        switch (kind) {
            case 1:
                this.elements = new hsa();
                return;
            default:
                this.elements = new ArrayDeque<>();
                return;
        }
    }

    public void drain() {
        ArrayDeque queue = (ArrayDeque) this.elements;
        // A drain started from inside a running task returns at once. The outer loop then runs any
        // tasks that task queued.
        if (this.draining) {
            return;
        }
        try {
            this.draining = true;
            // With accepting true and paused false, nothing runs and tasks stay queued.
            while (!queue.isEmpty() && (this.paused || !this.accepting)) {
                Runnable runnable = (Runnable) queue.poll();
                if (runnable != null) {
                    runnable.run();
                }
            }
        } finally {
            // Reset in finally, so a task that throws does not block every later drain.
            this.draining = false;
        }
    }

    // Walks every occupied slot of the set, then clears it.
    public void clear() {
        hsa set = (hsa) this.elements;
        Object[] values = set.c;
        long[] metadata = set.a;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                long slots = metadata[index];
                // Skips any 8-slot group whose control bytes all mark slots as empty or deleted.
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // Count is 8 for every group before lastIndex. At index == lastIndex, the
                    // expression ~0 >>> 31 is 1, so count is 7.
                    int count = 8 - (~(index - lastIndex) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        // A control byte below 128 has its high bit clear, which marks an occupied
                        // slot.
                        if ((0xffL & slots) < 128L) {
                            Object value = values[(index << 3) + slot];
                            if (value instanceof wra) {
                                wra list = (wra) value;
                                Object[] items = list.a;
                                int size = list.b;
                                for (int item = 0; item < size; item++) {
                                    Object entry = items[item];
                                }
                            }
                        }
                        slots >>= 8;
                    }
                    // A group with fewer than 8 slots is the last one, so the scan stops there.
                    if (count != 8) {
                        break;
                    }
                }
                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }
        set.a();
    }
}

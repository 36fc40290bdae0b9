/*
 * Counts shared copies with atomic updates through a field updater; isShared reports any positive
 * count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SharedCopyCounter {
    private volatile int copyCount = 0;
    public static final AtomicIntegerFieldUpdater copyCountUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SharedCopyCounter.class, "copyCount");

    public final boolean isShared() {
        return copyCount > 0;
    }

    public final boolean releaseCopy() {
        if (copyCount == 0) {
            return false;
        }

        // At zero the method returns false without decrementing. Otherwise it decrements
        // atomically and returns true while the result is non-negative. If concurrent calls drive
        // it to -1, it is reset to 0 and false is returned; any lower value is reported as an
        // illegal state.
        int newValue = copyCountUpdater.decrementAndGet(this);
        if (newValue >= 0) {
            return true;
        }

        if (newValue == -1) {
            copyCount = 0;
            return false;
        }

        CountErrors.throwIllegalState(newValue + 1, "Shared copies count is negative: ");
        return false;
    }
}

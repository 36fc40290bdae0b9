/*
 * A gate that threads wait on until it is opened. open sets isOpen and wakes all waiters, close
 * resets it, and the block methods wait on the monitor until isOpen is true. All of these hold the
 * instance lock, so the flag changes in order with the waits.
 */
package unnamed;

import android.os.SystemClock;

public final class ConditionVariable {
    public final Clock clock;
    public boolean isOpen;

    public ConditionVariable() {
        this(Clock.SYSTEM);
    }

    public final synchronized void block() throws InterruptedException {
        while (!this.isOpen) {
            this.clock.getClass();
            wait();
        }
    }

    /**
     * Interrupts during the wait are swallowed so waiting continues. The thread's interrupt status
     * is restored once the gate opens.
     */
    public final synchronized void blockUninterruptible() {
        boolean z = false;
        while (!this.isOpen) {
            try {
                this.clock.getClass();
                wait();
            } catch (InterruptedException unused) {
                z = true;
            }
        }
        if (z) {
            Thread.currentThread().interrupt();
        }
    }

    public final synchronized boolean blockWithTimeout(long j) {
        // A zero or negative timeout just reports the current state without waiting.
        if (j <= 0) {
            return this.isOpen;
        }
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long j2 = j + elapsedRealtime;
        // If now + j overflows, for example with j = Long.MAX_VALUE, the deadline wraps below now,
        // so the call waits with no time limit.
        if (j2 < elapsedRealtime) {
            blockUninterruptible();
        } else {
            boolean z = false;
            // Remaining time is recomputed after every wake because wait may return early, whether
            // spuriously, from notify, or from an interrupt.
            while (!this.isOpen && elapsedRealtime < j2) {
                try {
                    this.clock.getClass();
                    wait(j2 - elapsedRealtime);
                } catch (InterruptedException unused) {
                    z = true;
                }
                this.clock.getClass();
                elapsedRealtime = SystemClock.elapsedRealtime();
            }
            if (z) {
                Thread.currentThread().interrupt();
            }
        }
        return this.isOpen;
    }

    public final synchronized void close() {
        this.isOpen = false;
    }

    /**
     * Returns true only when this call changed the state from closed to open.
     */
    public final boolean open() {
        synchronized (this) {
            if (this.isOpen) {
                return false;
            }
            this.isOpen = true;
            notifyAll();
            return true;
        }
    }

    public ConditionVariable(Clock clock) {
        this.clock = clock;
    }
}

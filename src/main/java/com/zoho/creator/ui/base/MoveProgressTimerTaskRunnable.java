package com.zoho.creator.ui.base;

/**
 * Runnable paired with the timer task; it always throws when run.
 */
class MoveProgressTimerTaskRunnable implements Runnable {

    @Override
    public final void run() {
        // not expected to be called
        throw null;
    }
}

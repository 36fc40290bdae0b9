package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex

class LockedCounter(name: String) {

    val counter = WrapperAdapter(7)
    val mutex = Mutex()
    val scope = LambdaSlot(LambdaWrapper(2, null, 7), 5)

    val count: Int
        get() = (counter.wrapped as AtomicInteger).get()

    suspend fun runLocked(
        block: suspend () -> Any?
    ): Any? {
        // Suspends until the lock is free; the finally releases it even if the block throws.
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock()
        }
    }

    suspend fun runLockedWith(
        action: suspend (Boolean) -> Any?
    ): Any? {
        // Runs the action even when the lock is already held; unlocks only if it was acquired here
        val locked = mutex.tryLock()
        try {
            return action(locked)
        } finally {
            // The action receives false when the lock was busy and must not assume exclusive
            // access.
            if (locked == true) {
                mutex.unlock()
            }
        }
    }
}

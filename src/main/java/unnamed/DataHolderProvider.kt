package unnamed

/**
 * Acquires [lock] and hands it out wrapped in a [LockHandle].
 */
class DataHolderProvider {
    /**
     * One lock belongs to each provider, so handles issued from different providers never exclude
     * each other.
     */
    val lock = AccessLock()

    suspend operator fun invoke(): LockHandle {
        // The call suspends until the lock is free; the caller must release it through the
        // returned handle.
        lock.lock()
        return LockHandle(lock)
    }
}

package unnamed

/**
 * Applies a transform to the current data while holding [lock].
 *
 * Fails once initialization is complete. A changed value is written through [writer]
 * before it replaces the current data.
 */
class SafeDataUpdater(
    private val lock: UpdateLock,
    private val initState: InitFlag,
    private val currentData: DataRef,
    private val writer: DataWriter
) {

    /**
     * Runs [transform] on the current data and returns the data held afterwards.
     */
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        lock.lock()
        try {
            // The check runs while the lock is held, so the init flag cannot change between this
            // test and the write.
            if (initState.value) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val newData = transform(currentData.value)
            // An unchanged result skips the write entirely, and the current value is returned as
            // it stands.
            if (newData != currentData.value) {
                // The write comes before the in-memory update, so if it throws the current data
                // stays on its old value.
                writer.write(newData, false)
                currentData.value = newData
            }
            return currentData.value
        } finally {
            // Unlocking in finally releases the lock even when the transform or the write throws.
            lock.unlock(null)
        }
    }
}

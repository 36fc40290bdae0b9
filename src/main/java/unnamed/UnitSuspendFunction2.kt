/*
 * Provides suspending invoke and emit that ignore value and return at once; DEFAULT is a shared
 * instance with index 0.
 */
package unnamed

class UnitSuspendFunction2(val index: Int) : CoroutineScope3 {
    // Completes immediately for every variant.
    suspend operator fun invoke(value: Any?) { }

    override suspend fun emit(value: Any?) { }

    companion object {
        @JvmField
        val DEFAULT = UnitSuspendFunction2(0)
    }
}

/*
 * Suspends the caller for the given number of milliseconds using kotlinx.coroutines.delay.
 */
package unnamed

private suspend fun delay(
    currentIndex: Long
) {
        kotlinx.coroutines.delay(currentIndex)
    }

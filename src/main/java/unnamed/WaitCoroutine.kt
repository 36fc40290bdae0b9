/*
 * Suspending action that sets the shared wait gate to true.
 */
package unnamed

class WaitCoroutine : suspend () -> Unit {

    override suspend fun invoke() {
        val gate = WaitGates.shared()
        gate.update(true)
    }
}

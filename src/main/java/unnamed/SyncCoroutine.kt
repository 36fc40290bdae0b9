/*
 * Suspends until the next frame when kind is 0, otherwise until a lifecycle launch.
 */
package unnamed

class SyncCoroutine(private val kind: Int, private val owner: CompositionHost) {
    suspend fun run() {
        when (kind) {
            0 -> owner.view.frameClock.awaitFrame()
            else -> owner.view.lifecycleScope.awaitLaunch()
        }
    }
}

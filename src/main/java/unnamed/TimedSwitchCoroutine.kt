/*
 * Runs the host animator with 0 and durationMillis as its two arguments, swapping their order
 * depending on enabled.
 */
package unnamed

internal class TimedSwitchCoroutine(
    private val enabled: Boolean,
    private val host: OffsetAnimationHost,
    private val durationMillis: Long
) {
    suspend fun run() {
        if (!enabled) host.animator.animate(0, durationMillis)
        else host.animator.animate(durationMillis, 0)
    }
}

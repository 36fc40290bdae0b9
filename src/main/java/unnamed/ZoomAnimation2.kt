/*
 * Suspend function object that animates a zoom host to one scale: variant 0 drives the start
 * animatable, and any other value drives the end one.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ZoomAnimation2(private val host: ZoomHost, private val scale: Float, private val variant: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = when (variant) {
        0 -> animateStart()
        else -> animateEnd()
    }

    private suspend fun animateStart() {
        // No animatable means no animation; reduced motion swaps the host's spec for
        // MotionSpecs.reduced.
        val animatable = host.startAnimatable ?: return
        animatable.animateTo(scale, if (host.reduceMotion) MotionSpecs.reduced else host.spec)
    }

    private suspend fun animateEnd() {
        val animatable = host.endAnimatable ?: return
        animatable.animateTo(scale, if (host.reduceMotion) MotionSpecs.reduced else host.spec)
    }
}

/*
 * Returns a suspend lambda that runs animateTo from 0f to target, reporting through a
 * FrameValueCallback.
 */
package unnamed

fun animateFloat(
    target: Float,
    spec: Handler2,
    block: Block
): suspend (AnimationHost) -> Unit = { entry ->
    animateTo(0f, target, spec, FrameValueCallback(6, block, entry))
}

/*
 * Runs a layer animation on a LayerAnimationNode, taking the duration from a shared float
 * reference. Afterwards it releases the graphics layer to the node's graphics context.
 */
package unnamed

import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalGraphicsContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SmoothScrollCoroutine(private val controller: LayerAnimationNode, private val target: GraphicsLayer, private val animation: Ref.FloatRef, private val kind: Int) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // The layer is released once the animation call returns or is cancelled.
                try {
                    controller.animateWithDuration(target, animation.element)
                } finally {
                    controller.node.currentValueOf(LocalGraphicsContext).releaseGraphicsLayer(target)
                }
            }
            else -> {
                val node = controller.node
                try {
                    controller.animateWithDuration(target, animation.element)
                } finally {
                    node.currentValueOf(LocalGraphicsContext).releaseGraphicsLayer(target)
                }
                // This check runs only when the animation finishes normally. If the animation
                // throws or is cancelled, the layer is still released but no pending update is
                // triggered.
                if (controller.isDragging) {
                    node.triggerPendingUpdate()
                }
            }
        }
    }
}
